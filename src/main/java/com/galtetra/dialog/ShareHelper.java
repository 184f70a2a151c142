/*
 * Builds a ShareEntity for an article or a feed post and opens the share sheet through
 * ShareUtils.showShare with a set of share type codes. The code the user picks comes back to a
 * private handler. Code 153 opens DialogUtils.showShareDialog with the extra texts. For feed
 * posts, code 170 is offered only when the cached "UID" equals the author's uid. It leads through
 * a confirmation dialog to a server delete; on success a toast is shown and a CountHolder is
 * posted on Rx2Bus.
 */
package com.galtetra.dialog;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.galtetra.httphelper.DynamicRetrofitHelper;
import com.galtetra.app.R;
import com.galtetra.data.holder.CountHolder;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.entity.ShareEntity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.ShareUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;

public class ShareHelper {

    /**
     * strings must hold at least five entries, in this order: page type, content type, publish
     * time, author name, position number. Fewer entries throw ArrayIndexOutOfBoundsException. The
     * profile argument reaches only the share dialog, because the share sheet uses fixed text.
     */
    public static void shareArticle(Context context, String title, int id, String imgUrl, String profile,String wechatTitle,String wechatProfile,boolean isBlack,boolean isOwner , String... strings){
        ShareEntity shareEntity =new ShareEntity(Constants.articleUrlPrefix+id);
        shareEntity.setWhere("文章");
        shareEntity.setId(id+"");
        // A null or empty imgUrl falls back to the launcher logo resource.
        shareEntity.setImageUri(TextUtils.isEmpty(imgUrl)?AppUtils.getResourceUri(context,R.drawable.ic_launcher_logo): Uri.parse(imgUrl));
        shareEntity.setType(1);
        shareEntity.setTitle(title);
        shareEntity.setProfile("分享一篇样例社区的文章给你");

        ShareEntity.ShareSensorEntity entity=new ShareEntity.ShareSensorEntity();
        entity.setCms_page_type(strings[0]);
        entity.setCms_content_type(strings[1]);
        entity.setCms_content_id(id);
        entity.setCms_content_name(title);
        entity.setCms_publish_time(strings[2]);
        entity.setCms_author_name(strings[3]);
        entity.setCms_position_number(strings[4]);
        shareEntity.setShareSensorEntity(entity);

        ShareUtils.showShare(context, shareEntity, (isOwner1, shareType) ->
                        onArticleShareResult(context, imgUrl, profile, shareEntity,
                                wechatTitle, wechatProfile, title, isBlack, isOwner,
                                isOwner1, shareType),
                17, 34, 68, 51, 85, 153, 102);
    }

    /**
     * Only code 153 is handled; every other code does nothing here.
     */
    private static void onArticleShareResult(Context context, String imgUrl, String profile, ShareEntity shareEntity, String wechatTitle, String wechatProfile, String title, boolean isBlack, boolean isOwner, boolean isOwner1, Integer shareType) {
        // 153 opens the share dialog
        if (153 == shareType) {
            DialogUtils.showShareDialog(context,imgUrl,profile,shareEntity.getShareUrl(),wechatTitle,wechatProfile,title,isBlack,isOwner );
        }
    }

    /**
     * header must not be null because its length is read. The analytics entity is built only when
     * more than three strings are given, in the order page type, content type, author name,
     * position number, with no publish time.
     */
    public static void shareDynamic(Context context, int dynamic, String header, String imgUrl, String profile,String title,String content,boolean isBlack,boolean isOwner,int uid, String... strings){
        // Compares the cached "UID" with uid as text, so uid 42 matches "42"; with no cached UID
        // the user is never the author.
        boolean isMySelf = CacheManager.getInstance().getPersistent("UID") != null && CacheManager.getInstance().getPersistent("UID").equals(String.valueOf(uid));
        ShareEntity shareEntity =new ShareEntity(Constants.feedInfoUrlPrefix+dynamic);
        // An empty header marks the entity as empty and uses a default profile; otherwise every
        // occurrence of Constants.markerPrefix is removed from it.
        if (header.length()==0){
            shareEntity.setEmptyContent(true);
            shareEntity.setProfile("一起来聊聊吧~");
        }else {
            shareEntity.setProfile(header.replace(Constants.markerPrefix,""));
        }
        shareEntity.setTitle("@"+title+"发布了动态");
        shareEntity.setWhere("动态");
        shareEntity.setId(String.valueOf(dynamic));
        shareEntity.setImageUri(TextUtils.isEmpty(imgUrl)?AppUtils.getResourceUri(context,R.drawable.ic_launcher_logo):Uri.parse(imgUrl));
        shareEntity.setType(1);
        if (strings!=null&&strings.length>3){
            ShareEntity.ShareSensorEntity entity=new ShareEntity.ShareSensorEntity();
            entity.setCms_page_type(strings[0]);
            entity.setCms_content_type(strings[1]);
            entity.setCms_content_id(dynamic);
            entity.setCms_author_name(strings[2]);
            entity.setCms_position_number(strings[3]);
            shareEntity.setShareSensorEntity(entity);
        }
        // the author also gets the delete entry (170)
        if (isMySelf) {
            ShareUtils.showShare(context, shareEntity, (isOwner1, shareType) -> onDynamicShareResult(context, imgUrl, profile,
                    shareEntity, title, content, header, isOwner, isBlack, dynamic, isOwner1, shareType),
                    17, 34, 68, 51, 85, 153, 102, 170);
        } else {
            ShareUtils.showShare(context, shareEntity, (isOwner1, shareType) -> onDynamicShareResult(context, imgUrl, profile,
                    shareEntity, title, content, header, isOwner, isBlack, dynamic, isOwner1, shareType),
                    17, 34, 68, 51, 85, 153, 102);
        }
    }

    private static void onDynamicShareResult(Context context, String imgUrl, String profile, ShareEntity shareEntity, String title, String content, String header, boolean isOwner, boolean isBlack, int dynamic, boolean isOwner1, Integer shareType) {
        if (153 == shareType) {
            // An empty or null header is replaced by a fixed sentence before the dialog is shown.
            DialogUtils.showShareDialog(context,imgUrl,profile,shareEntity.getShareUrl(),title,content,TextUtils.isEmpty(header)?"我在样例社区APP发布了一条动态":header,isOwner,isBlack );
        } else if (170 == shareType){
            // The delete request runs only after the user confirms.
            DialogUtils.showTitledConfirm(context, "确认要删除该动态吗？", "删除后该动态下的评论也将一并删除且无法恢复", () -> deleteDynamic(context, dynamic));
        }
    }

    private static void deleteDynamic(Context context, int dynamic) {
        DynamicRetrofitHelper.deleteDynamic(context, dynamic, (isOwner, desc) -> onDeleteDynamicResult(dynamic, isOwner, desc));
    }

    /**
     * Only when isOwner is true is the toast shown and a CountHolder with the post id posted;
     * otherwise nothing visible happens.
     */
    private static void onDeleteDynamicResult(int dynamic, boolean isOwner, String dynamic1) {
        if (isOwner) {
            ToastUtils.showLong("删除成功");
            Rx2Bus.getInstance().post(new CountHolder(dynamic));
        }
    }

}
