/*
 * Binds product cards through data binding and reports clicks inside a card to one listener by
 * adapter position. A binding is created once per view holder when the holder is made. Its
 * listener resolves the row at click time. convert reuses the binding to set the entity, rebuild
 * the label badges and apply the changes at once. LoadMoreModule supplies list paging.
 */
package com.galtetra.mall.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.GoodItemBinding;
import com.galtetra.mall.entity.GoodEntity;

public class GoodsAdapter extends BaseQuickAdapter<GoodEntity, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    /**
     * May stay null; clicks are then ignored.
     */
    ItemIdClickListener itemClickListener;

    public GoodsAdapter(int layoutId) {
        super(layoutId);
    }

    public void setItemClickListener(ItemIdClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The layout must be a data-binding layout of type GoodItemBinding; the binding created here
     * is what bindGood later fetches with getBinding.
     */
    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        DataBindingUtil.bind(viewHolder.itemView);
        GoodItemBinding binding = DataBindingUtil.getBinding(viewHolder.itemView);
        // The lambda captures the holder rather than an index, so the position is read when the
        // click happens and stays correct after rows move.
        binding.setListener(v -> notifyItemIdClick(viewHolder, v));
    }

    private void notifyItemIdClick(BaseViewHolder viewHolder, View v) {
        if (itemClickListener != null) {
            // The position is passed on as reported, without a range check.
            itemClickListener.OnItemIdClick(v, viewHolder.getAdapterPosition());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodEntity item) {
        bindGood(helper, item);
    }

    protected void bindGood(BaseViewHolder helper, GoodEntity item) {
        GoodItemBinding binding = DataBindingUtil.getBinding(helper.itemView);
        // A null binding means this row was not bound in onItemViewHolderCreated, so the row is
        // left unchanged.
        if (binding != null) {
            binding.setGoodEntity(item);
            if (item != null) {
                LinearLayout mLayoutBadge = binding.saleLayout;
                // Holders are recycled, so the old badges are removed before new ones are added;
                // otherwise labels would pile up from earlier items.
                mLayoutBadge.removeAllViews();
                if (item.getActive_labels() != null && item.getActive_labels().size() > 0) {
                    mLayoutBadge.setVisibility(View.VISIBLE);
                    for (int i = 0; i < item.getActive_labels().size(); i++) {
                        TextView tvBadge = new TextView(getContext());
                        tvBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                        tvBadge.setText(item.getActive_labels().get(i));
                        tvBadge.setBackground(getContext().getDrawable(R.drawable.bg_tag_tips));
                        tvBadge.setTextColor(Color.parseColor("#FFF04241"));
                        tvBadge.setPadding(DensityUtils.dpToPx(4), DensityUtils.dpToPx(2), DensityUtils.dpToPx(4), DensityUtils.dpToPx(2));
                        // The gap is placed only between badges; with three labels, the second and
                        // third each get a 4dp left margin.
                        if (i != 0) {
                            ViewUtils.setLeftMargin(tvBadge, DensityUtils.dpToPx(4));
                        }
                        mLayoutBadge.addView(tvBadge);
                    }
                }
            } else {
                // A null item hides the badge row; a non-empty label list makes it visible.
                binding.saleLayout.setVisibility(View.GONE);
            }

            // The description is hidden for every item, whatever the binding set.
            binding.descText.setVisibility(View.GONE);

            // Applies the bindings now rather than on the next frame, so a recycled row never
            // shows the previous item's data.
            binding.executePendingBindings();
        }
    }

    public interface ItemIdClickListener {
        void OnItemIdClick(View v, int position);
    }
}
