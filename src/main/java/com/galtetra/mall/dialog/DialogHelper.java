/*
 * Builds and shows the mall's pop-up dialogs on top of BaseDialog: a share poster with
 * save-to-album, a bottom sheet for picking a rights card while confirming an order, group-buy
 * rule and member lists, delivery and promotion breakdowns, a configurable confirm or input
 * dialog, and a coupon pop-up. Most public methods inflate a layout, fill it from their arguments,
 * wire click handlers that dismiss it, and show it. The confirm-style overloads all funnel into
 * showTelephoneDialog with defaults filled in. The rights-card sheet shares one OrderConfirmBody
 * with MallApi.confirmOrder, changing it on each pick and asking again so the list and button text
 * follow the server's answer.
 */
package com.galtetra.mall.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.aop.annotation.RequirePermission;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.base.dialog.BaseDialog;
import com.galtetra.daddylabbaselibrary.entity.OrderConfirmBody;
import com.galtetra.daddylabbaselibrary.entity.UserUgcEntity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.utils.HashUtils;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.ImageRequest;
import com.galtetra.daddylabbaselibrary.utils.IntToChineseUtils;
import com.galtetra.daddylabbaselibrary.utils.PasswordUtils;
import com.galtetra.daddylabbaselibrary.utils.PictureUtils;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.activity.pay.CouponAdapter;
import com.galtetra.mall.adapter.BuyTogetherAdapter;
import com.galtetra.mall.entity.GoodsItem;
import com.galtetra.mall.entity.ProductDetailEntity2;
import com.galtetra.mall.entity.RightsDataEntity;
import com.galtetra.mall.holder.EquityCardSelectEvent;
import com.galtetra.mall.request.MallApi;

import java.util.ArrayList;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

/**
 * Holds only static methods and nested types with no static fields, so each call builds a fresh
 * dialog and nothing carries over between calls.
 */
public class DialogHelper {

    /**
     * Builds the poster through genPostView, then shows it in the full-screen preview once its
     * callback fires, which happens after both poster images have either loaded or failed.
     */
    public static void showShareDialog(Context context, ShareData shareData) {
        DialogHelper.genPostView(context, shareData, (success, data) -> {
            showSharePreview(context, success, data);
        });
    }

    private static void showSharePreview(Context context, boolean success, View data) {
        BaseDialog d = new BaseDialog.Builder(context).setCustomView(data).setCancelable(true).createFullScreen();
        // Returning true consumes every touch on the window; a touch outside the poster container
        // closes the preview, so the area around the poster acts as a cancel area.
        d.getWindow().getDecorView().setOnTouchListener((v, event) -> {
            if (!ViewUtils.isTouchInside(d.findView(R.id.rl_container), event)) {
                d.dismiss();
            }
            return true;
        });
        d.setOnClickListener(R.id.tv_cancel, v -> {
            d.dismiss();
        });
        d.setOnClickListener(R.id.tv_download, v -> {
            // The file name is a short hash of the click time in milliseconds plus .jpg, so saves
            // made at different moments get different names.
            String fileName = HashUtils.md5Short(String.valueOf(System.currentTimeMillis())) + ".jpg";
            // Only the poster container is captured, so the cancel and download buttons are left
            // out of the saved image.
            Bitmap bitmap = PictureUtils.captureView(d.findView(R.id.rl_container));
            PictureUtils.saveImageWithPermission(bitmap, fileName);
            // The toast and dismissal follow the save call directly in the same click handler.
            ToastUtils.showShort("图片已保存至本地相册");
            d.dismiss();
        });
        d.show();
    }

    /**
     * Bottom sheet listing the rights cards for the order in params. Row 0 is always a locally
     * added no-use option. Picking a row writes the choice into params and reloads the list.
     * Confirm sends params once more and then broadcasts the chosen card.
     */
    public static void showRightsCardDialog(Context context, OrderConfirmBody params) {
        BaseDialog dialog = new BaseDialog.Builder(context).setCustomLayout(R.layout.layout_dialog_rights_card_list)
                .setCancelable(true)
                .setFromBottom(true)
                .createWidthFull();
        RecyclerView rv = dialog.findView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        RightsCardAdapter adapter = new RightsCardAdapter();
        rv.setAdapter(adapter);
        // Changes the confirm button text to whatever loadRightsCards reports, hopping to the UI
        // thread first; when the context is not an AppCompatActivity, the button keeps the text
        // from its layout.
        Callback<String> callback = (c, s) -> {
            if (context instanceof AppCompatActivity) {
                ((AppCompatActivity) context).runOnUiThread(() -> dialog.setText(R.id.tv_confirm, s));
            }
        };
        // Passes -1 while the server's default card is in use, so the no-use row starts unchecked;
        // otherwise it passes the stored id. Example: default false with equity_card_id 0 passes 0
        // and the no-use row starts checked.
        loadRightsCards(context, rv, adapter, params, callback, params.is_use_default_equity_card ? -1 : params.equity_card_id);
        // Only row 0 and rows whose selected flag is true react to a tap; any other row shows its
        // icon field as a long toast and leaves params unchanged.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // 重新请求对应权益卡,ProductExtraItem的selected字段为是否可点击
            if (adapter.getData().get(position).selected || position == 0) {
                // 使用权益卡
                params.is_use_default_equity_card = false;
                // Writing into the shared params matters: the reload below and the later confirm
                // request both send this id.
                params.equity_card_id = adapter.getData().get(position).id;
                loadRightsCards(context, rv, adapter, params, callback, adapter.getData().get(position).id);
            } else {
                // 不使用权益卡，并且权益卡不可点击则直接toast提示用户
                ToastUtils.showLong(adapter.getData().get(position).icon);
            }
        });
        // Confirm sends params again. On success it posts one EquityCardSelectEvent per row whose
        // enabled flag is set. The dialog is dismissed only inside the response callback, success
        // or not, so it stays open until the server answers.
        dialog.setOnClickListener(R.id.tv_confirm, v -> {
            MallApi.confirmOrder(context, params, (success, data) -> {
                if (success) {
                    for (ProductDetailEntity2.ProductExtraInfo.ProductExtraItem item : adapter.getData()) {
                        if (item.enabled) {
                            Rx2Bus.getInstance().post(new EquityCardSelectEvent(item.id)); // 发送用户选择的权益卡id
                        }
                    }
                }
                dialog.dismiss();
            });
        });
        dialog.setOnClickListener(R.id.baiv_close, v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Requests the order preview for params and rebuilds the list as the no-use row followed by
     * the server's items. It then reports the confirm-button text through callback. Nothing
     * happens when the request fails.
     */
    private static void loadRightsCards(Context context, RecyclerView rv, RightsCardAdapter adapter, OrderConfirmBody params, Callback<String> callback, int equityCardId) {
        MallApi.confirmOrder(context, params, (success, data) -> {
            if (success) {
                List<ProductDetailEntity2.ProductExtraInfo.ProductExtraItem> list = new ArrayList<>();
                // 手动添加不使用权益卡的选项
                ProductDetailEntity2.ProductExtraInfo.ProductExtraItem no_use = new ProductDetailEntity2.ProductExtraInfo.ProductExtraItem(RightsDataEntity.TYPE_NO_USE);
                // The no-use row is checked only when the requested id is exactly 0, so the -1
                // passed for the default card leaves it unchecked.
                no_use.enabled = equityCardId == 0;
                list.add(no_use);
                list.addAll(data.extra.items);
                // Posting onto the RecyclerView's queue makes the list swap run on the main
                // thread, whatever thread the response callback uses.
                rv.post(() -> setRightsCards(adapter, list));
                // title must parse as a number here. When sort and title are both zero, no saving
                // is shown and the text depends on the no-use choice. Example: sort 0 and title
                // "0" with id 0 give 不使用会员折扣. Sort 2 and title "15" give rights_card_save_money
                // formatted with "15" and "2".
                if ((data.extra.sort == 0) && Double.parseDouble(data.extra.title) == 0) {
                    if (equityCardId == 0) {
                        callback.callBack(true, "不使用会员折扣"); // 用于切换按钮点击文本
                    } else {
                        callback.callBack(true, "确定"); // 用于切换按钮点击文本
                    }
                } else {
                    callback.callBack(true, context.getResources().getString(R.string.rights_card_save_money, String.valueOf(data.extra.title), String.valueOf(data.extra.sort))); // 用于切换按钮点击文本
                }
            }
        });
    }

    /**
     * The raw List is passed straight to setList, which replaces the adapter's whole data set; the
     * caller must supply ProductExtraItem elements.
     */
    private static void setRightsCards(RightsCardAdapter adapter,List list) {
        adapter.setList(list);
    }

    /**
     * Two row layouts keyed by the item type: the no-use row and a regular card row.
     */
    private static class RightsCardAdapter extends BaseMultiItemQuickAdapter<ProductDetailEntity2.ProductExtraInfo.ProductExtraItem, BaseViewHolder> {

        public RightsCardAdapter() {
            addItemType(RightsDataEntity.TYPE_NO_USE, R.layout.item_rights_card_no_use); // 不使用会员卡的item
            addItemType(RightsDataEntity.TYPE_IN_USE, R.layout.item_rights_card); // 权益卡item
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductDetailEntity2.ProductExtraInfo.ProductExtraItem item) {
            // Adds a 13dp top margin to the first row so the list starts below the sheet's header.
            if (helper.getAdapterPosition() == 0) {
                ViewUtils.setTopMargin(helper.itemView, DensityUtils.dp2px(getContext(), 13));
            }
            // Only rows of view type 34 get a title and description, taken from the item's name
            // and link fields.
            if (helper.getItemViewType() == 34) {
                helper.setText(R.id.title, item.name);
                helper.setText(R.id.tv_desc, item.link);
            }
            // For tappable rows the check mark's selected state mirrors enabled. Other rows have
            // both the check mark and the root disabled, so they look inactive.
            if (item.selected || helper.getAdapterPosition() == 0) {
                ((TextView)helper.getView(R.id.tv_check)).setSelected(item.enabled);
                if (helper.getItemViewType() == 34) {
                    helper.getView(R.id.root).setEnabled(true);
                }
            } else {
                ((TextView)helper.getView(R.id.tv_check)).setEnabled(false);
                helper.getView(R.id.root).setEnabled(false);
            }
        }
    }

    /**
     * Static rule sheet; both the confirm and close buttons only dismiss it.
     */
    public static void showBuyTogetherRuleDialog(Context context) {
        BaseDialog dialog = new BaseDialog.Builder(context)
                .setCustomLayout(R.layout.dialog_buy_together_rule)
                .setFromBottom(true)
                .setCancelable(true)
                .createWidthFull();
        dialog.setOnClickListener(R.id.sure_ren, v1 -> {
            dialog.dismiss();
        });
        dialog.setOnClickListener(R.id.iv_close, v1 -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * members must hold at least one entry. The first one fills the header, and the rest go into
     * the list below.
     */
    public static void showBuyTogetherMemberDialog(Context context, List<BuyTogetherAdapter.GroupMember> members) {
        BaseDialog dialog = new BaseDialog.Builder(context)
                .setCustomLayout(R.layout.dialog_buy_together_member_list)
                .setFromBottom(true)
                .setCancelable(true)
                .createWidthFull();
        // The header avatar is loaded circle-cropped from the first member's URL; the builder is
        // also given the default avatar's resource URI.
        String url = members.get(0).getAvatarUrl();
        ImageLoader.ImageRequestBuilder builder = ImageLoader.builder().into(dialog.findView(R.id.iv_avatar)).setUrl(url);
        builder.setUri(AppUtils.getResourceUri(context, R.mipmap.ic_mall_default_avatar));
        ImageRequest imageLoader = builder.circleCrop(true).setContext(context).build();
        imageLoader.loadBitmap();
        dialog.setText(R.id.tv_name, members.get(0).getMemberName());
        dialog.setText(R.id.tv_member, members.get(0).getMemberId());
        RecyclerView rvContent = dialog.findView(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // With a single member, an empty list is passed, so the empty view set below is what
        // shows.
        BuyTogetherMemberAdapter adapter = new BuyTogetherMemberAdapter(R.layout.item_buy_together_member, members.size() > 1 ? members.subList(1, members.size()) : new ArrayList<>());
        rvContent.setAdapter(adapter);
        dialog.setOnClickListener(R.id.iv_close, v1 -> {
            dialog.dismiss();
        });
        dialog.setOnClickListener(R.id.tv_cancel, v1 -> {
            dialog.dismiss();
        });
        adapter.setEmptyView(R.layout.layout_buy_together_empty_view);
        dialog.show();
    }

    /**
     * Shows the sheet first and then fills it: subtitle goes into the first fee line, and title
     * goes into the second, prefixed with -¥.
     */
    public static void showDeliveryDialog(Context context, ProductDetailEntity2.ProductHeaderNode data) {
        BaseDialog dialog = new BaseDialog.Builder(context)
                .setCustomLayout(R.layout.dialog_delivery)
                .setFromBottom(true)
                .setCancelable(true)
                .createWidthFull();
        dialog.show();
        dialog.setText(R.id.tv_delivery_fee, data.subtitle + "");
        dialog.setText(R.id.tv_delivery_fee2, "-¥" + data.title);
        LinearLayout linearLayout = dialog.findView(R.id.ll_container);
        if (data.tags.size() > 0) {
            // Appends one inflated item_activity row per tag, in list order; with no tags the
            // container stays empty.
            for (int i = 0; i < data.tags.size(); i++) {
                View itemView = View.inflate(context, R.layout.item_activity, null);
                TextView tv = itemView.findViewById(R.id.tv_activity);
                tv.setText(data.tags.get(i).text);
                linearLayout.addView(itemView);
            }
        }

        dialog.setOnClickListener(R.id.iv_close, v1 -> {
            dialog.dismiss();
        });
        dialog.setOnClickListener(R.id.tv_submit, v1 -> {
            dialog.dismiss();
        });
    }

    /**
     * Shows the sheet, then appends one row per item with its title, content and amount, the
     * amount prefixed with "- ¥ ".
     */
    public static void showActivityInfoDialog(Context context, ProductDetailEntity2.ProductShopInfo data) {
        BaseDialog dialog = new BaseDialog.Builder(context)
                .setCustomLayout(R.layout.dialog_activity)
                .setFromBottom(true)
                .setCancelable(true)
                .createWidthFull();
        dialog.show();
        LinearLayout container = dialog.findView(R.id.ll_container);
        if (data.items.size() > 0) {
            for (int i = 0; i < data.items.size(); i++) {
                View activity = View.inflate(context, R.layout.item_activity_info, null);
                TextView tvActivityName = activity.findViewById(R.id.tv_activity);
                tvActivityName.setText(data.items.get(i).title);
                TextView tvContent = activity.findViewById(R.id.tv_content);
                tvContent.setText(data.items.get(i).content);
                TextView tvDeliveryFee = activity.findViewById(R.id.tv_delivery_fee);
                tvDeliveryFee.setText("- ¥ " + data.items.get(i).amount);
                container.addView(activity);

            }
        }
        dialog.setOnClickListener(R.id.iv_close, v1 -> {
            dialog.dismiss();
        });
        dialog.setOnClickListener(R.id.tv_submit, v1 -> {
            dialog.dismiss();
        });
    }

    /**
     * Called on confirm, just before the dialog is dismissed.
     */
    public interface ConfirmListener {
        void onConfirmClick();
    }

    /**
     * Uses 确认 as the confirm button text.
     */
    public static void showConfirmDialog(Context context, ConfirmListener listener, String title, String content, boolean cancelable) {
        showConfirmDialog(context, listener, title, content, cancelable, "确认");
    }
    /**
     * Receives the action index worked out by showCouponDialog (1, 2 or 3).
     */
    public interface IndexConfirmListener {
        void onConfirmClick(int index);
    }

    public static void showConfirmDialog(Context context, ConfirmListener listener, String title, String content, boolean cancelable, String btnText) {
        // An empty cancel text hides the cancel button and the divider, and no phone field is
        // shown.
        showDialogWithOptions(context, listener, false, title, content, btnText, "", cancelable);
    }

    public static void showDialogWithOptions(Context context, ConfirmListener listener, boolean isShowPhoneNum, String title, String content, String btnText, String cancelText, boolean cancelable) {
        // Passes no input listener, an empty hint and no prefill, so only the text and buttons
        // vary.
        showTelephoneDialog(context, listener, null, isShowPhoneNum, "", false, title, content, btnText, cancelText, cancelable);
    }

    /**
     * Receives the phone field's text, trimmed, when confirm is pressed.
     */
    public interface InputListener {
        void onInput(String value);
    }

    /**
     * Shared builder behind every confirm overload. An empty title, content, button text or cancel
     * text hides the matching view. isShowPhoneNum adds an input field that gets focus and the
     * keyboard on show. useNativePhoneNum pre-fills that field from the cached profile and gates
     * the confirm button on the input's validity.
     */
    public static void showTelephoneDialog(Context context, ConfirmListener listener, InputListener inputListener,
                                           boolean isShowPhoneNum, String phoneNumHint, boolean useNativePhoneNum,
                                           String title, String content, String btnText,
                                           String cancelText, boolean cancelable) {
        BaseDialog dialog = new BaseDialog.Builder(context)
                .setCustomLayout(R.layout.dialog_telephone).setFullWidth()
                .setCancelable(cancelable).create();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (TextUtils.isEmpty(title)) {
            dialog.findView(R.id.tv_title).setVisibility(View.GONE);
        } else {
            ((TextView) dialog.findView(R.id.tv_title)).setText(title);
            dialog.findView(R.id.tv_title).setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(content)) {
            dialog.findView(R.id.tv_1).setVisibility(View.GONE);
        } else {
            ((TextView) dialog.findView(R.id.tv_1)).setText(content);
            dialog.findView(R.id.tv_1).setVisibility(View.VISIBLE);
        }
        // The divider sits between the two buttons, so it is hidden unless both texts are present.
        if (TextUtils.isEmpty(btnText) || TextUtils.isEmpty(cancelText)) {
            dialog.findView(R.id.v_divider).setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(btnText)) {
            dialog.findView(R.id.sure_ren).setVisibility(View.GONE);
        } else {
            dialog.findView(R.id.sure_ren).setVisibility(View.VISIBLE);
            ((TextView) dialog.findView(R.id.sure_ren)).setText(btnText);
        }
        if (TextUtils.isEmpty(cancelText)) {
            dialog.findView(R.id.tv_update).setVisibility(View.GONE);
        } else {
            dialog.findView(R.id.tv_update).setVisibility(View.VISIBLE);
            ((TextView) dialog.findView(R.id.tv_update)).setText(cancelText);
        }
        // Without a listener, confirm just closes the dialog.
        if (listener != null) {
            dialog.setOnClickListener(R.id.sure_ren, v1 -> {
                listener.onConfirmClick();
                dialog.dismiss();
            });
        } else {
            dialog.setOnClickListener(R.id.sure_ren, v1 -> {
                dialog.dismiss();
            });
        }

        // Set after the handler above, on the same button, so that with an input listener a
        // confirm click hands over the trimmed field text and then dismisses.
        if (inputListener != null) {
            dialog.setOnClickListener(R.id.sure_ren, v1 -> {
                inputListener.onInput(((EditText) dialog.findView(R.id.et_phone)).getText().toString().trim());
                dialog.dismiss();
            });
        }
        // The cancel button only dismisses; neither listener is told.
        dialog.setOnClickListener(R.id.tv_update, v -> {
            dialog.dismiss();
        });
        if (isShowPhoneNum) {
            dialog.findView(R.id.et_phone).setVisibility(View.VISIBLE);
            ((EditText) dialog.findView(R.id.et_phone)).setHint(phoneNumHint);
            // Focus and the soft keyboard are requested once the dialog is shown, when its window
            // is attached and the field can take input.
            dialog.setOnShowListener(dialogInterface -> {
                ((EditText) dialog.findView(R.id.et_phone)).requestFocus();
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(dialog.findView(R.id.et_phone), InputMethodManager.SHOW_IMPLICIT);
                }
            });
            // Pre-fills the cached mobile number, if any, with the cursor at its end.
            if (useNativePhoneNum) {
                UserUgcEntity.DataBean userInfo = CacheManager.getInstance().getJsonPersistent(Constants.userInfoKey, UserUgcEntity.DataBean.class);
                if (userInfo != null && userInfo.mobile != null) {
                    String phoneNumStr = userInfo.mobile;
                    ((EditText) dialog.findView(R.id.et_phone)).setText(phoneNumStr);
                    ((EditText) dialog.findView(R.id.et_phone)).setSelection(phoneNumStr.length());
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
                        // Each edit re-checks the text with PasswordUtils.isValid. Valid input
                        // makes confirm clickable in red, and invalid input makes it unclickable
                        // in grey. The watcher runs only after a change, so a pre-filled number is
                        // not checked until the first edit.
                        if (PasswordUtils.isValid(s.toString())) {
                            dialog.findView(R.id.sure_ren).setClickable(true);
                            ((TextView) dialog.findView(R.id.sure_ren)).setTextColor(Color.parseColor("#F04241"));
                        } else {
                            dialog.findView(R.id.sure_ren).setClickable(false);
                            ((TextView) dialog.findView(R.id.sure_ren)).setTextColor(Color.parseColor("#999999"));
                        }
                    }
                });

            }

        } else {
            // Without the phone option the field is hidden, and inputListener, if given, reads an
            // empty field.
            dialog.findView(R.id.et_phone).setVisibility(View.GONE);
        }
        dialog.show();
    }

    /**
     * list must hold at least two items, since list.get(1) is read, and tag must be non-null.
     * Heights, button text, title and the action index all come from list's size and the second
     * item's count.
     */
    public static void showCouponDialog(Context mcontext, List<GoodsItem> list, ConfirmListener listener, IndexConfirmListener intln, String tag) {
        int i = -1;
        BaseDialog dialog = new BaseDialog.Builder(mcontext)
                .setCustomLayout(R.layout.item_coupon)
                .setCancelable(true)
                .createNoStatusBar();
        // Fixes the background and list heights by item count: 2 gives 246dp and 141dp, 3 gives
        // 333dp and 228dp, and any other count gives 350dp and 245dp.
        if (list.size() == 2) {
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp(246));
            ((RoundImageView) dialog.findView(R.id.imgebg)).setLayoutParams(linearParams);
            RelativeLayout.LayoutParams linearParamsrecycle =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp(141));
            ((RecyclerView) dialog.findView(R.id.coupon_recycle)).setLayoutParams(linearParamsrecycle);
        } else {
            if (list.size() == 3) {
                RelativeLayout.LayoutParams linearParams =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp(333));
                ((RoundImageView) dialog.findView(R.id.imgebg)).setLayoutParams(linearParams);
                RelativeLayout.LayoutParams linearParamsrecycle =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp(228));
                ((RecyclerView) dialog.findView(R.id.coupon_recycle)).setLayoutParams(linearParamsrecycle);
            } else {
                RelativeLayout.LayoutParams linearParams =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp(350));
                ((RoundImageView) dialog.findView(R.id.imgebg)).setLayoutParams(linearParams);
                RelativeLayout.LayoutParams linearParamsrecycle =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp(245));
                ((RecyclerView) dialog.findView(R.id.coupon_recycle)).setLayoutParams(linearParamsrecycle);
            }

        }
        // The action index is 1 when the second item's count is 0, otherwise 2, and becomes 3
        // whenever there are more than two items. Example: two items with count 0 give 1 (联系客服);
        // two with count 5 give 2 (去用券); four items give 3 (查看全部) whatever the count.
        if (list.get(1).count == 0) {
            ((TextView) dialog.findView(R.id.tv_todo)).setText("联系客服");
            i = 1;
        }
        if (list.get(1).count != 0) {
            ((TextView) dialog.findView(R.id.tv_todo)).setText("去用券");
            i = 2;
        }
        if (list.size() > 2) {
            ((TextView) dialog.findView(R.id.tv_todo)).setText("查看全部");
            i = 3;
        }
        // The count in the title is list.size() - 1, so three items announce two coupons; a zero
        // count on the second item switches to the pending-coupon title instead.
        if (list.get(1).count == 0) {
            ((TextView) dialog.findView(R.id.tv_title)).setText("你有优惠券待领取");
        } else {
            ((TextView) dialog.findView(R.id.tv_title)).setText("送你" + IntToChineseUtils.toChinese(list.size() - 1) + "张优惠券");
        }

        RecyclerView rv = dialog.findView(R.id.coupon_recycle);
        CouponAdapter adapter = new CouponAdapter(list);
        // Scrolling is turned off, so the rows must fit the fixed height set above.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        // With tag "shoppingcar" a single button calls listener. Any other tag shows a cancel
        // button that calls listener and an action button that passes the index to intln, so
        // listener must be non-null in both cases.
        if (tag.equals("shoppingcar")) {
            dialog.findView(R.id.tv_know).setVisibility(View.VISIBLE);
            dialog.findView(R.id.ll_know).setVisibility(View.GONE);
            dialog.setOnClickListener(R.id.tv_know, v->{
                listener.onConfirmClick();
                dialog.dismiss();
            });
        } else {
            dialog.findView(R.id.tv_know).setVisibility(View.GONE);
            dialog.findView(R.id.ll_know).setVisibility(View.VISIBLE);
            dialog.setOnClickListener(R.id.tv_cancle, v->{
                listener.onConfirmClick();
                dialog.dismiss();
            });
            // Copied into a final local so the lambda can capture the index.
            int finalI = i;
            dialog.setOnClickListener(R.id.tv_todo, v->{
                intln.onConfirmClick(finalI);
                dialog.dismiss();
            });
        }
        dialog.show();

    }

    /**
     * Renders each non-header group member with a circle-cropped avatar, the name and the member
     * id, the same way the dialog header does.
     */
    private static class BuyTogetherMemberAdapter extends BaseQuickAdapter<BuyTogetherAdapter.GroupMember, BaseViewHolder> {

        public BuyTogetherMemberAdapter(int layoutResId, List<BuyTogetherAdapter.GroupMember> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BuyTogetherAdapter.GroupMember item) {
            String url = item.getAvatarUrl();
            ImageLoader.ImageRequestBuilder builder = ImageLoader.builder().into(helper.getView(R.id.image_inuse)).setUrl(url);
            builder.setUri(AppUtils.getResourceUri(getContext(), R.mipmap.ic_mall_default_avatar));
            ImageRequest imageLoader = builder.circleCrop(true).setContext(getContext()).build();
            imageLoader.loadBitmap();
            helper.setText(R.id.tv_name, item.getMemberName());
            helper.setText(R.id.tv_member, item.getMemberId());
        }
    }

    /**
     * Inflates the share poster and starts async loads for the avatar and the centre image, which
     * share one listener. It fills the QR code and text synchronously. callback receives the view
     * exactly once, after both loads have ended, with success true only if neither failed.
     */
    @RequirePermission(permissions = "permission_storage", rationale = "为了更方便安全的存储照片，请您开启\"存储权限\"")
    public static void genPostView(Context context, ShareData data, Callback<View> callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_buy_together_share, null, false);
        // [0]: 加载失败的图片数, [1]: 加载成功的图片数
        int[] failOrSuccess = new int[]{0, 0};
        // Stays false until all views are filled and is cleared after the callback fires, so the
        // view is handed over once and only after setup.
        boolean[] hasCallback = new boolean[]{false};
        final RequestListener listener = new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                failOrSuccess[0] = failOrSuccess[0] + 1;
                // Two loads are tracked, so a total of 2 means both have ended. Example: one
                // failure and one success give 1 + 1 = 2, and callback gets false.
                if (failOrSuccess[0] + failOrSuccess[1] == 2) {
                    if (hasCallback[0]) {
                        callback.callBack(failOrSuccess[0] == 0, view);
                        hasCallback[0] = false;
                    }
                }
                // Returning false lets Glide go on to update the target as usual.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                failOrSuccess[1] = failOrSuccess[1] + 1;
                if (failOrSuccess[0] + failOrSuccess[1] == 2) {
                    if (hasCallback[0]) {
                        callback.callBack(failOrSuccess[0] == 0, view);
                        hasCallback[0] = false;
                    }
                }
                return false;
            }
        };
        ImageLoader.builder().into((ImageView) view.findViewById(R.id.tv_avatar)).setUrl(data.getAvatarUrl()).setListener(listener).circleCrop(true).setContext(context).build().loadBitmap();
        ImageLoader.builder().into((ImageView) view.findViewById(R.id.iv_img_center)).setUrl(data.getCenterImageUrl()).setListener(listener).roundedCorners(DensityUtils.dp(8)).setContext(context).build().loadBitmap();
        // The QR bitmap is encoded from qrContent at a size of 80dp.
        Bitmap bitmap = com.example.lib.QRCodeUtil.QRCodeEncoder.createQRCode(data.getQrContent(), DensityUtils.dp(80));
        ((ImageView) view.findViewById(R.id.iv_scan)).setImageBitmap(bitmap);
        ((TextView) view.findViewById(R.id.tv_title)).setText(TextFormatter.truncateText(data.getNickname(), 3) + "邀请你参与");
        ((TextView) view.findViewById(R.id.tv_price)).setText(data.getPrice());
        ((TextView) view.findViewById(R.id.tv_tag)).setText(data.getTag());
        ((TextView) view.findViewById(R.id.tv_title_goods)).setText(data.getGoodsTitle());
        // Arms the callback only now. If both loads ended before this point, the listeners skipped
        // the call, and the check below delivers it instead.
        hasCallback[0] = true;
        if ((failOrSuccess[0] + failOrSuccess[1]) == 2) {
            if (hasCallback[0]) {
                hasCallback[0] = false;
                callback.callBack(failOrSuccess[0] == 0, view);
            }
        }
    }

    /**
     * Plain holder for the poster's inputs; genPostView reads the avatar and centre URLs, QR
     * content, nickname, price, tag and goods title.
     */
    public static class ShareData {

        private String avatarUrl;
        private String centerImageUrl;
        private String title;
        private String nickname;
        private String price;
        private String extra;
        private String tag;
        private String goodsTitle;
        private int mode;
        private String qrContent;

        public String getQrContent() {
            return qrContent;
        }

        public void setQrContent(String qrContent) {
            this.qrContent = qrContent;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getCenterImageUrl() {
            return centerImageUrl;
        }

        public void setCenterImageUrl(String centerImageUrl) {
            this.centerImageUrl = centerImageUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        @Override
        public String toString() {
            // Joins title and the centre image URL with no separator.
            return title + centerImageUrl;
        }
    }
}
