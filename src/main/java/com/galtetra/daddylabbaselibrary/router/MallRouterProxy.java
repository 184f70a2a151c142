/*
 * Static helpers that open mall screens and fragments by ARouter path, passing each argument as a
 * named extra whose key must match what the target reads. Four entries go through a login check:
 * goMyOrderPage, both goAddressManagerPage overloads and goCart. Each builds an AspectJ JoinPoint
 * from a static part prepared once by initJoinPoints, then calls a private guard that reads the
 * persistent "TOKEN" cache entry. With no token the guard posts a GoToLoginEvent through Rx2Bus
 * after 500 ms; otherwise it calls the private open method that navigates.
 */
package com.galtetra.daddylabbaselibrary.router;

import android.app.Activity;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtetra.aop.antishake.LoginCheckAspect;
import com.galtetra.daddylabbaselibrary.entity.AddressEntity;
import com.galtetra.daddylabbaselibrary.entity.OrderConfirmDetailEntity;
import com.galtetra.daddylabbaselibrary.entity.RightChoose;
import com.galtetra.daddylabbaselibrary.entity.RightDetailEntity;
import com.galtetra.daddylabbaselibrary.event.GoToLoginEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.TextFormatUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class MallRouterProxy {

    /**
     * Static field initializers and static blocks run in textual order. These explicit null
     * initializers therefore run before the static block below, and the values initJoinPoints
     * assigns are the ones kept. Moving that block above these fields would leave them null.
     */
    private static JoinPoint.StaticPart myOrderJoinPoint=null;
    private static JoinPoint.StaticPart addressManagerJoinPoint=null;
    private static JoinPoint.StaticPart addressManagerChoiceJoinPoint=null;
    private static JoinPoint.StaticPart cartJoinPoint=null;

    static{initJoinPoints();}

    public static void goMyOrderPage(){
        // The method is static, so the this and target slots of the join point are null and it has
        // no arguments. The same object is passed on both as a JoinPoint and, after a cast, as a
        // ProceedingJoinPoint.
        JoinPoint joinPoint = Factory.makeJP(myOrderJoinPoint, null, null);
        loginGuardMyOrder(joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static void goAddressManagerPage(Activity activity, boolean canDel){
        // canDel is boxed with Conversions.booleanObject because join point arguments are Objects.
        // Their order matches the parameter list recorded in addressManagerJoinPoint.
        JoinPoint joinPoint = Factory.makeJP(addressManagerJoinPoint, null, null, activity, Conversions.booleanObject(canDel));
        loginGuardAddressManager(activity, canDel, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static void goAddressManagerPage(Activity activity, int requestCode, boolean canDel, boolean choose){
        // With four arguments the values go into an Object array, in the order activity,
        // requestCode, canDel, choose recorded for addressManagerChoiceJoinPoint.
        JoinPoint joinPoint = Factory.makeJP(addressManagerChoiceJoinPoint, null, null,
                new Object[]{activity, Conversions.intObject(requestCode), Conversions.booleanObject(canDel), Conversions.booleanObject(choose)});
        loginGuardAddressManagerChoice(activity, requestCode, canDel, choose, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static void goCart(Parcelable data){
        // data may be null: goCartWithoutData passes null, and when a token exists the cart then
        // opens with a null data extra.
        JoinPoint joinPoint = Factory.makeJP(cartJoinPoint, null, null, data);
        loginGuardCart(data, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Runs once from the static initializer. Each static part records a method-execution of one
     * method by name, declaring class, parameter types and names, and void return type. The two
     * goAddressManagerPage overloads are told apart only by their parameter lists.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MallRouterProxy.java", MallRouterProxy.class);
        myOrderJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "goMyOrderPage",
                "com.galtetra.daddylabbaselibrary.router.MallRouterProxy", "", "", "", "void"), 141);
        addressManagerJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "goAddressManagerPage",
                "com.galtetra.daddylabbaselibrary.router.MallRouterProxy", "android.app.Activity:boolean",
                "activity:canDel", "", "void"), 217);
        addressManagerChoiceJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "goAddressManagerPage",
                "com.galtetra.daddylabbaselibrary.router.MallRouterProxy", "android.app.Activity:int:boolean:boolean",
                "activity:requestCode:canDel:choose", "", "void"), 237);
        cartJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "goCart",
                "com.galtetra.daddylabbaselibrary.router.MallRouterProxy", "android.os.Parcelable",
                "data", "", "void"), 355);
    }

    // Without a stored token the user is sent to login instead of the target page
    private static final void loginGuardMyOrder(JoinPoint joinPoint, LoginCheckAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Only a null from getPersistent counts as logged out; any other value opens the page. A
        // fresh GoToLoginEvent is built on each call and the class defines no equals, so
        // Rx2Bus.postDelay keys each one separately. Two calls 100 ms apart therefore schedule two
        // deliveries rather than one.
        if(CacheManager.getInstance().getPersistent("TOKEN")==null) Rx2Bus.getInstance().postDelay(new GoToLoginEvent(), 500L);
        else openMyOrderActivity(proceedingJoinPoint);
    }

    /**
     * Uses the same token test as loginGuardMyOrder. On success, activity and canDel pass
     * unchanged to openAddressManagerActivity.
     */
    private static final void loginGuardAddressManager(Activity activity, boolean canDel, JoinPoint joinPoint, LoginCheckAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if(CacheManager.getInstance().getPersistent("TOKEN")==null) Rx2Bus.getInstance().postDelay(new GoToLoginEvent(), 500L);
        else openAddressManagerActivity(activity, canDel, proceedingJoinPoint);
    }

    /**
     * Same token test; on success all four caller values reach openAddressManagerChoiceActivity
     * unchanged.
     */
    private static final void loginGuardAddressManagerChoice(Activity activity, int requestCode, boolean canDel, boolean choose, JoinPoint joinPoint, LoginCheckAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if(CacheManager.getInstance().getPersistent("TOKEN")==null) Rx2Bus.getInstance().postDelay(new GoToLoginEvent(), 500L);
        else openAddressManagerChoiceActivity(activity, requestCode, canDel, choose, proceedingJoinPoint);
    }

    /**
     * Same token test; data is forwarded to openMallCartActivity even when it is null.
     */
    private static final void loginGuardCart(Parcelable data, JoinPoint joinPoint, LoginCheckAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if(CacheManager.getInstance().getPersistent("TOKEN")==null) Rx2Bus.getInstance().postDelay(new GoToLoginEvent(), 500L);
        else openMallCartActivity(data, proceedingJoinPoint);
    }

    public static void goRightsCardDetailPage(int id) {
        ARouter.getInstance().build("/mall/com/galtetra/mall/MyRightsCardDetailActivity").withInt("id",id).navigation();
    }

    public static void goRightsCardPage() {
        ARouter.getInstance().build("/mall/com/galtetra/mall/MyRightsCardActivity").navigation();
    }

    private static final void openMyOrderActivity(JoinPoint joinPoint) {
        // Reached only through loginGuardMyOrder after the token check passes. It opens
        // MyOrderActivity with no extras.
        ARouter.getInstance().build("/mall/com/galtetra/mall/MyOrderActivity").navigation();
    }

    public static void goSearchOrderPage(String keyWord) {
        // TextUtils.isEmpty is true for null or zero length, so such a keyword shows a long toast
        // and nothing opens.
        if(TextUtils.isEmpty(keyWord)) ToastUtils.showLong("搜索词不能为空");
        else ARouter.getInstance().build("/mall/com/galtetra/mall/SearchOrderActivity").withString("key_word",keyWord).navigation();
    }

    public static void goBuyTogetherDetailPage(String groupId) {
        ARouter.getInstance().build("/mall/com/galtetra/mall/BuyTogetherDetailActivity").withString("groupId",groupId).navigation();
    }

    public static void goEditAddressPage(Activity activity, int requestCode, boolean canDel, AddressEntity addressEntity) {
        // navigation(activity, requestCode) starts the editor for a result, so activity receives
        // the reply under requestCode. The address goes as the Parcelable extra data.
        ARouter.getInstance().build("/mall/com/galtetra/mall/EditAddressActivity").withBoolean("canDel",canDel).withParcelable("data", addressEntity).navigation(activity, requestCode);
    }

    public static void goEditAddressJsonPage(String jsonData, int requestCode) {
        // Unlike goEditAddressPage, requestCode is sent as the int extra type and the screen
        // starts through plain navigation(), so no result is requested. The address travels as a
        // JSON string under dataJson.
        ARouter.getInstance().build("/mall/com/galtetra/mall/EditAddressActivity").withString("dataJson",jsonData).withInt("type", requestCode).navigation();
    }

    private static final void openAddressManagerActivity(Activity activity, boolean canDel, JoinPoint joinPoint) {
        // choose is fixed to false and the result is requested with code 0.
        ARouter.getInstance().build("/mall/com/galtetra/mall/AddressManagerActivity").withBoolean("canDel",canDel).withBoolean("choose", false).navigation(activity, 0);
    }

    private static final void openAddressManagerChoiceActivity(Activity activity, int requestCode, boolean canDel, boolean choose, JoinPoint joinPoint) {
        // Passes the caller's choose flag and requestCode, so the reply reaches activity under
        // that code.
        ARouter.getInstance().build("/mall/com/galtetra/mall/AddressManagerActivity").withBoolean("canDel",canDel).withBoolean("choose", choose).navigation(activity, requestCode);
    }

    public static Fragment getMallFragment(int status) {
        // Defaults pageId to 0 and titleName to null.
        return getMallFragmentByPage(status, 0, null);
    }

    public static Fragment getMallFragmentByPage(int status, int pageId, String titleName) {
        // navigation() returns an Object here and it is cast to Fragment, so the route must
        // resolve to a Fragment type. status travels as pageType.
        return (Fragment) ARouter.getInstance().build("/mall/com/galtetra/mall/MallFragment").withInt("pageType",status).withInt("pageId",pageId).withString("titleName",titleName).navigation();
    }

    public static Fragment getMyOrderFragment(int status, String key_word) {
        // status is sent under the key num and the keyword under keyWord.
        return (Fragment) ARouter.getInstance().build("/mall/com/galtetra/mall/MyOrderFragment").withString("keyWord",key_word).withInt("num",status).navigation();
    }

    public static void goActiveGoods(int pageId, String titleName) {
        // Worked chain: goActiveGoods(5, "x") becomes goActiveGoodsWithTitle(5, "x", 1, null). The
        // second argument therefore arrives as marketType and the titleName extra is null.
        goActiveGoodsWithType(pageId, titleName, 1);
    }

    public static void goActiveGoodsWithType(int pageId, String titleName, int type) {
        goActiveGoodsWithTitle(pageId, titleName, type, null);
    }

    public static void goActiveGoodsWithTitle(int pageId, String marketType, int type, String titleName) {
        // The second argument goes into the extra marketType and the fourth into titleName; id and
        // type are ints.
        ARouter.getInstance().build("/mall/com/galtetra/mall/ActiveGoodsActivity").withInt("id",pageId).withString("marketType",marketType).withString("titleName",titleName).withInt("type",type).navigation();
    }

    public static void goMallCommentPage(String sid) {
        ARouter.getInstance().build("/mall/com/galtetra/mall/MallCommentActivity").withString("sid",sid).navigation();
    }

    public static void goProductCommentPage(String oid) {
        ARouter.getInstance().build("/mall/com/galtetra/mall/ProductCommentActivity").withString("oid",oid).navigation();
    }

    private static final void openMallCartActivity(Parcelable data, JoinPoint joinPoint) {
        // Reached only from loginGuardCart; a null data puts a null Parcelable extra.
        ARouter.getInstance().build("/mall/com/galtetra/mall/MallCartActivity").withParcelable("data",data).navigation();
    }

    public static void goCartWithoutData(){
        // Goes through goCart, so the login check still applies.
        goCart(null);
    }

    public static void goToolsPage(){
        // AppRouter.openAppHome opens this when the running package is com.galtetra.mall.
        ARouter.getInstance().build("/mall/com/galtetra/mall/ToolsActivity").navigation();
    }

    public static void goMainPage(int pageId) {
        // goMainPage(3) sends pageType 3, pageId 0 and titleName null.
        goMainPageWithTab(pageId, 0, null);
    }

    public static void goMainPageWithTab(int pageId, int pageId1, String title) {
        // pageId becomes the extra pageType and pageId1 becomes the extra pageId.
        ARouter.getInstance().build("/mall/com/galtetra/mall/MainActivity").withInt("pageType", pageId).withInt("pageId",pageId1).withString("titleName",title).navigation();
    }

    public static void goAfterMarketPage() {
        ARouter.getInstance().build("/mall/com/galtetra/mall/AfterMarketActivity").navigation();
    }

    public static void goConfirmOrderPage(OrderConfirmDetailEntity entity, boolean fromCart) {
        // fromCart is sent under fromShoppingCart and the entity under confirmOrder.
        ARouter.getInstance().build("/mall/com/galtetra/mall/ConfirmOrderActivity").withParcelable("confirmOrder", entity).withBoolean("fromShoppingCart",fromCart).navigation();
    }

    public static void goMallGoodDetailPage(int goodsId) {
        ARouter.getInstance().build("/mall/com/galtetra/mall/MallGoodDetailActivity").withInt("goodId",goodsId).navigation();
    }

    public static void goMallClassifyPage() {
        ARouter.getInstance().build("/mall/com/galtetra/mall/MallClassifyActivity").navigation();
    }

    public static void goMallDeliveryInfoPage(int rightId, int type) {
        // rightId is sent under the key reqId.
        ARouter.getInstance().build("/mall/com/galtetra/mall/MallDeliveryInfoActivity").withInt("reqId",rightId).withInt("type",type).navigation();
    }

    public static void goRightChoosePage(RightChoose rightChoose) {
        ARouter.getInstance().build("/mall/com/galtetra/mall/RightChooseActivity").withParcelable("rightChoose",rightChoose).navigation();
    }

    public static void goRightPage(RightChoose rightChoose, String returnUrl, int rcId) {
        // returnUrl rides in the extra tag and rcId in mode. goRightDetailPage and goRightPageById
        // open the same RightActivity with tag and req_id instead.
        ARouter.getInstance().build("/mall/com/galtetra/mall/RightActivity")
                .withString("tag",returnUrl)
                .withInt("mode",rcId)
                .withParcelable("rightChoose",rightChoose).navigation();
    }

    public static void goRightDetailPage(RightDetailEntity.DataBean entity, String querySubrua, int reqId) {
        // Adds the entity as the Parcelable rightDetailEntity; goRightPageById sends the same tag
        // and req_id without it.
        ARouter.getInstance().build("/mall/com/galtetra/mall/RightActivity").withString("tag",querySubrua).withInt("req_id",reqId).withParcelable("rightDetailEntity",entity).navigation();
    }

    public static void goRightPageById(String querySubrua, int reqId) {
        ARouter.getInstance().build("/mall/com/galtetra/mall/RightActivity").withString("tag",querySubrua).withInt("req_id",reqId).navigation();
    }

    public static void goAfterMarketDetailPage(int reqId) {
        // The key here is reqid in lower case, distinct from the reqId and req_id keys that other
        // screens read.
        ARouter.getInstance().build("/mall/com/galtetra/mall/AfterMarketDetailActivity").withInt("reqid",reqId).navigation();
    }

    public static void goGoodsCollectionPage() {
        ARouter.getInstance().build("/mall/com/galtetra/mall/GoodsCollectionActivity").navigation();
    }

    public static void goSearchProductPage(List<String> hotKeys) {
        // When TextFormatUtils.isListEmpty reports true, the list is replaced by a new empty
        // ArrayList. Any other list must already be an ArrayList, because the cast below throws
        // ClassCastException otherwise.
        if(TextFormatUtils.isListEmpty(hotKeys)) hotKeys=new ArrayList<>();
        ARouter.getInstance().build("/mall/com/galtetra/mall/SearchProductActivity")
                .withStringArrayList("hotWords", (ArrayList<String>) hotKeys).navigation();
    }

    public static void goOrderDetailPage(int orderId) {
        ARouter.getInstance().build("/mall/com/galtetra/mall/OrderDetailActivity").withInt("id",orderId).navigation();
    }

    public static void goPayOrderPage(String orderId) {
        ARouter.getInstance().build("/mall/com/galtetra/mall/PayOrderActivity").withString("order",orderId).navigation();
    }

    public static void goWaitResultPage(String orderId,String payType) {
        // orderId is sent under how and payType under pay.
        ARouter.getInstance().build("/mall/com/galtetra/mall/WaitResultActivity").withString("how",orderId).withString("pay",payType).navigation();
    }

    public static void goPayStatePage(int status, String payType, String orderId, String isSteward) {
        // The keys differ from the parameter names: status goes in oid, payType in num, orderId in
        // how and isSteward in tag.
        ARouter.getInstance().build("/mall/com/galtetra/mall/PayStateActivity")
                .withInt("oid",status)
                .withString("num",payType)
                .withString("how",orderId)
                .withString("tag",isSteward)
                .navigation();
    }

    public static void goSubscribeMessagePage(int rightId) {
        // rightId is sent under reqid.
        ARouter.getInstance().build("/mall/com/galtetra/mall/SubscribeMessageActivity").withInt("reqid",rightId).navigation();
    }

    public static void goMallAddCommentPage(int orderId, int orderType) {
        // orderId goes in tag and orderType in oid.
        ARouter.getInstance().build("/mall/com/galtetra/mall/MallAddCommentActivity")
                .withInt("tag",orderId).withInt("oid", orderType).navigation();
    }

    public static void goCouponPage(){
        ARouter.getInstance().build("/mall/com/galtetra/mall/CouponActivity").navigation();
    }

    public static void goCouponGetPage(int grantId, int couponId, String grantToken) {
        ARouter.getInstance().build("/mall/com/galtetra/mall/CouponGetActivity")
                        .withInt("grant_id", grantId)
                        .withInt("coupon_id", couponId)
                        .withString("grant_token", grantToken).navigation();
    }
}
