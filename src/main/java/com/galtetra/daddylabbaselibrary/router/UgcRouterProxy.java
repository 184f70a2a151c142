/*
 * Static navigation helpers that build an ARouter path, attach extras and launch it. Many short
 * overloads fill in null, empty or zero defaults and pass them to one full method. goWriteFeedPage
 * and goMessage first build an AspectJ join point and go through a login check. The check looks up
 * a persistent "TOKEN" cache entry; when it is null, the check posts a delayed GoToLoginEvent on
 * Rx2Bus and does not navigate. The static initializer must fill both join point static parts
 * before either checked method runs; class initialization guarantees this.
 */
package com.galtetra.daddylabbaselibrary.router;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtetra.aop.antishake.LoginCheckAspect;
import com.galtetra.daddylabbaselibrary.entity.UserUgcEntity;
import com.galtetra.daddylabbaselibrary.event.GoToLoginEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class UgcRouterProxy {
    /**
     * Stays null until the static block calls initStaticParts; that block appears after this
     * declaration, so its assignment is not overwritten.
     */
    private static JoinPoint.StaticPart goWriteFeedPageStaticPart = null;

    public static void goWriteFeedPage(String topicName, int topicId, String trackEntry, String topicImgUrl, String keyTypeDefaultText, boolean ifFromTopic) {
        // There is no this or target because the method is static. The int and boolean arguments
        // are boxed by Conversions so all six fit the Object array in declaration order.
        JoinPoint joinPoint = Factory.makeJP(goWriteFeedPageStaticPart, null, null, new Object[]{topicName, Conversions.intObject(topicId), trackEntry, topicImgUrl, keyTypeDefaultText, Conversions.booleanObject(ifFromTopic)});
        // The same join point object is passed both as a JoinPoint and as a ProceedingJoinPoint;
        // only the latter reaches writeTopicWithParams.
        checkLoginThenWriteFeed(topicName, topicId, trackEntry, topicImgUrl, keyTypeDefaultText, ifFromTopic, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Woven login check: without a cached token the login page is requested instead
    private static final void checkLoginThenWriteFeed(String topicName, int topicId, String trackEntry, String topicImgUrl, String keyTypeDefaultText, boolean ifFromTopic, JoinPoint joinPoint, LoginCheckAspect aspect, ProceedingJoinPoint adviceParam) {
        // Only a null lookup blocks navigation; any stored value lets the write page open.
        if (CacheManager.getInstance().getPersistent("TOKEN") == null) {
            Rx2Bus.getInstance().postDelay(new GoToLoginEvent(),500L);
            // Returning here keeps the write page from opening while the login request is pending.
            return;
        }
        writeTopicWithParams(topicName, topicId, trackEntry, topicImgUrl, keyTypeDefaultText, ifFromTopic, adviceParam);
    }

    // Builds the AspectJ join point static parts of the login-checked methods
    private static void initStaticParts() {
        Factory factory = new Factory("UgcRouterProxy.java", UgcRouterProxy.class);
        // The type and name strings list the parameters colon-separated, in the same order as
        // goWriteFeedPage's arguments. The name list is metadata only and does not affect which
        // values are passed.
        goWriteFeedPageStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "goWriteFeedPage", "com.galtetra.daddylabbaselibrary.router.UgcRouterProxy", "java.lang.String:int:java.lang.String:java.lang.String:java.lang.String:boolean", "topicName:topicId:trackEntry:topicImgUrl:defaultText:ifFromTopic", "", "void"), 383);
        // goMessage has no parameters, so its type and name strings are empty.
        goMessageStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "goMessage", "com.galtetra.daddylabbaselibrary.router.UgcRouterProxy", "", "", "", "void"), 399);
    }

    static {
        initStaticParts();
    }

    public static void goSettingInfo(UserUgcEntity.DataBean personal) {
        // withParcelable requires DataBean to be Parcelable so it can cross the activity boundary.
        ARouter.getInstance().build("/ugc/com/galtetra/ugc/SettingInfoActivity").withParcelable("personal", personal).navigation();
    }

    public static void goModifyInfo(int index, String info) {
        ARouter.getInstance().build("/ugc/com/galtetra/ugc/ModifyInfoActivity").withInt("type", index).withString("value", info).navigation();
    }

    public static void goDoNothing() {
        doNothing(null);
    }

    public static void doNothing(String str) {
    }

    public static void goSetting(String toolList) {
        ARouter.getInstance().build("/ugc/com/galtetra/ugc/SettingActivity").withString("toolList", toolList).navigation();
    }

    public static void goAdvertiseWithData(String transferData, String moreInfo) {
        // No intent JSON is passed, so that extra is null.
        goAdvertise(transferData, moreInfo, null);
    }

    public static void goAdvertise(String transferData, String moreInfo, String intentJsonStr) {
        ARouter.getInstance().build("/common/com/galtetra/common/AdvertiseActivity").withString("data", transferData).withString("advertise_data", moreInfo).withString("intentJsonStr", intentJsonStr).navigation();
    }

    public static void goMainDefault() {
        goMainWithData(null, null);
    }

    public static void goMainWithData(String transferData, String intentJsonStr) {
        goMainGuest(transferData, intentJsonStr, false);
    }

    public static void goMainGuest(String transferData, String intentJsonStr, boolean guest_login) {
        goMain(transferData, intentJsonStr, guest_login, null);
    }

    /**
     * Final target of goMainDefault, goMainWithData and goMainGuest. For example, goMainDefault
     * gives data=null, intentJsonStr=null, guestlogin=false and routerInfo=null.
     */
    public static void goMain(String transferData, String intentJsonStr, boolean guest_login, String routerInfo) {
        ARouter.getInstance().build("/ugc/com/galtetra/ugc/MainActivity").withString("data", transferData).withString("intentJsonStr", intentJsonStr).withBoolean("guestlogin", guest_login).withString("routerInfo", routerInfo).navigation();
    }

    public static void goForgetPwd(int index) {
        ARouter.getInstance().build("/ugc/com/galtetra/ugc/ForgetPwdActivity").withInt("type", index).navigation();
    }

    public static void goWebViewByTag(String tag) {
        goWebViewFull(null, tag, null);
    }

    public static void goWebView(String url, String trackEntry) {
        goWebViewFull(url, trackEntry, null);
    }

    public static void goWebViewFull(String tag, String url, String data) {
        ARouter.getInstance().build("/ugc/com/galtetra/ugc/WebViewActivity").withString("tag", tag).withString("url", url).withString("trackEntry", data).navigation();
    }

    public static void goBillBoard(String trackEntry) {
        ARouter.getInstance().build("/ugc/com/galtetra/ugc/BillBoardActivity").withString("trackEntry", trackEntry).navigation();
    }

    public static void goBillBoardDetail(String trackEntry, int billId, int id, int pageIndex, boolean canScroll) {
        ARouter.getInstance().build("/ugc/com/galtetra/ugc/BillBoardDetailActivity").withString("trackEntry", trackEntry).withInt("billId", billId).withInt("trackPos", id).withInt("pageIndex", pageIndex).withBoolean("canScroll", canScroll).navigation();
    }

    public static void goDailyPush() {
        ARouter.getInstance().build("/ugc/com/galtetra/ugc/DailyPushActivity").navigation();
    }

    public static void goSearch(String keyWord) {
        ARouter.getInstance().build("/ugc/com/galtetra/ugc/SearchActivity").withString("key_word", keyWord).navigation();
    }

    public static void goSearchResult(AppCompatActivity activity, String searchKeyWord, String keyWord, int type) {
        // The type argument is used as the request code of navigation(activity, requestCode), so
        // the result comes back to that activity. The keyWord argument is stored under
        // "keyWordType", not "key_word".
        ARouter.getInstance().build("/ugc/com/galtetra/ugc/SearchResultActivity").withString("key_word", searchKeyWord).withString("keyWordType", keyWord).navigation(activity,type);
    }

    public static void goTopicChooseDefault() {
        // A type of 0 is sent as the "tag" extra.
        goTopicChoose(0);
    }


    public static void goTopicChoose(int type) {
        ARouter.getInstance().build("/ugc/com/galtetra/ugc/TopicChooseActivity").withInt("tag", type).navigation();
    }

    public static void goTopicDetail(String trackEntry, int topicId, int trackPos) {
        ARouter.getInstance().build("/ugc/com/galtetra/ugc/TopicDetailActivity").withString("trackEntry", trackEntry).withInt("topicId", topicId).withInt("trackPos", trackPos).navigation();
    }

    public static void goTopicDetailById(int topicId) {
        // Sends an empty trackEntry and trackPos 0.
        goTopicDetail("", topicId,0);
    }

    public static void goUgcArticleAtPos(String trackEntry, int id,int trackPos, boolean needScrollToComment) {
        ARouter.getInstance().build("/ugc/com/galtetra/ugc/UgcArticleNewActivity").withString("trackEntry", trackEntry).withInt("cms_id", id).withInt("trackPos", trackPos).withBoolean("scrollToComment", needScrollToComment).navigation();
    }

    /**
     * Same route as goUgcArticleAtPos but without a "trackPos" extra, so the target reads whatever
     * default it uses for a missing key.
     */
    public static void goUgcArticle(String trackEntry, int id, boolean needScrollToComment) {
        ARouter.getInstance().build("/ugc/com/galtetra/ugc/UgcArticleNewActivity").withString("trackEntry", trackEntry).withInt("cms_id", id).withBoolean("scrollToComment", needScrollToComment).navigation();
    }

    public static void goDynamicNew(String trackEntry, int feedId, int trackPos) {
        // Opens the feed without scrolling to comments.
        goDynamicNewWithScroll(trackEntry, feedId,trackPos,false);
    }

    public static void goDynamicNewWithScroll(String trackEntry, int feedId, int trackPos,boolean needScrollToComment) {
        ARouter.getInstance().build("/ugc/com/galtetra/ugc/DynamicNewActivity").withString("trackEntry", trackEntry).withInt("feed_id", feedId).withInt("trackPos",trackPos).withBoolean("scrollToComment",needScrollToComment).navigation();
    }

    public static void goWriteTopicDefault(String topicName, int topicId) {
        // An empty typeId ends up as an empty "trackEntry" extra.
        goWriteTopic(topicName, topicId, "");
    }

    /**
     * The typeId parameter is sent under the "trackEntry" key.
     */
    public static void goWriteTopic(String topicName, int topicId, String typeId) {
        ARouter.getInstance().build("/ugc/com/galtetra/ugc/WriteTopicActivity").withString("topicName", topicName).withInt("topicId", topicId).withString("trackEntry", typeId).navigation();
    }

    private static final void writeTopicWithParams(String topicName, int topicId, String trackEntry, String topicImgUrl, String keyTypeDefaultText, boolean ifFromTopic, JoinPoint joinPoint) {
        // Same route as goWriteTopic, with the image URL, default text and ifFromTopic added. It
        // is reached only after the login check in checkLoginThenWriteFeed passes.
        ARouter.getInstance().build("/ugc/com/galtetra/ugc/WriteTopicActivity").withString("topicName", topicName).withInt("topicId", topicId).withString("trackEntry", trackEntry).withString("topicImgUrl", topicImgUrl).withString("key_type_default_text", keyTypeDefaultText).withBoolean("ifFromTopic", ifFromTopic).navigation();
    }

    /**
     * Declared without an initializer on purpose. This declaration comes after the static block,
     * so writing "= null" here would reset the value set by initStaticParts and leave goMessage
     * with a null static part.
     */
    private static JoinPoint.StaticPart goMessageStaticPart;

    public static void goMessage() {
        // No argument array is needed because goMessage takes no parameters.
        JoinPoint joinPoint = Factory.makeJP(goMessageStaticPart, null, null);
        checkLoginThenMessage(joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Woven login check: without a cached token the login page is requested instead
    private static final void checkLoginThenMessage(JoinPoint joinPoint, LoginCheckAspect aspect, ProceedingJoinPoint adviceParam) {
        // Same rule as the write-feed check, written as if/else instead of an early return.
        if (CacheManager.getInstance().getPersistent("TOKEN") == null) {
            Rx2Bus.getInstance().postDelay(new GoToLoginEvent(),500L);
        } else {
            goMessageAdvice(adviceParam);
        }
    }

    private static final void goMessageAdvice(JoinPoint joinPoint) {
        ARouter.getInstance().build("/ugc/com/galtetra/ugc/MessageActivity").navigation();
    }

    public static void goEventsPlaza() {
        ARouter.getInstance().build("/ugc/com/galtetra/ugc/EventsPlazaActivity").navigation();
    }

    /**
     * 跳转到个人信息详情。
     */
    public static void goUserInfoDefault(int userId) {
        // An index of -1 is passed through as the "index" extra.
        goUserInfo(userId, -1);
    }

    public static void goUserInfo(int userId, int type) {
        // isUser compares the decimal string of userId with the cached "UID". For example, userId
        // 42 becomes "42", so isUser is true only if the cache holds "42". A null cache value
        // makes equals return false.
        ARouter.getInstance().build("/ugc/com/galtetra/ugc/UserInfoActivity").withInt("userId", userId).withBoolean("isUser", String.valueOf(userId).equals(CacheManager.getInstance().getPersistent("UID"))).withInt("index", type).navigation();
    }

    /**
     * 跳转到我的订阅列表
     */
    public static void goSubscribe() {
        ARouter.getInstance().build("/ugc/com/galtetra/ugc/SubscribeActivity").navigation();
    }

    /**
     * 跳转到我的粉丝列表
     */
    public static void goMyFans(int userId) {
        // The user id goes under "uid" here, while goUserInfo uses "userId".
        ARouter.getInstance().build("/ugc/com/galtetra/ugc/MyFansActivity").withInt("uid", userId).navigation();
    }

    /**
     * 跳转到关于页
     */
    public static void goAbout() {
        ARouter.getInstance().build("/ugc/com/galtetra/ugc/AboutActivity").navigation();
    }

    /**
     * 跳转到忘记密码页
     */
    public static void goForgetPassPre(int type) {
        // Different route from goForgetPwd, though both send the value under "type".
        ARouter.getInstance().build("/ugc/com/galtetra/ugc/ForgetPassPreActivity").withInt("type", type).navigation();
    }

    /**
     * 跳转到小工具列表
     */
    public static void goSmallTools(String transferData) {
        // transferData is sent under the "params" key.
        ARouter.getInstance().build("/ugc/com/galtetra/ugc/SmallToolsActivity").withString("params", transferData).navigation();
    }

    /**
     * 跳转到意见反馈
     */
    public static void goFeedBack() {
        ARouter.getInstance().build("/ugc/com/galtetra/ugc/FeedBackActivity").navigation();
    }
}
