package com.galtetra.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.app.R;
import com.galtetra.contententity.WechatV3Entity;
import com.galtetra.daddylabbaselibrary.base.dialog.BaseDialog;
import com.galtetra.daddylabbaselibrary.base.entity.LoginV3Entity;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.DialogHelper;

/**
 * The dialogs of the older login, store and React Native screens, under the names they call.
 * The login dialogs are DialogHelper's; the store menu is kept here so that dismissDialog can
 * close it.
 */
public class DialogUtils {

    private static BaseDialog currentDialog;

    /**
     * Two buttons: confirm (sureText) runs the listener, cancel only closes.
     */
    public static void showConfirmDialog(Context context, String msg, String sureText, String cancelText,
                                         DialogHelper.OnConfirmListener listener) {
        DialogHelper.showDoubleButtonDialog(context, "", msg, sureText, cancelText, listener, null);
    }

    /**
     * The phone's account was split off: cancel and log in each run their listener.
     */
    public static void showSplitAccountDialog(Context context, DialogHelper.OnConfirmListener cancelListener,
                                              DialogHelper.OnConfirmListener loginListener) {
        DialogHelper.showBindFailedDialog(context, cancelListener, loginListener);
    }

    /**
     * The WeChat account is bound to another number; the listener receives "close".
     */
    public static void showWechatBoundDialog(Context context, LoginV3Entity data,
                                             DialogHelper.OnIndexClickListener listener) {
        DialogHelper.showWechatBoundDialog(context, data, listener);
    }

    /**
     * The number is bound to another WeChat account; log in runs the listener, cancel only
     * closes.
     */
    public static void showWechatSplitDialog(Context context, WechatV3Entity data, DialogHelper.OnConfirmListener loginListener) {
        DialogHelper.showMobileBindFailedDialog(context, toBase(data), loginListener);
    }

    /**
     * The number became an account of its own and cannot take WeChat: cancel and log in each run
     * their listener.
     */
    public static void showPhoneBoundDialog(Context context, WechatV3Entity data, DialogHelper.OnConfirmListener cancelListener,
                                            DialogHelper.OnConfirmListener loginListener) {
        DialogHelper.showIndependentAccountDialog(context, toBase(data), cancelListener, loginListener);
    }

    /**
     * Offers binding WeChat after a login; the listener receives "bind" or "close".
     */
    public static void showBindGuideDialog(Context context, DialogHelper.OnIndexClickListener listener) {
        DialogHelper.showWechatBindDialog(context, listener);
    }

    /**
     * The same offer after a code login; the listener receives "Andbind" or "close".
     */
    public static void showBindWechatGuideDialog(Context context, DialogHelper.OnIndexClickListener listener) {
        DialogHelper.showWechatBindDialog(context, choice -> listener.onIndexClick("bind".equals(choice) ? "Andbind" : choice));
    }

    /**
     * A titled input with a hint; confirm hands the trimmed text to the listener.
     */
    public static void showInputDialog(Context context, String title, String desc, String hint,
                                       DialogHelper.OnTextConfirmListener listener) {
        DialogHelper.showPhoneDialogWithTitle(context, title, desc, hint, listener);
    }

    /**
     * A notice from the React Native pages; params is a JSON object with "title" and "content".
     */
    public static void showInfoDialog(Context context, String params) {
        JSONObject info = JSON.parseObject(params);
        String title = info == null ? "" : info.getString("title");
        String content = info == null ? "" : info.getString("content");
        DialogHelper.showConfirmDialogWithButtonText(context, null, title, content, true, "确定");
    }

    /**
     * The store's menu (orders, addresses, coupons), as the native mall's "more" menu offers them.
     */
    public static void showDialog(Activity activity) {
        dismissDialog();
        BaseDialog dialog = new BaseDialog.Builder(activity).setCustomLayout(R.layout.dialog_layout_report_list)
                .setFromBottom(true).setCancelable(true).createWidthFull();
        currentDialog = dialog;
        dialog.setText(R.id.tv_ad, "我的订单");
        dialog.setOnClickListener(R.id.tv_ad, v -> {
            dialog.dismiss();
            MallRouterProxy.goMyOrderPage();
        });
        LinearLayout container = dialog.findView(R.id.ll_container);
        addMenuRow(activity, container, "地址管理", () -> {
            dialog.dismiss();
            MallRouterProxy.goAddressManagerPage(activity, true);
        });
        addMenuRow(activity, container, "优惠券", () -> {
            dialog.dismiss();
            MallRouterProxy.goCouponPage();
        });
        dialog.setOnClickListener(R.id.tv_cancel, v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Closes the dialog showDialog opened, if it is still showing.
     */
    public static void dismissDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
        currentDialog = null;
    }

    private static void addMenuRow(Context context, LinearLayout container, String text, Runnable action) {
        TextView row = new TextView(context);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 60)));
        row.setBackgroundColor(Color.WHITE);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.parseColor("#4A4A4A"));
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        row.setText(text);
        row.setOnClickListener(v -> action.run());
        container.addView(row);
    }

    private static com.galtetra.daddylabbaselibrary.base.entity.WechatV3Entity toBase(WechatV3Entity data) {
        com.galtetra.daddylabbaselibrary.base.entity.WechatV3Entity entity = new com.galtetra.daddylabbaselibrary.base.entity.WechatV3Entity();
        entity.binding_result = data.binding_result;
        entity.head_img = data.head_img;
        entity.is_split = data.is_split;
        entity.mobile = data.mobile;
        entity.nick_name = data.nick_name;
        entity.token = data.token;
        entity.uid = data.uid;
        return entity;
    }
}
