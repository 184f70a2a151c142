/*
 * Turns a JSON navigation payload into one in-app action. routeWithOptions parses the payload's
 * text, reads "key", "sourceStatus", "name" and a nested "param" JSON string holding ids and a
 * URL, then dispatches on key. The outcome is a router-proxy call, a toast, or a HomeEvent posted
 * on Rx2Bus. route is the short entry point with default options. Several web destinations check
 * for a persistent "TOKEN" in CacheManager and send the user to the pre-login flow when it is
 * missing.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.event.HomeEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.router.AppRouter;
import com.galtetra.daddylabbaselibrary.router.SampleRouterProxy;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;

public class DeepLinkRouter {

    /**
     * Same as routeWithOptions with index 0, which only leaderBoardDetail uses, and fromBanner
     * false, so html links go through the URL-suffix checks.
     */
    public static void route(Context context, Object param, String from) {
        routeWithOptions(context, param, from, 0, false);
    }

    public static void routeWithOptions(Context context, Object param, String from, int index, boolean fromBanner) {
        // The payload is re-parsed from its string form, so param may be a JSON string or any
        // object whose toString is JSON text; a null parse result ends routing with no action.
        JSONObject jsonObject = JSONObject.parseObject(String.valueOf(param));
        if (jsonObject == null) return;

        String key = jsonObject.getString("key");
        String paramJson = jsonObject.getString("param");
        String status = jsonObject.getString("sourceStatus");
        String name = jsonObject.getString("name");
        Log.e("BaBy", String.valueOf(param));
        // The ids and the URL start as empty strings, so a missing or unparseable "param" leaves
        // them empty; fastjson's getString returns null for an absent field, so each may also be
        // null afterwards.
        String url = "", dynamicId = "", topicName = "", topicId = "", articleId = "", topListId = "";
        // getIntValue yields 0 when "taskId" is absent, so samplingTaskDetailPage then receives 0.
        int taskId = 0;
        // A failure while parsing the nested param is logged, and routing still continues with
        // whatever values were read before the failure.
        try {
            if (!TextUtils.isEmpty(paramJson)) {
                JSONObject paramObject = JSONObject.parseObject(paramJson);
                if (paramObject != null) {
                    paramObject.getString("index");
                    dynamicId = paramObject.getString("dynamicId");
                    topicName = paramObject.getString("topicName");
                    topicId = paramObject.getString("topicId");
                    articleId = paramObject.getString("articleId");
                    url = paramObject.getString("loadUrl");
                    topListId = paramObject.getString("top_list_id");
                    paramObject.getString("wxId");
                    paramObject.getString("path");
                    taskId = paramObject.getIntValue("taskId");
                    paramObject.getString("url");
                    if (TextUtils.isEmpty(name)) {
                        paramObject.getString("name");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("common", e.getMessage());
        }
        // This check sits outside the else-if chain, but no later branch tests the same literal,
        // so at most one destination fires per key.
        if ("jumpToActivityList".equals(key)) {
            UgcRouterProxy.goEventsPlaza();
        }
        if ("html".equals(key)) {
            // Banner-origin links always open in "banner" mode; otherwise the URL suffix picks the
            // mode, e.g. ".../makeup" with no TOKEN goes to pre-login, and with a TOKEN it opens
            // in "makeup" mode; a null url falls to the last branch.
            if (fromBanner) {
                UgcRouterProxy.goWebViewFull("banner", url, "网页动态");
            } else {
                if (url != null && url.endsWith("/dm")) {
                    if (CacheManager.getInstance().getPersistent("TOKEN") == null) {
                        AppRouter.navigatePreLoginDefault();
                    } else {
                        UgcRouterProxy.goWebViewFull("scan", url, "网页动态");
                    }
                } else if (url != null && url.endsWith("/makeup")) {
                    if (CacheManager.getInstance().getPersistent("TOKEN") == null) {
                        AppRouter.navigatePreLoginDefault();
                    } else {
                        UgcRouterProxy.goWebViewFull("makeup", url, "网页动态");
                    }
                } else {
                    UgcRouterProxy.goWebViewFull("banner", url, "网页动态");
                }
            }
        } else if ("topicList".equals(key)) {
            UgcRouterProxy.goTopicChooseDefault();
        } else if ("dynamicDetail".equals(key)) {
            // A sourceStatus of "-1" marks the target as offline, so a toast is shown instead of
            // navigating; topicDetail and both leaderboard keys follow the same rule.
            if ("-1".equals(status)) {
                ToastUtils.showShort("活动已下线");
            } else {
                try {
                    // parseInt throws NumberFormatException for an empty or null dynamicId, and
                    // catching it means a bad id simply produces no navigation.
                    UgcRouterProxy.goDynamicNew("网页动态", Integer.parseInt(dynamicId), 0);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("topicDetail".equals(key)) {
            if ("-1".equals(status)) {
                ToastUtils.showShort("话题已下线");
            } else {
                try {
                    UgcRouterProxy.goTopicDetail(from, Integer.valueOf(topicId), 0);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("articleDetail".equals(key)) {
            try {
                UgcRouterProxy.goUgcArticle("活动页", Integer.valueOf(articleId), false);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if ("leaderBoardList".equals(key)) {
            if ("-1".equals(status)) {
                ToastUtils.showShort("榜单已下线");
            } else {
                UgcRouterProxy.goBillBoard(from);
            }
        } else if ("leaderBoardDetail".equals(key)) {
            if ("-1".equals(status)) {
                ToastUtils.showShort("榜单已下线");
            } else {
                try {
                    // The index passed into routeWithOptions is forwarded here as the list
                    // position; other keys ignore it.
                    UgcRouterProxy.goBillBoardDetail(from, Integer.parseInt(topListId), index, 0, false);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("DAILY".equals(key)) {
            UgcRouterProxy.goDailyPush();
        } else if ("MAKEUP".equals(key)) {
            // Unlike the html "/makeup" path, a missing token here calls handlePreLoginFlag(false)
            // rather than navigatePreLoginDefault.
            if (CacheManager.getInstance().getPersistent("TOKEN") == null) {
                AppRouter.handlePreLoginFlag(false);
            } else {
                UgcRouterProxy.goWebViewFull("makeup", url, "网页动态");
            }
        } else if ("DM".equals(key)) {
            // DM opens the scan page with no token check, unlike an html link ending in "/dm".
            UgcRouterProxy.goWebViewFull("scan", url, "网页动态");
        } else if ("homePage".equals(key)) {
            // Home is reached indirectly, by posting HomeEvent(1) for Rx2Bus subscribers to act
            // on.
            Rx2Bus.getInstance().post(new HomeEvent(1));
        } else if ("BABY".equals(key) || "DRIFT".equals(key) || "DPM".equals(key) || "WeChatApp".equals(key)) {
            // these keys are recognised but trigger no action
            switch (key) {
                case "BABY":
                    break;
                case "DRIFT":
                    break;
                case "DPM":
                    break;
                case "WeChatApp":
                    break;
            }
        } else if ("communitySubmit".equals(key)) {
            // An empty or null topicId becomes 0, e.g. "" gives 0 and "12" gives 12; this parse
            // sits outside any try block.
            UgcRouterProxy.goWriteTopicDefault(topicName, Integer.parseInt(TextUtils.isEmpty(topicId) ? "0" : topicId));
        } else if ("communitySearch".equals(key)) {
            UgcRouterProxy.goSearch(null);
        } else if ("samplingHomePage".equals(key)) {
            SampleRouterProxy.goSampleMainPage();
        } else if ("samplingTaskDetailPage".equals(key)) {
            SampleRouterProxy.goFactoryInspectPage(taskId);
        } else if ("openYouZanWeb".equals(key)) {
            // The url is handed on only when Constants.flagR is set; otherwise this key does
            // nothing.
            if (Constants.flagR) {
                UgcRouterProxy.doNothing(url);
            }
        }
    }
}
