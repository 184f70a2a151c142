/*
 * Shows a user's own posts as a timeline of year headers, picture posts, video posts and a
 * placeholder, each registered as an item type in the constructor. UiData is the row model:
 * transformData turns server items into picture or video rows, and getItemType returns uiType so
 * the adapter picks the layout. convert branches on the holder's view type. It fills the day and
 * month, the linked content and a review status label. It then adds either a grid of up to four
 * pictures or a video cover with its duration. Year and placeholder rows come only from the UiData
 * constructors, since transformData never makes them.
 */
package com.galtetra.ugcview.ugcadapter;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.text.span.TextSpanHelper;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.ugcentity.DynamicListEntity;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends BaseMultiItemQuickAdapter<DynamicAdapter.UiData, BaseViewHolder> implements LoadMoreModule {

    /**
     * Passes null so the base adapter starts without a caller-supplied list.
     */
    public DynamicAdapter() {
        this(null);
    }

    public DynamicAdapter(List<UiData> data) {
        super(data);
        addItemType(UiData.TYPE_YEAR, R.layout.item_my_dynamic_year);
        // Wide and tall video rows share one layout, so the two types differ only in the key that
        // transformData assigns.
        addItemType(UiData.TYPE_NORMAL, R.layout.item_my_dynamic_normalv2);
        addItemType(UiData.TYPE_VIDEO_W, R.layout.item_my_dynamic_video_hv2);
        addItemType(UiData.TYPE_VIDEO_H, R.layout.item_my_dynamic_video_hv2);
        addItemType(UiData.TYPE_NO_DATA, R.layout.item_my_dynamic_no_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UiData item) {
        // The holder's view type selects the branch; a placeholder row matches neither branch and
        // gets no binding.
        if (helper.getItemViewType() == UiData.TYPE_YEAR) {
            helper.setText(R.id.tv_years, String.valueOf(item.getYear()));
        } else if (helper.getItemViewType() == UiData.TYPE_NORMAL || helper.getItemViewType() == UiData.TYPE_VIDEO_W || helper.getItemViewType() == UiData.TYPE_VIDEO_H) {
            long timeStamps = item.getCreateTime();
            // The same creation time is formatted twice, with the patterns dd and MM, giving
            // separate day and month texts; the month text gets 月 appended.
            helper.setText(R.id.tv_day, TimeUtils.formatFullDateTime(String.valueOf(timeStamps), "dd"));
            helper.setText(R.id.tv_month, TimeUtils.formatFullDateTime(String.valueOf(timeStamps), "MM") + "月");
            TextSpanHelper.setLinkText((TextView) helper.getView(R.id.tv_content), item.getContent(), item.getUserIdList(), item.getLink_infos());
            TextView tvStatus = (TextView) helper.getView(R.id.tv_status);
            // On a view's first bind, its original text colours are saved as a tag keyed by its
            // own id. A holder that once showed status 2 in the FFF16363 colour can then get those
            // colours back when it later shows status 1.
            if (tvStatus.getTag(R.id.tv_status) == null) {
                tvStatus.setTag(R.id.tv_status, tvStatus.getTextColors());
            }
            // Status 1 shows 审核中 and status 2 shows 审核未通过; any other status hides the label.
            if (item.getStatus() == 1) {
                helper.setVisible(R.id.tv_status, true);
                helper.setText(R.id.tv_status, "审核中");
                tvStatus.setTextColor((ColorStateList) tvStatus.getTag(R.id.tv_status));
            } else if (item.getStatus() == 2) {
                helper.setVisible(R.id.tv_status, true);
                helper.setText(R.id.tv_status, "审核未通过");
                helper.setTextColor(R.id.tv_status, getContext().getColor(R.color.FFF16363));

            } else {
                helper.setGone(R.id.tv_status, true);
            }
            // Picture rows use one of four prepared frames. The unused frames are set INVISIBLE
            // rather than GONE, so they keep their space in the image area.
            if (helper.getItemViewType() == UiData.TYPE_NORMAL) {
                if (!TextUtils.isEmpty(item.getImgArray())) {
                    helper.getView(R.id.tv_content).setSelected(false);
                    helper.getView(R.id.fl_image_area).setVisibility(View.VISIBLE);
                    // After splitting and AppUtils.removeEmptyStrings, the count picks the frame.
                    // One URL uses fram1, two use fram2 with img_2 and img_3, three use fram3 with
                    // img_4 to img_6. More than three use fram4 with img_7 to img_10, so seven
                    // URLs still load only the first four.
                    String[] urlsArr = item.getImgArray().split(",");
                    urlsArr = AppUtils.removeEmptyStrings(urlsArr);

                    if (urlsArr.length == 1) {
                        helper.getView(R.id.fram1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.fram2).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.fram3).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.fram4).setVisibility(View.INVISIBLE);
                        ImageLoader.builder().into((ImageView) helper.getView(R.id.img_1)).setUrl(urlsArr[0]).setContext(getContext()).build().loadBitmap();
                    } else if (urlsArr.length == 2) {
                        helper.getView(R.id.fram1).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.fram2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.fram3).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.fram4).setVisibility(View.INVISIBLE);
                        ImageLoader.builder().into((ImageView) helper.getView(R.id.img_2)).setUrl(urlsArr[0]).setContext(getContext()).build().loadBitmap();
                        ImageLoader.builder().into((ImageView) helper.getView(R.id.img_3)).setUrl(urlsArr[1]).setContext(getContext()).build().loadBitmap();
                    } else if (urlsArr.length == 3) {
                        helper.getView(R.id.fram1).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.fram2).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.fram3).setVisibility(View.VISIBLE);
                        helper.getView(R.id.fram4).setVisibility(View.INVISIBLE);
                        ImageLoader.builder().into((ImageView) helper.getView(R.id.img_4)).setUrl(urlsArr[0]).setContext(getContext()).build().loadBitmap();
                        ImageLoader.builder().into((ImageView) helper.getView(R.id.img_5)).setUrl(urlsArr[1]).setContext(getContext()).build().loadBitmap();
                        ImageLoader.builder().into((ImageView) helper.getView(R.id.img_6)).setUrl(urlsArr[2]).setContext(getContext()).build().loadBitmap();
                    } else if (urlsArr.length > 3) {
                        helper.getView(R.id.fram1).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.fram2).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.fram3).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.fram4).setVisibility(View.VISIBLE);
                        ImageLoader.builder().into((ImageView) helper.getView(R.id.img_7)).setUrl(urlsArr[0]).setContext(getContext()).build().loadBitmap();
                        ImageLoader.builder().into((ImageView) helper.getView(R.id.img_8)).setUrl(urlsArr[1]).setContext(getContext()).build().loadBitmap();
                        ImageLoader.builder().into((ImageView) helper.getView(R.id.img_9)).setUrl(urlsArr[2]).setContext(getContext()).build().loadBitmap();
                        ImageLoader.builder().into((ImageView) helper.getView(R.id.img_10)).setUrl(urlsArr[3]).setContext(getContext()).build().loadBitmap();
                    }
                } else {
                    // Text-only rows mark the content view selected and picture rows clear it, so
                    // the flag always matches the current row.
                    helper.getView(R.id.tv_content).setSelected(true);
                    helper.setGone(R.id.fl_image_area, true);
                }
            } else if (helper.getItemViewType() == UiData.TYPE_VIDEO_W || helper.getItemViewType() == UiData.TYPE_VIDEO_H) {
                // The cover is centre-cropped with a rounded transform of 6, and the duration
                // comes from TextFormatter.formatDuration. transformData gives every video row a
                // cover URL, so this check only affects rows whose type was set through the
                // constructors or setUiType.
                if (!TextUtils.isEmpty(item.getVideoImg())) {

                    ImageLoader.builder().into((ImageView) helper.getView(R.id.iv_cover)).setUrl(item.getVideoImg()).centerCrop().transform(DensityUtils.roundedTransform(getContext(), 6))
                            .setContext(getContext()).build().loadBitmap();

                    helper.setText(R.id.tv_time, TextFormatter.formatDuration(item.getVideoDuration()));
                }
            }
        }
    }

    public static class UiData implements MultiItemEntity {
        /**
         * Distinct keys that getItemType returns and the adapter constructor registers to pick a
         * layout.
         */
        public static final int TYPE_YEAR = 68;
        public static final int TYPE_USER_INFO = 85;
        public static final int TYPE_NORMAL = 17;
        public static final int TYPE_VIDEO_W = 34;
        public static final int TYPE_VIDEO_H = 51;
        public static final int TYPE_NO_DATA = 102;

        private String userAvatar;
        private String userName;
        private String userSign;
        /**
         * Kept apart from uiType: getItemType reads uiType, so changing type never changes the
         * layout.
         */
        private int type;
        private String imgArray, content;
        private int status;
        /**
         * createTime holds create_time as an int and is turned into a string for the day and month
         * labels.
         */
        private int createTime, id, commentCount, likeCount;
        private List<Integer> userIdList;
        private List<String> link_infos;

        public int getVideoH() {
            return videoH;
        }

        private int videoW;
        private int videoH;
        private int videoDuration;
        private String videoImg;
        private int uiType;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<Integer> getUserIdList() {
            return userIdList;
        }

        public void setUserIdList(List<Integer> userIdList) {
            this.userIdList = userIdList;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getUserSign() {
            return userSign;
        }

        public void setUserSign(String userSign) {
            this.userSign = userSign;
        }

        public int getUiType() {
            return uiType;
        }

        public void setUiType(int type) {
            this.uiType = type;
        }

        /**
         * Makes a row of the given view type with every content field unset.
         */
        public UiData(int type) {
            uiType = type;
        }

        private int year;

        /**
         * Year header rows carry the year that convert writes into tv_years, along with their view
         * type.
         */
        public UiData(int year, int uiType) {
            this.year = year;
            this.uiType = uiType;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        @Override
        public int getItemType() {
            return uiType;
        }


        /**
         * First picks the row type. Missing video_info or an empty cover gives TYPE_NORMAL.
         * Otherwise width >= height gives TYPE_VIDEO_W, as for 1920x1080 or a square 720x720, and
         * 720x1280 gives TYPE_VIDEO_H. It then copies the shared fields.
         */
        public static UiData transformData(DynamicListEntity.DataBean.ListBean.ItemsBean itemsBean) {
            UiData uiData;
            if (itemsBean.getVideo_info() == null || TextUtils.isEmpty(itemsBean.getVideo_info().getFirst_img())) {
                uiData = new UiData(TYPE_NORMAL);
            } else {
                if (itemsBean.getVideo_info().getW() >= itemsBean.getVideo_info().getH()) {
                    uiData = new UiData(TYPE_VIDEO_W);
                } else {
                    uiData = new UiData(TYPE_VIDEO_H);
                }
            }

            uiData.setUserIdList(itemsBean.user_array);
            uiData.setCommentCount(itemsBean.relation_comment_count);
            uiData.setLikeCount(itemsBean.relation_like_count);
            uiData.setContent(itemsBean.content);
            uiData.setCreateTime(itemsBean.create_time);
            uiData.setId(itemsBean.id);
            uiData.setLink_infos(itemsBean.link_infos);
            uiData.setImgArray(itemsBean.c_data_urls);
            // Same condition as the type choice, so the video size, duration and cover are set
            // exactly on rows typed as video.
            if (itemsBean.getVideo_info() != null && !TextUtils.isEmpty(itemsBean.getVideo_info().getFirst_img())) {
                uiData.setVideoDuration(itemsBean.getVideo_info().getDu());
                uiData.setVideoH(itemsBean.getVideo_info().getH());
                uiData.setVideoW(itemsBean.getVideo_info().getW());
                uiData.setVideoImg(itemsBean.getVideo_info().getFirst_img());
            }
            return uiData;
        }

        /**
         * Makes one row per item in input order; the input list is iterated directly, so it must
         * not be null.
         */
        public static List<UiData> transformData(List<DynamicListEntity.DataBean.ListBean.ItemsBean> itemsBeans) {
            List<UiData> uiDataList = new ArrayList<>();
            for (DynamicListEntity.DataBean.ListBean.ItemsBean itemsBean : itemsBeans) {
                UiData uiData = transformData(itemsBean);
                uiDataList.add(uiData);
            }
            return uiDataList;
        }


        public String getImgArray() {
            return imgArray;
        }

        public void setImgArray(String imgArray) {
            this.imgArray = imgArray;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getCreateTime() {
            return createTime;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getVideoW() {
            return videoW;
        }

        public void setVideoW(int videoW) {
            this.videoW = videoW;
        }

        public void setVideoH(int videoH) {
            this.videoH = videoH;
        }

        public int getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(int videoDuration) {
            this.videoDuration = videoDuration;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public void setVideoImg(String videoImg) {
            this.videoImg = videoImg;
        }

        public List<String> getLink_infos() {
            return link_infos;
        }

        public void setLink_infos(List<String> link_infos) {
            this.link_infos = link_infos;
        }
    }

}
