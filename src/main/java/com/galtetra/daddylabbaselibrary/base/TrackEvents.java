/*
 * Holds analytics event names as public static strings: most values start with CMS_ followed by
 * PascalCase, and a few start with ec_ followed by camelCase. None of the fields is final, so any
 * code can reassign a name at runtime and readers see the current value. The string values are the
 * event names, and several differ from their field names.
 */
package com.galtetra.daddylabbaselibrary.base;

/**
 * 埋点事件名
 */

public class TrackEvents {
    /**
     * The value matches its field after the prefix, CMS_DynamicDetailsView; most entries follow
     * that pattern.
     */
    public static String cmsDynamicDetailsView = "CMS_DynamicDetailsView";
    public static String cmsTopicClick = "CMS_TopicClick";
    public static String cmsTopicDetailsView = "CMS_TopicDetailsView";
    public static String cmsArticlePageView = "CMS_ArticlePageView";
    public static String cmsArticleClick = "CMS_ArticleClick";
    public static String cmsArticleDetailsView = "CMS_ArticleDetailsView";
    public static String cmsReportClick = "CMS_ReportClick";
    public static String cmsBillboardPageView = "CMS_BillboardPageView";
    public static String cmsBillboardClick = "CMS_BillboardClick";
    public static String cmsBillboardDetailsView = "CMS_BillboardDetailsView";
    public static String cmsProductClick = "CMS_ProductClick";
    public static String cmsProductDetailsView = "CMS_ProductDetailsView";
    public static String cmsPublishButtonClick = "CMS_PublishButtonClick";
    /**
     * One of four separate home page names, next to cmsHomePageEnter, cmsHomePageStay and
     * cmsHomePageClick; each is its own string.
     */
    public static String cmsHomePageView = "CMS_HomePageView";
    public static String cmsOpenadShow = "CMS_OpenadShow";
    public static String cmsOpenadClick = "CMS_OpenadClick";
    public static String cmsCheckHomeShow  = "CMS_CheckHomeShow";
    /**
     * Starts a block of six ec_ names; the only other ec_ value is loginResult further down.
     */
    public static String ecAuthorization   = "ec_authorization";
    public static String ecSearchButtonClick   = "ec_searchButtonClick";
    public static String ecSearchRequest   = "ec_searchRequest";
    public static String ecSearchResultClick   = "ec_searchResultClick";
    public static String ecCommodityDetail   = "ec_commodityDetail";
    public static String ecClickEvents   = "ec_clickEvents";
    public static String cmsCheckTaskShow  = "CMS_CheckTaskShow";
    public static String cmsSearchPageEnter   = "CMS_SearchPageEnter";
    public static String cmsSearchResultShow   = "CMS_SearchResultShow";
    /**
     * The value adds Button, CMS_ForgotPasswordButtonClick, so it does not match the field name
     * word for word.
     */
    public static String cmsForgotPasswordClick = "CMS_ForgotPasswordButtonClick";
    public static String cmsDynamicPublishClick = "CMS_DynamicPublishClick";
    public static String cmsBannerShow = "CMS_BannerShow";
    public static String cmsTabClick = "CMS_TabClick";
    /**
     * Distinct from cmsArticlePageView above: Show and View are separate event strings.
     */
    public static String cmsArticlePageShow = "CMS_ArticlePageShow";
    public static String cmsDynamicPublish = "CMS_DynamicPublish";
    public static String cmsMyCheckButton = "CMS_MyCheckButton";
    public static String cmsGetCode = "CMS_GetCode";
    /**
     * The value is CMS_LikeButtonClick, with a Button that the field name leaves out.
     */
    public static String cmsLikeClick = "CMS_LikeButtonClick";
    public static String cmsCommentButtonClick = "CMS_CommentButtonClick";
    /**
     * A separate string from cmsCommentButtonClick above, differing only in Box versus Button.
     */
    public static String cmsCommentBoxClick = "CMS_CommentBoxClick";
    public static String cmsShareClick = "CMS_ShareClick";
    public static String cmsShareMethod = "CMS_ShareMethod";
    public static String cmsHomePageEnter = "CMS_HomePageEnter";
    public static String cmsActiveClick = "CMS_ActiveClick";
    public static String cmsHomeScienceClick = "CMS_HomeScienceClick";
    public static String cmsHomeArticleClick = "CMS_HomeArticleClick";
    public static String cmsCommentSubmit = "CMS_CommentSubmit";
    public static String cmsRecommendClick = "CMS_RecommendClick";
    public static String cmsFollowClick = "CMS_FollowClick";
    public static String cmsUserHomeEnter = "CMS_UserHomeEnter";
    public static String cmsMessageClick = "CMS_MessageClick";
    public static String cmsActiveItemClick = "CMS_ActiveItemClick";
    public static String cmsSearchClick = "CMS_SearchClick";
    public static String cmsSearchButtonClick = "CMS_SearchButtonClick";
    public static String cmsSearchResultClick = "CMS_SearchResultClick";
    public static String cmsGuessLikeClick = "CMS_GuessLikeClick";
    /**
     * One of two Stay names, with cmsArticleStay below.
     */
    public static String cmsHomePageStay = "CMS_HomePageStay";
    public static String cmsHomePageClick = "CMS_HomePageClick";
    public static String cmsToolClick = "CMS_ToolClick";
    public static String cmsActivePageView = "CMS_ActivePageView";
    public static String cmsDynamicClick = "CMS_DynamicClick";
    /**
     * The field has no prefix, yet its value carries ec_: ec_loginResult.
     */
    public static String loginResult = "ec_loginResult";
    /**
     * Pairs with cmsBannerShow above; show and click are separate events.
     */
    public static String cmsBannerClick = "CMS_BannerClick";
    public static String cmsArticleStay = "CMS_ArticleStay";
    public static String cmsArticleTypeClick = "CMS_ArticleTypeClick";
    public static String cmsPublishEnter = "CMS_PublishEnter";
}
