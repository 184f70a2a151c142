/*
 * Binds the rows of a paged article list through data binding. transformData turns server article
 * items into UiData rows. convert then fills each bound layout, builds the view/comment/like
 * summary line and loads the first list image with rounded corners. Row taps are exposed as child
 * clicks on the root view, which the hosting list handles.
 */
package com.galtetra.ugccontroller.home;

import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.app.databinding.ArticleItemBaseBinding;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageRequest;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.ugcentity.ArticleEntity;
import com.galtetra.ugcentity.AuthorEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeArticleAdapter extends BaseQuickAdapter<HomeArticleAdapter.UiData, BaseViewHolder>
        implements LoadMoreModule {


    public HomeArticleAdapter(int layout) {
        super(layout);
        // Registering root as a child click view is what lets the host receive row taps through
        // its child click listener, keyed by view id.
        addChildClickViewIds(R.id.root);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        // Creates the binding once per holder, so convert can fetch it with getBinding instead of
        // binding again on every bind.
        DataBindingUtil.bind(viewHolder.itemView);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UiData uiData) {
        // This is null only if the item layout has no data binding; in that case the row is left
        // unfilled.
        ArticleItemBaseBinding binding = DataBindingUtil.getBinding(baseViewHolder.itemView);
        if (binding != null) {
            binding.setUiData(uiData);
            String s;
            // Comment counts from 10000 upward are shown in units of 10000 with one decimal and a
            // W suffix. For example, 12345 gives 1.2345, which is formatted as 1.2W, while 9999 is
            // shown as 9999.
            if (uiData.getCommentNum() >= 10000) {
                String value = String.format("%.1f", (double) uiData.getCommentNum() * 1.0 / 10000);
                s = value + "W";
            } else {
                s = String.valueOf(uiData.getCommentNum());
            }
            // The view count goes through TextFormatter, the comment count uses the string built
            // above, and the like count is shown raw. All three fill the article_view_comment_zan
            // template.
            binding.numView.setText(getContext().getResources().getString(
                    R.string.article_view_comment_zan,
                    TextFormatter.formatCount(String.valueOf(uiData.getViewNum())),
                    s,
                    String.valueOf(uiData.getLikeNum())
            ));
            if (!TextUtils.isEmpty(uiData.getListImgUrl())) {
                // The field may hold several comma-separated URLs, and only the first is loaded,
                // so "a.jpg,b.jpg" loads a.jpg. A string made only of commas splits to an empty
                // array and loads nothing.
                String[] arrays = uiData.getListImgUrl().split(",");
                if (arrays.length > 0) {
                    ImageRequest.builder().into(binding.imageView).setUrl(arrays[0]).
                            roundedCorners(DensityUtils.dp2px(7))
                            .setContext(getContext()).build().loadBitmap();
                }
            }


        }
    }


    /**
     * Flat row model read by the item layout binding and by the host fragment, which updates like
     * and likeNum in place.
     */
    public static class UiData {
        private int authorId;
        private int commentNum;
        private boolean like;
        private long createTime;
        private int id;
        private int likeNum;
        private String listImgUrl;
        private int status;
        private String subTitle;
        private String title;
        private long updateTime;
        private AuthorEntity userInfo;
        private int viewNum;

        public int getAuthorId() {
            return authorId;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public String getListImgUrl() {
            return listImgUrl;
        }

        public void setListImgUrl(String listImgUrl) {
            this.listImgUrl = listImgUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public AuthorEntity getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(AuthorEntity userInfo) {
            this.userInfo = userInfo;
        }

        public int getViewNum() {
            return viewNum;
        }

        public void setViewNum(int viewNum) {
            this.viewNum = viewNum;
        }

        /**
         * Builds one UiData per item, in the same order, and an empty input yields an empty list.
         * Each item is expected to carry user info, whose avatar, name and official flag go into a
         * fresh AuthorEntity. The expert name is copied only when an expert is present. authorId,
         * status, createTime and updateTime are not filled here and keep their defaults.
         */
        public static List<UiData> transformData(List<ArticleEntity.Content> list) {
            List<UiData> list1 = new ArrayList<>();
            for (ArticleEntity.Content content : list) {
                UiData uiData = new UiData();
                uiData.setTitle(content.getTitle());
                uiData.setSubTitle(content.getSub_title());
                uiData.setLikeNum(content.getLike_num());
                uiData.setCommentNum(content.getComment_num());
                uiData.setListImgUrl(content.getList_img_url());
                uiData.setViewNum(content.getView_num());
                AuthorEntity authorEntity = new AuthorEntity();
                authorEntity.setPublisherAvatar(content.getUser_info().getAvator());
                authorEntity.setPublisherName(content.getUser_info().getName());
                authorEntity.setOfficial(content.getUser_info().isIs_official());
                if (content.getUser_info().getExpert() != null) {
                    authorEntity.setOfficialName(content.getUser_info().getExpert().getExpert_name());
                }
                uiData.setUserInfo(authorEntity);
                uiData.setId(content.getId());
                uiData.setLike(content.isCurrent_user_like());

                list1.add(uiData);
            }
            return list1;
        }
    }
}
