/*
 * Binds comment-flow rows, with the layout chosen by each item's type code (34 or 17). Items that
 * have an image are left unbound. Otherwise the anonymous and verified flags set the header, its
 * prompt and the action button text, and the item's content and date values fill the detail text
 * and the image.
 */
package com.galtetra.mall.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.mall.R;
import com.galtetra.mall.entity.ProductCommentEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ProductCommentAdapter2 extends BaseMultiItemQuickAdapter<ProductCommentEntity.CommentData.CommentItem, BaseViewHolder> {


    public ProductCommentAdapter2(List<ProductCommentEntity.CommentData.CommentItem> data) {
        super(data);
        addItemType(34, R.layout.item_comment_more);
        addItemType(17, R.layout.item_comment_success_operate);

        // Taps on these ids go to the child-click listener that the host registers on the adapter.
        addChildClickViewIds(R.id.tv_click, R.id.tv_goto_mall, R.id.tv_view_comment);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ProductCommentEntity.CommentData.CommentItem item) {
        bindComment(helper, item);
    }


    /**
     * For an item with an image, none of these views are set, so a recycled holder keeps whatever
     * the last binding put there.
     */
    protected void bindComment(BaseViewHolder helper, ProductCommentEntity.CommentData.CommentItem item) {
        if (!item.hasImage()) {
            if (item.isAnonymous()) {
                helper.setVisible(R.id.ll_header, true);
                if (item.isVerified()) {
                    helper.setText(R.id.tv_tips, "这里还有些宝贝可以追评呦");
                } else {
                    helper.setText(R.id.tv_tips, "继续评下去吧");
                }
            } else {
                helper.setGone(R.id.ll_header, true);
            }


            helper.setText(R.id.tv_detail, item.getContent());

            // The value of getDate() is passed to Glide as the load source for the grid image.
            Glide.with(getContext()).load(item.getDate()).into((ImageView) helper.getView(R.id.item_grid));

            // Verified items get the literal follow-up text; the others get the go_comment string
            // resource.
            if (item.isVerified()) {

                helper.setText(R.id.tv_click, "写追评");
            } else {
                helper.setText(R.id.tv_click, R.string.go_comment);
            }


        }

    }


}
