/*
 * Turns dynamic-list items into typed rows and binds them into a multi-layout list. transformData
 * gives each item a row type (normal, wide video or tall video) and copies its text, counts, time,
 * image URLs and video fields. Year-header and user-info rows are instead built through the
 * constructors and setters. The adapter constructor maps all six type codes to layouts and
 * registers child views whose taps are reported separately, and convert branches on the holder's
 * view type. Normal rows fill up to three image slots from a comma-separated URL string, video
 * rows show a preview and a duration, and user-info rows show a name, an optional signature and a
 * round avatar.
 */
package com.galtetra.ugcview.ugcadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.ugcentity.DynamicListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing LoadMoreModule lets the list library attach its load-more support to this adapter.
 */
public class DynamicUgcAdapter extends BaseMultiItemQuickAdapter<DynamicUgcAdapter.UiData, BaseViewHolder>
        implements LoadMoreModule {

    /**
     * One list row. uiType decides both how convert binds the row and which layout is inflated, so
     * it must be one of the constants registered in the adapter constructor.
     */
    public static class UiData implements com.chad.library.adapter.base.entity.MultiItemEntity {
        /**
         * The values are only compared, never computed with: each is passed to addItemType and
         * tested in convert, so they must stay distinct from one another.
         */
        public static final int TYPE_NORMAL = 17;//普通类型
        public static final int TYPE_VIDEO_W = 34;//横视频
        public static final int TYPE_VIDEO_H = 51;//竖视频
        public static final int TYPE_YEAR = 68;//年份
        public static final int TYPE_USER_INFO = 85;//用户信息
        public static final int TYPE_NO_DATA = 102;//空布局

        private int uiType;//UI 类型，根据此类型加载不同的 UI

        /**
         * Read only for TYPE_YEAR rows; it stays 0 on rows built by transformData.
         */
        private int year;//年

        //用户信息
        private String userAvatar;//用户头像
        /**
         * userName, userAvatar and userSign are never filled by transformData; TYPE_USER_INFO rows
         * get them only through setters.
         */
        private String userName;//用户昵称
        private String userSign;//用户签名

        // 共有部分
        private int createTime;//创建时间
        private String content;//文字内容
        private int likeCount;
        private int commentCount;
        private int id;

        //视频
        private int videoH;
        private int videoW;
        private int videoDuration;
        /**
         * Non-empty exactly when transformData chose a video type; convert also checks it before
         * loading the preview.
         */
        private String videoImg;

        //图片
        private String imgArray;

        /**
         * Leaves every other field at its default, so the caller must fill whatever the chosen
         * type's branch in convert reads.
         */
        public UiData(int uiType) {
            this.uiType = uiType;
        }

        /**
         * The multi-type base adapter reads this to pick the layout registered for the row.
         */
        @Override
        public int getItemType() {
            return uiType;
        }

        public static UiData transformData(DynamicListEntity.DataBean.ListBean.ItemsBean itemsBean) {
            // Example: video_info with first_img set, w=1280 and h=720 gives TYPE_VIDEO_W, and
            // w=720, h=1280 gives TYPE_VIDEO_H; equal w and h count as wide because the test is
            // >=. A null video_info or an empty first_img gives TYPE_NORMAL whatever w and h are.
            int type;
            //判断数据中有无视频
            if (itemsBean.getVideo_info() != null && !TextUtils.isEmpty(itemsBean.getVideo_info().getFirst_img())) {//有视频数据
                //判断是横视频还是竖视频
                if (itemsBean.getVideo_info().getW() >= itemsBean.getVideo_info().getH()) {
                    type = TYPE_VIDEO_W;//横视频
                } else {
                    type = TYPE_VIDEO_H;//竖视频
                }
            } else {
                type = TYPE_NORMAL;
            }
            UiData uiData = new UiData(type);
            uiData.setCommentCount(itemsBean.relation_comment_count);
            uiData.setLikeCount(itemsBean.relation_like_count);

            uiData.setContent(itemsBean.content);
            uiData.setCreateTime(itemsBean.create_time);
            uiData.setId(itemsBean.id);
            // The whole URL string is stored as it is; splitting happens only at bind time in
            // convert.
            uiData.setImgArray(itemsBean.c_data_urls);
            // Same test as the type choice, so the video fields are filled exactly for the two
            // video types and stay 0 or null for TYPE_NORMAL.
            if (itemsBean.getVideo_info() != null && !TextUtils.isEmpty(itemsBean.getVideo_info().getFirst_img())) {
                uiData.setVideoDuration(itemsBean.getVideo_info().getDu());
                uiData.setVideoH(itemsBean.getVideo_info().getH());
                uiData.setVideoW(itemsBean.getVideo_info().getW());
                uiData.setVideoImg(itemsBean.getVideo_info().getFirst_img());
            }
            return uiData;
        }

        /**
         * Maps items one to one, keeping list order. An empty list gives an empty result, a null
         * list throws NullPointerException at the loop, and a null element throws inside the
         * single-item version.
         */
        public static List<UiData> transformData(List<DynamicListEntity.DataBean.ListBean.ItemsBean> itemsBeanList) {
            List<UiData> uiDataList = new ArrayList<>();
            for (DynamicListEntity.DataBean.ListBean.ItemsBean itemsBean : itemsBeanList) {
                uiDataList.add(transformData(itemsBean));
            }
            return uiDataList;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getContent() {
            return content;
        }

        public int getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getUiType() {
            return uiType;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserName() {
            return userName;
        }

        public int getVideoDuration() {
            return videoDuration;
        }

        public int getVideoW() {
            return videoW;
        }

        public int getYear() {
            return year;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setUiType(int uiType) {
            this.uiType = uiType;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setVideoDuration(int videoDuration) {
            this.videoDuration = videoDuration;
        }

        public void setVideoH(int videoH) {
            this.videoH = videoH;
        }

        public void setVideoW(int videoW) {
            this.videoW = videoW;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public String getUserSign() {
            return userSign;
        }

        public void setUserSign(String userSign) {
            this.userSign = userSign;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public void setVideoImg(String videoImg) {
            this.videoImg = videoImg;
        }

        public String getImgArray() {
            return imgArray;
        }

        public void setImgArray(String imgArray) {
            this.imgArray = imgArray;
        }

        /**
         * Builds a year-header row. Only year and uiType are set, which is all that convert reads
         * for TYPE_YEAR.
         */
        public UiData(int year, int uiType) {
            this.year = year;
            this.uiType = uiType;

        }
    }

    /**
     * Passes null as the data list to the other constructor, so rows must be added afterwards
     * through the base adapter.
     */
    public DynamicUgcAdapter() {
        this(null);
    }

    public DynamicUgcAdapter(List<UiData> data) {
        super(data);
        // Each uiType a row may carry needs a layout mapped here. convert binds five of the six
        // types; TYPE_NO_DATA rows are shown as their layout inflates, with nothing set.
        addItemType(UiData.TYPE_YEAR, R.layout.item_dynamic_ugc_year);
        addItemType(UiData.TYPE_NORMAL, R.layout.item_dynamic_ugc_normal);
        addItemType(UiData.TYPE_VIDEO_W, R.layout.item_dynamic_ugc_video_w);
        addItemType(UiData.TYPE_VIDEO_H, R.layout.item_dynamic_ugc_video_h);
        addItemType(UiData.TYPE_USER_INFO, R.layout.item_dynamic_ugc_info);
        addItemType(UiData.TYPE_NO_DATA, R.layout.item_dynamic_ugc_nodata);
        // Taps on these view ids are reported through the adapter's item-child click listener,
        // together with the tapped view, rather than as a plain item click.
        addChildClickViewIds(R.id.tv_edit_ugc, R.id.iv_user_avatar, R.id.iv_comment,
                R.id.iv_like, R.id.iv_share);
    }


    @Override
    protected void convert(BaseViewHolder helper, UiData item) {
        // Year rows show only the year, so binding ends here and the later type checks are
        // skipped.
        if (helper.getItemViewType() == UiData.TYPE_YEAR) {
            helper.setText(R.id.tv_index_year, String.valueOf(item.getYear()));
            return;
        }
        //月份+日期
        if (helper.getItemViewType() == UiData.TYPE_NORMAL
                || helper.getItemViewType() == UiData.TYPE_VIDEO_W
                || helper.getItemViewType() == UiData.TYPE_VIDEO_H) {
            // The int time is widened to long and passed as its decimal string. It is formatted
            // once with "/dd" and once with "MM" for the two date views.
            long time = item.getCreateTime();
            helper.setText(R.id.tv_item_time, TimeUtils.formatDateYMD(String.valueOf(time), "/dd"));
            helper.setText(R.id.tv_item_month, TimeUtils.formatDateYMD(String.valueOf(time), "MM"));
            helper.setText(R.id.tv_item_ugc, item.content);
            // Builds "<likes>赞  ·  <comments>评论". Each count is turned into a string with +"" and
            // passed through TextFormatter.formatCount before the pieces are joined.
            helper.setText(R.id.tv_comment, TextFormatter.formatCount(item.likeCount + "") +
                    "赞"
                    + "  ·  " +
                    TextFormatter.formatCount(item.commentCount +
                            "") + "评论");
        }

        if (helper.getItemViewType() == UiData.TYPE_NORMAL) {
            // A null or empty imgArray means no images, so the area is hidden and binding stops.
            if (TextUtils.isEmpty(item.getImgArray())) {
                helper.getView(R.id.rl_item_ugc_normal).setVisibility(View.GONE);
                return;
            }

            // Rows are reused across items, so an area hidden for an image-less item must be made
            // visible again here.
            helper.getView(R.id.rl_item_ugc_normal).setVisibility(View.VISIBLE);

            // split drops trailing empty pieces and filterNonEmpty runs over the rest. If nothing
            // remains, the image area is hidden and binding stops here.
            String[] imgStringArray = item.getImgArray().split(",");
            // Only the array returned by this call decides the branch below: its length picks the
            // one-, two-, three- or more-than-three-image layout.
            imgStringArray = AppUtils.removeEmptyStrings(imgStringArray);
            if (imgStringArray.length == 0) {
                helper.getView(R.id.rl_item_ugc_normal).setVisibility(View.GONE);
                return;
            }

            // The three slot containers get an explicit visibility in every branch because holders
            // are reused. Unused slots are set INVISIBLE rather than GONE, so they still take up
            // their layout space.
            if (imgStringArray.length == 1) {//一张图片
                helper.getView(R.id.iv_item_ugc_normal_start).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_item_ugc_normal_center).setVisibility(View.INVISIBLE);
                helper.getView(R.id.fl_item_ugc_normal_end).setVisibility(View.INVISIBLE);

                ImageLoader.ImageRequestBuilder builder = ImageLoader.builder();
                builder.into((ImageView) helper.getView(R.id.iv_item_ugc_normal_start));
                builder.setUrl(imgStringArray[0]);
                // The corner radius is 6dp, converted to pixels for the current screen density
                // before it is handed to the loader.
                builder.roundedCorners(DensityUtils.dp2px(getContext(), 6));
                builder.setContext(getContext());
                builder.build().load();

                // The GIF badge shows only for URLs ending in lowercase ".gif". "a.GIF" or
                // "a.gif?x=1" get no badge, because endsWith is an exact match.
                if (imgStringArray[0].endsWith(".gif")) {
                    helper.getView(R.id.iv_item_ugc_normal_g_start).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_item_ugc_normal_g_start).setVisibility(View.GONE);
                }
                // The center slot shows no image here, so its badge is hidden too.
                helper.getView(R.id.iv_item_ugc_normal_g_center).setVisibility(View.GONE);
            } else if (imgStringArray.length == 2) {//两张图片
                helper.getView(R.id.iv_item_ugc_normal_start).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_item_ugc_normal_center).setVisibility(View.VISIBLE);
                helper.getView(R.id.fl_item_ugc_normal_end).setVisibility(View.INVISIBLE);

                ImageLoader.ImageRequestBuilder startBuilder = ImageLoader.builder();
                startBuilder.into(helper.getView(R.id.iv_item_ugc_normal_start));
                startBuilder.setUrl(imgStringArray[0]);
                startBuilder.roundedCorners(DensityUtils.dp2px(getContext(), 6));
                startBuilder.setContext(getContext());
                startBuilder.build().load();

                ImageLoader.ImageRequestBuilder centerBuilder = ImageLoader.builder();
                centerBuilder.into(helper.getView(R.id.iv_item_ugc_normal_center));
                centerBuilder.setUrl(imgStringArray[1]);
                centerBuilder.roundedCorners(DensityUtils.dp2px(getContext(), 6));
                centerBuilder.setContext(getContext());
                centerBuilder.build().load();

                if (imgStringArray[0].endsWith(".gif")) {
                    helper.getView(R.id.iv_item_ugc_normal_g_start).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_item_ugc_normal_g_start).setVisibility(View.GONE);
                }
                if (imgStringArray[1].endsWith(".gif")) {
                    helper.getView(R.id.iv_item_ugc_normal_g_center).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_item_ugc_normal_g_center).setVisibility(View.GONE);
                }

            } else if (imgStringArray.length == 3) {//三张图片
                helper.getView(R.id.iv_item_ugc_normal_start).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_item_ugc_normal_center).setVisibility(View.VISIBLE);
                helper.getView(R.id.fl_item_ugc_normal_end).setVisibility(View.VISIBLE);

                ImageLoader.ImageRequestBuilder startBuilder = ImageLoader.builder();
                startBuilder.into(helper.getView(R.id.iv_item_ugc_normal_start));
                startBuilder.setUrl(imgStringArray[0]);
                startBuilder.roundedCorners(DensityUtils.dp2px(getContext(), 6));
                startBuilder.setContext(getContext());
                startBuilder.build().load();

                ImageLoader.ImageRequestBuilder centerBuilder = ImageLoader.builder();
                centerBuilder.into(helper.getView(R.id.iv_item_ugc_normal_center));
                centerBuilder.setUrl(imgStringArray[1]);
                centerBuilder.roundedCorners(DensityUtils.dp2px(getContext(), 6));
                centerBuilder.setContext(getContext());
                centerBuilder.build().load();

                ImageLoader.ImageRequestBuilder endBuilder = ImageLoader.builder();
                endBuilder.into(helper.getView(R.id.iv_item_ugc_normal_end));
                endBuilder.setUrl(imgStringArray[2]);
                endBuilder.roundedCorners(DensityUtils.dp2px(getContext(), 6));
                endBuilder.setContext(getContext());
                endBuilder.build().load();

                if (imgStringArray[0].endsWith(".gif")) {
                    helper.getView(R.id.iv_item_ugc_normal_g_start).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_item_ugc_normal_g_start).setVisibility(View.GONE);
                }
                if (imgStringArray[1].endsWith(".gif")) {
                    helper.getView(R.id.iv_item_ugc_normal_g_center).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_item_ugc_normal_g_center).setVisibility(View.GONE);
                }
                if (imgStringArray[2].endsWith(".gif")) {
                    helper.getView(R.id.iv_item_ugc_normal_g_end).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_item_ugc_normal_g_end).setVisibility(View.GONE);
                }
                // Exactly three images fit the three slots, so the more-pictures label is hidden.
                helper.setGone(R.id.tv_more_pic, true);
            } else if (imgStringArray.length > 3) {//多图显示
                helper.getView(R.id.iv_item_ugc_normal_start).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_item_ugc_normal_center).setVisibility(View.VISIBLE);
                helper.getView(R.id.fl_item_ugc_normal_end).setVisibility(View.VISIBLE);

                // Example: with five URLs, entries 0, 1 and 2 are loaded into the slots, entries 3
                // and 4 are not loaded, and this label is shown.
                helper.setVisible(R.id.tv_more_pic, true);

                ImageLoader.ImageRequestBuilder startBuilder = ImageLoader.builder();
                startBuilder.into(helper.getView(R.id.iv_item_ugc_normal_start));
                startBuilder.setUrl(imgStringArray[0]);
                startBuilder.roundedCorners(DensityUtils.dp2px(getContext(), 6));
                startBuilder.setContext(getContext());
                startBuilder.build().load();

                ImageLoader.ImageRequestBuilder centerBuilder = ImageLoader.builder();
                centerBuilder.into(helper.getView(R.id.iv_item_ugc_normal_center));
                centerBuilder.setUrl(imgStringArray[1]);
                centerBuilder.roundedCorners(DensityUtils.dp2px(getContext(), 6));
                centerBuilder.setContext(getContext());
                centerBuilder.build().load();

                ImageLoader.ImageRequestBuilder endBuilder = ImageLoader.builder();
                endBuilder.into(helper.getView(R.id.iv_item_ugc_normal_end));
                endBuilder.setUrl(imgStringArray[2]);
                endBuilder.roundedCorners(DensityUtils.dp2px(getContext(), 6));
                endBuilder.setContext(getContext());
                endBuilder.build().load();

                if (imgStringArray[0].endsWith(".gif")) {
                    helper.getView(R.id.iv_item_ugc_normal_g_start).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_item_ugc_normal_g_start).setVisibility(View.GONE);
                }
                if (imgStringArray[1].endsWith(".gif")) {
                    helper.getView(R.id.iv_item_ugc_normal_g_center).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_item_ugc_normal_g_center).setVisibility(View.GONE);
                }
                // The end slot's GIF badge is hidden here whatever the third URL is.
                helper.getView(R.id.iv_item_ugc_normal_g_end).setVisibility(View.GONE);
            }
            // Normal rows are now fully bound; returning skips the video and user-info checks.
            return;
        }

        // Both video orientations bind the same view ids; only their layouts differ.
        if (helper.getItemViewType() == UiData.TYPE_VIDEO_W
                || helper.getItemViewType() == UiData.TYPE_VIDEO_H) {
            // Skipped when there is no preview URL. transformData never produces that for the
            // video types, but rows built through setters can.
            if (!TextUtils.isEmpty(item.getVideoImg())) {
                ImageLoader.ImageRequestBuilder builderV = ImageLoader.builder();
                builderV.into((ImageView) helper.getView(R.id.iv_video_preview));
                builderV.setUrl(item.getVideoImg());
                builderV.markVideo();
                builderV.roundedCorners(DensityUtils.dp2px(getContext(), 6));
                builderV.setContext(getContext());
                builderV.build().load();
                // The duration is multiplied by 1000 in int arithmetic before it reaches
                // formatClock, so a value above 2147483 overflows; a duration of 75 is passed as
                // 75000.
                helper.setText(R.id.tv_duration, TimeUtils.formatClock(item.getVideoDuration() * 1000));
            }
            return;
        }

        if (helper.getItemViewType() == UiData.TYPE_USER_INFO) {
            helper.setText(R.id.tv_user_name, item.getUserName());

            // An empty or null signature sets the view to GONE, so it takes no space; otherwise
            // the view is shown with the text.
            if (!TextUtils.isEmpty(item.getUserSign())) {
                helper.setVisible(R.id.tv_user_sign, true);
                helper.setText(R.id.tv_user_sign, item.getUserSign());
            } else {
                helper.setGone(R.id.tv_user_sign, true);
            }

            ImageLoader.ImageRequestBuilder builder = ImageLoader.builder();
            builder.into((ImageView) helper.getView(R.id.iv_user_avatar));
            builder.setUrl(item.getUserAvatar());
            // The avatar is circle-cropped, unlike the rounded-corner images in content rows.
            builder.circleCrop(true);
            builder.setContext(getContext());
            builder.build().load();
        }
    }
}
