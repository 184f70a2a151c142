/*
 * Shows a bottom share sheet built from integer action codes and dispatches the chosen code. A
 * static table maps each code to a label and an icon. One static shareDialog field holds whichever
 * dialog is open; showShare and showForceBackDialog each dismiss and replace it, and the touch,
 * cancel and item handlers all act on that field. Without a ShareEntity, a tapped code goes back
 * through the callback. With one, the matching action runs, an analytics event is tracked, and for
 * some codes a ShareEventEntity is posted on Rx2Bus. The shorter showShare overloads supply
 * defaults: bottom margin 30, no container, span count 4, no callback.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.R;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.base.dialog.BaseDialog;
import com.galtetra.daddylabbaselibrary.entity.ShareEntity;
import com.galtetra.daddylabbaselibrary.entity.ShareEventEntity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.utils.report.ReportDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareUtils {
    /**
     * Both tables are keyed by the same action codes, and every code passed to showShare needs an
     * entry in each, since convert looks up the icon and the label for each item.
     */
    private static SparseArray<String> shareLabels = new SparseArray<>();
    private static SparseArray<Integer> shareIcons = new SparseArray<>();

    static{
        shareLabels.put(0x11, "微信好友");
        shareLabels.put(0x22, "朋友圈");
        shareLabels.put(0x33, "微博");
        shareLabels.put(0x44, "QQ好友");
        shareLabels.put(0x55, "复制链接 ");
        shareLabels.put(0x66, "举报");
        shareLabels.put(0x77, "加入黑名单");
        shareLabels.put(0x88, "生成海报");
        shareLabels.put(0x99, "海报分享");
        shareLabels.put(0xAA, "删除");
        shareLabels.put(0xBB, "保存到相册");

        shareIcons.put(0x11, R.mipmap.ic_btn_share_wechat);
        shareIcons.put(0x22, R.mipmap.ic_btn_share_circle);
        shareIcons.put(0x33, R.mipmap.ic_btn_share_weibo);
        shareIcons.put(0x44, R.mipmap.ic_btn_share_qq);
        shareIcons.put(0x55, R.mipmap.ic_btn_share_link);
        shareIcons.put(0x66, R.mipmap.ic_btn_share_report);
        shareIcons.put(0x77, R.mipmap.ic_btn_share_blacklist);
        shareIcons.put(0x88, R.drawable.ic_share_gen_post);
        shareIcons.put(0x99, R.mipmap.mall_share_post);
        shareIcons.put(0xAA, R.mipmap.mall_del);
        shareIcons.put(0xBB, R.mipmap.mall_save_to_local);
    }

    /**
     * The single dialog slot shared by every static method here; opening a new dialog dismisses
     * the previous one first.
     */
    private static BaseDialog shareDialog;

    private static class ShareAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public ShareAdapter(int layoutResId, List<Integer> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            helper.setImageResource(R.id.image, shareIcons.get(item));
            helper.setText(R.id.text, shareLabels.get(item));
        }
    }

    /**
     * container is an optional extra view shown in fl_container above the grid, with dialogHeight
     * as its bottom margin when nonzero; spanCount sets the grid's column count.
     */
    public static void showShare(Context context, ShareEntity shareEntity, Callback<Integer> callback, int dialogHeight, View container, int spanCount, Integer... methods) {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        shareDialog = new BaseDialog.Builder(context)
                .setCustomLayout(R.layout.layout_share_dialog)
                .setFromBottom(true)
                .setCancelable(true)
                .createFullScreen();
        // The dialog is created full screen, so taps outside the visible panels land on its decor
        // view, and onOutsideTouch decides whether to close.
        shareDialog.getWindow().getDecorView().setOnTouchListener((view, motionEvent) ->  onOutsideTouch(view, motionEvent));

        if (container != null) {
            FrameLayout flContainer = shareDialog.findView(R.id.fl_container);
            flContainer.setVisibility(View.VISIBLE);
            flContainer.addView(container);
            View containerParent = (View)flContainer.getParent();
            ViewUtils.setSize(containerParent, -1, -1);
            if (dialogHeight != 0) {
                ViewUtils.setBottomMargin(container, dialogHeight);
            }
        } else {
            shareDialog.findView(R.id.fl_container).setVisibility(View.GONE);
        }

        RecyclerView recyclerView = shareDialog.findView(R.id.fl_share_method);

        List<Integer> shareMethods = new ArrayList<>();
        for (Integer i : methods) {
            // Codes 0x11, 0x22, 0x33 and 0x44 are dropped before the grid is built, e.g. (0x11,
            // 0x55, 0x66) shows only 0x55 and 0x66, and click positions index this filtered list.
            if (i != 0x11 && i != 0x33 && i != 0x22 && i != 0x44) {
                shareMethods.add(i);
            }
        }
        ShareAdapter adapter = new ShareAdapter(R.layout.item_share, shareMethods);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        shareDialog.setOnClickListener(R.id.tv_cancel, view -> onCancelClick(view));
        // The filtered list is captured here, so position maps straight back to its code.
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(shareEntity, callback, shareMethods, context, adapter1, view, position));
        shareDialog.show();
    }

    private static boolean onOutsideTouch(View view, MotionEvent motionEvent) {
        // The event is consumed and the dialog closed only when the touch falls outside both the
        // ll_share panel and the container.
        if (!ViewUtils.isTouchInside(shareDialog.findView(R.id.ll_share), motionEvent) &&
                !ViewUtils.isTouchInside(shareDialog.findView(R.id.fl_container), motionEvent)) {
            shareDialog.dismiss();
            return true;
        }
        return false;
    }

    private static void onCancelClick(View view) {
        shareDialog.dismiss();
    }

    private static void onItemClick(ShareEntity shareEntity, Callback<Integer> callback, List<Integer> shareMethods, Context context, BaseQuickAdapter adapter1, View view, int position) {
        // Without a ShareEntity the dialog acts as a plain picker that returns the code; if the
        // callback is also null, a tap does nothing and the dialog stays open.
        if (shareEntity == null) {
            if (callback != null) {
                shareDialog.dismiss();
                callback.callBack(true, shareMethods.get(position));
            }
            return;
        }

        // Each list element is unboxed to compare with the int literal, so these tests compare
        // values, not Integer identities.
        if (shareMethods.get(position) == 0x22) {
            shareDialog.dismiss();
            shareToWechatCircle(context, shareEntity);
            reportShareSensor(shareEntity, "微信朋友圈");
            Rx2Bus.getInstance().post(new ShareEventEntity(ShareEventEntity.Channel.CIRCLE));
        } else if (shareMethods.get(position) == 0x11) {
            shareDialog.dismiss();
            shareToWechatFriend(context, shareEntity);
            reportShareSensor(shareEntity, "微信好友");
            Rx2Bus.getInstance().post(new ShareEventEntity(ShareEventEntity.Channel.WECHAT));
        } else if (shareMethods.get(position) == 0x33) {
            shareDialog.dismiss();
            shareToWeibo(context, shareEntity);
            reportShareSensor(shareEntity, "微博");
            Rx2Bus.getInstance().post(new ShareEventEntity(ShareEventEntity.Channel.WEIBO));
        } else if (shareMethods.get(position) == 0x44) {
            shareDialog.dismiss();
            shareToOther(shareEntity,context);
            reportShareSensor(shareEntity, "QQ");
            Rx2Bus.getInstance().post(new ShareEventEntity(ShareEventEntity.Channel.QQ));
        } else if (shareMethods.get(position) == 0x55) {
            shareDialog.dismiss();
            copyToClipboard(context, shareEntity.getShareUrl());
            reportShareSensor(shareEntity, "复制");
            Rx2Bus.getInstance().post(new ShareEventEntity(ShareEventEntity.Channel.COPY_LINK));
        } else if (shareMethods.get(position) == 0x66) {
            shareDialog.dismiss();
            reportShare(context, shareEntity);
            reportShareSensor(shareEntity, "举报");
        } else if (shareMethods.get(position) == 0x77) {
            // This branch does not dismiss directly: showForceBackDialog dismisses the share sheet
            // and takes over the shared field, and confirming only shows a toast.
            reportShareSensor(shareEntity, "黑名单");
            ShareUtils.showForceBackDialog(context, "确定要将对方加入黑名单？", new ConfirmListener() {
                @Override
                public void onConfirm() {
                    ToastUtils.showLong("已加入黑名单");
                }
            });
        } else if (shareMethods.get(position) == 0x99) {
            // Codes 0x99, 0xAA and 0xBB are tracked and then handed to the callback; with no
            // callback the dialog stays open.
            reportShareSensor(shareEntity, "海报分享");
            if (callback != null) {
                shareDialog.dismiss();
                callback.callBack(true, shareMethods.get(position));
            }
        } else if (shareMethods.get(position) == 0xAA) {
            reportShareSensor(shareEntity, "删除");
            if (callback != null) {
                shareDialog.dismiss();
                callback.callBack(true, shareMethods.get(position));
            }
        } else if (shareMethods.get(position) == 0XBB) {
            reportShareSensor(shareEntity, "保存到相册");
            if (callback != null) {
                shareDialog.dismiss();
                callback.callBack(true, shareMethods.get(position));
            }
        }
    }

    /**
     * Same as the full form with a bottom margin of 30 for the container.
     */
    public static void showShare(Context context, ShareEntity shareEntity, Callback<Integer> callback, View view, int spanCount, Integer... methods) {
        showShare(context, shareEntity, callback, 30, view, spanCount, methods);
    }


    /**
     * No container and four columns.
     */
    public static void showShare(Context context, ShareEntity shareEntity, Callback<Integer> callback, Integer... methods) {
        showShare(context, shareEntity, callback, (View)null, 4, methods);
    }

    /**
     * With no callback, codes that rely on the callback do nothing beyond tracking.
     */
    public static void showShare(Context context, ShareEntity shareEntity, Integer... methods) {
        showShare(context, shareEntity, null, methods);
    }


    private static void reportShareSensor(ShareEntity shareEntity, String shareMethod) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Nothing is tracked when the entity or its sensor entity is null.
        if (shareEntity==null||shareEntity.getShareSensorEntity()==null )return;

        params.put("cms_page_type", shareEntity.getShareSensorEntity().getCms_content_type());
        params.put("cms_content_type", shareEntity.getShareSensorEntity().getCms_content_type());
        // Concatenating with "" never yields an empty string, so cms_content_id is always added,
        // e.g. a null id is sent as "null".
        if (!TextUtils.isEmpty(shareEntity.getShareSensorEntity().getCms_content_id() + "")){
            params.put("cms_content_id", shareEntity.getShareSensorEntity().getCms_content_id()+"");
        }
        if (!TextUtils.isEmpty(shareEntity.getShareSensorEntity().getCms_content_name())){
            params.put("cms_content_name", shareEntity.getShareSensorEntity().getCms_content_name());
        }
        if (!TextUtils.isEmpty(shareEntity.getShareSensorEntity().getCms_publish_time())){
            params.put("cms_publish_time", shareEntity.getShareSensorEntity().getCms_publish_time());
        }
        if (!TextUtils.isEmpty(shareEntity.getShareSensorEntity().getCms_author_name())){
            params.put("cms_author_name", shareEntity.getShareSensorEntity().getCms_author_name());
        }
        if (!TextUtils.isEmpty(shareEntity.getShareSensorEntity().getCms_position_number())){
            params.put("cms_position_number", shareEntity.getShareSensorEntity().getCms_position_number());
        }
        params.put("cms_share_method", shareMethod);
        // All collected fields and the method name go out as one TrackEvents.cmsShareMethod event.
        EventTracker.trackStringMap(params, TrackEvents.cmsShareMethod);
    }


    public static void shareToWechatCircle(Context context, ShareEntity shareEntity) {
        if (!canShareWechat(context)) {
            return;
        }
        checkWechatType(context, "wechatcircle", shareEntity);
    }

    public static void shareToWechatFriend(Context context, ShareEntity shareEntity) {
        if (!canShareWechat(context)) {
            return;
        }
        checkWechatType(context, "wechatfriend", shareEntity);
    }

    private static void checkWechatType(Context context, String platform, ShareEntity shareEntity) {
        if (1 != shareEntity.getType()) {
            shareEntity.getType();
        }
    }

    private static boolean canShareWechat(Context context) {
        return true;
    }

    public static void shareToWeibo(Context context, ShareEntity shareEntity) {
        if (!canShareWeibo(context)) {
            return;
        }
        checkWeiboType(context, shareEntity);
    }

    private static void checkWeiboType(Context context, ShareEntity shareEntity) {
        if (1 != shareEntity.getType()) {
            shareEntity.getType();
        }
    }

    private static boolean canShareWeibo(Context context) {
        return true;
    }

     public static void shareToOther(ShareEntity shareEntity, Context mContext) {
     }


    /**
     * setText on android.content.ClipboardManager replaces the current clip with plain text, and a
     * toast then confirms the copy.
     */
    public static void copyToClipboard(Context context, String text) {
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text);
        ToastUtils.showLong("复制成功");
    }

    /**
     * ReportDialog needs an AppCompatActivity; any other context, such as an application context,
     * only logs.
     */
    public static void reportShare(Context context, ShareEntity shareEntity) {
        if (context instanceof AppCompatActivity) {
            ReportDialog.create((AppCompatActivity) context, shareEntity).show();
        } else {
            Log.e("ShareUtils", "context is not instanceof activity");
        }
    }





    public interface ConfirmListener {

        void onConfirm();
    }

    /**
     * This non-cancelable dialog replaces whatever shareDialog held. The message goes into tv_1,
     * and both buttons share one click handler.
     */
    public static void showForceBackDialog(Context context,String message, ConfirmListener confirmListener) {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }

        shareDialog = new BaseDialog.Builder(context)
                .setCustomLayout(R.layout.dialog_force_back)
                .setCancelable(false)
                .create();
        shareDialog.show();

        View.OnClickListener onConfirmClick = view -> onConfirmClick(confirmListener, view);
        shareDialog.setText(R.id.tv_1,message);
        shareDialog.setOnClickListener(R.id.sure_ren,onConfirmClick);
        shareDialog.setOnClickListener(R.id.tv_update,onConfirmClick);
    }

    private static void onConfirmClick(ConfirmListener confirmListener, View view) {
        // The dialog is dismissed before onConfirm runs, so a listener that opens a new dialog
        // into shareDialog does not have it closed straight away.
        if (view.getId() == R.id.sure_ren) {
            shareDialog.dismiss();
            confirmListener.onConfirm();
        } else if (view.getId() == R.id.tv_update) {
            // tv_update only closes the dialog without calling the listener.
            shareDialog.dismiss();
        }
    }
}
