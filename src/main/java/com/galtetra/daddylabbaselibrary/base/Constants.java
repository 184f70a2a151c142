/*
 * Holds app-wide static settings: server hosts and URL prefixes, event and route identifiers,
 * storage keys and process-state flags. initServerUrls chooses the testhost or apphost set from
 * environment, then derives three CMS page URLs from cmsHost and sets serverUrlsInitialized;
 * environment has to be set before it runs. Until then h5Host, cmsHost, apiHost and the other URLs
 * without an initial value are null. Every field except idSet is non-final, so any code can
 * reassign it at runtime.
 */
package com.galtetra.daddylabbaselibrary.base;

import java.util.HashSet;
import java.util.Set;

public final class Constants {
    public static String markerPrefix = "\u060F";
    public static String markerSymbol = "\u25E2";
    /**
     * Plain mutable flags that default to false, with no synchronization between threads.
     */
    public static boolean isTextInput = false;
    public static boolean isInWordList = false;
    public static boolean isFirstWordUpdating = false;
    /**
     * Path of the app logo saved for QQ shares whose image is a local resource.
     */
    public static String logoPath;
    /**
     * Read only by initServerUrls: exactly 1 selects the testhost URLs; every other value,
     * including the default 0, selects the apphost ones.
     */
    public static int environment;
    public static String h5Host;
    /**
     * Starts as an empty string, not null, so concatenation before initServerUrls gives a relative
     * path rather than one beginning with "null".
     */
    public static String cdnHost = "";
    public static String ecHost = "";
    public static String cmsHost;
    public static String apiHost;
    /**
     * The host of the app configuration (BaseApplication's config fetch), the same in every
     * environment.
     */
    public static String configHost = "https://api.sample-store.example";
    public static String umengAppKey = "";
    /**
     * Each prefix ends in "id=", so a caller appends the id directly: feedInfoUrlPrefix + 42 ends
     * in feed_info?id=42.
     */
    public static String feedInfoUrlPrefix = "";
    public static String articleUrlPrefix = "";
    public static String topicInfoUrlPrefix = "";
    public static String lbDetailUrlPrefix = "";
    /**
     * Set by initServerUrls with a fixed id that differs by environment, 60 for test and 67
     * otherwise.
     */
    public static String autoActivityUrl;
    /**
     * Derived from cmsHost at the end of initServerUrls, so these three follow the chosen
     * environment and stay null before it runs.
     */
    public static String upgradeStepUrl;
    public static String integralExchangeUrl;
    public static String answerQuestionsUrl;
    /**
     * The only final field: the set reference is fixed but its contents can change, and HashSet
     * does no synchronization.
     */
    public static final Set<Integer> idSet = new HashSet<>();

    /**
     * Each event value is its field name in upper snake case without the Event suffix, e.g.
     * checkerTaskDuringEvent is CHECKER_TASK_DURING.
     */
    public static String atFeedEvent = "AT_FEED";
    public static String atCommentEvent = "AT_COMMENT";
    public static String certifyFailEvent = "CERTIFY_FAIL";
    public static String certifySuccessEvent = "CERTIFY_SUCCESS";
    public static String commentFeedEvent = "COMMENT_FEED";
    public static String fineCommentEvent = "FINE_COMMENT";
    public static String fineFeedEvent = "FINE_FEED";
    public static String followNewFeedEvent = "FOLLOW_NEW_FEED";
    public static String likeCommentEvent = "LIKE_COMMENT";
    public static String likeFeedEvent = "LIKE_FEED";
    public static String likeReplyEvent = "LIKE_REPLY";
    public static String replyCommentEvent = "REPLY_COMMENT";
    public static String starNewArticleEvent = "STAR_NEW_ARTICLE";
    public static String starNewFeedEvent = "STAR_NEW_FEED";
    public static String wishAdoptEvent = "WISH_ADOPT";
    public static String wishCommentEvent = "WISH_COMMENT";
    public static String reportFeedbackEvent = "REPORT_FEEDBACK";
    public static String checkerTaskDuringEvent = "CHECKER_TASK_DURING";
    public static String checkerTaskPublicityEvent = "CHECKER_TASK_PUBLICITY";
    public static String signInTaskEvent = "SIGN_IN_TASK";
    public static String personalInfoTaskEvent = "PERSONAL_INFO_TASK";
    public static String specialAnswerTaskEvent = "SPECIAL_ANSWER_TASK";
    public static String otherTaskEvent = "OTHER_TASK";
    public static String buyOnlineEvent = "BUY_ONLINE"; // 线上购物
    public static String buyOfflineEvent = "BUY_OFFLINE"; // 线下购物
    public static String checkCompanyEvent = "CHECK_COMPANY";
    public static String checkShopEvent = "CHECK_SHOP";


    //router
    public static String routeTest = "test";
    /**
     * routePayOrder ("payorder") and routePayOrderCase ("payOrder") differ only in letter case, so
     * they are equal only under a case-insensitive comparison.
     */
    public static String routeHome = "home";
    public static String routeConfirmOrder = "confirmOrder";
    public static String routeOrderDetail = "orderDetail";
    public static String routeLookLogistics = "lookLogistics";
    public static String routeGoods = "goods";
    public static String routeClassifyPage = "classifyPage";
    public static String routeRefundLogistics = "refundLogistics";
    public static String routeActivity = "activity";
    public static String routeRightsSelect = "rightsSelect";
    public static String routeGoodsSearch = "goodsSearch";
    public static String routeSku = "sku";
    public static String routeShoppingCart = "shoppingcart";
    public static String routeEvaluation = "evaluation";
    public static String routeAddress = "address";
    public static String routePayOrder = "payorder";
    public static String routeComment = "comment";
    public static String routeLogin = "login";
    public static String routeCollectCoupon = "collectCoupon";
    public static String routeActivityGoodsList = "activityGoodsList";
    public static String routeMoreGoodsList = "moreGoodsList";
    public static String routeSnapshotList = "snapshotList";
    public static String routeSnapshotDetail = "snapshotDetail";
    public static String routeOrderEvaluationDetail = "orderEvaluationDetail";
    public static String routeCallCustomerService = "callCustomerService";
    public static String routePayOrderCase = "payOrder";
    public static String routeRightDetail = "rightdetail";
    public static String routeOrderList = "orderlist";
    public static String routeGoodGroup = "goodGroup";
    /**
     * A storage key among the route names; like the other key fields here, its value uses snake
     * case.
     */
    public static String userInfoKey = "user_info";
    public static String routeCustomUrl = "customUrl";
    public static String routeArrivalNotice = "arrivalNotice";
    public static String routeShareProduct = "shareProduct";
    public static String routeUpdateOrder = "updateOrder";
    public static String routeReportDetail = "reportDetail";
    public static String routeJumpToNativeWeb = "jumpToNativeWeb";
    public static String routeGroupBuyDetail = "groupBuyDetail";
    public static String routeGroupBuyDetailShare = "groupBuyDetailShare";
    public static String routeDelayWeekBuyMark = "delayWeekBuyMark";
    public static String routeGetCouponPage = "getCouponPage";
    public static String pubDynamicImgKey = "key_pub_dynamic_img";
    public static String pubDynamicTextKey = "key_pub_dynamic_text";
    /**
     * ConfigDbManager key of the unsent post draft (JSON of text, images and mentioned users).
     */
    public static String KEY_WRITE_TOPIC_DRAFT = "key_write_topic_draft";
    public static String routeShowChooseCardView = "showChooseCardView";
    public static String routeRefreshGoodsDetail = "refreshGoodsDetail";
    public static String cdnTypeKey = "cdn_type";
    /**
     * The value is "neeAddAddress"; any match has to use this exact string.
     */
    public static String routeNeedAddAddress = "neeAddAddress";
    public static String recentWordsKey = "recent_words";
    /**
     * Action strings are all upper case with no separator.
     */
    public static String changeCountAction = "CHANGECOUNT";
    public static String changePhoneAction = "CHANGEPHONE";
    /**
     * True while MainActivity exists (set in its onCreate, cleared in its onDestroy).
     */
    public static boolean mainActivityAlive;
    /**
     * Set by initServerUrls.
     */
    public static boolean serverUrlsInitialized;
    /**
     * Set when a web page asks for its cache to be cleared; the next web page clears it and resets
     * the flag.
     */
    public static boolean flagC;
    public static boolean clearWebCache;
    /**
     * Enables the openYouZanWeb deep link; nothing sets it.
     */
    public static boolean flagR;
    public static boolean hasLoggedOut;

    /**
     * Not guarded by serverUrlsInitialized, so a repeat call after changing environment reassigns
     * every host; configHost and the event and route names are left as they are.
     */
    public static void initServerUrls() {
        if (environment == 1) {
            h5Host = "http://ec.testhost.example/h5";
            cdnHost = "https://cdn-test.apphost.example";
            umengAppKey = "UmengTest";
            ecHost = "http://ec.testhost.example";
            apiHost = "http://api.testhost.example";
            feedInfoUrlPrefix = "http://cms.testhost.example/activity/feed_info?id=";
            articleUrlPrefix = "http://cms.testhost.example/activity/article?id=";
            topicInfoUrlPrefix = "http://cms.testhost.example/activity/topic_info?id=";
            lbDetailUrlPrefix = "http://cms.testhost.example/activity/lb_detail?id=";
            cmsHost = "http://cms.testhost.example";
            autoActivityUrl = "http://cms.testhost.example/activity/auto?id=60";
        } else {
            h5Host = "https://ec.apphost.example/h5";
            cdnHost = "https://cdn.apphost.example";
            umengAppKey = "UmengApp";
            apiHost = "https://api.apphost.example";
            ecHost = "https://ec.apphost.example";
            feedInfoUrlPrefix = "https://cms.apphost.example/activity/feed_info?id=";
            articleUrlPrefix = "https://cms.apphost.example/activity/article?id=";
            topicInfoUrlPrefix = "https://cms.apphost.example/activity/topic_info?id=";
            lbDetailUrlPrefix = "https://cms.apphost.example/activity/lb_detail?id=";
            cmsHost = "https://cms.apphost.example";
            autoActivityUrl = "https://cms.apphost.example/activity/auto?id=67";
        }
        // Runs after the branch so cmsHost is already set; built before it on a first call, these
        // would read null and become "null/activity/...". In production, upgradeStepUrl is the
        // apphost CMS host plus /activity/upgrade_step.
        upgradeStepUrl = cmsHost + "/activity/upgrade_step";
        integralExchangeUrl = cmsHost + "/activity/integral_exchange";
        answerQuestionsUrl = cmsHost + "/activity/answer_questions";
        // Set only after every host above is assigned.
        serverUrlsInitialized = true;
    }
}
