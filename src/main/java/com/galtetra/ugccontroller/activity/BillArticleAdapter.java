/*
 * Binds BillArticleAdapter.UiData rows into three layouts. Product cards on the left or right show
 * an image, a name and an introduction. Article rows show a head video or head image above a
 * title. The view type comes from UiData.uiType through getItemType, so a UiData made with the
 * no-arg constructor has type 0, which matches none of the registered types. The adapter keeps the
 * last video view it created, which callers reach through getIjkVideoView.
 */
package com.galtetra.ugccontroller.activity;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.ImageRequest;
import com.galtetra.daddylabbaselibrary.utils.VideoViewHelper;
import com.galtetra.daddylabbaselibrary.view.videoview.videoview.ExoVideoView;
import com.galtetra.ugcentity.BillBoardArticleEntity;

/**
 * Picks a layout from UiData's item type: 17 for the left layout, 51 for the right, 34 for the
 * list's article.
 */
public class BillArticleAdapter extends BaseMultiItemQuickAdapter<BillArticleAdapter.UiData, BaseViewHolder> {

    public BillArticleAdapter() {
        addItemType(UiData.TYPE_UI_PRODUCT_LEFT, R.layout.item_bill_product_left);
        addItemType(UiData.TYPE_UI_PRODUCT_RIGHT, R.layout.item_bill_product_right);
        // The article type has no named constant in UiData, so code that builds article rows has
        // to use the literal value.
        addItemType(34, R.layout.item_bill_article);
    }

    /**
     * The head video of the article row, once one with a video is bound; null otherwise.
     */
    private ExoVideoView ijkVideoView;

    public ExoVideoView getIjkVideoView() {
        return ijkVideoView;
    }

    @Override
    protected void convert(BaseViewHolder helper, UiData item) {
        // Both product layouts use the same view ids, so one branch binds both; getProduct must be
        // non-null for these types.
        if (helper.getItemViewType() == UiData.TYPE_UI_PRODUCT_LEFT || helper.getItemViewType() == UiData.TYPE_UI_PRODUCT_RIGHT) {
            ImageRequest.builder()
                    .into((ImageView) helper.getView(R.id.img_round))
                    .setUrl(item.getProduct().product_img)
                    .fitCenter()
                    .setContext(getContext())
                    .build()
                    .loadBitmap();
            helper.setText(R.id.tv_product_name, item.getProduct().name);
            helper.setText(R.id.tv_intro, item.getProduct().introduction);
        } else if (helper.getItemViewType() == 34 && item.getArticle().article_info != null) {
            // The list's article: its head video (or, without one, its head image) and its title.
            BillBoardArticleEntity.ArticleInfoBean info = item.getArticle().article_info;
            FrameLayout head = helper.getView(R.id.fl_head);
            // A recycled holder still carries the previous row's video or image; without clearing,
            // each bind would stack another child in the frame.
            head.removeAllViews();
            if (!TextUtils.isEmpty(info.head_video_url)) {
                // Each bind of a video row creates a new view and replaces the field, so
                // getIjkVideoView returns the most recently bound video, not necessarily the
                // visible one.
                ijkVideoView = new ExoVideoView(getContext());
                VideoViewHelper.initVideoView(getContext(), ijkVideoView, info.head_img_url, info.head_video_url);
                head.addView(ijkVideoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                ImageView cover = new ImageView(getContext());
                head.addView(cover, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The image loads after the view is attached, at full width and wrap-content
                // height.
                ImageRequest.builder().into(cover).setUrl(info.head_img_url).setContext(getContext()).build().loadBitmap();
            }
            helper.setText(R.id.tv_article_title, info.title);
        }
    }


    /**
     * One row of the adapter: product is read for the left and right types, article for the
     * article type.
     */
    public static class UiData implements MultiItemEntity {
        public static final int TYPE_UI_PRODUCT_LEFT = 17;
        public static final int TYPE_UI_PRODUCT_RIGHT = 51;
        private int uiType;
        private BillBoardArticleEntity.ProductListBean product;
        private BillBoardArticleEntity article;

        public UiData() {
        }

        public UiData(int uiType) {
            this.uiType = uiType;
        }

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

        public BillBoardArticleEntity.ProductListBean getProduct() {
            return product;
        }

        public void setProduct(BillBoardArticleEntity.ProductListBean product) {
            this.product = product;
        }

        public BillBoardArticleEntity getArticle() {
            return article;
        }

        public void setArticle(BillBoardArticleEntity article) {
            this.article = article;
        }
    }
}
