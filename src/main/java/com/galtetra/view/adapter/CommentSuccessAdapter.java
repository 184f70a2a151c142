/*
 * Lists products with a button to review each one or to add a follow-up review. Each row's layout
 * comes from the item's type: 34 uses item_comment_more and 17 uses item_comment_success_operate.
 * convert binds only items that are not top. Header items show a tip whose wording depends on the
 * follow-up flag.
 */
package com.galtetra.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.mallentity.ProductCommentEntity;

import java.util.List;

public class CommentSuccessAdapter  extends BaseMultiItemQuickAdapter<ProductCommentEntity.DataBean.ProductsBean, BaseViewHolder> {
    public CommentSuccessAdapter(List<ProductCommentEntity.DataBean.ProductsBean> data) {
        super(data);
        addItemType(34, R.layout.item_comment_more);
        addItemType(17, R.layout.item_comment_success_operate);
        // Taps on these views go to the child-click listener set by the host; the views may sit in
        // either registered layout.
        addChildClickViewIds(R.id.tv_click, R.id.tv_goto_mall,R.id.tv_view_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCommentEntity.DataBean.ProductsBean item) {
        // Top items get no binding here, so their layout keeps its inflated content.
        if (!item.isTop()){
            if (item.isHeader()) {
                helper.setVisible(R.id.ll_header, true);
                if (item.isAdditionalComment()) {
                    helper.setText(R.id.tv_tips,"这里还有些宝贝可以追评呦");
                } else {
                    helper.setText(R.id.tv_tips,"继续评下去吧");
                }
            } else {
                helper.setGone(R.id.ll_header, true);
            }
            helper.setText(R.id.tv_detail, item.getName());
            Glide.with(getContext()).load(item.getDescribe_img()).into((ImageView) helper.getView(R.id.item_grid));
            if (item.isAdditionalComment()) {
                helper.setText(R.id.tv_click,"写追评");
            } else {
                helper.setText(R.id.tv_click, R.string.go_comment);
            }
        }
    }




}
