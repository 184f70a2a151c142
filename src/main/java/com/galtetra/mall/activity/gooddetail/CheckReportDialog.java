/*
 * Shows a list of inspection reports in a dialog styled as a bottom sheet. The constructor stores
 * the list and builds the view at once, so the list must be ready before construction; when it is
 * empty, no binding or content view is created. Each row gets an icon chosen by report type and a
 * date formatted from a seconds timestamp. When attached, the window is stretched to fill the
 * screen, anchored at the bottom, with its decor padding removed.
 */
package com.galtetra.mall.activity.gooddetail;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.TextFormatUtils;
import com.galtetra.daddylabbaselibrary.view.SimpleDividerDecoration;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.ReportBaseBinding;
import com.galtetra.mall.entity.CheckListEntity;
import com.wanglu.photoviewerlibrary.TextDrawable;

import java.util.List;

import org.joda.time.DateTime;

public class CheckReportDialog extends Dialog {
    private List<CheckListEntity.InspectionItem> reports;
    private Context context;
    private ReportBaseBinding binding;

    public CheckReportDialog(Context context, List<CheckListEntity.InspectionItem> reports) {
        // Uses the bottom_dialog theme so callers only pass the context and the list.
        this(context, R.style.bottom_dialog, reports);
    }

    public CheckReportDialog(Context context, int themeResId, List<CheckListEntity.InspectionItem> reports) {
        super(context, themeResId);
        this.context = context;
        this.reports = reports;
        initView();
    }

    private void initView() {
        // When TextFormatUtils treats the list as empty, this returns before inflating, leaving
        // binding null and the dialog without content.
        if (TextFormatUtils.isListEmpty(reports)) return;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.mall_dialog_check_report, null, false);
        setContentView(binding.getRoot());
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.rvReport.setLayoutManager(new LinearLayoutManager(context));
        binding.rvReport.addItemDecoration(new SimpleDividerDecoration(DensityUtils.dp(12)));
        // The adapter gets the same list reference the dialog holds and makes one row per report.
        BaseQuickAdapter<CheckListEntity.InspectionItem, BaseViewHolder> adapter = new BaseQuickAdapter<CheckListEntity.InspectionItem, BaseViewHolder>(R.layout.item_inspection_report, reports) {
            @Override
            protected void convert(BaseViewHolder helper, CheckListEntity.InspectionItem item) {
                ImageView iv_sampling = helper.getView(R.id.iv_sampling);
                TextDrawable tv_check_date = helper.getView(R.id.tv_check_date);
                // Type 1 shows the first-inspection icon; every other type value falls back to the
                // sampling icon.
                if (item.getType() == 1) {
                    iv_sampling.setImageResource(R.drawable.ic_first_inspection);
                } else {
                    iv_sampling.setImageResource(R.drawable.ic_sampling);
                }
                // getTime holds seconds, and the (long) cast makes the multiplication 64-bit, so
                // 1,600,000,000 × 1000 = 1,600,000,000,000 ms fits instead of overflowing int;
                // Joda formats it in the default time zone.
                tv_check_date.setText(new DateTime(item.getTime() * (long) 1000).toString("yyyy.MM.dd"));
            }
        };
        binding.rvReport.setAdapter(adapter);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        //软键盘弹出时平移窗口内容
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setGravity(Gravity.BOTTOM);
        // Together with the zero decor padding below, this makes the dialog cover the full screen
        // width and height instead of the theme's inset size.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
    }
}
