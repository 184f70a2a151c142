package com.galtetra.base;

import com.galtetra.daddylabbaselibrary.base.TrackEvents;

/**
 * Tracking event names under the constant names older screens use; the values are TrackEvents'.
 */
public final class PointConstants {

    public static final String BILLBOARD_LIST_VIEW = TrackEvents.cmsBillboardPageView;
    public static final String BILLBOARD_CLICK = TrackEvents.cmsBillboardClick;
    public static final String BILLBOARD_DETAIL_VIEW = TrackEvents.cmsBillboardDetailsView;
    public static final String BILLBOARD_PRODUCT_CLICK = TrackEvents.cmsProductClick;
    public static final String BILLBOARD_PRODUCT_DETAIL_VIEW = TrackEvents.cmsProductDetailsView;
    public static final String COMMODITY_DETAIL = TrackEvents.ecCommodityDetail;
    public static final String SEARCH_CLICK = TrackEvents.ecSearchButtonClick;
    public static final String EVENT_FORGET_PASSWORD = TrackEvents.cmsForgotPasswordClick;
    /**
     * Login outcomes; both names are the one login-result event.
     */
    public static final String EVENT_LOGIN = TrackEvents.loginResult;
    public static final String LOGIN_RESULT = TrackEvents.loginResult;

    private PointConstants() {
    }
}
