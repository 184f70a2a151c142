/*
 * Renders the user-review block of a goods-detail list. When there are reviews, it shows the
 * review count and the first reviewer's rating, name, avatar and first comment; otherwise it hides
 * the block. bindData stores the latest binding in a field that showEvaluate reads, so
 * showEvaluate only works after a bind. Tapping the review row opens the mall comment page for the
 * position given at construction.
 */
package com.galtetra.mall.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageRequest;
import com.galtetra.mall.databinding.GoodsEvaluateBaseBinding;
import com.galtetra.mall.entity.GoodDetailEvaluateBean;

/**
 * 商品详情评论
 */

public class GoodDetailEvaluateAdapter extends BindingVLayoutAdapter {

    /**
     * Holds the latest binding passed to bindData; showEvaluate writes all its views through this
     * field.
     */
    private GoodsEvaluateBaseBinding binding;
    private GoodDetailEvaluateBean evaluateBean;
    /**
     * Set by the constructor, not by binding; this value, not the adapter position, is sent to the
     * comment page.
     */
    private int position;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BindingViewHolder) holder,position);
    }

    @Override
    void onItemClick2(int position) {

    }

    @Override
    public void bindData(ViewDataBinding binding, int position) {
        bindData((GoodsEvaluateBaseBinding) binding , position);
    }

    public GoodDetailEvaluateAdapter(Context context,int numItems,int resId,com.alibaba.android.vlayout.LayoutHelper layoutHelper, GoodDetailEvaluateBean evaluateBean, int position) {
        //传入位置
        super(context,numItems,resId,layoutHelper,evaluateBean);
        this.evaluateBean = evaluateBean;
        this.position = position;
    }

    @Override
    public void bindHolder(final BindingViewHolder holder, final int position) {
        super.bindHolder(holder,position);
    }

    public void bindData(final GoodsEvaluateBaseBinding binding , final int position) {
        this.binding = binding;
        // With a null bean nothing is updated, so the views keep their layout or earlier state.
        if(evaluateBean!=null){
            showEvaluate();
        }
        Log.e("tag","bindData");
    }

    private void showEvaluate(){
        // A total of zero or less takes the else branch and hides the row, divider and review
        // card. For example, a total of 3 shows them with the header 用户评价(3).
        if(evaluateBean!=null && evaluateBean.getTotal()>0){
            binding.linUserEvaluate.setVisibility(View.VISIBLE);
            binding.line2.setVisibility(View.VISIBLE);
            binding.includedEvaluate.getRoot().setVisibility(View.VISIBLE);
            binding.tvCommentTotal.setText(String.format("用户评价(%d)", evaluateBean.getTotal()));
            binding.includedEvaluate.ratingBar.setRating(evaluateBean.getProduct_evaluate().getScore());
            binding.includedEvaluate.nameText.setText(evaluateBean.getUser().getName());
            ImageRequest.builder().into(binding.includedEvaluate.avatar)
                    .setUrl(evaluateBean.getUser().getAvatar())
                    .roundedCorners(DensityUtils.dp2px(90))
                    .setContext(context)
                    .build().load();
            // Only the first comment is shown. A null or empty list leaves the comment text as it
            // was.
            if(evaluateBean.getProduct_comment()!=null && evaluateBean.getProduct_comment().size()>0){
                binding.includedEvaluate.commentText.setText(evaluateBean.getProduct_comment().get(0).getContent());
            }
            // The listener is attached only when reviews are visible.
            binding.linUserEvaluate.setOnClickListener(v -> onEvaluateClick(v));
        }else {
            binding.linUserEvaluate.setVisibility(View.GONE);
            binding.line2.setVisibility(View.GONE);
            binding.includedEvaluate.getRoot().setVisibility(View.GONE);
        }
    }

    private void onEvaluateClick(View view) {
        // The stored position is turned into text for the router, so 5 becomes "5".
        MallRouterProxy.goMallCommentPage(String.valueOf(position));
    }
}
