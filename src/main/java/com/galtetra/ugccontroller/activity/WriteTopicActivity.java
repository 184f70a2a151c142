/*
 * Screen for writing a post made of text with @-mentions, up to nine images or one video, and an
 * optional topic, which is then handed to SubmitManager. onCreate restores a draft stored as JSON
 * through ConfigDbManager, fills the media grid through setRecyclerViewData, and sizes the text
 * box once the keyboard height is measured. The media list uses a placeholder entry whose path is
 * the string "R.drawable.ic_add_photo_3" as the add tile while there is room, and many checks key
 * off it. Choosing a video runs parseVideo and then startCompressVideo, which runs FFmpeg on a
 * background runner and reports to the main looper through compressHandler; stopCompress cancels
 * that. A selected tvPublish marks publishing as blocked.
 */
package com.galtetra.ugccontroller.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galtetra.BaseApplication;
import com.galtetra.MainApplication;
import com.galtetra.app.R;
import com.galtetra.app.databinding.ActivityWriteTopicBinding;
import com.galtetra.dialog.DialogUtils;
import com.galtetra.dialog.SubmitManager;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.db.ConfigDbManager;
import com.galtetra.daddylabbaselibrary.db.dbBeans.ConfigBean;
import com.galtetra.daddylabbaselibrary.entity.MediaEntity;
import com.galtetra.daddylabbaselibrary.entity.UserUgcEntity;
import com.galtetra.daddylabbaselibrary.utils.DownloadTask;
import com.galtetra.daddylabbaselibrary.utils.BackgroundTaskRunner;
import com.galtetra.daddylabbaselibrary.ffmpeg.ExecListener;
import com.galtetra.daddylabbaselibrary.ffmpeg.FfmpegCompressor;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.span.UserMentionSpan;
import com.galtetra.daddylabbaselibrary.text.span.TextSpanHelper;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.CameraHelper;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.PhotoViewHelper;
import com.galtetra.daddylabbaselibrary.utils.PictureUtils;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils2;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.VideoViewHelper;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.view.DragItemCallback;
import com.galtetra.daddylabbaselibrary.view.GridSpacingItemDecoration;
import com.galtetra.ugccontroller.fragment.ChooseContactDialogFragment;
import com.galtetra.ugcentity.TopicListEntity;
import com.galtetra.ugcview.ugcadapter.ChooseContactAdapter;
import com.galtetra.ugcview.ugcadapter.WriteTopicAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public class WriteTopicActivity extends BaseActivity<ActivityWriteTopicBinding> implements View.OnTouchListener, ViewClickListener {
    /**
     * Keys of the draft JSON saved under Constants.KEY_WRITE_TOPIC_DRAFT: the encoded text, the
     * media list as a JSON array, and the mention ids taken from encodeSpanText's second element.
     */
    public static final String KEY_DRAFT_TEXT = "key_draft_text";
    public static final String KEY_DRAFT_IMG = "key_draft_img";
    public static final String KEY_DRAFT_USER_ID = "key_draft_user_id";
    /**
     * Kept in a field so the listener can remove itself by reference from inside onGlobalLayout.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    /**
     * Keyboard height minus the status bar height. While it is 0 the layout listener keeps
     * measuring; once it is set, the listener removes itself.
     */
    private int realKeyboardHeight;
    private WriteTopicAdapter mAdapter;
    private DragItemCallback picDragHelperCallback;
    private ItemTouchHelper helper;
    /**
     * Percent of the video encoded so far, derived from FFmpeg progress lines. It can go past 100,
     * so the progress display clamps it.
     */
    private float compressProgress;
    private String draftText;
    private String originVideoPath;
    /**
     * Cache file the compressor writes for the current video. startCompressVideo sets it, the
     * completion runnable points item 0 at it, and stopCompress may delete it.
     */
    private String outPath;
    /**
     * The running compression's handler; stopCompress clears it, so a stopped job's callbacks are
     * dropped and cannot touch the overlay of a video picked after it.
     */
    private Handler compressHandler;
    /**
     * Package-private fields filled from Intent extras by the ARouter injector in this package; a
     * topicId of 0 means no topic is attached.
     */
    String topicName;
    int topicId;
    String trackEntry;
    String topicImgUrl;
    String defaultText;
    //表示是否为话题跳转而来
    boolean ifFromTopic;


    /**
     * Character cap enforced by the text watcher. The toast message interpolates the same value,
     * so changing it changes both the cut point and the message.
     */
    private int maxLength = 2000;

    @Override
    protected boolean isDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_write_topic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DB.setHandler(this);
        // A nonzero topicId from the Intent shows the topic header right away, the same way a
        // choice returned from TopicChooseActivity does.
        if (topicId != 0) {
            setTopTopic(topicId, topicName, topicImgUrl);
        }

        DB.editThink.requestFocus();
        // Prefilled launcher text goes in first; a draft that has text is applied afterwards to
        // the same box through setLinkText.
        if (!TextUtils.isEmpty(defaultText)) {
            DB.editThink.setText(defaultText);
            DB.editThink.setSelection(defaultText.length());
        }
        DB.editThink.setOnTouchListener(this);
        List<MediaEntity> datas = new ArrayList<>();

        // An empty value means no draft. back() and the discard branch of showBackDialog store an
        // empty string to clear it.
        String draft = ConfigDbManager.getInstance().getConfig(Constants.KEY_WRITE_TOPIC_DRAFT).getValue();

        EventTracker.trackKeyValues(TrackEvents.cmsPublishEnter, "cms_publish_way", trackEntry, "cms_publish_isdraft", !TextUtils.isEmpty(draft));//草稿

        // Any parse failure is printed and ignored. If the media part fails, datas stays empty and
        // the grid starts with only the add tile.
        try {
            if (!TextUtils.isEmpty(draft)) {//草稿不为空时 取出来
                draftText = JSONObject.parseObject(draft).getString(KEY_DRAFT_TEXT);
                String img = JSONObject.parseObject(draft).getString(KEY_DRAFT_IMG);
                // The ids string was stored by showBackDialog from encodeSpanText's [1]. It is
                // parsed back as a JSON array of integers so setLinkText can rebuild the mention
                // spans over the text.
                List<Integer> ids = JSON.parseArray(JSONObject.parseObject(draft).getString(KEY_DRAFT_USER_ID), Integer.class);

                if (!TextUtils.isEmpty(draftText)) {
                    TextSpanHelper.setLinkText(DB.editThink, draftText, ids, false, new ArrayList<>());
                }
                if (!TextUtils.isEmpty(img)) {
                    // showBackDialog strips the add tile before saving. setRecyclerViewData
                    // appends it again, or starts compression when the last item is a video.
                    List<MediaEntity> imgs = JSONArray.parseArray(img, MediaEntity.class);
                    datas.clear();
                    datas.addAll(imgs);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Called even without a draft, so the adapter and add tile exist before onClick reads
        // mAdapter.getData().get(0).
        setRecyclerViewData(datas);
        DB.editThink.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check uses the trimmed length but cuts the untrimmed string. The setText
                // call re-enters this watcher, which then sees text within the limit. Example:
                // with maxLength 2000, pasting text that makes 2005 characters keeps the first
                // 2000 and puts the cursor at 2000.
                if (s.toString().trim().length() > maxLength) {
                    DB.editThink.setText(s.toString().substring(0, maxLength));
                    DB.editThink.setSelection(maxLength);
                    ToastUtils.showShort("您最多能输入" + maxLength + "个字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates whether publishing is blocked after every edit.
                setSubmitEnable();

            }
        });
        // Keyboard height is the root view height minus the visible frame height. Example: root
        // 2340 with a visible frame of 0..1400 gives 940, which is over 250; with a status bar of
        // 60, realKeyboardHeight becomes 880.
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private int statusBarHeight;

            @Override
            public void onGlobalLayout() {
                if (realKeyboardHeight == 0) {
                    Rect r = new Rect();
                    //获取当前界面可视部分
                    DB.editThink.getWindowVisibleDisplayFrame(r);
                    //获取根布局的高度
                    int screenHeight = DB.editThink.getRootView().getHeight();
                    int keyboardHeight = screenHeight - (r.bottom - r.top);
                    if (keyboardHeight > 250) {//明显变高，那么软键盘弹出
                        statusBarHeight = StatusBarUtils2.getStatusBarHeight(mContext);
                        realKeyboardHeight = keyboardHeight - statusBarHeight;
                        if (realKeyboardHeight != 0) {
                            // Removed once the height is known, so the max height is computed once
                            // and later layouts do not change it again.
                            DB.editThink.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                            // The text box gets the screen height left after the keyboard, the top
                            // bar, the topic row, the status bar and the tools row, so it scrolls
                            // inside itself instead of running under the keyboard.
                            int maxHeight = DensityUtils.getScreenHeight(mContext) -
                                    realKeyboardHeight -
                                    DB.rlTop.getHeight() -
                                    DB.llTopic.getHeight() -
                                    StatusBarUtils2.getStatusBarHeight(mContext) -
                                    DB.llTools.getHeight();
                            DB.editThink.setMaxHeight(maxHeight);
                        }
                    }
                }
            }
        };
        DB.editThink.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_add_img) {
            // A video at item 0 means the grid holds that one video and no images, so adding more
            // is refused.
            if (mAdapter.getData().get(0).isVideo()) {
                ToastUtils.showLong("视频最多选择一个哦");
            } else if (mAdapter.getData().size() == 1) {//没有图片的时候
                CameraHelper.getInstance().openCameraMode(this, 9, com.luck.picture.lib.config.PictureMimeType.ofAll());
            } else if (mAdapter.getData().size() > 1 && mAdapter.getData().size() < 9 || mAdapter.getData().size() == 9 && "R.drawable.ic_add_photo_3".equals(mAdapter.getData().get(8).getPath())) {
                CameraHelper.getInstance().openCameraMax(this, 10 - mAdapter.getData().size());//已有图片
            } else {
                ToastUtils.showLong("最多只能选择9张图片哦");
            }
        } else if (v.getId() == R.id.tv_select_topic || v.getId() == R.id.tv_choose_topic || v.getId() == R.id.iv) {//选择话题
            // onActivityResult matches request code 566 to read the chosen topic.
            TopicChooseActivity.launch(this, 566);
        } else if (v.getId() == R.id.img_back) {
            // back() either finishes or shows the keep-draft dialog; the header reset below runs
            // in both cases.
            back();
            topicId = 0;
            DB.tvSend.setText("选择话题");
            DB.llTop.setVisibility(View.GONE);
            DB.tvCancel.setVisibility(View.VISIBLE);
            DB.ivDelete.setVisibility(View.GONE);
            ImageLoader.builder().into(DB.ivTag).setResId(R.mipmap.ic_small_add_pic).setContext(this).build().load();
            DB.ivTag.setPadding(DensityUtils.dp2px(5), DensityUtils.dp2px(5), DensityUtils.dp2px(5), DensityUtils.dp2px(5));
        } else if (v.getId() == R.id.img_close) {//删除话题
            // Clears the topic. topicId 0 means the submission carries no topic and tracking
            // reports none. The tag view returns to the add icon with 5dp padding, which undoes
            // setTopTopic.
            topicId = 0;
            DB.tvSend.setText("选择话题");
            DB.llTop.setVisibility(View.GONE);
            DB.tvCancel.setVisibility(View.VISIBLE);
            DB.ivDelete.setVisibility(View.GONE);
            ImageLoader.builder().into(DB.ivTag).setResId(R.mipmap.ic_small_add_pic).setContext(this).build().load();
            DB.ivTag.setPadding(DensityUtils.dp2px(5), DensityUtils.dp2px(5), DensityUtils.dp2px(5), DensityUtils.dp2px(5));
        } else if (v.getId() == R.id.iv_add_at) {
            Editable s = DB.editThink.getText();
            // ImageSpans in the text are counted as mentions already inserted; at 10 the contact
            // dialog is not opened.
            ImageSpan[] myImageSpan = s.getSpans(0, s.length(), ImageSpan.class);
            if (myImageSpan.length == 10) {
                ToastUtils.showLong("动态最多@10个人哦~");
            } else {
                ChooseContactDialogFragment.show(this, 0, DB.editThink);
            }
        } else if (v.getId() == R.id.tv_submit) {
            // A selected tvPublish means setSubmitEnable or compression marked the post as
            // blocked, so the tap only shows a toast.
            if (DB.tvPublish.isSelected()) {
                ToastUtils.showLong("动态内容不能为空哦");
            } else {
                if (AppUtils.isNetworkConnected(this)) {
                    // The adapter list is passed as is, including the add tile when present.
                    // encodeSpanText returns the text in [0] and the mention ids in [1].
                    SubmitManager.getInstance().submit(BaseApplication.getApp(), mAdapter.getData(), TextSpanHelper.encodeSpanText(DB.editThink), topicId);

                    // encodeSpanText is called again for the tracked values; image versus video is
                    // decided from item 0.
                    track(
                            !TextUtils.isEmpty(TextSpanHelper.encodeSpanText(DB.editThink)[0]),
                            TextSpanHelper.encodeSpanText(DB.editThink)[0],
                            mAdapter.getData().size() > 0 && !mAdapter.getData().get(0).isVideo(),
                            mAdapter.getData().size() > 0 && mAdapter.getData().get(0).isVideo(),
                            topicId != 0,
                            String.valueOf(topicId),
                            topicName,
                            TimeUtils.formatTimestamp(System.currentTimeMillis() / 1000),
                            CacheManager.getInstance().getJsonPersistent(Constants.userInfoKey, UserUgcEntity.DataBean.class).nick_name
                    );
                    // Stops compression before leaving so callbacks from a running job are
                    // dropped. An output file that item 0 already points at is kept.
                    stopCompress();
                    finish();
                } else {
                    ToastUtils.showLong("请检查网络状态");
                }
            }
        }
    }

    /**
     * Puts each publish attribute under a fixed key and sends the map to EventTracker as the
     * cmsDynamicPublish event; the keys go out unchanged.
     */
    private void track(boolean haveText, String content, boolean haveImage, boolean isVideo, boolean haveTopic, String topicId, String topic, String time, String name) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cms_have_text", haveText);
        map.put("cms_text_content", content);
        map.put("cms_have_image", haveImage);
        map.put("cms_have_video", isVideo);
        map.put("cms_have_topic", haveTopic);
        map.put("cms_topic_id", topicId);
        map.put("cms_topic_name", topic);
        map.put("cms_author_name", name);
        map.put("cms_publish_time", time);

        EventTracker.trackObjectMap(map, TrackEvents.cmsDynamicPublish);
    }

    /**
     * The first call builds the adapter, its child-click handling, a 3-column grid and drag
     * reordering; later calls only replace the list. Afterwards it appends the add tile unless the
     * list is full or ends in a video, and a trailing video starts compression instead.
     */
    private void setRecyclerViewData(List<MediaEntity> datas) {
        if (null == mAdapter) {
            mAdapter = new WriteTopicAdapter(datas);
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.roundimage) {
                    // Tapping the add tile opens the picker as onClick does: any type up to 9 when
                    // the tile is alone, otherwise images up to 10 minus the list size.
                    if ("R.drawable.ic_add_photo_3".equals(mAdapter.getData().get(position).getPath())) {
                        if (mAdapter.getData().size() == 1) {
                            CameraHelper.getInstance().openCameraMode(this, 9, com.luck.picture.lib.config.PictureMimeType.ofAll());
                        } else if (mAdapter.getData().size() > 1) {
                            CameraHelper.getInstance().openCameraMax(this, 10 - mAdapter.getData().size());
                        }
                    } else {
                        // Image taps open the photo viewer; a video is played only through the
                        // fl_play view.
                        if (!mAdapter.getData().get(0).isVideo()) {
                            jumpToViewPhoto(position);
                        }
                    }
                } else if (view.getId() == R.id.roundimage_delete) {
                    // After confirmation, deleting the video resets the list to the add tile
                    // alone, clears the adapter's overlay views, stops compression and re-checks
                    // whether publishing is blocked.
                    if (mAdapter.getData().get(0).isVideo()) {
                        DialogUtils.showSimpleConfirm(this, "确定要删除这个视频吗？", () -> {
                            mAdapter.getData().clear();
                            mAdapter.getData().add(new MediaEntity("R.drawable.ic_add_photo_3"));
                            mAdapter.setTvPercent(null);
                            mAdapter.setBlur(null);
                            mAdapter.notifyDataSetChanged();
                            stopCompress();
                            setSubmitEnable();
                        });
                    } else {
                        // A full grid of 9 images has no tile, so one is appended before the
                        // removal to leave room for adding again. Example: deleting one of 9
                        // images leaves 8 images plus the tile.
                        if (!"R.drawable.ic_add_photo_3".equals(mAdapter.getData().get(mAdapter.getData().size() - 1).getPath())) {
                            mAdapter.getData().add(new MediaEntity("R.drawable.ic_add_photo_3"));
                        }
                        mAdapter.remove(position);
                        mAdapter.setTvPercent(null);
                        mAdapter.setBlur(null);
                        mAdapter.notifyDataSetChanged();

                        setSubmitEnable();
                    }
                } else if (view.getId() == R.id.fl_play) {
                    // The video plays only when the percent label is hidden, which means
                    // compression is no longer showing progress.
                    if (mAdapter.getData().get(0).isVideo() && mAdapter.getTvPercent().getVisibility() == View.GONE) {
                        VideoViewHelper.getInstance().play(this, mAdapter.getData().get(0).getPath(),
                                new int[]{mAdapter.getData().get(0).getWidth(), mAdapter.getData().get(0).getHeight()});
                        AppUtils.hideSoftInput(this, DB.editThink);
                    }
                }
            });

            DB.imgRecycle.setLayoutManager(new GridLayoutManager(mContext, 3));
            DB.imgRecycle.setAdapter(mAdapter);
            DB.imgRecycle.addItemDecoration(new GridSpacingItemDecoration(this));

            // Drag reordering goes through DragItemCallback on this adapter, and a dragged item is
            // drawn at 0.9 alpha.
            picDragHelperCallback = new DragItemCallback(mAdapter);
            picDragHelperCallback.setDragAlpha(0.9f);
            helper = new ItemTouchHelper(picDragHelperCallback);
            helper.attachToRecyclerView(DB.imgRecycle);
        } else {
            mAdapter.setList(datas);
        }

        // Cases in order: an image list under 9 gets a tile; a trailing video starts compression
        // and gets no tile; otherwise a list under 9, which here can only be empty, gets the tile
        // alone. A draft of exactly 9 images gets no tile.
        if (datas.size() > 0 && !datas.get(datas.size() - 1).isVideo() && datas.size() < 9) {//有图片的时候加号显示出来
            datas.add(new MediaEntity("R.drawable.ic_add_photo_3"));
        } else if (datas.size() > 0 && datas.get(datas.size() - 1).isVideo()) {
            startCompressVideo();//开始显示压缩进度
        } else if (datas.size() < 9) {
            datas.add(new MediaEntity("R.drawable.ic_add_photo_3"));
        }
        setSubmitEnable();
    }

    /**
     * Publishing is blocked when the percent label exists and is visible, or when the trimmed text
     * is empty and the list holds only the add tile or nothing. Example: empty text with one image
     * plus the tile is size 2, so publishing stays allowed.
     */
    private void setSubmitEnable() {
        if ((mAdapter.getTvPercent() != null && (mAdapter.getTvPercent() == null || mAdapter.getTvPercent().getVisibility() != View.GONE))
                || (DB.editThink.getText().toString().trim().length() <= 0 &&
                mAdapter.getData().size() <= 1 &&
                (mAdapter.getData().size() != 1 ||
                        "R.drawable.ic_add_photo_3".equals(mAdapter.getData().get(0).getPath())))) {
            DB.tvPublish.setSelected(true);
        } else {
            DB.tvPublish.setSelected(false);
        }
    }

    /**
     * Joins the media paths with commas and leaves out a trailing add tile, so the viewer gets
     * only real images and position indexes into that array. Example: [a, b, tile] sets the cutoff
     * at size minus 2, which is 1, and produces "a,b".
     */
    private void jumpToViewPhoto(int position) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (i < mAdapter.getData().size() - ("R.drawable.ic_add_photo_3".equals(
                    mAdapter.getData().get(mAdapter.getData().size() - 1).getPath()) ? 2 : 1)) {
                sb.append(mAdapter.getData().get(i).getPath() + ",");
            }

            if (i == mAdapter.getData().size() - ("R.drawable.ic_add_photo_3".equals(mAdapter.getData().get(mAdapter.getData().size() - 1).getPath()) ? 2 : 1)) {
                sb.append(mAdapter.getData().get(i).getPath());
            }
        }
        AppUtils.hideSoftInput(this, DB.editThink);
        PhotoViewHelper.showPhotosInGroupDefault(sb.toString().split(","), DB.imgRecycle, position, this, false);
    }

    /**
     * Fills in duration, width, height and a cover image for a picked video, then reports through
     * callback. Width and height come from MediaUtils only when both are 0, and are swapped when
     * the EXIF orientation is 6 or 8. A missing cover is made by loading the video with
     * ImageLoader and writing the frame to a cached .jpg, so the callback runs from that load. An
     * empty path returns without calling back.
     */
    private void parseVideo(final MediaEntity entity, final Callback<MediaEntity> callback) {
        final String path = entity.getPath();
        if (!TextUtils.isEmpty(path)) {
            com.luck.picture.lib.entity.MediaExtraInfo videoInfo = com.luck.picture.lib.tools.MediaUtils.getVideoSize(this, path);
            long duration = videoInfo.getDuration();
            entity.setPath(path);
            entity.setVideo(true);
            entity.setDuration(duration);
            if (entity.getWidth() == 0 && entity.getHeight() == 0) {
                int[] imageSize = {videoInfo.getWidth(), videoInfo.getHeight()};
                int degree = exifOrientation(path);
                if (degree != 6 && degree != 8) {
                    entity.setWidth(imageSize[0]);
                    entity.setHeight(imageSize[1]);
                } else {
                    entity.setWidth(imageSize[1]);
                    entity.setHeight(imageSize[0]);
                }
            }
            if (TextUtils.isEmpty(entity.getCoverPath())) {
                ImageLoader.builder().setUri(Uri.fromFile(new File(path))).setContext(this).build().loadInto(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        Bitmap bitmap = (Bitmap) resource;
                        try {
                            String cachePath = DownloadTask.getCacheFile(path, ".jpg").getPath();
                            PictureUtils.writeBitmapToFile(bitmap, cachePath);
                            entity.setCoverPath(cachePath);
                            callback.callBack(true, entity);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            callback.callBack(false, entity);
                        }
                    }
                });
            } else {
                callback.callBack(true, entity);
            }
        }
    }

    @Override
    public CharSequence onCreateDescription() {
        return super.onCreateDescription();
    }

    /**
     * Clearing compressHandler makes the listener's handler != compressHandler checks fail, so
     * later progress or failure from the old FFmpeg run changes nothing.
     * removeCallbacksAndMessages also drops anything already posted.
     */
    private void stopCompress() {
        if (compressHandler != null) {
            compressHandler.removeCallbacksAndMessages(null);
            compressHandler = null;
        }
        // The output is examined only when a compression has set outPath and FFmpeg is supported
        // on this device.
        if (outPath != null && FfmpegCompressor.getInstance().isSupported()) {
            FfmpegCompressor.getInstance().isReady();
            File file = new File(outPath);
            // A partial output is deleted so the next startCompressVideo does not take it for a
            // finished file. An output the item already points at is kept.
            if (file.exists() && file.length() > 0
                    && (mAdapter.getData().isEmpty() || !outPath.equals(mAdapter.getData().get(0).getPath()))) {
                file.delete();
            }
        }
    }

    /**
     * Asks about keeping a draft when there is text or item 0 is not the add tile; otherwise it
     * clears any stored draft, stops compression and finishes.
     */
    private void back() {
        if (!TextUtils.isEmpty(DB.editThink.getText().toString().trim())) {
            showBackDialog();
        } else {
            if (!"R.drawable.ic_add_photo_3".equals(mAdapter.getData().get(0).getPath())) {
                showBackDialog();
            } else {
                ConfigDbManager.getInstance().saveConfig(new ConfigBean(Constants.KEY_WRITE_TOPIC_DRAFT, ""));
                stopCompress();
                finish();
            }
        }
    }


    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * The keep branch saves text, media and mention ids as JSON under KEY_WRITE_TOPIC_DRAFT. It
     * removes the add tile from the live list first so the tile is not stored, and leaves the
     * media key out when nothing remains. The discard branch stores an empty string, which
     * onCreate treats as no draft. Both branches stop compression and finish.
     */
    public void showBackDialog() {
        DialogUtils.showConfirmDialog(this, "", "保留此次编辑？", "保留", "不保留", () -> {
            JSONObject jsonObject = new JSONObject();
            String[] ss = TextSpanHelper.encodeSpanText(DB.editThink);
            jsonObject.put(KEY_DRAFT_TEXT, ss[0]);//草稿
            if (mAdapter.getData().size() > 0 && "R.drawable.ic_add_photo_3".equals(mAdapter.getData().get(mAdapter.getData().size() - 1).getPath())) {
                mAdapter.getData().remove(mAdapter.getData().size() - 1);
            }
            if (mAdapter.getData().size() > 0) {
                jsonObject.put(KEY_DRAFT_IMG, JSONArray.toJSONString(mAdapter.getData()));
            }
            jsonObject.put(KEY_DRAFT_USER_ID, ss[1]);
            ConfigDbManager.getInstance().saveConfig(new ConfigBean(Constants.KEY_WRITE_TOPIC_DRAFT, jsonObject.toJSONString()));
            stopCompress();
            finish();
        }, () -> {
            ConfigDbManager.getInstance().saveConfig(new ConfigBean(Constants.KEY_WRITE_TOPIC_DRAFT, ""));
            stopCompress();
            finish();
        });
    }

    /**
     * Inserts a UserMentionSpan carrying the contact's id and name into the text box through
     * TextSpanHelper.
     */
    public void AtSomeOne(ChooseContactAdapter.Data data) {
        Log.e("jdoe", "11111");
        TextSpanHelper.applyCustomSpans(DB.editThink, new UserMentionSpan(String.valueOf(data.getId()), data.getName()));
    }

    /**
     * For 566, the chosen topic arrives as the Parcelable extra "result" and the method returns
     * early. For 101, the picker result: a video replaces the whole list and goes through
     * parseVideo and then startCompressVideo, while images are inserted before the add tile. Code
     * 101, and 566 without data, fall through to the blocking check at the end; other codes
     * return.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 566://话题选定后回调
                if (data != null) {
                    TopicListEntity.DataBean.ListBean listBean = data.getParcelableExtra("result");
                    setTopTopic(listBean.getId(), listBean.getName(), listBean.getList_img_url());
                    return;
                }
                break;
            case 101:
                if (resultCode == RESULT_OK && data != null) {
                    List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked item is tested for video. When it is one, the rest of
                    // the selection is ignored and the current list, tile included, is cleared.
                    if (mediaList.size() > 0 && com.luck.picture.lib.config.PictureMimeType.isHasVideo(mediaList.get(0).getMimeType())) {//选中为视频
                        LocalMedia result = mediaList.get(0);
                        mAdapter.getData().clear();//先清空
                        MediaEntity mediaEntity = new MediaEntity(result.getRealPath());
                        mediaEntity.setVideo(true);
                        int degree = exifOrientation(mediaEntity.getPath());
                        if (degree != 6 && degree != 8) {
                            mediaEntity.setHeight(mediaEntity.getHeight());
                            mediaEntity.setWidth(mediaEntity.getWidth());
                        } else {
                            mediaEntity.setHeight(mediaEntity.getWidth());
                            mediaEntity.setWidth(mediaEntity.getHeight());
                        }
                        // The video enters the adapter at index 0 only when parseVideo calls back,
                        // and compression starts from that entry. The callback adds the entry
                        // whether or not the cover was written.
                        parseVideo(mediaEntity, (success, entity) -> {
                            mAdapter.addData(0, entity);
                            startCompressVideo();
                        });
                    } else {
                        if (mediaList.size() > 0) {
                            // lastindex is the tile's index before any removal, so new images go
                            // in ahead of the tile. If the total would pass 9, the tile is removed
                            // first and the images land where it was, at the end. Example: 6
                            // images plus the tile (size 7) with 3 picked: 10 > 9, so the tile
                            // goes and the images are added at index 6, giving 9 images.
                            int lastindex = mAdapter.getData().size() - 1;
                            if (mAdapter.getData().size() + mediaList.size() > 9) {
                                mAdapter.getData().remove(mAdapter.getData().size() - 1);//选的图片加加号不能超过9个
                            }
                            List<MediaEntity> list = new ArrayList<>();
                            for (int i = 0; i < mediaList.size(); i++) {
                                LocalMedia medaiEntity = mediaList.get(i);
                                list.add(new MediaEntity(medaiEntity.getRealPath()));
                            }
                            mAdapter.getData().addAll(lastindex, list);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            default:
                return;
        }
        // After picking media, submit is blocked while compression shows progress, or when the
        // list holds one entry and the text is empty.
        if ((mAdapter.getTvPercent() != null && mAdapter.getTvPercent().getVisibility() != View.GONE)
                || (mAdapter.getData().size() == 1 && DB.editThink.getText().length() == 0)) {
            DB.tvPublish.setSelected(true);
        } else {
            DB.tvPublish.setSelected(false);
        }
    }

    /**
     * Shows the topic header with its name and image and stores the id. Zero padding lets the
     * remote image fill the tag view, whereas the cleared state keeps 5dp around the add icon.
     */
    private void setTopTopic(int id, String name, String topicImgUrl) {
        DB.tvSend.setText(name);
        this.topicId = id;
        DB.tvCancel.setVisibility(View.GONE);
        DB.llTop.setVisibility(View.VISIBLE);
        DB.ivDelete.setVisibility(View.VISIBLE);//显示删除按钮
        ImageLoader.builder().into(DB.ivTag).setUrl(topicImgUrl).setContext(this).build().load();
        DB.ivTag.setPadding(0, 0, 0, 0);
    }

    /**
     * Reuses the result when the output file already exists with content, or when the source path
     * lies in the app's external cache dir; that branch hides the overlay and points item 0 at
     * outPath on the next frame. Otherwise it builds two main-thread runnables, r to finish and
     * update to refresh the percent, and submits the FFmpeg job to BackgroundTaskRunner.
     */
    private void startCompressVideo() {//开始压缩
        DB.tvPublish.setSelected(true);
        compressProgress = 0;
        // The substring from the last dot keeps the extension with its dot, so clip.mp4 gives .mp4
        // and the cached output keeps the same container. A name with no dot makes lastIndexOf
        // return -1, and substring then throws.
        String fileName = new File(mAdapter.getData().get(0).getPath()).getName();
        originVideoPath = mAdapter.getData().get(0).getPath();
        outPath = DownloadTask.getCacheFile(mAdapter.getData().get(0).getPath(), fileName.substring(fileName.lastIndexOf("."))).getPath();
        File file = new File(outPath);
        if (file.exists() && file.length() > 0 || mAdapter.getData().get(0).getPath().contains(MainApplication.getInstance().getExternalCacheDir().getPath())) {//本地文件存在，直接显示
            DB.tvPublish.post(() -> {
                if (mAdapter.getTvPercent() != null) {
                    ((View) mAdapter.getTvPercent().getParent()).setVisibility(View.GONE);
                    mAdapter.getTvPercent().setVisibility(View.GONE);
                }
                if (mAdapter.getBlur() != null) {
                    mAdapter.getBlur().setVisibility(View.GONE);
                }
                mAdapter.getData().get(0).setPath(outPath);
                DB.tvPublish.setSelected(false);
            });
        } else {
            final int degree = exifOrientation(mAdapter.getData().get(0).getPath());
            final int duration = (int) mAdapter.getData().get(0).getDuration();
            // Each run gets its own Handler. compressHandler keeps only the latest one, and the
            // listener compares against it to ignore older runs.
            Handler handler = compressHandler = new Handler(getMainLooper());
            // Completion step: hides the overlay, unblocks publishing and switches item 0's path
            // to the compressed file. onExecSuccess is empty, so this delayed post is the only
            // path to completion.
            Runnable r = () -> {
                if (mAdapter.getTvPercent() != null) {
                    ((View) mAdapter.getTvPercent().getParent()).setVisibility(View.GONE);
                    mAdapter.getTvPercent().setVisibility(View.GONE);
                    mAdapter.getBlur().setVisibility(View.GONE);
                    DB.tvPublish.setSelected(false);
                    mAdapter.getData().get(0).setPath(outPath);
                    mAdapter.getDelView().setVisibility(View.VISIBLE);
                }
            };
            // Shows the overlay on the first progress tick, then writes the clamped percent; 104.3
            // shows as 100%.
            Runnable update = () -> {
                if (mAdapter.getTvPercent() != null) {
                    if (((View) mAdapter.getTvPercent().getParent()).getVisibility() == View.GONE) {
                        ((View) mAdapter.getTvPercent().getParent()).setVisibility(View.VISIBLE);
                        mAdapter.getTvPercent().setVisibility(View.VISIBLE);
                        mAdapter.getBlur().setVisibility(View.VISIBLE);
                    }
                }
                if (mAdapter.getTvPercent() != null && mAdapter.getBlur() != null) {//防止释放后还在压缩
                    mAdapter.getTvPercent().setText((int) (compressProgress > 100 ? 100 : compressProgress) + "%");
                }
            };
            Callable call = () -> {
                try {
                    String path = mAdapter.getData().get(0).getPath();
                    // degree and duration were captured on the main thread before submission,
                    // while width, height and the input path are read from item 0 inside the task.
                    FfmpegCompressor.getInstance().execute(getCmd(path, outPath, degree, mAdapter.getData().get(0).getWidth(), mAdapter.getData().get(0).getHeight()), new ExecListener() {
                        @Override
                        public void onExecSuccess(String message) {

                        }

                        @Override
                        public void onExecFail(String message) {
                            // Ignores stale runs: after stopCompress or a newer
                            // startCompressVideo, compressHandler no longer equals this run's
                            // handler.
                            if (handler != compressHandler) {
                                return;
                            }
                            // The partial output is deleted so a later start does not take it for
                            // a finished file. The posted failure step also cancels any pending r,
                            // so the path switch never happens.
                            File failed = new File(outPath);
                            if (failed.exists()) {
                                failed.delete();
                            }
                            handler.post(() -> {
                                handler.removeCallbacks(r);
                                if (mAdapter.getTvPercent() != null) {
                                    ((View) mAdapter.getTvPercent().getParent()).setVisibility(View.GONE);
                                    mAdapter.getTvPercent().setVisibility(View.GONE);
                                    mAdapter.getBlur().setVisibility(View.GONE);
                                    mAdapter.getDelView().setVisibility(View.VISIBLE);
                                }
                                setSubmitEnable();
                                ToastUtils.showLong("视频压缩失败");
                            });
                        }

                        @Override
                        public void onExecProgress(String message) {
                            if (handler != compressHandler) {
                                return;
                            }
                            // Reads FFmpeg's time=HH:MM:SS.cc by fixed offsets before " bitrate=",
                            // and skips lines with speed=N/A. Example: "time=00:01:05.40 bitrate="
                            // gives s = 0*3600 + 1*60 + 5 = 65 and ms "40", so total = 40*10 +
                            // 65*1000 = 65400. If the fraction fails to parse, total is just s; if
                            // the outer parse fails, total stays 0.
                            int start = message.indexOf(" bitrate=");
                            if (start != -1 && !message.contains("speed=N/A")) {
                                int total = 0;
                                try {
                                    String sString = message.substring(start - 5, start - 3);
                                    String ms = message.substring(message.lastIndexOf(".", start) + 1, start);
                                    Log.e("jdoe", "进度：" + sString + "，ms = " + ms);
                                    int s;
                                    if (sString.startsWith("0")) {
                                        s = Integer.parseInt(sString.substring(1));
                                    } else {
                                        s = Integer.parseInt(sString);
                                    }
                                    s += Integer.parseInt(message.substring(start - 11, start - 9)) * 3600
                                            + Integer.parseInt(message.substring(start - 8, start - 6)) * 60;
                                    try {
                                        if (!ms.startsWith("00")) {
                                            if (ms.startsWith("0")) {
                                                total = Integer.parseInt(ms.substring(1));
                                            } else {
                                                total = Integer.parseInt(ms);
                                            }
                                        }
                                        total = total * 10 + s * 1000;
                                        Log.e("jdoe", "进度：当前ms " + total);
                                    } catch (Exception e) {
                                        // 毫秒解析失败时只取秒数
                                        total = s;
                                        e.printStackTrace();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // With a duration of 130000, the example above gives 50. A
                                // duration of 0 produces Infinity or NaN instead of an exception;
                                // the display then shows 100 or 0.
                                compressProgress = (float) (total * 1.0 * 100 / duration);
                                handler.post(update);
                                // Past 80 percent, r is pushed back to one second out on every
                                // progress line, so it fires about a second after the last one.
                                if (compressProgress > 80) {//进度接近完成时候，防止不走成功时回调
                                    handler.removeCallbacks(r);
                                    handler.postDelayed(r, 1000);
                                }
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            };
            BackgroundTaskRunner.getInstance().submit(call);
        }
    }

    /**
     * The overloads fill the values they omit with 0, null or empty strings and all end in the
     * six-argument form; topicName is non-empty only when a caller passes it.
     */
    public static void launch(String defaultText, String trackEntry) {
        launch(0, null, defaultText, false, trackEntry);
    }

    public static void launch(int topicId, String topicImgUrl, String topicName, String trackEntry) {
        launch(topicId, topicImgUrl, topicName, "", false, trackEntry);
    }

    public static void launch(int topicId, String topicImgUrl, String trackEntry) {
        launch(topicId, topicImgUrl, "", false, trackEntry);
    }

    public static void launch(int topicId, String topicImgUrl, String defaultText, boolean ifFromTopic, String trackEntry) {
        launch(topicId, topicImgUrl, "", defaultText, ifFromTopic, trackEntry);
    }

    public static void launch(int topicId, String topicImgUrl, String topicName, String defaultText, boolean ifFromTopic, String trackEntry) {
        // Opening is refused with a toast while SubmitManager reports a submission in progress.
        // Otherwise the router call carries the values the injector reads back as extras.
        if (SubmitManager.getInstance().isSubmitting()) {
            ToastUtils.showLong("当前有动态正在后台发布，马上就好，请稍后再试~");
            return;
        }
        UgcRouterProxy.goWriteFeedPage(topicName, topicId, trackEntry, topicImgUrl, defaultText, ifFromTopic);
    }


    /**
     * Deletes any existing output, then builds the FFmpeg arguments: libx264 at CRF 23 with the
     * veryfast preset, 2-channel AAC audio at 32k, and scale and aspect set to
     * calculateFrameSize's result; -y allows overwriting. Returns null if anything throws.
     */
    private String[] getCmd(String inputPath, String outPath, int degree, int width, int height) {
        try {
            File outfile = new File(outPath);
            if (outfile.exists()) {
                outfile.delete();
            }
            int[] frameSize = calculateFrameSize(width, height, degree);


            if (degree == 6 || degree == 8) {
                return new String[]{"-i", inputPath, "-y", "-strict", "-2", "-vcodec", "libx264", "-preset",
                        "veryfast", "-ac", "2", "-crf", "23", "-b:a", "32k",
                        "-acodec", "aac",
                        "-vf", "scale=" + frameSize[0] + ":" + frameSize[1],
                        "-aspect", frameSize[0] + ":" + frameSize[1],
                        outPath};
            } else if (width > height) {
                return new String[]{"-i", inputPath, "-y", "-strict", "-2", "-vcodec", "libx264", "-preset",
                        "veryfast", "-ac", "2", "-crf", "23", "-b:a", "32k",
                        "-acodec", "aac",
                        "-vf", "scale=" + frameSize[0] + ":" + frameSize[1],
                        "-aspect", frameSize[0] + ":" + frameSize[1],
                        outPath};
            } else {
                return new String[]{"-i", inputPath, "-y", "-strict", "-2", "-vcodec", "libx264", "-preset",
                        "veryfast", "-ac", "2", "-crf", "23", "-b:a", "32k",
                        "-acodec", "aac",
                        "-vf", "scale=" + frameSize[0] + ":" + frameSize[1],
                        "-aspect", frameSize[0] + ":" + frameSize[1],
                        outPath};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fits the frame inside 900x560 for landscape or 560x900 for portrait, keeping the aspect
     * ratio, and rounds the result through getScale; frames already inside the box come back
     * unchanged. Example: 1920x1080 gives ratio max(2.133, 1.929) = 2.133, so 900x506, which
     * getScale turns into 900x510.
     */
    private int[] calculateFrameSize(int width, int height, int degree) {
        if (degree == 90 || degree == 270) {//交换高宽
            if (height > 560 && width > 900) {
                double ratio = Math.max(width * 1f / 900, height * 1f / 560);
                return getScale((int) (height / ratio), (int) (width / ratio));
            }
            return new int[]{height, width};
        } else if (width > height) {
            if (width <= 900 && height <= 560) {
                return new int[]{width, height};
            }
            double ratio = Math.max(width * 1f / 900, height * 1f / 560);
            return getScale((int) (width / ratio), (int) (height / ratio));
        } else {
            if (width <= 560 && height <= 900) {
                return new int[]{width, height};
            }
            double ratio = Math.max(width * 1f / 560, height * 1f / 900);
            return getScale((int) (width / ratio), (int) (height / ratio));
        }
    }

    /**
     * Moves each dimension to a multiple of 10. When both are off, both round down together if wM
     * > hM and hM <= 5, and otherwise both round up; when only one is off, it rounds up for a
     * remainder over 5 and down otherwise. Example: 903x507 has wM 3 and hM 7, so 3 > 7 fails and
     * both go up to 910x510.
     */
    private int[] getScale(int width, int height) {
        int wM = width % 10;
        int hM = height % 10;
        if (wM == 0 && hM == 0) {
            return new int[]{width, height};
        }
        if (wM != 0 && hM != 0) {
            if (wM > hM && hM <= 5) {
                width -= wM;
                height -= hM;
            } else {
                width += (10 - wM);
                height += (10 - hM);
            }
        } else if (wM == 0) {
            if (hM > 5) {
                height += (10 - hM);
            } else {
                height -= hM;
            }
        } else if (hM == 0) {
            if (wM > 5) {
                width += (10 - wM);
            } else {
                width -= wM;
            }
        }
        return new int[]{width, height};
    }

    /**
     * Returns false when the content height equals the inner height. Otherwise it returns true
     * when the text is scrolled down at all or is more than a pixel short of the bottom. getLayout
     * is null until the EditText has been laid out.
     */
    private boolean canVerticalScroll(EditText editText) {
        // 滚动的距离
        int scrollY = editText.getScrollY();
        // 控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        // 控件高度减去padding值
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();

        if (scrollRange - scrollExtent == 0) {
            return false;
        }
        // 滚动的距离和内容总高度的不等式关系就是判定能否滚动的依据
        return (scrollY > 0) || (scrollY < scrollRange - scrollExtent - 1);
    }

    /**
     * While the text box can scroll, its parent is told not to intercept the gesture until
     * ACTION_UP, so dragging scrolls the text rather than the outer container. Returning false
     * lets the EditText still handle the touch itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.edt_think && canVerticalScroll(DB.editThink)) {
            // 禁止Scrollview拦截事件
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // 允许Scrollview拦截事件
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /** EXIF orientation of the file at path (6 and 8 mean turned a quarter), 0 when unreadable. */
    private static int exifOrientation(String path) {
        try {
            return new android.media.ExifInterface(path).getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, 0);
        } catch (Exception e) {
            return 0;
        }
    }
}
