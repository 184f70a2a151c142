/*
 * Builds, fills and shows the app's dialogs, each through a fresh BaseDialog or inflated view per
 * call, so no state is kept between calls. Each method picks a layout through BaseDialog.Builder,
 * sets texts and visibility on its views, then wires click handlers that dismiss the dialog and
 * report back through ConfirmListener, IndexListener or PhoneListener. Several overloads funnel
 * into one implementation: showSimpleConfirm and showTitledConfirm reach showForceBackDialog
 * through the seven-argument showConfirmDialog, and both showPhoneDialog overloads reach
 * showPhoneInputDialog. showShareDialog instead inflates a standalone card with a QR code and
 * hands it to ShareUtils, whose callback reports the chosen target.
 */
package com.galtetra.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.base.dialog.BaseDialog;
import com.galtetra.daddylabbaselibrary.entity.ShareEntity;
import com.galtetra.daddylabbaselibrary.entity.UserUgcEntity;
import com.galtetra.daddylabbaselibrary.utils.DownloadTask;
import com.galtetra.daddylabbaselibrary.utils.HashUtils;
import com.galtetra.daddylabbaselibrary.text.span.TextSpanHelper;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.PhoneValidator;
import com.galtetra.daddylabbaselibrary.utils.PhotoViewHelper;
import com.galtetra.daddylabbaselibrary.utils.PictureUtils;
import com.galtetra.daddylabbaselibrary.utils.ShareUtils;
import com.galtetra.daddylabbaselibrary.utils.TextStyleUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.daddylabbaselibrary.view.LoadingView;
import com.galtetra.view.AvatarView;
import com.example.lib.QRCodeUtil.QRCodeCreator;

import io.reactivex.Observable;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holder of static dialog builders only. Every method touches views, so callers must be on the
 * main thread and pass a Context able to host a dialog.
 */
public class DialogUtils {

    /**
     * Shows a centred, non-cancelable logout prompt. Both listeners are invoked without a null
     * check, so callers must pass two non-null listeners.
     */
    public static void showLogoutDialog(Context context, ConfirmListener sureConfirmListener, ConfirmListener cancelConfirmListener) {
        // Back and outside touches are disabled, so only the two buttons can close this dialog.
        BaseDialog baseDialog = new BaseDialog.Builder(context).setCustomLayout(R.layout.dialog_force_back)
                .setCancelable(false).create();
        ((TextView) baseDialog.findViewById(R.id.tv_1)).setText("是否退出登录");
        // The tv_update view of the shared force-back layout is relabelled here as the cancel
        // button and coloured black.
        TextView btnCancel = (TextView) baseDialog.findViewById(R.id.tv_update);
        btnCancel.setTextColor(Color.BLACK);
        btnCancel.setText("取消");
        TextView btnSure = (TextView) baseDialog.findViewById(R.id.sure_ren);
        // The dialog is shown before the handlers are attached; both run only on a later tap, so
        // the order has no effect.
        baseDialog.show();

        // The caller's callback runs before the dismiss, in both handlers.
        btnCancel.setOnClickListener(v -> {
            cancelConfirmListener.onConfirmClick();
            baseDialog.dismiss();
        });
        btnSure.setOnClickListener(v -> {
            sureConfirmListener.onConfirmClick();
            baseDialog.dismiss();
        });
    }

    /**
     * Shows a cancelable, full-width bottom sheet that lists one cropped image per URL and opens a
     * full-screen viewer on tap.
     */
    public static void showReportDialog(Context context, final String[] imgUrlList, String title) {
        BaseDialog baseDialog = new BaseDialog.Builder(context).setCustomLayout(R.layout.dialog_report)
                .setFromBottom(true).setCancelable(true).createWidthFull();
        // A null or empty title falls back to a fixed default heading.
        baseDialog.setText(R.id.tv_title, TextUtils.isEmpty(title) ? "检测报告" : title);
        baseDialog.setOnClickListener(R.id.img_close, v -> {
            baseDialog.dismiss();
        });
        RecyclerView recyclerView = (RecyclerView) baseDialog.findView(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The array is wrapped by Arrays.asList, so a null imgUrlList fails here before anything
        // is shown.
        BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_report, Arrays.asList(imgUrlList)) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Each row loads its URL center-cropped into the row's ImageView, using the
                // adapter's own context.
                ImageLoader.builder().centerCrop().setUrl(item).setContext(getContext()).into((ImageView) helper.getView(R.id.iv)).build().loadBitmap();
            }
        };
        recyclerView.setAdapter(adapter);

        // The whole URL array and the tapped position go to the viewer, so it opens on that image
        // and can page through the others.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            PhotoViewHelper.launchPhotoViewer(imgUrlList, context, position);
        });

        baseDialog.show();
    }

    /**
     * Shows a bottom-sheet menu and passes the tapped label, not its index, to the listener.
     */
    public static void showListDialog(Context context, String[] items, IndexListener listener) {
        BaseDialog baseDialog = new BaseDialog.Builder(context).setCustomLayout(R.layout.dialog_layout_report_list)
                .setFromBottom(true).setCancelable(true).createWidthFull();
        // Shown before the rows are added; rows added afterwards still appear because they go into
        // the live container.
        baseDialog.show();

        // For a null or empty array no rows are built and only the cancel button works; the first
        // item always goes into the fixed tv_ad row.
        if (items != null && items.length > 0) {
            baseDialog.setText(R.id.tv_ad, items[0]);
            baseDialog.setOnClickListener(R.id.tv_ad, v -> {
                listener.onIndexClick(items[0]);
                baseDialog.dismiss();
            });
            LinearLayout linear = (LinearLayout) baseDialog.findView(R.id.ll_container);
            // Starts at 1 because item 0 already sits in tv_ad. For three items this adds divider,
            // row for item 1, divider, row for item 2.
            for (int i = 1, length = items.length; i < length; i++) {
                final int index = i;
                View view = new View(context);
                // A 0.5 dp line sits above each added row, so rows are separated without a line
                // below the last one.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(0.5f, context)));
                view.setBackgroundColor(Color.parseColor("#F0F2F5"));
                linear.addView(view);

                TextView textView = new TextView(context);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(60f, context)));
                textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#4A4A4A"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                textView.setText(items[i]);
                // Uses the captured copy index rather than i, since lambdas may only capture
                // effectively final locals.
                textView.setOnClickListener(v -> {
                    listener.onIndexClick(items[index]);
                    baseDialog.dismiss();
                });
                linear.addView(textView);
            }
        }
        // Cancel only dismisses and never calls the listener.
        baseDialog.setOnClickListener(R.id.tv_cancel, v -> {
            baseDialog.dismiss();
        });
    }

    /**
     * Shows a non-cancelable spinner dialog with the given label and returns it; the caller owns
     * it and must dismiss it, because neither back nor outside touches can close it.
     */
    public static BaseDialog showLoadingDialog(Context context, String text) {
        BaseDialog dialog = new BaseDialog.Builder(context).setCustomLayout(R.layout.dialog_submit)
                .setCancelable(false).create();
        LoadingView loadingView = (LoadingView) dialog.findView(R.id.loadingView);
        loadingView.setText(text);
        dialog.show();
        return dialog;
    }

    /**
     * Seven-argument form: always cancelable, and it delegates to showForceBackDialog, so it uses
     * the centred force-back layout rather than the bottom sheet built by the eight-argument
     * overload.
     */
    public static void showConfirmDialog(Context context, String title, String content,
                                         String yesText, String noText,
                                         final ConfirmListener yesConfirmListener,
                                         final ConfirmListener noConfirmListener) {
        showForceBackDialog(context, title, content, yesText, noText, yesConfirmListener, noConfirmListener, true);
    }

    /**
     * Eight-argument form: a full-width bottom sheet whose cancelability the caller chooses.
     */
    public static void showConfirmDialog(Context context, String title, String content,
                                         String yesText, String noText,
                                         final ConfirmListener yesConfirmListener,
                                         final ConfirmListener noConfirmListener,
                                         boolean cancelable) {
        BaseDialog baseDialog = new BaseDialog.Builder(context).setCustomLayout(R.layout.dialog_guanzhu)
                .setFromBottom(true).setCancelable(cancelable).createWidthFull();
        // The dialog was created on the line above, so this check sees only that new instance.
        if (baseDialog.isShowing()) {
            baseDialog.dismiss();
        }
        baseDialog.show();

        // Each button dismisses first, then calls its listener if one was given; a null listener
        // makes the button a plain close.
        baseDialog.setOnClickListener(R.id.sure_ren, v -> {
            baseDialog.dismiss();
            if (yesConfirmListener != null) {
                yesConfirmListener.onConfirmClick();
            }
        });

        baseDialog.setOnClickListener(R.id.tv_update, v -> {
            baseDialog.dismiss();
            if (noConfirmListener != null) {
                noConfirmListener.onConfirmClick();
            }
        });

        // An empty or null title hides the title view entirely instead of leaving a blank line.
        if (!TextUtils.isEmpty(title)) {
            baseDialog.setText(R.id.tv_title, title);
        } else {
            baseDialog.findView(R.id.tv_title).setVisibility(View.GONE);
        }
        baseDialog.setText(R.id.tv_1, content);
        // Only null falls back to the default labels; an empty string is set as is and leaves the
        // button blank.
        baseDialog.setText(R.id.sure_ren, yesText == null ? "确定" : yesText);
        baseDialog.setText(R.id.tv_update, noText == null ? "取消" : noText);
    }

    /**
     * Centred variant of the confirm dialog using the force-back layout, with the same wiring:
     * dismiss, then the optional listener.
     */
    public static void showForceBackDialog(Context context, String title, String content,
                                           String yesText, String noText,
                                           final ConfirmListener yesConfirmListener,
                                           final ConfirmListener noConfirmListener,
                                           boolean cancelable) {
        // create() rather than createWidthFull(), so this dialog keeps the width of its layout.
        BaseDialog baseDialog = new BaseDialog.Builder(context).setCustomLayout(R.layout.dialog_force_back)
                .setCancelable(cancelable).create();
        if (baseDialog.isShowing()) {
            baseDialog.dismiss();
        }
        baseDialog.show();

        baseDialog.setOnClickListener(R.id.sure_ren, v -> {
            baseDialog.dismiss();
            if (yesConfirmListener != null) {
                yesConfirmListener.onConfirmClick();
            }
        });

        baseDialog.setOnClickListener(R.id.tv_update, v -> {
            baseDialog.dismiss();
            if (noConfirmListener != null) {
                noConfirmListener.onConfirmClick();
            }
        });

        // Same title rule as the bottom-sheet version: empty hides the view.
        if (!TextUtils.isEmpty(title)) {
            baseDialog.setText(R.id.tv_title, title);
        } else {
            baseDialog.findView(R.id.tv_title).setVisibility(View.GONE);
        }
        baseDialog.setText(R.id.tv_1, content);
        // Null button texts fall back to the default labels, as in showConfirmDialog.
        baseDialog.setText(R.id.sure_ren, yesText == null ? "确定" : yesText);
        baseDialog.setText(R.id.tv_update, noText == null ? "取消" : noText);
    }

    /**
     * Passes an empty title, so the title view is hidden, default labels are used and the cancel
     * button only closes.
     */
    public static void showSimpleConfirm(Context context, final String content, final ConfirmListener yesConfirmListener) {
        showConfirmDialog(context, "", content, null, null, yesConfirmListener, null);
    }

    /**
     * Same as showSimpleConfirm, but a non-empty title is shown.
     */
    public static void showTitledConfirm(Context context, final String title, final String content, final ConfirmListener yesConfirmListener) {
        showConfirmDialog(context, title, content, null, null, yesConfirmListener, null);
    }

    /**
     * Passes hasInput false and an empty noText, so the input field, the cancel button and the
     * divider are all hidden, leaving one button labelled btn.
     */
    public static void showPhoneDialog(Context context, final ConfirmListener yesConfirmListener, String title, String subTitle, boolean cancelable, String btn) {
        showPhoneDialog(context, yesConfirmListener,
                false, title, subTitle, btn, "", cancelable);
    }

    /**
     * General phone dialog: an optional input field, buttons shown only when they have text, and
     * an optional listener that receives the trimmed field contents.
     */
    public static void showPhoneInputDialog(Context context,
                                            final ConfirmListener yesConfirmListener,
                                            final PhoneListener phoneListener,
                                            boolean hasInput,
                                            String phoneHint,
                                            boolean isNeedShow,
                                            String title,
                                            String subTitle,
                                            String yesText,
                                            String noText,
                                            boolean cancelable) {
        // setFullWidth() on the builder followed by create(), unlike the bottom sheets, which use
        // createWidthFull().
        BaseDialog baseDialog = new BaseDialog.Builder(context).setCustomLayout(R.layout.dialog_telephone)
                .setFullWidth().setCancelable(cancelable).create();
        if (baseDialog.isShowing()) {
            baseDialog.dismiss();
        }

        // Title and subtitle are set and made visible only when non-empty; otherwise each view is
        // hidden.
        if (TextUtils.isEmpty(title)) {
            baseDialog.findView(R.id.tv_title).setVisibility(View.GONE);
        } else {
            ((TextView)baseDialog.findView(R.id.tv_title)).setText(title);
            baseDialog.findView(R.id.tv_title).setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(subTitle)) {
            baseDialog.findView(R.id.tv_1).setVisibility(View.GONE);
        } else {
            ((TextView)baseDialog.findView(R.id.tv_1)).setText(subTitle);
            baseDialog.findView(R.id.tv_1).setVisibility(View.VISIBLE);
        }
        // The divider sits between the two buttons, so it is hidden as soon as either button is
        // hidden. Example: yesText "OK" with noText "" shows only the confirm button and no
        // divider.
        if (TextUtils.isEmpty(yesText) || TextUtils.isEmpty(noText)) {
            baseDialog.findView(R.id.v_divider).setVisibility(View.GONE);
        }
        // Unlike showConfirmDialog, an empty or null text here hides the button instead of falling
        // back to a default label.
        if (TextUtils.isEmpty(yesText)) {
            baseDialog.findView(R.id.sure_ren).setVisibility(View.GONE);
        } else {
            baseDialog.findView(R.id.sure_ren).setVisibility(View.VISIBLE);
            ((TextView)baseDialog.findView(R.id.sure_ren)).setText(yesText);
        }
        if (TextUtils.isEmpty(noText)) {
            baseDialog.findView(R.id.tv_update).setVisibility(View.GONE);
        } else {
            baseDialog.findView(R.id.tv_update).setVisibility(View.VISIBLE);
            ((TextView)baseDialog.findView(R.id.tv_update)).setText(noText);
        }

        // Without a confirm listener the button still closes the dialog.
        if (yesConfirmListener != null) {
            baseDialog.setOnClickListener(R.id.sure_ren, v -> {
                yesConfirmListener.onConfirmClick();
                baseDialog.dismiss();
            });
        } else {
            baseDialog.setOnClickListener(R.id.sure_ren, v -> {
                baseDialog.dismiss();
            });
        }

        // Set after the confirm handler on the same button, so with a PhoneListener this is the
        // handler set last: it reads and trims the field, reports it, then dismisses.
        if (phoneListener != null) {
            baseDialog.setOnClickListener(R.id.sure_ren, v -> {
                phoneListener.onPhoneEntered(((EditText) baseDialog.findView(R.id.et_phone)).getText().toString().trim());
                baseDialog.dismiss();
            });

        }

        // Cancel only dismisses; no listener is called for it.
        baseDialog.setOnClickListener(R.id.tv_update, v -> {
            baseDialog.dismiss();
        });
        // The focus and keyboard request runs from the show listener, because the field must be
        // attached to a showing window before the soft keyboard can be opened for it.
        if (hasInput) {
            baseDialog.findView(R.id.et_phone).setVisibility(View.VISIBLE);
            ((EditText)baseDialog.findView(R.id.et_phone)).setHint(phoneHint);
            baseDialog.setOnShowListener(dialog -> {
                baseDialog.findView(R.id.et_phone).requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService may return null, so the keyboard request is skipped rather than
                // throwing.
                if (inputMethodManager != null)
                    inputMethodManager.showSoftInput(baseDialog.findView(R.id.et_phone),
                            InputMethodManager.SHOW_IMPLICIT);
            });

            // Prefill and validation apply only when isNeedShow is set as well as hasInput.
            if (isNeedShow) {
                // The cached user's mobile number, if any, is written into the field with the
                // cursor placed at its end.
                UserUgcEntity.DataBean userInfo = CacheManager.getInstance().getJsonPersistent(Constants.userInfoKey, UserUgcEntity.DataBean.class);
                if (userInfo != null && userInfo.mobile != null) {
                    String mobile = userInfo.mobile;
                    ((EditText) baseDialog.findView(R.id.et_phone)).setText(mobile);
                    ((EditText) baseDialog.findView(R.id.et_phone)).setSelection(mobile.length());
                }
                ((EditText)baseDialog.findView(R.id.et_phone)).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Runs on every edit: a valid number makes the confirm button clickable
                        // and red, anything else makes it unclickable and grey. The watcher is
                        // added after the prefill, so the prefilled text does not trigger it and
                        // the button keeps its earlier state until the first edit.
                        if (PhoneValidator.isPhoneNumber(s.toString())) {
                            baseDialog.findView(R.id.sure_ren).setClickable(true);
                            ((TextView) baseDialog.findView(R.id.sure_ren)).setTextColor(Color.parseColor("#F04241"));
                        } else {
                            baseDialog.findView(R.id.sure_ren).setClickable(false);
                            ((TextView) baseDialog.findView(R.id.sure_ren)).setTextColor(Color.parseColor("#999999"));
                        }
                    }
                });
            }
        } else {
            baseDialog.findView(R.id.et_phone).setVisibility(View.GONE);
        }


        // Shown only after every view and listener is set.
        baseDialog.show();
    }

    /**
     * Passes no PhoneListener, an empty hint and isNeedShow false, so the field, when shown, has
     * no prefill or validation.
     */
    public static void showPhoneDialog(Context context, final ConfirmListener yesConfirmListener, boolean hasInput, String title, String subTitle, String yesText, String noText, boolean cancelable) {
        showPhoneInputDialog(context, yesConfirmListener, null, hasInput, "", false, title, subTitle, yesText, noText, cancelable);
    }

    /**
     * Shows a full-width popup with a coupon image sized to fit the screen; with an empty
     * couponUrl nothing is shown at all.
     */
    public static void showAlertMallDialog(Context context, final ConfirmListener yesConfirmListener, boolean cancelable, String couponUrl) {
        BaseDialog baseDialog = new BaseDialog.Builder(context).setCustomLayout(R.layout.dialog_alert_mall).setCancelable(cancelable).createWidthFull();
        if (baseDialog.isShowing()) {
            baseDialog.dismiss();
        }
        baseDialog.setOnClickListener(R.id.img_close, v -> {
            baseDialog.dismiss();
        });

        // The image size must be known before the ImageView is sized, so it is fetched first.
        if (!TextUtils.isEmpty(couponUrl)) {// 计算Size
            // The size lookup runs on a new thread and the result is handled on the main thread,
            // where views may be touched. The Consumer cast selects the single-callback subscribe
            // overload.
            Observable.fromCallable(() -> ViewUtils.loadImageSize(couponUrl))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((io.reactivex.functions.Consumer<int[]>) t -> {

                // The lookup returns an array holding width at index 0 and height at index 1.
                int width = t[0];
                int height = t[1];
                // Available width is the screen minus 52 dp on each side. Example: a 1080 px
                // screen at 3 px per dp gives 1080 - 156 * 2 = 768.
                int realWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(52) * 2;
                // Wider images are scaled down keeping their ratio: 1000 x 500 gives realHeight =
                // 500 / 1000 * 768 = 384. Narrower images keep their own size.
                if (realWidth < width) {
                    int realHeight = (int) (height * 1.0 / width * realWidth);
                    // The close button is revealed only once the size is known.
                    baseDialog.findView(R.id.img_close).setVisibility(View.VISIBLE);
                    // The same size goes to the loader override and to the view, so the bitmap and
                    // its ImageView match.
                    ImageLoader.builder().into((ImageView) baseDialog.findViewById(R.id.img_coupon)).setUrl(couponUrl).setOverrideSize(realWidth, realHeight).roundedCorners(DensityUtils.dpToPx(5)).setContext(context).build().loadBitmap();
                    ViewUtils.setSize(baseDialog.findViewById(R.id.img_coupon), realWidth, realHeight);
                } else {
                    baseDialog.findView(R.id.img_close).setVisibility(View.VISIBLE);
                    ImageLoader.builder().into((ImageView) baseDialog.findViewById(R.id.img_coupon)).setUrl(couponUrl).setOverrideSize(width, height).roundedCorners(DensityUtils.dpToPx(5)).setContext(context).build().loadBitmap();
                    ViewUtils.setSize(baseDialog.findViewById(R.id.img_coupon), width, height);
                }
            }, e -> e.printStackTrace());
            // The click handler is set right away, while the image may still be loading; without a
            // listener tapping the image does nothing.
            if (yesConfirmListener != null) {
                baseDialog.setOnClickListener(R.id.img_coupon, v -> {
                    yesConfirmListener.onConfirmClick();
                    baseDialog.dismiss();
                });
            }
            // Shown immediately; the image appears later when the size callback fires, and on an
            // error, which is only printed, the dialog stays without an image.
            baseDialog.show();
        }
    }

    /**
     * Builds an off-screen share card with author, text, optional cover and a QR code, then opens
     * the share panel; on a successful choice the card is captured as an image and sent to the
     * picked target.
     */
    public static void showShareDialog(Context context, String cover, String avatar, String qrContent, String name, String title, String content, boolean isOfficial, boolean v_status) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_dynamic_share, null);
        // The title shows only for official or v_status authors and only when it is non-empty.
        if ((isOfficial || v_status) && !TextUtils.isEmpty(title)) {
            ((TextView) rootView.findViewById(R.id.tv_title)).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.tv_title)).setText(title);
        } else {
            ((TextView) rootView.findViewById(R.id.tv_title)).setVisibility(View.GONE);
        }
        // Text longer than 30 characters is cut to 30 plus "...": a 45-character text becomes 33
        // characters.
        if (!TextUtils.isEmpty(content)) {
            if (content.length() > 30) {
                content = content.substring(0, 30) + "...";
            }
            // No link ranges or targets are passed, so the text is set without link spans.
            TextSpanHelper.setLinkText(((TextView) rootView.findViewById(R.id.tv_content)), content, new int[0], new ArrayList<>());
        }
        ((TextView) rootView.findViewById(R.id.name)).setText(name);
        ((AvatarView) rootView.findViewById(R.id.iv_avatar)).setAvatarTag(avatar, DensityUtils.dpToPx(1), v_status, isOfficial);


        // Without a cover the image view is hidden and the title block gets a 16 dp top margin.
        if (TextUtils.isEmpty(cover)) {
            rootView.findViewById(R.id.iv_cover).setVisibility(View.GONE);
            ViewUtils.setTopMargin(rootView.findViewById(R.id.ll_title), DensityUtils.dpToPx(16));
        } else {
            rootView.findViewById(R.id.iv_cover).setVisibility(View.VISIBLE);
            ImageLoader.builder().into((ImageView) rootView.findViewById(R.id.iv_cover)).setUrl(cover).centerCrop().setContext(context).build().loadBitmap();
        }

        // The QR code is 54 dp square, black on the card's background colour.
        Bitmap qrBt = QRCodeCreator.createQRCodeBitmap(qrContent, DensityUtils.dpToPx(54), Color.BLACK, Color.parseColor("#FFF6F7FA"));
        Bitmap logoBt = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_logo);
        float ratio = 0.18f;
        // The launcher logo is placed on the QR code at ratio 0.18.
        Bitmap bitmap = QRCodeCreator.addLogo(qrBt, logoBt, ratio);
        ((ImageView) rootView.findViewById(R.id.iv_qr)).setImageBitmap(bitmap);
        ((TextView) rootView.findViewById(R.id.tv_qr_desc)).setText(TextStyleUtils.boldColorText("长按二维码\n打开 老爸评测 查看动态", 9, 13, Color.parseColor("#343434")));

        // The panel is given the card view, five options and the five codes listed below. The
        // numeric argument is 130 dp when there is no cover and 30 dp when there is one.
        ShareUtils.showShare(context, null,
                (isSuccess, shareType) -> {
                    // Nothing happens when the callback reports failure.
                    if (isSuccess) {
                        // The card is rendered to a bitmap at the moment of the choice, so it
                        // reflects any images loaded by then.
                        Bitmap btBitmap = PictureUtils.captureView(rootView);
                        // The album file name is a short hash of qrContent, or of the current time
                        // when qrContent is empty, with a .jpg suffix.
                        String fileName = HashUtils.md5Short(TextUtils.isEmpty(qrContent) ? String.valueOf(System.currentTimeMillis()) : qrContent) + ".jpg";
                        // The cache path for the shared file is keyed by qrContent, unlike the
                        // album name above.
                        String bgBtPath = DownloadTask.getCacheFile(qrContent, ".jpg").getPath();
                        // A write failure is only printed; the entity below still points at the
                        // path.
                        try {
                            PictureUtils.writeBitmapToFile(btBitmap, bgBtPath);
                        } catch (FileNotFoundException e1) {
                            e1.printStackTrace();
                        }
                        // Every share target except the album save gets this entity, built from
                        // the cached file path with type 2.
                        ShareEntity shareEntity = new ShareEntity(bgBtPath);
                        shareEntity.setImageUri(Uri.parse(bgBtPath));
                        shareEntity.setType(2);


                        // the codes are the options handed to ShareUtils.showShare below
                        if (shareType == 187) {
                            // The album save uses the bitmap directly and does not read the cached
                            // file; the toast appears right after this call returns.
                            PictureUtils.saveImageWithPermission(btBitmap, fileName);
                            ToastUtils.showShort("图片已保存至本地相册");
                        } else if (shareType == 17) {
                            ShareUtils.shareToWechatFriend(context, shareEntity);
                        } else if (shareType == 34) {
                            ShareUtils.shareToWechatCircle(context, shareEntity);
                        } else if (shareType == 51) {
                            ShareUtils.shareToWeibo(context, shareEntity);
                        } else if (shareType == 68) {
                            ShareUtils.shareToOther(shareEntity, context);
                        }
                    }

                }, TextUtils.isEmpty(cover) ? DensityUtils.dpToPx(130) : DensityUtils.dpToPx(30), rootView, 5,
                new Integer[]{17, 34, 51, 68, 187});
    }

    /**
     * Callback for a plain button tap with no data.
     */
    public interface ConfirmListener {
        void onConfirmClick();
    }

    /**
     * Receives the text of the tapped list row.
     */
    public interface IndexListener {
        void onIndexClick(String item);
    }

    /**
     * Receives the trimmed text of the phone field when confirm is tapped.
     */
    public interface PhoneListener {
        void onPhoneEntered(String phone);
    }


}
