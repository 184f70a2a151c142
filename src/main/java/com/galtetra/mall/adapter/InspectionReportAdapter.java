/*
 * Shows a product's inspection records as a nested vertical list inside one vlayout section.
 * bindInspectionList builds the inner RecyclerView only when it has no adapter yet, so the setup
 * runs once per inflated binding. It shows at most the first three records. When there are more
 * than three, the linFirst entry is shown, and tapping it opens a dialog with the whole list. That
 * dialog is created on the first tap and reused after that.
 */
package com.galtetra.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.TextFormatUtils;
import com.galtetra.daddylabbaselibrary.view.SimpleDividerDecoration;
import com.galtetra.mall.R;
import com.galtetra.mall.activity.gooddetail.CheckReportDialog;
import com.galtetra.mall.databinding.PromotionBaseBinding;
import com.galtetra.mall.entity.CheckListEntity;
import com.wanglu.photoviewerlibrary.TextDrawable;

import java.util.List;

import org.joda.time.DateTime;

public class InspectionReportAdapter extends BindingVLayoutAdapter {

    public InspectionReportAdapter(Context context, int contentCount, int itemLayoutId, com.alibaba.android.vlayout.LayoutHelper layoutHelper, CheckListEntity data) {
        super(context, contentCount, itemLayoutId, layoutHelper, data);
    }

    @Override
    void onItemClick2(int position) {

    }


    @Override
    public void bindData(ViewDataBinding binding, int position) {
        // The cast assumes that the item layout given to the constructor inflates a
        // PromotionBaseBinding.
        bindInspectionList((PromotionBaseBinding) binding, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BindingViewHolder) holder, position);
    }

    @Override
    public void bindHolder(BindingViewHolder holder, int position) {
        super.bindHolder(holder, position);
    }

    /**
     * Holds the binding from the most recent bindInspectionList call.
     */
    private PromotionBaseBinding binding;
    /**
     * Created lazily by showDetailDialog and then reused for later taps.
     */
    private CheckReportDialog reportDialog;

    public void bindInspectionList(PromotionBaseBinding binding, int position) {
        this.binding = binding;
        // Runs the setup only while the inner list has no adapter. Otherwise every rebind would
        // add another divider decoration and replace the adapter.
        if (this.binding.rcyList.getAdapter() == null) {
            this.binding.rcyList.setLayoutManager(new LinearLayoutManager(context));
            this.binding.rcyList.addItemDecoration(new SimpleDividerDecoration(DensityUtils.dp2px(12)));
            List<CheckListEntity.InspectionItem> list;
            // With more than three records, for example five, subList(0,3) shows the first three
            // and linFirst becomes visible. With three or fewer, or an empty list, the list is
            // passed as it is and linFirst is hidden.
            if (!TextFormatUtils.isListEmpty(((CheckListEntity) data).getInspectionList()) && ((CheckListEntity) data).getInspectionList().size() > 3) {
                this.binding.linFirst.setVisibility(View.VISIBLE);
                list = ((CheckListEntity) data).getInspectionList().subList(0,3);
                this.binding.linFirst.setOnClickListener(this::showDetailDialog);
            } else {
                this.binding.linFirst.setVisibility(View.GONE);
                list = ((CheckListEntity) data).getInspectionList();
            }
            this.binding.rcyList.setAdapter(new BaseQuickAdapter<CheckListEntity.InspectionItem, BaseViewHolder>(R.layout.item_inspection_report,
                    list) {
                @Override
                protected void convert(BaseViewHolder helper, CheckListEntity.InspectionItem item) {
                    bindInspectionItem(helper, item);
                }

                protected void bindInspectionItem(BaseViewHolder holder, CheckListEntity.InspectionItem item) {
                    ImageView imageView = holder.getView(R.id.iv_sampling);
                    TextDrawable tvDrawable = holder.getView(R.id.tv_check_date);
                    // An inspectionType of 1 gets the first-inspection icon; every other value
                    // gets the sampling icon.
                    if (item.getInspectionType() == 1) {
                        imageView.setImageResource(R.drawable.ic_first_inspection);
                    } else {
                        imageView.setImageResource(R.drawable.ic_sampling);
                    }
                    // checkTime is treated as seconds. Multiplying by 1000L turns it into
                    // milliseconds as a long before DateTime formats it as a day.
                    tvDrawable.setText(new DateTime(item.getCheckTime() * 1000L).toString("yyyy.MM.dd"));
                }
            });
        }
    }

    private void showDetailDialog(View view) {
        // The dialog keeps the list it was given on first creation.
        if (reportDialog == null) {
            reportDialog = new CheckReportDialog(context, ((CheckListEntity) data).getInspectionList());
        }
        reportDialog.show();
    }
}
