/*
 * Static helpers that build BaseDialog instances from layout resources, fill in their texts, and
 * wire click listeners that dismiss the dialog and report back through the three nested listener
 * interfaces. Many public methods are thin wrappers that fix some arguments and delegate, mainly
 * through showDoubleButtonDialog to showForceDialog, or to showTelephoneDialog. Most dialogs are
 * shown and then left to their own buttons. showLoadingDialog and showSubmitDialog instead hand
 * the dialog back, so the caller must dismiss it. Dialogs must be built on the main thread, which
 * only showWechatTips arranges by itself.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtetra.daddylabbaselibrary.R;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.base.dialog.BaseDialog;
import com.galtetra.daddylabbaselibrary.base.entity.LoginV3Entity;
import com.galtetra.daddylabbaselibrary.base.entity.WechatV3Entity;
import com.galtetra.daddylabbaselibrary.entity.UserUgcEntity;
import com.galtetra.daddylabbaselibrary.view.LoadingView;

/**
 * dialog
 */

public class DialogHelper {

    /**
     * Callable from any thread: it compares the current thread with the main looper's thread and,
     * when they differ, posts the same call to a main-looper Handler, because dialogs can only be
     * created and shown on the UI thread.
     */
    public static void showWechatTips(final Context context, final boolean hasSavePic, final String imageUrl) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            new Handler(Looper.getMainLooper()).post(() -> showWechatTipsDialog(context, hasSavePic, imageUrl));
        } else {
            showWechatTipsDialog(context, hasSavePic, imageUrl);
        }
    }

    /**
     * Full-screen and non-cancelable. hasSavePic chooses the button label and whether confirm
     * first saves imageUrl before launching the hard-coded package. With hasSavePic true but an
     * empty or null imageUrl, it skips the save and launches directly.
     */
    public static void showWechatTipsDialog(Context context,final boolean hasSavePic, String imageUrl) {
        BaseDialog dialog = new BaseDialog.Builder(context).setCustomLayout(R.layout.dialog_save_success_wechat_tips).setCancelable(false).createFullScreen();
        // The ll_tips part of the layout is always hidden in this dialog.
        dialog.findView(R.id.ll_tips).setVisibility(View.GONE);
        dialog.setText(R.id.btn_confirm,hasSavePic? "保存二维码并去微信":"知道了，去微信");

        dialog.setOnClickListener(R.id.btn_confirm, view -> {
            dialog.dismiss();
            if (hasSavePic && !TextUtils.isEmpty(imageUrl)) {
                // The save runs asynchronously, and the launch happens inside its callback via
                // open, so the app switch waits until the save reports back.
                AppUtils.saveImageToLocal(context, imageUrl, (success, uri) -> open(context, success, uri));
            } else {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                context.startActivity(intent);
            }

        });

        // Outside-tap dismissal is handled by hand: a touch on the decor view that
        // ViewUtils.isTouchInside places outside cl_content dismisses the dialog. Returning true
        // consumes every touch that reaches the decor view, inside or outside.
        dialog.getWindow().getDecorView().setOnTouchListener((v, event) -> {
            View contentView = dialog.findView(R.id.cl_content);
            if (!ViewUtils.isTouchInside(contentView, event)) {
                dialog.dismiss();
            }
            return true;
        });
        dialog.show();
    }

    /**
     * Callback target for the image save in showWechatTipsDialog; it starts the launch intent of
     * the same hard-coded package as the direct path.
     */
    private static void open(Context context, boolean success, String uri) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        context.startActivity(intent);
    }

    /**
     * Non-cancelable spinner with a frame animation; the returned Dialog is the caller's to
     * dismiss, since nothing in this method does.
     */
    public static Dialog showLoadingDialog (Context context) {
        BaseDialog dialog = new BaseDialog.Builder(context).setCustomLayout(R.layout.anim_loading).setCancelable(false).create();

        // 显示刷新动画
        ImageView progressView = (ImageView)dialog.findView(R.id.dialog_progress_img);
        // The background must be set before it is read back, and anim_refresh has to inflate to an
        // AnimationDrawable or the cast below fails.
        progressView.setBackgroundResource(R.drawable.anim_refresh);
        AnimationDrawable d = (AnimationDrawable)progressView.getBackground();
        // The animation is started before show(), so it is already running when the dialog first
        // appears.
        d.start();
        dialog.show();
        return dialog;
    }

    /**
     * Non-cancelable progress dialog whose message goes into the custom LoadingView; like
     * showLoadingDialog, the caller must dismiss the returned dialog.
     */
    public static BaseDialog showSubmitDialog(Context context, String message){
        BaseDialog dialog = new BaseDialog.Builder(context).setCustomLayout(R.layout.dialog_submit).setCancelable(false).create();
        LoadingView loadingView = (LoadingView) dialog.findView(R.id.loadingView);
        loadingView.setText(message);
        dialog.show();
        return dialog;
    }

    /**
     * Each button calls its listener first and then dismisses. Neither listener is null-checked,
     * so both must be non-null. tv_login keeps whatever text the layout gives it.
     */
    public static void showBindFailedDialog(Context context, final OnConfirmListener cancelClickListener, final OnConfirmListener loginClickListener){
        BaseDialog dialog = new BaseDialog.Builder(context).setCustomLayout(R.layout.layout_bind_failed).setCancelable(false).createWidthFull();
        dialog.show();
        //取消按钮
        TextView textView = (TextView) dialog.findViewById(R.id.tv_rebind);
        // The tv_rebind button is relabelled as a cancel button.
        textView.setText("取消");
        //立即登录按钮
        TextView textView1 = (TextView) dialog.findViewById(R.id.tv_login);
        textView.setOnClickListener(v -> {
            cancelClickListener.onConfirmClick();
            dialog.dismiss();
        });
        textView1.setOnClickListener(v -> {
            loginClickListener.onConfirmClick();
            dialog.dismiss();
        });
    }

    /**
     * Fills the layout from loginV3Entity: mobile goes into the tv_1 sentence, head_img is loaded
     * circle-cropped into img_wechat, and nick_name goes into both tv_wechat_name and
     * tv_information. The dialog is non-cancelable, so tv_login_1 is its only exit, and it reports
     * "close" to the listener.
     */
    public static void showWechatBoundDialog(Context context, final LoginV3Entity loginV3Entity, final OnIndexClickListener onIndexClickListener){
        BaseDialog dialog = new BaseDialog.Builder(context).setCustomLayout(R.layout.layout_bind_faileded).setCancelable(false).createWidthFull();
        dialog.show();
        ImageView imgWechat = (ImageView) dialog.findViewById(R.id.img_wechat);
        TextView textView1 = (TextView) dialog.findViewById(R.id.tv_1);
        TextView textView2 = (TextView) dialog.findViewById(R.id.tv_wechat_name);
        TextView textView3 = (TextView) dialog.findViewById(R.id.tv_information);
        TextView textView5 = (TextView) dialog.findViewById(R.id.tv_login_1);
        textView5.setOnClickListener( v -> {
            onIndexClickListener.onIndexClick("close");
            dialog.dismiss();
        });
        textView1.setText("如下微信已绑定过账号"+loginV3Entity.mobile+"，不可重复绑定，请直接登录");
        // Loads head_img asynchronously through the ImageLoader builder; the view may show its
        // placeholder until the load finishes.
        ImageLoader.builder().into(imgWechat).circleCrop(true).setUrl(loginV3Entity.head_img).setContext(context).build().loadBitmap();
        textView3.setText(loginV3Entity.nick_name);
        textView2.setText(loginV3Entity.nick_name);
    }

    /**
     * Same avatar and nickname display as showWechatBoundDialog, but read from a WechatV3Entity.
     * tv_cancel only dismisses, with no callback, while tv_login calls onConfirmListener and then
     * dismisses.
     */
    public static void showMobileBindFailedDialog(Context context, WechatV3Entity loginV3Entity, OnConfirmListener onConfirmListener){
        BaseDialog dialog = new BaseDialog.Builder(context).setCustomLayout(R.layout.layout_bind_faileded_mobile).setCancelable(false).createWidthFull();
        dialog.show();
        ImageView imgWechat = (ImageView) dialog.findViewById(R.id.img_wechat);
        TextView textView1 = (TextView) dialog.findViewById(R.id.tv_1);
        TextView textView2 = (TextView) dialog.findViewById(R.id.tv_wechat_name);
        TextView textView3 = (TextView) dialog.findViewById(R.id.tv_information);
        TextView textView4 = (TextView) dialog.findViewById(R.id.tv_login);
        TextView textView5 = (TextView) dialog.findViewById(R.id.tv_cancel);

        ImageLoader.builder().into(imgWechat).circleCrop(true).setUrl(loginV3Entity.head_img).setContext(context).build().loadBitmap();
        textView3.setText(loginV3Entity.nick_name);
        textView2.setText(loginV3Entity.nick_name);
        textView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        textView4.setOnClickListener(view -> {
            onConfirmListener.onConfirmClick();
            dialog.dismiss();
        });
    }

    /**
     * Reuses layout_bind_failed, overriding both button labels and the tv_1 message with fixed
     * text. The cancel and login listeners are each called before dismissing and must be non-null.
     */
    public static void showIndependentAccountDialog(Context context, WechatV3Entity wechatV3Entity, final OnConfirmListener cancelClickListener, final OnConfirmListener loginClickListener){
        BaseDialog dialog = new BaseDialog.Builder(context).setCustomLayout(R.layout.layout_bind_failed).setCancelable(false).createWidthFull();
        dialog.show();
        //取消按钮
        TextView textView = (TextView) dialog.findViewById(R.id.tv_rebind);
        textView.setText("取消");
        //立即登录按钮
        TextView textView1 = (TextView) dialog.findViewById(R.id.tv_login);
        textView1.setText("立即登录");
        ((TextView) dialog.findViewById(R.id.tv_1)).setText("此手机号已经成了独立账号，\n 无法绑定微信号。\n 立即登录将跳过绑定");
        textView.setOnClickListener(v -> {
            cancelClickListener.onConfirmClick();
            dialog.dismiss();
        });
        textView1.setOnClickListener(v -> {
            loginClickListener.onConfirmClick();
            dialog.dismiss();
        });
    }



    /**
     * Anchored to the bottom at full width. The listener receives the literal strings "close" or
     * "bind", which callers must compare against.
     */
    public static void showWechatBindDialog(Context context, final OnIndexClickListener onIndexClickListener){
        BaseDialog dialog = new BaseDialog.Builder(context).setCustomLayout(R.layout.dialog_wechat).setFromBottom(true).setCancelable(false).createWidthFull();
        dialog.show();
        ImageView imageView1 = (ImageView) dialog.findViewById(R.id.img_close);
        TextView textView2 = (TextView) dialog.findViewById(R.id.tv_bind_wechat);
        imageView1.setOnClickListener(v -> {
            onIndexClickListener.onIndexClick("close");
            dialog.dismiss();
        });
        textView2.setOnClickListener(v -> {
            onIndexClickListener.onIndexClick("bind");
            dialog.dismiss();
        });
    }

    /**
     * 强制弹框
     */
    public static void showForceBackDialog(Context context, String title, String msg, String sureStr,
                                           String defetStr, final OnConfirmListener isQuitCallBack) {
        // Confirm (sure_ren) dismisses and then calls the optional callback, while tv_update only
        // dismisses. The two buttons get fixed resource colours here, unlike showForceDialog.
        BaseDialog dialog = new BaseDialog.Builder(context).setCustomLayout(R.layout.dialog_force_back).setCancelable(false).create();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // The dialog is shown before its listeners and texts are set, so every view change below
        // applies to a visible dialog.
        dialog.show();
        dialog.setOnClickListener(R.id.sure_ren, view -> {
            dialog.dismiss();
            if (isQuitCallBack != null) {
                isQuitCallBack.onConfirmClick();
            }
        });

        dialog.setOnClickListener(R.id.tv_update, view -> dialog.dismiss());

        if (!TextUtils.isEmpty(title)) {
            dialog.setText(R.id.tv_title, title);
        } else {
            dialog.findView(R.id.tv_title).setVisibility(View.GONE);
        }

        // An empty msg hides tv_1, but setText still runs on the hidden view.
        if (TextUtils.isEmpty(msg)) {
            dialog.findView(R.id.tv_1).setVisibility(View.GONE);
        }
        dialog.setText(R.id.tv_1, msg);
        ((TextView) dialog.findView(R.id.sure_ren)).setTextColor(context.getResources().getColor(R.color.color_FF3232));
        ((TextView) dialog.findView(R.id.tv_update)).setTextColor(context.getResources().getColor(R.color.color313233));
        // Only null falls back to the default labels. An empty string gives a blank button that is
        // still visible.
        dialog.setText(R.id.sure_ren, sureStr == null ? "确定" : sureStr);
        dialog.setText(R.id.tv_update, defetStr == null ? "取消" : defetStr);
    }

    /**
     * 确认消息提示框
     */
    public static void showConfirmDialog(Context context, String msg, final OnConfirmListener isQuitCallBack) {
        // The empty title hides tv_title, the null labels get the defaults, and there is no cancel
        // callback. The dialog is cancelable through showDoubleButtonDialog.
        showDoubleButtonDialog(context, "", msg, null, null, isQuitCallBack, null);

    }

    /**
     * 双按钮
     * @param context
     * @param msg
     * @param isQuitCallBack
     */
    public static void showDoubleButtonDialog(Context context, String title, String msg, String sureStr, String defetStr, final OnConfirmListener isQuitCallBack, final OnConfirmListener cancleCallback) {
        // Always passes cancelable = true.
        showForceDialog(context, title, msg, sureStr, defetStr, isQuitCallBack, cancleCallback, true);

    }

    /**
     * 强制弹框
     */
    public static void showForceDialog(Context context,  String title, String msg, String sureStr,
                                       String defetStr, final OnConfirmListener isQuitCallBack, final OnConfirmListener cancleCallback, boolean cancleable) {
        // Differs from showForceBackDialog in three ways: cancelable is a parameter, tv_update
        // calls cancleCallback, and tv_1 stays visible even when msg is empty. No cancel listener
        // is set here, so closing by back or outside tap calls neither callback.
        BaseDialog dialog = new BaseDialog.Builder(context).setCustomLayout(R.layout.dialog_force_back).setCancelable(cancleable).create();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
        // The dialog is dismissed before the optional callback runs. Both callbacks follow this
        // order.
        dialog.setOnClickListener(R.id.sure_ren, view -> {
            dialog.dismiss();
            if (isQuitCallBack != null) {
                isQuitCallBack.onConfirmClick();
            }
        });

        dialog.setOnClickListener(R.id.tv_update, view -> {
            dialog.dismiss();
            if (cancleCallback !=null)cancleCallback.onConfirmClick();
        });

        if (!TextUtils.isEmpty(title)) {
            dialog.setText(R.id.tv_title, title);
        } else {
            dialog.findView(R.id.tv_title).setVisibility(View.GONE);
        }
        dialog.setText(R.id.tv_1, msg);
        dialog.setText(R.id.sure_ren, sureStr == null ? "确定" : sureStr);
        dialog.setText(R.id.tv_update, defetStr == null ? "取消" : defetStr);
    }

    /**
     * 电话预约信息回调
     * @param context
     * @param timeCallBack 时间预约回调
     * @param phoneCallBack 电话预约回调
     * @param hasPhoneNum 是否需要号码输入框
     * @param phoneHint 为电话输入框提示语
     * @param isSetNumber 是否需要设置账号电话
     * @param title 标题
     * @param msg 消息
     * @param sureStr 确认文字
     * @param defetStr 取消文字
     * @param cancleable 是否可取消
     */
    public static void showTelephoneDialog(Context context, final OnConfirmListener timeCallBack, final OnTextConfirmListener phoneCallBack, boolean hasPhoneNum, String phoneHint, boolean isSetNumber, String title, String msg, String sureStr,
                                           String defetStr, boolean cancleable) {

        // The most general builder: any null or empty title, msg or button text hides the matching
        // view. Which callback confirm runs depends on which listeners are given, and hasPhoneNum
        // and isSetNumber add the phone field and its prefill and validation.
        BaseDialog dialog = new BaseDialog.Builder(context).setCustomLayout(R.layout.dialog_telephone).setFullWidth().setCancelable(cancleable).create();

        if (dialog.isShowing()) dialog.dismiss();
        if (TextUtils.isEmpty(title)){
            dialog.findView(R.id.tv_title).setVisibility(View.GONE);
        }else {
            ((TextView)dialog.findView(R.id.tv_title)).setText(title);
            dialog.findView(R.id.tv_title).setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(msg)){
            dialog.findView(R.id.tv_1).setVisibility(View.GONE);
        }else {
            ((TextView)dialog.findView(R.id.tv_1)).setText(msg);
            dialog.findView(R.id.tv_1).setVisibility(View.VISIBLE);

        }
        // The divider separates the two buttons, so it is hidden as soon as either one is missing.
        // For example, defetStr "" gives a single confirm button with no divider.
        if (TextUtils.isEmpty(sureStr)||TextUtils.isEmpty(defetStr)){
            dialog.findView(R.id.v_divider).setVisibility(View.GONE);

        }
        if (TextUtils.isEmpty(sureStr)){
            dialog.findView(R.id.sure_ren).setVisibility(View.GONE);
        }else {
            dialog.findView(R.id.sure_ren).setVisibility(View.VISIBLE);
            ((TextView) dialog.findView(R.id.sure_ren)).setText(sureStr);
        }

        if (TextUtils.isEmpty(defetStr)){
            dialog.findView(R.id.tv_update).setVisibility(View.GONE);

        }else {
            dialog.findView(R.id.tv_update).setVisibility(View.VISIBLE);
            ((TextView) dialog.findView(R.id.tv_update)).setText(defetStr);
        }

        // Without a time callback, confirm only dismisses.
        if (timeCallBack == null) {
            dialog.setOnClickListener(R.id.sure_ren, view -> dialog.dismiss());
        } else {
            dialog.setOnClickListener(R.id.sure_ren, view -> {
            timeCallBack.onConfirmClick();
            dialog.dismiss();
        });}

        // This listener is registered on sure_ren after the time listener, so when both callbacks
        // are given it is the last one set for that button.
        if (phoneCallBack != null) {
            dialog.setOnClickListener(R.id.sure_ren, view -> {
            // The phone text is trimmed before it is reported. For example, " 13800000000 "
            // arrives without its spaces. The field is read even when et_phone is hidden.
            phoneCallBack.onConfirmClick(((EditText) dialog.findView(R.id.et_phone)).getText().toString().trim());
            dialog.dismiss();
            });
        }

        // Cancel never reports to any callback.
        dialog.setOnClickListener(R.id.tv_update, view -> dialog.dismiss());

        if (hasPhoneNum){
            dialog.findView(R.id.et_phone).setVisibility(View.VISIBLE);
            ((EditText) dialog.findView(R.id.et_phone)).setHint(phoneHint);
            // Focus and the soft keyboard are requested in the show listener, because the field
            // only sits in an active window once the dialog is showing. The null check guards
            // getSystemService returning no manager.
            dialog.setOnShowListener(dialogInterface -> {
                ((EditText) dialog.findView(R.id.et_phone)).requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm!=null) {
                    imm.showSoftInput(dialog.findView(R.id.et_phone), InputMethodManager.SHOW_IMPLICIT);
                }
            });
            // The cached mobile number is written before the TextWatcher is added, so the prefill
            // does not trigger it. The confirm button's clickable state and colour change only on
            // later edits.
            if (isSetNumber) {
                UserUgcEntity.DataBean userInfo = CacheManager.getInstance().getJsonPersistent(Constants.userInfoKey, UserUgcEntity.DataBean.class);
                // If there is no cached user or no mobile, the field is left empty, with only the
                // hint showing.
                if (userInfo!=null&&userInfo.mobile!=null) {
                String telephone = userInfo.mobile;
                ((EditText) dialog.findView(R.id.et_phone)).setText(telephone);
                ((EditText) dialog.findView(R.id.et_phone)).setSelection(telephone.length());
                }

                ((EditText) dialog.findView(R.id.et_phone)).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String Phone = s.toString();
                        // PhoneValidator.isValid decides the button state: a valid number makes
                        // confirm clickable and red, and anything else makes it unclickable and
                        // grey.
                        if (PhoneValidator.isValid(Phone)) {
                            dialog.findView(R.id.sure_ren).setClickable(true);
                            ((TextView) dialog.findView(R.id.sure_ren)).setTextColor(Color.parseColor("#F04241"));
                        } else {
                            dialog.findView(R.id.sure_ren).setClickable(false);
                            ((TextView) dialog.findView(R.id.sure_ren)).setTextColor(Color.parseColor("#999999"));
                        }
                    }
                });
            }
        }else{
            // Hidden when hasPhoneNum is false, and then no focus, keyboard or prefill logic runs.
            dialog.findView(R.id.et_phone).setVisibility(View.GONE);
        }
        dialog.show();
    }

    /**
     * Phone-entry prompt with no message (the empty msg hides tv_1), no cached prefill and no
     * validation watcher. It is cancelable.
     */
    public static void showPhoneDialog(Context context, String title, String hint, OnTextConfirmListener phoneCallback) {
        showTelephoneDialog(context, null, phoneCallback, true, hint, false, title, "", "确定", "取消", true);
    }

    /**
     * Like showPhoneDialog, but shows desc and pre-fills the cached mobile number, with the
     * validation watcher that toggles confirm.
     */
    public static void showPhoneDialogWithTitle(Context context, String title, String desc, String hint, OnTextConfirmListener phoneCallback) {
        showTelephoneDialog(context, null, phoneCallback, true, hint, true, title, desc, "确定", "取消", true);
    }

    /**
     * Plain two-button confirm dialog. Passing an empty confirmText or cancelText hides that
     * button and the divider.
     */
    public static void showConfirmDialogWithButtons(Context context, OnConfirmListener confirmCallback, String title, String desc, String confirmText, String cancelText) {
        showTelephoneDialog(context, confirmCallback, null, false, "", false, title, desc, confirmText, cancelText, true);
    }

    /**
     * Same as showConfirmDialogWithButtons with the default labels.
     */
    public static void showSimpleConfirmDialog(Context context, OnConfirmListener confirmCallback, String title, String desc) {
        showTelephoneDialog(context, confirmCallback, null, false, "", false, title, desc, "确定", "取消", true);
    }

    public static void showConfirmDialogCancelable(Context context, OnConfirmListener confirmCallback, String title, String desc, boolean cancelable) {
        // Uses a different confirm wording from the default label used elsewhere.
        showConfirmDialogWithButtonText(context, confirmCallback, title, desc, cancelable, "确认");
    }

    public static void showConfirmDialogWithButtonText(Context context, OnConfirmListener confirmCallback, String title, String desc, boolean cancelable, String confirmText) {
        // The empty cancel text hides tv_update and the divider, so this is always a single-button
        // dialog.
        showTelephoneDialog(context, confirmCallback, null, false, "", false, title, desc, confirmText, "", cancelable);
    }

    /**
     * Bottom sheet: list[0] fills the layout's own tv_ad row, and each later entry is added to
     * ll_container as a 0.5dp divider followed by a 60dp centred row. For example, {"A","B","C"}
     * gives tv_ad "A", then divider, "B", divider, "C". With a null or empty list, only the
     * layout's rows and cancel remain, and tv_ad keeps its layout text.
     */
    public static void showReportListDialog(Context context, String[] list, OnIndexClickListener indexClickListener) {
        BaseDialog dialog = new BaseDialog.Builder(context).setCustomLayout(R.layout.dialog_layout_report_list)
                .setFromBottom(true)
                .setCancelable(true)
                .createWidthFull();
        dialog.show();
        if (list != null && list.length > 0) {
            dialog.setText(R.id.tv_ad, list[0]);
            dialog.setOnClickListener(R.id.tv_ad, v -> {
                // The listener receives the entry text rather than its position, and it must be
                // non-null.
                indexClickListener.onIndexClick(list[0]);
                dialog.dismiss();
            });

            LinearLayout llContainer = (LinearLayout) dialog.findView(R.id.ll_container);

            for (int i = 1; i < list.length; i++) {
                View line = new View(context);
                // dp2px converts to pixels for the screen density, so the divider stays half a dp
                // thick on every device.
                ViewGroup.LayoutParams lineLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(0.5f, context));
                line.setLayoutParams(lineLayoutParams);
                line.setBackgroundColor(Color.parseColor("#F0F2F5"));

                llContainer.addView(line);

                TextView textView = new TextView(context);
                ViewGroup.LayoutParams tvLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(60f, context));
                textView.setLayoutParams(tvLayoutParams);
                textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#4A4A4A"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                textView.setText(list[i]);

                // The lambda needs an effectively final copy of the loop index to know which entry
                // to report.
                final int index = i;
                textView.setOnClickListener(v -> {
                    indexClickListener.onIndexClick(list[index]);
                    dialog.dismiss();
                });

                llContainer.addView(textView);
            }
        }
        // Cancel only dismisses and reports nothing to the listener.
        dialog.setOnClickListener(R.id.tv_cancel, v -> dialog.dismiss());
    }



    /**
     * Callback for a button with no payload. It serves confirm as well as cancel actions.
     */
    public interface OnConfirmListener {
         void onConfirmClick();
    }

    /**
     * Receives text that identifies the choice: a fixed word such as "close" or "bind", or the
     * chosen report-list entry.
     */
    public interface OnIndexClickListener {
        void onIndexClick(String txt);
    }

    /**
     * Receives the trimmed contents of the phone field when confirm is tapped.
     */
    public interface OnTextConfirmListener {
       void onConfirmClick(String txt);
    }
}
