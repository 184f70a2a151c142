/*
 * Publishes a feed post in the background. submit hands its arguments to
 * LoginCheckAspect.checkLogin through SubmitClosure, and the advice decides whether doSubmit runs.
 * doSubmit stores the submission in the singleton, uploads its media with a new ImageUploader and
 * then calls publishPost, which sends DiscoveryApi.publishFeed. The stored fields let
 * showPublishFailure retry the same submission or save it as a draft. submitting is true from the
 * start until the publish answers, is cancelled or fails. setCancelled(true) stops only the
 * publish step that follows the upload.
 */
package com.galtetra.dialog;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.BaseApplication;
import com.galtetra.aop.antishake.LoginCheckAspect;
import com.galtetra.httphelper.DiscoveryApi;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.db.ConfigDbManager;
import com.galtetra.daddylabbaselibrary.db.dbBeans.ConfigBean;
import com.galtetra.daddylabbaselibrary.entity.MediaEntity;
import com.galtetra.daddylabbaselibrary.utils.ActivityStack;
import com.galtetra.daddylabbaselibrary.utils.IntArrayUtils;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.ugcentity.FeedBody;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SubmitManager {

    /**
     * Built once in the static initializer and shared by every join point made in submit.
     */
    private static JoinPoint.StaticPart submitStaticPart = null;
    private boolean cancelled;
    private boolean submitting;
    private ImageUploader uploader;
    private List<MediaEntity> mediaList;
    private String draftText;
    private String userId;
    private int topicId;


    static {
        preClinit();
    }

    // join point description of submit() for the aspect
    private static void preClinit() {
        Factory factory = new Factory("SubmitManager.java", SubmitManager.class);
        submitStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "submit", "com.galtetra.utils.SubmitManager",
                        "android.content.Context:java.util.List:[Ljava.lang.String;:int", "context:mediaEntityList:str:topicId",
                        "", "void"), 89);
    }

    /**
     * The instance is created when getInstance first loads this holder class.
     */
    private static class SingletonHolder {
        static SubmitManager instance = new SubmitManager();
    }

    public static SubmitManager getInstance() {
        return SubmitManager.SingletonHolder.instance;
    }

    /**
     * 提交内容（发布动态）
     *
     * @param context 上下文
     * @param mediaEntityList 图片/视频资源
     * @param strings 提交内容所对应的参数信息
     */
    public void submit(Context context, List<MediaEntity> mediaEntityList, String[] strings, int topicId){
        try {
            JoinPoint joinPoint = Factory.makeJP(submitStaticPart, this, this, new Object[]{context, mediaEntityList, strings, Conversions.intObject(topicId)});
            LoginCheckAspect aspect = LoginCheckAspect.aspectOf();
            // The order must match the indices read in SubmitClosure.run: manager, context, list,
            // strings, boxed topicId, join point.
            Object[] state = {this, context, mediaEntityList, strings, Conversions.intObject(topicId), joinPoint};
            // the aspect's around advice decides whether doSubmit runs
            aspect.checkLogin(new SubmitClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice, checked or not, is rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // body of submit(), invoked through SubmitClosure
    static final void doSubmit(SubmitManager manager, Context context, List<MediaEntity> mediaEntityList, String[] strings, int topicId, JoinPoint joinPoint){
        // Clears a cancel left over from an earlier submission.
        manager.cancelled = false;
        manager.submitting = true;
        ToastUtils.showLong("正在后台发布，马上就好，请不要退出APP哦");
        List<String> paths = new ArrayList<>();
        manager.mediaList = mediaEntityList;
        // strings needs at least two entries. strings[0] is the post text, and strings[1] is kept
        // in userId for retry and draft.
        manager.draftText = strings[0];
        manager.userId = strings[1];
        manager.topicId = topicId;
        // A video post uploads only the first entity, the video first and then its cover, so URL 0
        // is the video and URL 1 the cover.
        if(mediaEntityList!=null&&mediaEntityList.size()>0&&mediaEntityList.get(0).isVideo()){
            paths.add(mediaEntityList.get(0).getPath());
            paths.add(mediaEntityList.get(0).getCoverPath());
        }else if(mediaEntityList!=null&&mediaEntityList.size()>0){
            for(MediaEntity entity:mediaEntityList){
                // Entries whose path is that placeholder literal are not uploaded.
                if (!"R.drawable.ic_add_photo_3".equals(entity.getPath())) {
                    paths.add(entity.getPath());
                }
            }
        }
        // With no files to upload, publishing starts at once with null images.
        if(paths.size()>0){
            manager.uploader = ImageUploader.newUploader();
            manager.uploader.uploadFiles(context, paths,"", (isSuccess, images) -> manager.onMediaUploaded(context,mediaEntityList,strings, topicId, isSuccess, images));
        }else{
            manager.publishPost(context, null,mediaEntityList,strings, topicId);
        }
    }

    /**
     * A failed upload skips publishing and shows the failure dialog.
     */
    private void onMediaUploaded(Context context, List<MediaEntity> mediaEntityList, String[] strings, int topicId, boolean isSuccess, List<String> images) {
        if (isSuccess) {
            publishPost(context, images,mediaEntityList,strings, topicId);
        }else{
            showPublishFailure();
        }
    }

    private void publishPost(Context context, List<String> images,List<MediaEntity> mediaEntityList,String[] strings, int topicId) {
        // Cancellation is checked only here, after the upload has finished.
        if (cancelled) {
            submitting = false;
            return;
        }
        List<String> imageList = new ArrayList<>();
        FeedBody.VideoInfo videoInfo = null;
        boolean isVideoFeed = mediaEntityList!=null&&mediaEntityList.size() > 0 && mediaEntityList.get(0).isVideo();
        if(images!=null&&images.size()!=0){
            if(mediaEntityList!=null&&mediaEntityList.size()>0&&mediaEntityList.get(0).isVideo()){
                // Needs at least two URLs. The duration is divided by 1000 in integer arithmetic,
                // so 12345 becomes 12.
                videoInfo =new FeedBody.VideoInfo((int)mediaEntityList.get(0).getDuration()/1000,images.get(1),mediaEntityList.get(0).getWidth(),
                        mediaEntityList.get(0).getHeight());
            }
            if(videoInfo !=null){
                // A video post sends only the video URL as its image.
                imageList.add(images.get(0));
            }else{
                imageList.addAll(images);
            }
        }
        // strings[1] must be a JSON integer array; for example "[3,7]" becomes the ids 3 and 7.
        List<Integer> ids = JSON.parseArray(strings[1], Integer.class);
        DiscoveryApi.publishFeed(BaseApplication.getApp(),
                isVideoFeed?1:0,topicId,TextFormatter.joinWithComma(imageList),strings[0].trim(), videoInfo, IntArrayUtils.toIntArray(ids),(bool,json)->{
            if(bool){
                // Success clears the saved draft by storing "" under the draft key.
                ConfigDbManager.getInstance().save(new ConfigBean(Constants.KEY_WRITE_TOPIC_DRAFT, ""));
                ToastUtils.showShort("动态已发布完成，可以在“我的”中查看哟");
            }else{
                ToastUtils.showLong(json);
                showPublishFailure();
            }

            submitting = false;
        });
    }

    /**
     * 提交失败
     *
     */
    public void showPublishFailure() {
        submitting = false;
        //当前显示的界面
        Activity activity = ActivityStack.getTopActivity();
        // A top activity that is finishing or destroyed cannot host the dialog, so the second one
        // from the top is used.
        Activity topActivity = activity!=null&& (activity.isFinishing()||activity.isDestroyed())
                ? ActivityStack.getSecondTopActivity() : activity;
        // The first button submits the stored post again; the second one saves it as a draft.
        DialogUtils.showForceBackDialog(topActivity,"发布失败","很抱歉内容发布失败，已为您自动保存至草稿，请检查网络状态或稍后再试。","立即重新发布","稍后再试",()->{
            retrySubmit(topActivity);
        },()->{
            saveDraft();
        },false);
    }

    private void retrySubmit(Activity context) {
        // Goes through submit again, so the login check and the upload both run again.
        submit(context,mediaList,new String[]{draftText,userId},topicId);
    }

    /**
     * 保存为草稿
     *
     */
    private void saveDraft() {
        JSONObject object = new JSONObject();
        object.put("key_draft_text", draftText);
        // Drops a trailing placeholder entry. This changes the list the caller passed to submit.
        if (mediaList!=null&&mediaList.size()>0&&"R.drawable.ic_add_photo_3".equals(mediaList.get(mediaList.size()-1).getPath())) {
            mediaList.remove(mediaList.size()-1);
        }
        if(mediaList!=null&&mediaList.size()>0){
            // Media is stored only when some entries remain.
            object.put("key_draft_img", JSONArray.toJSONString(mediaList));
        }
        object.put("key_draft_user_id", userId);
        // Overwrites any earlier draft stored under the same key.
        ConfigDbManager.getInstance().save(new ConfigBean(Constants.KEY_WRITE_TOPIC_DRAFT, object.toJSONString()));
    }

    public boolean isSubmitting() {
        return submitting;
    }

    /**
     * Read only in publishPost, so a cancel made during the upload still takes effect.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
