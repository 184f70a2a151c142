/*
 * Holds process-wide static settings shared across the app: an environment switch, base and CMS
 * URLs filled in by initUrls, string keys that tell pages and routes apart, and a shared set of
 * loaded page ids. Callers must set environment before calling initUrls, and must call initUrls
 * before reading any URL field. Until then apiBaseUrl, h5BaseUrl and ecBaseUrl are null, while the
 * CMS and CDN URLs are empty strings. Every field except loadedPageIds is non-final, so any code
 * can reassign it.
 */
package com.galtetra.base;

import java.util.HashSet;
import java.util.Set;

public final class Constants {

    /**
     * Only the value 1 selects the test hosts in initUrls; any other value, including the default
     * 0, selects the production hosts.
     */
    public static int environment;

    public static boolean debugEnabled;

    public static String apiBaseUrl;
    public static String h5BaseUrlBackup;

    public static String h5BaseUrl;

    public static String ecBaseUrl;

    /**
     * Overwrites the same seven URL fields in either branch, so calling it again after changing
     * environment switches every host together. h5BaseUrlBackup is not set here.
     */
    public static void initUrls() {
        // environment 为 1 时使用测试环境地址，否则使用正式环境地址
        if (environment == 1) {
            h5BaseUrl = "http://ec.test-shop.example/h5";
            cdnBaseUrl = "https://cdn-test.shop.example";
            ecBaseUrl = "http://ec.test-shop.example";
            apiBaseUrl = "http://api.test-shop.example";
            // The CMS URLs end in id=, so callers append the item id directly, e.g. feedInfoUrl +
            // 42.
            feedInfoUrl = "http://cms.test-shop.example/activity/feed_info?id=";
            articleUrl = "http://cms.test-shop.example/activity/article?id=";
            topicInfoUrl="http://cms.test-shop.example/activity/topic_info?id=";
        } else {
            h5BaseUrl = "https://ec.shop.example/h5";
            cdnBaseUrl = "https://cdn.shop.example";
            apiBaseUrl="https://api.shop.example";
            ecBaseUrl = "https://ec.shop.example";
            feedInfoUrl = "https://cms.shop.example/activity/feed_info?id=";
            articleUrl = "https://cms.shop.example/activity/article?id=";
            topicInfoUrl="https://cms.shop.example/activity/topic_info?id=";
        }
    }

    public static boolean featureFlag = false;

    /**
     * The reference is final, but the set is a plain mutable HashSet shared by all callers. Adding
     * an id that is already present leaves the set unchanged.
     */
    public static final Set<Integer> loadedPageIds = new HashSet<>();

    //区分页面相关路由key
    public static String routeHome = "home";//首页标识
    public static String routeConfirmOrder = "confirmOrder";//确认订单标识
    public static String routeOrderDetail = "orderDetail";//订单详情标识
    public static String routeLookLogistics = "lookLogistics";//查看物流标识
    public static String routeGoods = "goods";//商品标识
    public static String routeClassifyPage = "classifyPage";
    public static String routeActivity = "activity";
    public static String routeRightsSelect = "rightsSelect";//权益选择
    public static String routeGoodsSearch = "goodsSearch";//搜索商品
    public static String routeSku = "sku";//规格
    public static String routeShoppingcart = "shoppingcart";//购物车
    public static String routeEvaluation = "evaluation";//商品评价
    public static String routeAddress = "address";//地址管理
    public static String routePayorder = "payorder";//支付订单
    public static String routeComment = "comment";//评价
    public static String routeLogin = "login";//登录
    public static String routeCollectCoupon = "collectCoupon";//领劵
    public static String routeCollectCouponWithOrder = "collectCouponWithOrder";//领劵（带订单参数）
    public static String routeActivityGoodsList = "activityGoodsList";//活动下的商品列表页
    public static String routeMoreGoodsList = "moreGoodsList";//更多商品
    public static String routeSnapshotList = "snapshotList";//快照列表页
    public static String routeSnapshotDetail = "snapshotDetail";//快照详情页
    public static String routeOrderEvaluationDetail = "orderEvaluationDetail";//评价详情
    public static String routeCallCustomerService = "callCustomerService";//呼叫客服
    /**
     * Differs from routePayorder only by letter case. Java string equality is case-sensitive, so
     * the two keys never match each other.
     */
    public static String routePayOrder = "payOrder";//支付订单
    public static String routeRightdetail = "rightdetail";//权益详情
    public static String routeOrderlist = "orderlist";//订单列表
    public static String routeGoodGroup = "goodGroup";//用户拼购


    public static String routeUserInfo = "user_info";//用户信息跳转
    public static String routeCustomUrl = "customUrl";//自定义url
    public static String routeArrivalNotice = "arrivalNotice";//到货通知
    public static String routeShareProduct = "shareProduct";//分享商品
    public static String routeUpdateOrder = "updateOrder";
    public static String routeReportDetail = "reportDetail";//报告详情

    public static String routeJumpToNativeWeb = "jumpToNativeWeb";
    public static String routeGroupBuyDetail = "groupBuyDetail";

    public static String routeGroupBuyDetailShare = "groupBuyDetailShare";
    public static String routeDelayWeekBuyMark = "delayWeekBuyMark";
    public static String routeGetCouponPage = "getCouponPage";//forward to  user coupon page

    public static String routeKeyPubDynamicImg = "key_pub_dynamic_img"; //发布动态拍照_key
    public static String routeKeyPubDynamicText = "key_pub_dynamic_text"; //发布动态文字_key


    public static String  routeShowChooseCardView= "showChooseCardView";

    public static  String routeRefreshGoodsDetail="refreshGoodsDetail";

    public static String routeNeeAddAddress="neeAddAddress";

    /**
     * Unlike most route keys, these two values are upper case, so any comparison must use the
     * exact casing.
     */
    public static String routeChangeCount="CHANGECOUNT";
    public static String routeChangePhone="CHANGEPHONE";


    /**
     * Starts as an empty string rather than null, so a URL built before initUrls runs is only the
     * appended id. By contrast, apiBaseUrl read at that point is null.
     */
    public static String feedInfoUrl = "";
    public static String articleUrl = "";
    public static  String topicInfoUrl = "";// 话题信息的具体url路径

   public static  String cdnBaseUrl = "";

}
