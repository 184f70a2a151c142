/*
 * ShareUtils builds a bottom share panel as a SuperDialog and sends each tapped action to a
 * WeChat, Weibo or QQ share, a clipboard copy, a report or blacklist dialog, or back to the
 * caller's callback. The caller picks the actions and their order by passing the int constants.
 * Each share path first checks or creates its SDK handle, stores it in a static field, then loads
 * an image. The send runs later, in an image or download callback, that uses the stored handle.
 * All three dialog builders share one static superDialog: each dismisses the one showing and
 * replaces it.
 */
package com.galtetra.view.dialog;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.base.dialog.SuperDialog;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.utils.AppInstallUtils;
import com.galtetra.daddylabbaselibrary.utils.DrawableUtils;
import com.galtetra.daddylabbaselibrary.utils.FileUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoadUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageUtils;
import com.galtetra.daddylabbaselibrary.utils.MediaUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewLayoutUtils;
import com.galtetra.entity.ShareEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.utils.Md5Utils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ShareUtils {

    /**
     * The one dialog reference used by showShareDialog, showReportListDialog and
     * showConfirmDialog. Listeners read this field at click time, not a captured local. So after
     * REPORT opens the report list, the share panel's cancel listener would act on the report
     * dialog.
     */
    private static SuperDialog superDialog;
    /**
     * Recreated by each checkWeChat call and read later inside the Glide and download callbacks of
     * shareWXProject, so a check must always come before a share.
     */
    private static IWXAPI api;

    /**
     * The action constants are keys into namesMap and resMap. Callers pass them through the what
     * varargs, and the callback receives the tapped one back unchanged.
     */
    public static final int QQ = 68;

    public static final int WECHAT = 17;

    public static final int CIRCLE = 34;

    public static final int WEIBO = 51;

    public static final int COPY_LINK = 85;

    public static final int REPORT = 102;

    public static final int ADD_BLACK_LIST = 119;

    public static final int SHARE_POST = 153;

    public static final int GEN_POST = 136;

    public static final int SAVE_TO_LOCAL = 187;

    public static final int DEL = 170;

    /**
     * Label shown under each grid icon, keyed by action constant.
     */
    private static SparseArray<String> namesMap = new SparseArray<>();

    /**
     * Mipmap icon id for each action constant; MyAdapter unboxes these values.
     */
    private static SparseArray<Integer> resMap = new SparseArray<>();

    private static Tencent mTencent;

    /**
     * Created and registered by checkWeiBo before each Weibo share, then used inside async image
     * callbacks.
     */
    public static com.sina.weibo.sdk.openapi.IWBAPI mWeiboShareAPI;

    static {
        // Each of the eleven constants gets both a label and an icon here. A new constant must be
        // added to both maps, or MyAdapter shows a blank label or fails on the icon lookup.
        namesMap.put(WECHAT, "微信好友");
        namesMap.put(CIRCLE, "朋友圈");
        namesMap.put(WEIBO, "微博");
        namesMap.put(QQ, "QQ好友");
        namesMap.put(COPY_LINK, "复制链接 ");
        namesMap.put(REPORT, "举报");
        namesMap.put(ADD_BLACK_LIST, "加入黑名单");
        namesMap.put(GEN_POST, "生成海报");
        namesMap.put(SHARE_POST, "海报分享");
        namesMap.put(DEL, "删除");
        namesMap.put(SAVE_TO_LOCAL, "保存到相册");
        resMap.put(WECHAT, R.mipmap.ic_btn_share_wechat);
        resMap.put(CIRCLE, R.mipmap.ic_btn_share_circle);
        resMap.put(WEIBO, R.mipmap.ic_btn_share_weibo);
        resMap.put(QQ, R.mipmap.ic_btn_share_qq);
        resMap.put(COPY_LINK, R.mipmap.ic_btn_share_link);
        resMap.put(REPORT, R.mipmap.ic_btn_share_report);
        resMap.put(ADD_BLACK_LIST, R.mipmap.ic_btn_share_blacklist);
        resMap.put(GEN_POST, R.mipmap.mall_gen_post);
        resMap.put(SHARE_POST, R.mipmap.mall_share_post);
        resMap.put(DEL, R.mipmap.mall_del);
        resMap.put(SAVE_TO_LOCAL, R.mipmap.mall_save_to_local);
    }

    /**
     * @param context        上下文
     * @param shareEntity    分享所必须的实体类
     * @param callback       回调
     * @param height         自定义底部布局的高度
     * @param bottomLayoutId 自定义底部布局
     * @param columnSize     每行显示的个数
     * @param what           {@link ShareUtils}的常量值
     */
    public static void showShareDialog(final Context context, final ShareEntity shareEntity, final Callback<Integer> callback, int height, View bottomLayoutId, int columnSize, Integer... what) {
        // Only one share panel exists at a time: a showing dialog is dismissed before the static
        // field is overwritten.
        if (superDialog != null && superDialog.isShowing()) {
            superDialog.dismiss();
        }
        superDialog = new SuperDialog.Builder(context)
                .setLayout(R.layout.layout_share_dialog)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .build();
        // 点击分享面板和自定义布局以外的区域时关闭弹框
        superDialog.getWindow().getDecorView().setOnTouchListener((v, event) -> {
                    // The touch listener sits on the decor view, which covers the whole window. A
                    // touch outside both the share panel and the custom container dismisses the
                    // dialog and consumes the event. Any other touch returns false so the children
                    // still get it.
                    if (!ViewLayoutUtils.isTouchInside(superDialog.findView(R.id.ll_share), event) && !ViewLayoutUtils.isTouchInside(superDialog.findView(R.id.fl_container), event)) {
                        superDialog.dismiss();
                        return true;
                    }
                    return false;
                }

        );
        // A custom bottom view is shown only when one is passed. With null, the container is
        // hidden, and the height argument is ignored.
        if (bottomLayoutId != null) {
            FrameLayout container = superDialog.findView(R.id.fl_container);
            container.setVisibility(View.VISIBLE);
            container.addView(bottomLayoutId);
            ViewLayoutUtils.setSize((View) container.getParent(), -1, -1);
            // A height of 0 keeps the bottom view's own height; the five-argument overload always
            // passes 30.
            if (height != 0) {
                ViewLayoutUtils.setHeight(bottomLayoutId, height);
            }
        } else {
            superDialog.findView(R.id.fl_container).setVisibility(View.GONE);
        }

        RecyclerView recyclerView = superDialog.findView(R.id.fl_share_method);
        // Grid order follows the varargs order, and the click handler maps position back through
        // what. For example, what = {WECHAT, QQ} puts WeChat at position 0.
        MyAdapter adapter = new MyAdapter(R.layout.item_share, Arrays.asList(what));
        recyclerView.setAdapter(adapter);
        // columnSize becomes the span count; GridLayoutManager rejects a count below 1 with an
        // IllegalArgumentException.
        recyclerView.setLayoutManager(new GridLayoutManager(context, columnSize));
        superDialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            public void onClick(View v) {
                superDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // With no share entity, every tap turns into a callback carrying the tapped
                // constant, and no platform share or tracking runs. If there is no callback
                // either, the tap does nothing and the panel stays open.
                if (null == shareEntity) {
                    if (null != callback) {
                        superDialog.dismiss();
                        callback.callBack(true, what[position]);
                    }
                    return;
                }
                // For the four platform shares and copy, the panel is dismissed first, then the
                // share starts, then the chosen way is tracked by its fixed label.
                if (what[position] == CIRCLE) {
                    superDialog.dismiss();
                    shareWeChatCircle(context, shareEntity);
                    trackV2(shareEntity, "微信朋友圈");
                } else if (what[position] == WECHAT) {
                    superDialog.dismiss();
                    shareWeChatFriend(context, shareEntity);
                    trackV2(shareEntity, "微信好友");
                } else if (what[position] == WEIBO) {
                    superDialog.dismiss();
                    shareWeiBo(context, shareEntity);
                    trackV2(shareEntity, "微博");
                } else if (what[position] == QQ) {
                    superDialog.dismiss();
                    shareToQQFriends(shareEntity, context);
                    trackV2(shareEntity, "QQ");
                } else if (what[position] == COPY_LINK) {
                    superDialog.dismiss();
                    copyToClip(context, shareEntity.getShareUrl());
                    trackV2(shareEntity, "复制");
                } else if (what[position] == REPORT) {
                    // REPORT does not dismiss directly; showReportListDialog dismisses the
                    // still-showing share panel and replaces superDialog.
                    showReportListDialog(context);
                    trackV2(shareEntity, "举报");
                } else if (what[position] == ADD_BLACK_LIST) {
                    trackV2(shareEntity, "黑名单");
                    //加入黑名单
                    ShareUtils.showConfirmDialog(context, "确定要将对方加入黑名单？", new OnSureCancelListener() {
                        @Override
                        public void onSure() {
                            ToastUtils.showShort("已加入黑名单");
                        }

                        @Override
                        public void onCancel() {
                            
                        }
                    });
                    
                } else if (what[position] == SHARE_POST) {
                    // These three actions have no built-in behaviour: they are tracked and
                    // forwarded to the callback. Without a callback the panel stays open.
                    trackV2(shareEntity, "海报分享");
                    if (null != callback) {
                        superDialog.dismiss();
                        callback.callBack(true, SHARE_POST);
                    }
                } else if (what[position] == DEL) {
                    trackV2(shareEntity, "删除");
                    if (null != callback) {
                        superDialog.dismiss();
                        callback.callBack(true, DEL);
                    }
                } else if (what[position] == SAVE_TO_LOCAL) {
                    trackV2(shareEntity, "保存到相册");
                    if (null != callback) {
                        superDialog.dismiss();
                        callback.callBack(true, SAVE_TO_LOCAL);
                    }
                }
            }
        });
        // Shown only after the adapter, layout manager and listeners are in place.
        superDialog.show();
    }

    /**
     * Fixes the custom bottom view height at 30 and forwards everything else.
     */
    public static void showShareDialog(Context context, ShareEntity shareEntity, Callback<Integer> callback, View bottomLayoutId, int columnSize, Integer... what) {
        showShareDialog(context, shareEntity, callback, 30, bottomLayoutId, columnSize, what);
    }

    /**
     * No custom bottom view and four icons per row.
     */
    public static void showShareDialog(Context context, ShareEntity shareEntity, Callback<Integer> callback, Integer... what) {
        showShareDialog(context, shareEntity, callback, null, 4, what);
    }

    /**
     * Without a callback, SHARE_POST, DEL and SAVE_TO_LOCAL taps are only tracked, and a null
     * entity makes every tap a no-op.
     */
    public static void showShareDialog(Context context, ShareEntity shareEntity, Integer... what) {
        showShareDialog(context, shareEntity, null, what);
    }

    private static void track(String type, String id, String way) {
        Map<String, String> map = new HashMap<>();
        map.put("cms_share_page_type", type);
        map.put("cms_share_page_id", id);
        map.put("cms_share_way", way);
        EventTracker.trackStringMap(map, TrackEvents.cmsShareClick);
    }


    /**
     * Sends one cmsShareMethod event only when both the entity and its sensor entity are present;
     * otherwise nothing is tracked. Both type keys always get the content type. The name, publish
     * time, author and position keys are added only when non-empty. The share way is always the
     * last key set.
     */
    private static void trackV2(ShareEntity shareEntity, String shareWay) {
        Map<String, String> map = new HashMap<>();
        if (shareEntity != null && shareEntity.getShareSensorEntity() != null) {


            //对应 cms_content_type
            map.put("cms_page_type", shareEntity.getShareSensorEntity().getCms_content_type());

            //分类内容类型
            map.put("cms_content_type", shareEntity.getShareSensorEntity().getCms_content_type());


            //内容ID
            if (!TextUtils.isEmpty(shareEntity.getShareSensorEntity().getCms_content_id() + ""))
                map.put("cms_content_id", shareEntity.getShareSensorEntity().getCms_content_id() + "");

            //内容名称  title

            if (!TextUtils.isEmpty(shareEntity.getShareSensorEntity().getCms_content_name()))
                map.put("cms_content_name", shareEntity.getShareSensorEntity().getCms_content_name());


            //发布时间
            if (!TextUtils.isEmpty(shareEntity.getShareSensorEntity().getCms_publish_time()))
                map.put("cms_publish_time", shareEntity.getShareSensorEntity().getCms_publish_time());

            if (!TextUtils.isEmpty(shareEntity.getShareSensorEntity().getCms_author_name()))
                map.put("cms_author_name", shareEntity.getShareSensorEntity().getCms_author_name());

            if (!TextUtils.isEmpty(shareEntity.getShareSensorEntity().getCms_position_number()))
                map.put("cms_position_number", shareEntity.getShareSensorEntity().getCms_position_number());
            map.put("cms_share_method", shareWay);
            EventTracker.trackStringMap(map, TrackEvents.cmsShareMethod);
        }
    }


    private static void trackV2Success(ShareEntity shareEntity, String shareWay, boolean success) {
        Map<String, String> map = new HashMap<>();
        //对应 cms_content_type
        map.put("cms_page_type", shareEntity.getShareSensorEntity().getCms_content_type());

        //分类内容类型
        map.put("cms_content_type", shareEntity.getShareSensorEntity().getCms_content_type());


        //内容ID
        if (!TextUtils.isEmpty(shareEntity.getShareSensorEntity().getCms_content_id() + ""))
            map.put("cms_content_id", shareEntity.getShareSensorEntity().getCms_content_id() + "");

        //内容名称  title

        if (!TextUtils.isEmpty(shareEntity.getShareSensorEntity().getCms_content_name()))
            map.put("cms_content_name", shareEntity.getShareSensorEntity().getCms_content_name());


        //发布时间
        if (!TextUtils.isEmpty(shareEntity.getShareSensorEntity().getCms_publish_time()))
            map.put("cms_publish_time", shareEntity.getShareSensorEntity().getCms_publish_time());

        if (!TextUtils.isEmpty(shareEntity.getShareSensorEntity().getCms_author_name()))
            map.put("cms_author_name", shareEntity.getShareSensorEntity().getCms_author_name());

        if (!TextUtils.isEmpty(shareEntity.getShareSensorEntity().getCms_position_number()))
            map.put("cms_position_number", shareEntity.getShareSensorEntity().getCms_position_number());
        map.put("cms_share_method", shareWay);
        map.put("cms_is_success", "true");
        EventTracker.trackStringMap(map, TrackEvents.cmsShareMethod);
    }

    /**
     * 校验微信环境
     */
    private static boolean checkWeChat(Context context) {
        // A new WeChat API handle is made on every check and kept in the static field for the
        // later async send.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        // When WeChat is missing, a toast is shown and false stops the share before any image
        // loading starts.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort(context.getResources().getString(R.string.install_wechat_first));
            return false;
        }
        return true;
    }

    /**
     * 微信分享 （这里手动指定了分享到朋友圈）
     */
    public static void shareWeChatCircle(Context context, ShareEntity shareEntity) {
        // Goes to the timeline scene through the "wechatcircle" tag that shareWXProject matches
        // on.
        if (checkWeChat(context)) {

            shareWXProject(context, "wechatcircle", shareEntity);
        }
    }

    /**
     * Goes to the chat session scene through the "wechatfriend" tag.
     */
    public static void shareWeChatFriend(Context context, ShareEntity shareEntity) {
        if (checkWeChat(context)) {

            shareWXProject(context, "wechatfriend", shareEntity);
        }
    }

    /**
     * 执行分享
     *
     * @param whereToShare
     */
    private static void shareWXProject(Context context, String whereToShare, ShareEntity shareEntity) {
        // Type 1 shares a web page with a thumbnail, and type 2 shares a single image. Any other
        // type sends nothing.
        if (1 == shareEntity.getType()) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareEntity.getShareUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            // The thumbnail is loaded at 100 by 100, and the request is built and sent only inside
            // onResourceReady. So the send always happens after the image is ready, on the Glide
            // callback.
            Glide.with(context).load(shareEntity.getImageUri()).into(new SimpleTarget<Drawable>(100, 100) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @androidx.annotation.Nullable Transition<? super Drawable> transition) {

                    msg.thumbData = ImageUtils.getInstance().drawableToBytes(resource);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "";
                    req.message = msg;
                    // For a chat share, the title is normally the entity title, but for the topic
                    // where value the circle title is used instead. The description is the
                    // profile.
                    if ("wechatfriend".equals(whereToShare)) {
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        msg.title = shareEntity.getTitle();
                        if ("话题".equals(shareEntity.getWhere())) {
                            msg.title = shareEntity.getCircletitle();
                        }
                        msg.description = shareEntity.getProfile();
                    }
                    // For the timeline, the title defaults to the circle title. The article where
                    // value uses a fixed prefix plus the title. The dynamic where value uses the
                    // title alone when the content is empty, or else title and profile joined by a
                    // full-width colon: title "A" and profile "B" give "A：B".
                    if ("wechatcircle".equals(whereToShare)) {
                        msg.title = shareEntity.getCircletitle();
                        if ("文章".equals(shareEntity.getWhere())) {
                            msg.title = "【老爸评测】" + shareEntity.getTitle();
                        }
                        if ("动态".equals(shareEntity.getWhere())) {
                            if (shareEntity.isEmptyContent()) {
                                msg.title = shareEntity.getTitle();
                            } else {
                                msg.title = shareEntity.getTitle() + "：" + shareEntity.getProfile();
                            }
                        }
                        msg.description = shareEntity.getCircleProfile();
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    }
                    api.sendReq(req);
                }
            });
        } else if (2 == shareEntity.getType()) {
            // The image is downloaded first. The callback uses files[1] as the full image and
            // files[2] as the thumbnail, and sends only when res is true.
            ImageLoadUtils.downloadImages(shareEntity.getImageUri().toString(), (res, files) -> {
                if (res) {
                    WXImageObject imageObject = new WXImageObject();
                    //设置要发送的图片数据
                    imageObject.imageData = ImageLoadUtils.toBytes(files[1]);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObject;//设置多媒体对象数据
                    SendMessageToWX.Req req = new SendMessageToWX.Req();//发送对象
                    msg.thumbData = ImageLoadUtils.toBytes(files[2]);
                    // Unlike the web-page path, image shares carry a non-empty transaction tag.
                    req.transaction = "img";//多媒体消息标识
                    req.message = msg;//设置多媒体消息
                    if ("wechatfriend".equals(whereToShare)) {
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                    }
                    if ("wechatcircle".equals(whereToShare)) {
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    }
                    api.sendReq(req);//调用api接口发送数据到微信
                }
            }, 200, 32);
        }
    }

    private static boolean checkWeiBo(Context context) {
        // The Weibo API is recreated and registered with its auth info on every check, before the
        // install test, and stored statically for the async send.
        mWeiboShareAPI = com.sina.weibo.sdk.openapi.WBAPIFactory.createWBAPI(context);
        AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY",
                "http://www.redirect.example",
                "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog," + "invitation_write");
        mWeiboShareAPI.registerApp(context, authInfo);
        if (!mWeiboShareAPI.isWBAppInstalled()) {
            ToastUtils.showShort(context.getResources().getString(R.string.install_sina));
            return false;
        }
        return true;
    }

    /**
     * 新浪微博
     *
     * @param context
     */
    public static void shareWeiBo(Context context, ShareEntity shareEntity) {
        if (checkWeiBo(context)) {
            sendMultiMessageToWeibo(context, shareEntity);
        }
    }

    /**
     * 第三方向微博发送内容消息
     *
     * @param context
     */
    private static void sendMultiMessageToWeibo(Context context, ShareEntity shareEntity) {

        // In both branches an empty title falls back to the circle title, for the object title and
        // also for defaultText.
        if (1 == shareEntity.getType()) {

            WebpageObject mediaObject = new WebpageObject();
            // Each share object gets a random UUID as its identify value.
            mediaObject.identify = UUID.randomUUID().toString();
            // 设置其他数据，如网页的 Url
            if (TextUtils.isEmpty(shareEntity.getTitle())) {
                mediaObject.title = shareEntity.getCircletitle();
            } else {
                mediaObject.title = shareEntity.getTitle();
            }
            mediaObject.description = shareEntity.getProfile();
            mediaObject.actionUrl = shareEntity.getShareUrl();

            // The thumbnail is loaded at 100 by 100, turned into a bitmap and compressed by
            // FileUtils.compress with 32 before being attached.
            Glide.with(context).load(shareEntity.getImageUri()).into(new SimpleTarget<Drawable>(100, 100) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @androidx.annotation.Nullable Transition<? super Drawable> transition) {
                    Bitmap bitmap = FileUtils.toBitmap(resource);
                    mediaObject.thumbData = FileUtils.compress(bitmap, 32);
                    if (TextUtils.isEmpty(shareEntity.getTitle())) {
                        mediaObject.defaultText = shareEntity.getCircletitle();
                    } else {
                        mediaObject.defaultText = shareEntity.getTitle();
                    }
                    // 4. 初始化微博的分享消息
                    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                    weiboMessage.mediaObject = mediaObject;
                    // 5. 发送请求消息到微博，唤起微博分享界面
                    mWeiboShareAPI.shareMessage((Activity) context, weiboMessage, true);
                }
            });
        } else if (2 == shareEntity.getType()) {
            // The title is set before the download starts. The image bytes come from files[1] once
            // the download succeeds.
            ImageObject imageObject = new ImageObject();
            imageObject.identify = UUID.randomUUID().toString();
            if (TextUtils.isEmpty(shareEntity.getTitle())) {
                imageObject.title = shareEntity.getCircletitle();
            } else {
                imageObject.title = shareEntity.getTitle();
            }
            ImageLoadUtils.downloadImages(shareEntity.getImageUri().toString(), (res, files) -> {
                if (res) {
                    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                    // The text part is attached only when the profile is non-empty, and it carries
                    // the share URL as its action URL.
                    if (!TextUtils.isEmpty(shareEntity.getProfile())) {
                        TextObject textObject = new TextObject();
                        textObject.text = shareEntity.getProfile();
                        textObject.actionUrl = shareEntity.getShareUrl();
                        weiboMessage.textObject = textObject;
                    }

                    imageObject.imageData = ImageLoadUtils.toBytes(files[1]);
                    weiboMessage.imageObject = imageObject;
                    // 5. 发送请求消息到微博，唤起微博分享界面
                    mWeiboShareAPI.shareMessage((Activity) context, weiboMessage, true);
                }
            }, 200, 32);
        }
    }

    /**
     * 分享QQ好友
     *
     * @param shareEntity
     */
    public static void shareToQQFriends(final ShareEntity shareEntity, final Context context) {
        // Stops with a toast before the Tencent instance is created when QQ is not installed.
        if (!AppInstallUtils.isQQInstalled(context)) {
            ToastUtils.showLong("请先安装QQ");
            return;
        }
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
        // The app logo is cached as logo.png under the app's external documents directory.
        // Constants.logoPath is set before any save, so doShareToQQFriends can read it in either
        // branch.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "logo.png");
        Constants.logoPath = file.getAbsolutePath();
        // A missing or zero-length logo file is rewritten from the launcher logo. The share then
        // runs only after the save reports success; a failed save drops the share silently.
        if (!file.exists() || file.length() == 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_logo);
            DrawableUtils.saveBitmap(context, bitmap, "logo.png", (res, data) -> {
                if (res) {
                    doShareToQQFriends(context, shareEntity);
                }
            });
        } else {
            doShareToQQFriends(context, shareEntity);
        }
    }

    private static void doShareToQQFriends(final Context context, final ShareEntity shareEntity) {
        final Bundle params = new Bundle();
        // Type 2 uses req_type 5 (image only), and every other type uses req_type 1. Image URIs
        // whose string starts with "android" are replaced by the cached logo file in both
        // branches.
        if (shareEntity.getType() == 2) {
            params.putInt("req_type", 5);
            if (shareEntity.getImageUri().toString().startsWith("android")) {
                params.putString("imageLocalUrl", Constants.logoPath);
            } else {
                // A remote image is cached under the MD5 of its URI string, so repeat shares of
                // the same URI reuse the file without downloading again.
                File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), Md5Utils.getMD5(shareEntity.getImageUri().toString()));
                if (!file.exists() || file.length() == 0) {
                    FutureTarget<File> target = Glide.with(context).load(shareEntity.getImageUri().toString())
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    // FutureTarget.get() blocks until Glide has the original-size file, so it runs
                    // on a worker thread. Once the file is cached the share starts again on the UI
                    // thread; otherwise a toast is shown and nothing is sent to QQ.
                    new Thread(() -> {
                        try {
                            File file2 = target.get();
                            MediaUtils.copyFile(file2.getAbsolutePath(), file.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ((Activity) context).runOnUiThread(() -> {
                            // After a successful copy, the second pass finds the file present and
                            // takes the cached branch, so the recursion runs at most once per
                            // download.
                            if (file.exists() && file.length() > 0) {
                                doShareToQQFriends(context, shareEntity);
                            } else {
                                ToastUtils.showShort("图片下载失败");
                            }
                        });
                    }).start();
                    // Returning here keeps the share from going out before the image file exists.
                    return;
                }
                // The cached local file path is given instead of the remote URL for image-only
                // shares.
                params.putString("imageLocalUrl", file.getAbsolutePath());
            }
        } else {
            if (shareEntity.getImageUri().toString().startsWith("android")) {
                params.putString("imageLocalUrl", Constants.logoPath);
            } else {
                // Web shares with a remote image pass the URL itself, and QQ fetches it.
                params.putString("imageUrl", shareEntity.getImageUri().toString());
            }
            params.putInt("req_type", 1);
        }
        params.putString("summary", shareEntity.getProfile());  // 摘要
        params.putString("targetUrl", shareEntity.getShareUrl());  // 点击时跳转的URL
        // A null or empty title is sent as an empty string; summary and targetUrl are passed as
        // they are.
        params.putString("title", TextUtils.isEmpty(shareEntity.getTitle()) ? "" : shareEntity.getTitle());
        // The context is cast to Activity, as in the Weibo path. The listener only shows a toast
        // on cancel or completion.
        mTencent.shareToQQ((Activity) context, params, new IUiListener() {

            public void onError(UiError arg0) {
            }

            public void onCancel() {
                Toast.makeText(context, "取消分享", Toast.LENGTH_LONG).show();
            }

            public void onComplete(Object response) {
                Toast.makeText(context, "成功分享", Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * showConfirmDialog calls onSure after dismissing its dialog when the confirm button is
     * tapped.
     */
    public interface OnSureCancelListener {
        void onSure();

        void onCancel();
    }

    /**
     * 复制到剪切板
     *
     * @param context
     * @param text    文本
     */
    public static void copyToClip(Context context, String text) {
        // Casts the clipboard system service, puts the text on it, then shows a toast.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.
                CLIPBOARD_SERVICE);
        cmb.setText(text);
        ToastUtils.showShort("复制成功");
    }

    /**
     * 举报列表的弹框
     *
     * @param context
     */
    public static void showReportListDialog(final Context context) {
        // Replaces any showing dialog, including the share panel that opened this list.
        if (superDialog != null && superDialog.isShowing()) {
            superDialog.dismiss();
        }
        superDialog = new SuperDialog.Builder(context)
                .setLayout(R.layout.layout_report_list)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .buildReport();
        superDialog.show();
        // All five report reasons share one listener: each shows the same toast and dismisses, and
        // no reason is passed on.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("举报成功，我们将马上处理");
                superDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        superDialog.setOnClickListener(R.id.tv_ad, clickListener);
        superDialog.setOnClickListener(R.id.tv_porn, clickListener);
        superDialog.setOnClickListener(R.id.tv_politic, clickListener);
        superDialog.setOnClickListener(R.id.tv_water, clickListener);
        superDialog.setOnClickListener(R.id.tv_other, clickListener);
        superDialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            public void onClick(View v) {
                superDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Clears the static reference, which would otherwise keep the last dialog, and through it its
     * Context, reachable. It does not dismiss a dialog that is showing.
     */
    public static void destroy() {
        superDialog = null;
    }

    /**
     * Each grid item is an action constant, and convert looks up its icon and label from the
     * static maps.
     */
    private static class MyAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {


        public MyAdapter(int layoutResId, @Nullable List<Integer> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            // An item with no resMap entry gives a null Integer, which fails when unboxed for
            // setImageResource.
            helper.setImageResource(R.id.image, resMap.get(item.intValue()))
                    .setText(R.id.text, namesMap.get(item.intValue()));
        }
    }


    /**
     * The dialog is not cancelable by an outside touch, so only its two buttons close it.
     */
    public static void showConfirmDialog(Context context, String strContent, OnSureCancelListener listener) {
        if (superDialog != null && superDialog.isShowing()) {
            superDialog.dismiss();
        }
        superDialog = new SuperDialog.Builder(context)
                .setLayout(R.layout.dialog_force_back)
                .setCanceledOnTouchOutside(false)
                .buildForce();
        superDialog.show();
        View.OnClickListener clickListener = v -> {
            // The sure_ren button dismisses and then calls onSure. The tv_update button only
            // dismisses, and neither button calls onCancel.
            if (v.getId() == R.id.sure_ren) {
                superDialog.dismiss();
                listener.onSure();
            } else if (v.getId() == R.id.tv_update) {
                superDialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };
        // The message text and listeners are set after show on the same thread, before any tap can
        // be handled.
        superDialog.setText(R.id.tv_1, strContent);
        superDialog.setOnClickListener(R.id.sure_ren, clickListener);
        superDialog.setOnClickListener(R.id.tv_update, clickListener);
    }
}
