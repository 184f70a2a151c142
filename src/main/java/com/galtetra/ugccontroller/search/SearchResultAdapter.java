/*
 * Binds a mixed list of search results to a RecyclerView through the multi-item quick adapter.
 * Each UiData row carries a uiType: the constructor registers one layout per type, and convert
 * picks the binding branch by the holder's view type. Rows come from the static UiData factories,
 * or from transformData, which maps server Content entries to rows by their type string and drops
 * entries of other types. Titles and profiles are shown through AppUtils.highlightEmTags.
 * No-result and bottom rows only show their inflated layouts, because convert binds nothing for
 * them.
 */
package com.galtetra.ugccontroller.search;

import android.text.TextUtils;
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
import com.galtetra.ugcentity.SearchResultNewEntity;
import com.galtetra.ugcentity.UserInfoEntity;
import com.galtetra.ugcentity.VideoInfoEntity;
import com.galtetra.view.AvatarView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseMultiItemQuickAdapter<SearchResultAdapter.UiData, BaseViewHolder> implements LoadMoreModule {

    public SearchResultAdapter() {
        // Delegates with no initial list, so rows are supplied later through the base adapter's
        // data methods.
        this(null);
    }

    public SearchResultAdapter(List<UiData> data) {
        super(data);
        // Each UiData type constant must be registered here; the base adapter inflates the layout
        // for a row from its getItemType value.
        addItemType(UiData.TYPE_UI_BANGDAN, R.layout.item_search_result_bangdan);
        addItemType(UiData.TYPE_UI_ARTICLE, R.layout.item_search_result_article);
        addItemType(UiData.TYPE_UI_DYNAMIC, R.layout.item_search_result_dynamic);
        addItemType(UiData.TYPE_UI_MORE_RESULT, R.layout.item_search_result_more_result);
        addItemType(UiData.TYPE_UI_TOP_TITLE, R.layout.item_search_result_top_title);
        addItemType(UiData.TYPE_UI_TOPIC, R.layout.item_search_result_topic);
        addItemType(UiData.TYPE_UI_NO_RESULT, R.layout.item_search_result_no_result);
        addItemType(UiData.TYPE_UI_BOTTOM, R.layout.item_search_result_bottom);
        // Lets a child-click listener set on this adapter receive taps on the more-results text
        // view.
        addChildClickViewIds(R.id.search_more_tv_content);
    }

    @Override
    protected void convert(BaseViewHolder holder, UiData item) {
        // The holder's view type equals the bound item's getItemType. NO_RESULT and BOTTOM match
        // none of these branches and keep their layouts as inflated.
        if (holder.getItemViewType() == UiData.TYPE_UI_BANGDAN) {
            holder.setText(R.id.tv, item.getColorTitle());
            ImageLoader.builder().setUrl(item.getMainImgUrl())
                    .centerCrop().circleCrop(true)
                    .into((ImageView) holder.getView(R.id.iv))
                    .setContext(getContext())
                    .build().loadBitmap();

        } else if (holder.getItemViewType() == UiData.TYPE_UI_ARTICLE) {
            holder.setText(R.id.tv_title, item.getColorTitle());
            holder.setText(R.id.tv_content, item.getColorProfile());

            ((AvatarView)holder.getView(R.id.round_image)).setAvatarTag(item.getUserInfoEntity().getAvatarUrl(),String.valueOf(R.mipmap.ic_guan));
            holder.setText(R.id.tv_name,item.getUserInfoEntity().getName());

            // Counts of 10000 and more are shown in units of ten thousand
            String zanStr = "";
            if (item.getLikeCount() >= 10000) {
                // Example: 12345 likes gives 1.2345, formatted as "1.2W"; 99999 gives "10.0W". The
                // format uses the default locale, so the decimal separator can differ.
                zanStr = String.format("%.1f", (item.getLikeCount() * 1.0 / 10000)) + "W";
            } else {
                zanStr = String.valueOf(item.getLikeCount());
            }
            String commonStr = "";
            if (item.getCommentCount() >= 10000) {
                commonStr = String.format("%.1f", (item.getCommentCount() * 1.0 / 10000)) + "W";
            } else {
                commonStr = String.valueOf(item.getCommentCount());
            }
            // Both formatted counts fill the two placeholders of the like_comment_s string.
            holder.setText(R.id.tv_zan,
                    getContext().getString(R.string.like_comment_s, zanStr, commonStr));

            ImageLoader.builder().setUrl(item.getMainImgUrl())
                    .centerCrop().roundedCorners(DensityUtils.dpToPx(4))
                    .into((ImageView) holder.getView(R.id.iv_image))
                    .setContext(getContext())
                    .build().loadBitmap();


        } else if (holder.getItemViewType() == UiData.TYPE_UI_DYNAMIC) {

            // Content gets highlight spans first; the link infos are copied into the row by
            // transformData for CMS_FEED entries only.
            TextSpanHelper.setLinkText((TextView) holder.getView(R.id.tv_content), item.getColorProfile(), new ArrayList<>(), false, item.getLink_infos());

            // Only the first of the comma-separated image urls is shown
            String img = item.getMainImgUrl();
            if (!TextUtils.isEmpty(img)) {
                // Example: "a.jpg,b.jpg" splits to two parts and keeps "a.jpg". A value made only
                // of commas splits to an empty array, so the length check leaves it unchanged.
                String[] _imgs = img.split(",");
                if (_imgs.length > 0) {
                    // Writes back into the row itself, so later binds of the same row find a
                    // single url and leave it as it is.
                    item.setMainImgUrl(_imgs[0]);
                }
            }
            // Both branches set visibility because holders are recycled and may still carry the
            // state of a previous row.
            if (TextUtils.isEmpty(item.getMainImgUrl())) {
                holder.setGone(R.id.iv_image, true);
            } else {
                holder.setVisible(R.id.iv_image, true);
                ImageLoader.builder().setUrl(item.getMainImgUrl())
                        .centerCrop().roundedCorners(DensityUtils.dpToPx(4))
                        .into((ImageView) holder.getView(R.id.iv_image))
                        .setContext(getContext())
                        .build().loadBitmap();
            }

            // The dynamic layout loads its avatar straight into an image view with a circle crop,
            // unlike the article layout's AvatarView.
            ImageLoader.builder().setUrl(item.getUserInfoEntity().getAvatarUrl())
                    .centerCrop().circleCrop(true)
                    .into((ImageView) holder.getView(R.id.round_image))
                    .setContext(getContext())
                    .build().loadBitmap();

            holder.setText(R.id.tv_name, item.getUserInfoEntity().getName());


            // Same ten-thousand formatting as the article branch, e.g. 30000 comments show as
            // "3.0W".
            String zanStr = "";
            if (item.getLikeCount() >= 10000) {
                zanStr = String.format("%.1f", (item.getLikeCount() * 1.0 / 10000)) + "W";
            } else {
                zanStr = String.valueOf(item.getLikeCount());
            }
            String commonStr = "";
            if (item.getCommentCount() >= 10000) {
                commonStr = String.format("%.1f", (item.getCommentCount() * 1.0 / 10000)) + "W";
            } else {
                commonStr = String.valueOf(item.getCommentCount());
            }
            holder.setText(R.id.tv_zan,
                    getContext().getString(R.string.like_comment_s, zanStr, commonStr));

        } else if (holder.getItemViewType() == UiData.TYPE_UI_MORE_RESULT) {
            // An empty or null title hides the text, and setting it visible again resets a
            // recycled holder that had hidden it.
            if (!TextUtils.isEmpty(item.getColorTitle())) {
                holder.setText(R.id.search_more_tv_content, item.getColorTitle());
                holder.setVisible(R.id.search_more_tv_content, true);
            } else {
                holder.setGone(R.id.search_more_tv_content, true);
            }
        } else if (holder.getItemViewType() == UiData.TYPE_UI_TOP_TITLE) {
            holder.setText(R.id.tv, item.getColorTitle());

        } else if (holder.getItemViewType() == UiData.TYPE_UI_TOPIC) {
            ImageLoader.builder().setUrl(item.getMainImgUrl())
                    .centerCrop().roundedCorners(DensityUtils.dpToPx(4))
                    .into((ImageView) holder.getView(R.id.img_result))
                    .setContext(getContext())
                    .build().loadBitmap();

            holder.setText(R.id.tv_result, item.getColorTitle());
            holder.setText(R.id.tv_content, item.getColorProfile());

            // Feed and listen counts from transformData fill the dynamic_count and focus_count
            // strings as integers.
            holder.setText(R.id.tv_content_dynamic, getContext().getString(R.string.dynamic_count, item.getDynamicCount()));
            holder.setText(R.id.tv_view_count, getContext().getString(R.string.focus_count, item.getFocusCount()));

        }
    }


    /**
     * One row model serves every row type; which fields are set and read depends on uiType, and
     * the factories set only the fields their type needs.
     */
    public static class UiData implements MultiItemEntity {
        /**
         * Distinct values used as RecyclerView view types; each needs a layout registered in the
         * adapter constructor.
         */
        public static final int TYPE_UI_BANGDAN = 0x11;
        public static final int TYPE_UI_ARTICLE = 0x22;
        public static final int TYPE_UI_DYNAMIC = 0x33;
        public static final int TYPE_UI_MORE_RESULT = 0x44;
        public static final int TYPE_UI_TOP_TITLE = 0x55;
        public static final int TYPE_UI_TOPIC = 0x66;
        public static final int TYPE_UI_NO_RESULT = 0x77;
        public static final int TYPE_UI_BOTTOM = 0x88;

        /**
         * Returned by getItemType and so chooses the row's layout and binding branch.
         */
        private int uiType;
        private int id;

        private String title;
        private String mainImgUrl;
        private String profile;

        private int likeCount;
        private int commentCount;

        private UserInfoEntity userInfoEntity;

        private int dynamicCount;
        private int focusCount;
        private VideoInfoEntity videoInfoEntity;
        private List<String> link_infos;
        /**
         * Separate from uiType; only newInstanceMoreResult sets it, and convert never reads it.
         */
        private int type;
        /**
         * Set for every row built by the list form of transformData; convert does not read it.
         */
        private boolean guess;

        public boolean isGuess() {
            return guess;
        }

        public void setGuess(boolean guess) {
            this.guess = guess;
        }
        public VideoInfoEntity getVideoInfoEntity() {
            return videoInfoEntity;
        }

        public void setVideoInfoEntity(VideoInfoEntity videoInfoEntity) {
            this.videoInfoEntity = videoInfoEntity;
        }

        private UiData() {
        }

        public List<String> getLink_infos() {
            return link_infos;
        }

        public void setLink_infos(List<String> link_infos) {
            this.link_infos = link_infos;
        }

        public int getType() {
            return  type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Same as the two-argument form with isGuess false.
         */
        public static List<UiData> transformData(List<SearchResultNewEntity.Content> original){
            return transformData(original,false);
        }

        /**
         * The list must not be null. Order is kept, entries whose type string is not handled are
         * skipped, so the result can be shorter than the input.
         */
        public static List<UiData> transformData(List<SearchResultNewEntity.Content> original,boolean isGuess){
            List<UiData> result = new ArrayList<>();
            // Every entry kept from this call gets the same guess flag.
            for (SearchResultNewEntity.Content d:original){
                UiData uiData = transformData(d);
                if (uiData != null){
                    uiData.setGuess(isGuess);
                    result.add(uiData);
                }
            }
            return result;
        }

        public static UiData transformData(SearchResultNewEntity.Content original){
            UiData uiData = null;
            // Comparing from the literal means a null type string falls through every branch and
            // yields null instead of throwing.
            if ("CMS_ARTICLE".equals(original.getType())){
                // A cms_id of 0 falls back to the data id, e.g. cms_id 0 and id 57 give a row id
                // of 57.
                uiData = newInstanceArticle(
                        original.getData().getCms_id()==0 ? original.getData().getId() : original.getData().getCms_id(),
                        original.getData().getTitle(),
                        original.getData().getSub_title(),
                        original.getUser_info(),
                        original.getLike_count(),
                        original.getComment_count(),
                        original.getData().getImg_url());
            }else if ("CMS_FEED".equals(original.getType())){
               // The image field keeps the whole comma-separated url string; convert later
               // shortens it to the first url.
               uiData = newInstanceDynamic(
                        original.getData().getId(),
                        original.getData().getContent(),
                        original.getData().getC_data_urls(),
                        original.getUser_info(),
                        original.getLike_count(),
                        original.getComment_count(),
                       original.getData().getVideoInfoEntity());
                // The factory takes no link infos, so they are set after the row is built.
                uiData.setLink_infos(original.getData().getLink_infos());
            }else if ("CMS_TOPIC".equals(original.getType())){
               // Feed count becomes dynamicCount and listen count becomes focusCount, shown
               // through the dynamic_count and focus_count strings.
               uiData = newInstanceTopic(
                        original.getData().getId(),
                        original.getData().getTopic_name(),
                        original.getData().getTopic_intro(),
                        original.getData().getImg(),
                        original.getData().getFeed_count(),
                        original.getData().getListen_count()
                        );
            }else if ("CMS_TOP_LIST".equals(original.getType())){
                uiData = newInstanceBangdan(
                        original.getData().getId(),
                        original.getData().getName(),
                        original.getData().getMain_img_url()
                );
            }
            // Null for any type string other than the four handled above.
            return uiData;
        }

        public static SearchResultAdapter.UiData newInstanceBangdan(int id, String title, String main_img_url) {
            // Top-list rows show only a title and a circle-cropped image.
            UiData r = new UiData(TYPE_UI_BANGDAN);
            r.setTitle(title);
            r.setMainImgUrl(main_img_url);
            r.setId(id);
            return r;
        }

        public static SearchResultAdapter.UiData newInstanceBottom() {
            // Marker row; it carries only its type.
            return  new UiData(TYPE_UI_BOTTOM);
        }

        /**
         * The cover url becomes mainImgUrl, which convert loads with rounded corners.
         */
        public static SearchResultAdapter.UiData newInstanceArticle(int id, String title, String profile, UserInfoEntity userInfoEntity, int likeCount, int commentCount, String coverUrl) {
            UiData r = new UiData(TYPE_UI_ARTICLE);
            r.setTitle(title);
            r.setMainImgUrl(coverUrl);
            r.setId(id);
            r.setProfile(profile);
            r.setUserInfoEntity(userInfoEntity);
            r.setLikeCount(likeCount);
            r.setCommentCount(commentCount);
            return r;
        }

        /**
         * No title is set; the dynamic binding reads only the profile, images, user info, counts
         * and link infos.
         */
        public static SearchResultAdapter.UiData newInstanceDynamic(int id, String content, String c_data_urls, UserInfoEntity userInfoEntity, int likeCount, int commentCount, VideoInfoEntity videoInfoEntity) {
            UiData r = new UiData(TYPE_UI_DYNAMIC);
            r.setMainImgUrl(c_data_urls);
            r.setId(id);
            r.setProfile(content);
            r.setUserInfoEntity(userInfoEntity);
            r.setLikeCount(likeCount);
            r.setCommentCount(commentCount);
            r.setVideoInfoEntity(videoInfoEntity);
            return r;
        }

        /**
         * The content becomes the title, and an empty content makes convert hide the text view.
         */
        public static SearchResultAdapter.UiData newInstanceMoreResult(int type,String content) {
            UiData r = new UiData(TYPE_UI_MORE_RESULT);
            r.setTitle(content);
            r.setType(type);
            return r;
        }

        /**
         * Header row whose title is shown with highlight spans.
         */
        public static SearchResultAdapter.UiData newInstanceTopTitle(String title) {
            UiData r = new UiData(TYPE_UI_TOP_TITLE);
            r.setTitle(title);
            return r;
        }

        public static SearchResultAdapter.UiData newInstanceTopic(int id, String title, String profile, String main_img_url, int dynamicCount, int focusCount) {
            UiData r = new UiData(TYPE_UI_TOPIC);
            r.setTitle(title);
            r.setProfile(profile);
            r.setMainImgUrl(main_img_url);
            r.setDynamicCount(dynamicCount);
            r.setFocusCount(focusCount);
            r.setId(id);

            return r;
        }


        /**
         * Marker row; its layout is shown without any binding.
         */
        public static SearchResultAdapter.UiData newInstanceNoResult() {
            return  new UiData(TYPE_UI_NO_RESULT);
        }

        /**
         * Any value is accepted, but only the eight constants have registered layouts.
         */
        public UiData(int uiType) {
            this.uiType = uiType;
        }

        /**
         * The base adapter calls this to choose the layout for each position.
         */
        @Override
        public int getItemType() {
            return uiType;
        }

        public int getUiType() {
            return uiType;
        }

        public void setUiType(int uiType) {
            this.uiType = uiType;
        }

        public UserInfoEntity getUserInfoEntity() {
            return userInfoEntity;
        }

        public void setUserInfoEntity(UserInfoEntity userInfoEntity) {
            this.userInfoEntity = userInfoEntity;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Builds a new highlighted text from the raw title on each call; the stored title keeps
         * its tags.
         */
        public CharSequence getColorTitle() {
            return AppUtils.highlightEmTags(title);
        }

        /**
         * Applies the same highlighting to the profile, which holds the summary, content or intro
         * depending on row type.
         */
        public CharSequence getColorProfile() {
            return AppUtils.highlightEmTags(profile);

        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMainImgUrl() {
            return mainImgUrl;
        }

        public void setMainImgUrl(String mainImgUrl) {
            this.mainImgUrl = mainImgUrl;
        }

        public String getProfile() {
            return profile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getDynamicCount() {
            return dynamicCount;
        }

        public void setDynamicCount(int dynamicCount) {
            this.dynamicCount = dynamicCount;
        }

        public int getFocusCount() {
            return focusCount;
        }

        public void setFocusCount(int focusCount) {
            this.focusCount = focusCount;
        }

    }
}
