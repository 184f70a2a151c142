/*
 * Fills the router's map with every page of the "ugc" route group, keyed by path. Each entry comes
 * from RouteMeta.build, which is given RouteType.ACTIVITY, the target activity class, a
 * lower-cased copy of the path, the group name "ugc", a map from extra names to numeric type
 * codes, and the fixed values -1 and Integer.MIN_VALUE. The class keeps no state of its own.
 * loadInto only writes into the map the caller passes in, so the caller owns that map and decides
 * when this group is filled. ARouter$$Root$$app names this class as the loader for the "ugc"
 * group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galtetra.MainActivity;
import com.galtetra.contentcontroller.activity.AboutActivity;
import com.galtetra.contentcontroller.activity.ForgetPassPreActivity;
import com.galtetra.contentcontroller.activity.ForgetPwdActivity;
import com.galtetra.contentcontroller.activity.PushActivity;
import com.galtetra.contentcontroller.activity.SmallToolsActivity;
import com.galtetra.contentcontroller.setting.SettingInfoActivity;
import com.galtetra.contentcontroller.setting.feedback.FeedBackActivity;
import com.galtetra.contentcontroller.settingshopping.SettingActivity;
import com.galtetra.contentcontroller.webview.WebViewActivity;
import com.galtetra.ugccontroller.activity.EventsPlazaActivity;
import com.galtetra.ugccontroller.activity.ModifyInfoActivity;
import com.galtetra.ugccontroller.activity.MyFansActivity;
import com.galtetra.ugccontroller.activity.SearchActivity;
import com.galtetra.ugccontroller.activity.SearchResultActivity;
import com.galtetra.ugccontroller.activity.SubscribeActivity;
import com.galtetra.ugccontroller.activity.TopicChooseActivity;
import com.galtetra.ugccontroller.activity.TopicDetailActivity;
import com.galtetra.ugccontroller.activity.UserInfoActivity;
import com.galtetra.ugccontroller.activity.WriteTopicActivity;
import com.galtetra.ugccontroller.activity.billboard.BillBoardActivity;
import com.galtetra.ugccontroller.activity.billboard.BillBoardDetailActivity;
import com.galtetra.ugccontroller.dynamic.DynamicNewActivity;
import com.galtetra.ugccontroller.message.MessageActivity;
import com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity;

import java.util.Map;

/**
 * Implementing IRouteGroup lets the router create this class from the Class object registered in
 * the root and then call loadInto on it.
 */
public class ARouter$$Group$$ugc implements IRouteGroup {
  /**
   * Each put is unconditional, so any key already present in atlas is replaced by the entry here.
   * The 25 keys written by this method are all distinct, so none of them overwrites another.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the class-name casing, but the path given to RouteMeta is all lower case:
    // "/ugc/com/galtetra/ugc/AboutActivity" versus "/ugc/com/galtetra/ugc/aboutactivity". A lookup
    // in atlas must use the key exactly as written. Each double-brace HashMap is an anonymous
    // subclass filled in its initializer, so every call to loadInto builds fresh parameter maps.
    // Every route in this group lists "trackEntry" with code 8.
    atlas.put("/ugc/com/galtetra/ugc/AboutActivity", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/ugc/com/galtetra/ugc/aboutactivity", "ugc", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); }}, -1, -2147483648));
    atlas.put("/ugc/com/galtetra/ugc/BillBoardActivity", RouteMeta.build(RouteType.ACTIVITY, BillBoardActivity.class, "/ugc/com/galtetra/ugc/billboardactivity", "ugc", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); }}, -1, -2147483648));
    // This route declares six extra names, the same count as WriteTopicActivity. A name left out
    // of this map has no type code recorded for this route.
    atlas.put("/ugc/com/galtetra/ugc/BillBoardDetailActivity", RouteMeta.build(RouteType.ACTIVITY, BillBoardDetailActivity.class, "/ugc/com/galtetra/ugc/billboarddetailactivity", "ugc", new java.util.HashMap<String, Integer>(){{put("pageIndex", 3); put("trackEntry", 8); put("billId", 3); put("fromPage", 8); put("fromPos", 3); put("canScroll", 0); }}, -1, -2147483648));
    // The path name and the target class differ here: "/ugc/com/galtetra/ugc/DailyPushActivity"
    // opens PushActivity. Renaming the class therefore does not change the path, and the reverse
    // also holds.
    atlas.put("/ugc/com/galtetra/ugc/DailyPushActivity", RouteMeta.build(RouteType.ACTIVITY, PushActivity.class, "/ugc/com/galtetra/ugc/dailypushactivity", "ugc", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); }}, -1, -2147483648));
    atlas.put("/ugc/com/galtetra/ugc/DynamicNewActivity", RouteMeta.build(RouteType.ACTIVITY, DynamicNewActivity.class, "/ugc/com/galtetra/ugc/dynamicnewactivity", "ugc", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("feed_id", 3); }}, -1, -2147483648));
    atlas.put("/ugc/com/galtetra/ugc/EventsPlazaActivity", RouteMeta.build(RouteType.ACTIVITY, EventsPlazaActivity.class, "/ugc/com/galtetra/ugc/eventsplazaactivity", "ugc", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); }}, -1, -2147483648));
    // FeedBackActivity is imported from the contentcontroller packages, yet it uses the same "ugc"
    // group and "/ugc/" path prefix as the ugccontroller pages. The same is true of MainActivity
    // and several other entries here.
    atlas.put("/ugc/com/galtetra/ugc/FeedBackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/ugc/com/galtetra/ugc/feedbackactivity", "ugc", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); }}, -1, -2147483648));
    atlas.put("/ugc/com/galtetra/ugc/ForgetPassPreActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPassPreActivity.class, "/ugc/com/galtetra/ugc/forgetpasspreactivity", "ugc", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("type", 3); }}, -1, -2147483648));
    atlas.put("/ugc/com/galtetra/ugc/ForgetPwdActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPwdActivity.class, "/ugc/com/galtetra/ugc/forgetpwdactivity", "ugc", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("type", 3); }}, -1, -2147483648));
    // MainActivity declares two extras with code 8 and "guestlogin" with code 0. Code 0 is also
    // used for "canScroll", "scrollToComment", "isUser" and "ifFromTopic".
    atlas.put("/ugc/com/galtetra/ugc/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/ugc/com/galtetra/ugc/mainactivity", "ugc", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("routerInfo", 8); put("guestlogin", 0); }}, -1, -2147483648));
    atlas.put("/ugc/com/galtetra/ugc/MessageActivity", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/ugc/com/galtetra/ugc/messageactivity", "ugc", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); }}, -1, -2147483648));
    atlas.put("/ugc/com/galtetra/ugc/ModifyInfoActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyInfoActivity.class, "/ugc/com/galtetra/ugc/modifyinfoactivity", "ugc", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("type", 3); put("value", 8); }}, -1, -2147483648));
    atlas.put("/ugc/com/galtetra/ugc/MyFansActivity", RouteMeta.build(RouteType.ACTIVITY, MyFansActivity.class, "/ugc/com/galtetra/ugc/myfansactivity", "ugc", new java.util.HashMap<String, Integer>(){{put("uid", 3); put("trackEntry", 8); }}, -1, -2147483648));
    atlas.put("/ugc/com/galtetra/ugc/SearchActivity", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/ugc/com/galtetra/ugc/searchactivity", "ugc", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("key_word", 8); }}, -1, -2147483648));
    atlas.put("/ugc/com/galtetra/ugc/SearchResultActivity", RouteMeta.build(RouteType.ACTIVITY, SearchResultActivity.class, "/ugc/com/galtetra/ugc/searchresultactivity", "ugc", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("keyWordType", 8); put("key_word", 8); }}, -1, -2147483648));
    atlas.put("/ugc/com/galtetra/ugc/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/ugc/com/galtetra/ugc/settingactivity", "ugc", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("toolList", 8); }}, -1, -2147483648));
    atlas.put("/ugc/com/galtetra/ugc/SettingInfoActivity", RouteMeta.build(RouteType.ACTIVITY, SettingInfoActivity.class, "/ugc/com/galtetra/ugc/settinginfoactivity", "ugc", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); }}, -1, -2147483648));
    atlas.put("/ugc/com/galtetra/ugc/SmallToolsActivity", RouteMeta.build(RouteType.ACTIVITY, SmallToolsActivity.class, "/ugc/com/galtetra/ugc/smalltoolsactivity", "ugc", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("params", 8); }}, -1, -2147483648));
    atlas.put("/ugc/com/galtetra/ugc/SubscribeActivity", RouteMeta.build(RouteType.ACTIVITY, SubscribeActivity.class, "/ugc/com/galtetra/ugc/subscribeactivity", "ugc", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); }}, -1, -2147483648));
    atlas.put("/ugc/com/galtetra/ugc/TopicChooseActivity", RouteMeta.build(RouteType.ACTIVITY, TopicChooseActivity.class, "/ugc/com/galtetra/ugc/topicchooseactivity", "ugc", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("tag", 3); }}, -1, -2147483648));
    // "topicId" carries code 3 here and also in WriteTopicActivity, so both routes record the same
    // type code for that name.
    atlas.put("/ugc/com/galtetra/ugc/TopicDetailActivity", RouteMeta.build(RouteType.ACTIVITY, TopicDetailActivity.class, "/ugc/com/galtetra/ugc/topicdetailactivity", "ugc", new java.util.HashMap<String, Integer>(){{put("topicId", 3); put("trackEntry", 8); }}, -1, -2147483648));
    atlas.put("/ugc/com/galtetra/ugc/UgcArticleNewActivity", RouteMeta.build(RouteType.ACTIVITY, UgcArticleNewActivity.class, "/ugc/com/galtetra/ugc/ugcarticlenewactivity", "ugc", new java.util.HashMap<String, Integer>(){{put("cms_id", 3); put("trackEntry", 8); put("scrollToComment", 0); }}, -1, -2147483648));
    atlas.put("/ugc/com/galtetra/ugc/UserInfoActivity", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/ugc/com/galtetra/ugc/userinfoactivity", "ugc", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("index", 3); put("isUser", 0); put("userId", 3); }}, -1, -2147483648));
    // WebViewActivity uses code 8 for "tag", while TopicChooseActivity records code 3 for its own
    // "tag". Type codes belong to each route, not to the extra name.
    atlas.put("/ugc/com/galtetra/ugc/WebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/ugc/com/galtetra/ugc/webviewactivity", "ugc", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("tag", 8); put("url", 8); }}, -1, -2147483648));
    // This is the final entry of the group. Its six extras mix codes 3, 8 and 0, one of each kind
    // used in this file.
    atlas.put("/ugc/com/galtetra/ugc/WriteTopicActivity", RouteMeta.build(RouteType.ACTIVITY, WriteTopicActivity.class, "/ugc/com/galtetra/ugc/writetopicactivity", "ugc", new java.util.HashMap<String, Integer>(){{put("topicId", 3); put("topicImgUrl", 8); put("trackEntry", 8); put("topicName", 8); put("key_type_default_text", 8); put("ifFromTopic", 0); }}, -1, -2147483648));
  }
}
