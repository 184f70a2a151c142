/*
 * Shows a report as a vertical list of images: the "report" extra is a comma-separated string of
 * image sources, split and passed through AppUtils.filterEmpty, and each entry is loaded by Glide
 * into a full-width ImageView built by an inline adapter. The adapter reads the reportImages field
 * directly, which is filled before the adapter is attached.
 */
package com.galtetra.contentcontroller.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galtetra.R;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.view.SimpleDividerDecoration;

public class ReportDetailActivity extends BaseActivity {
    public static final String TAG = "ReportDetailActivity";

    @BindView(R.id.report_recycler_view)
    RecyclerView reportRecyclerView;

    String reportText;
    String[] reportImages;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_report_detail;
    }


    public void initView() {
        initMallToolbarWithBack(2, "报告详情", R.drawable.img_back_balck, new BaseActivity.LeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        toolbarTitle.setTextColor(Color.BLACK);

        reportText = getIntent().getStringExtra("report");
        // Example: "a.jpg,,b.jpg," splits to [a.jpg, "", b.jpg], since String.split drops only
        // trailing empty strings; the middle empty entry is left for filterEmpty.
        reportImages = reportText.split(",");
        reportImages = AppUtils.filterEmpty(reportImages);

        reportRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        reportRecyclerView.addItemDecoration(new SimpleDividerDecoration(mContext));
        reportRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return reportImages.length;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                // Each itemView is the ImageView made in onCreateViewHolder, so the cast holds,
                // and Glide replaces whatever a recycled view showed.
                Glide.with(mContext).load(reportImages[i]).into((ImageView) viewHolder.itemView);
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                // Width matches the list and FIT_XY scales the image to the view's bounds.
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                // RecyclerView.ViewHolder is abstract, so an anonymous subclass is needed; its
                // toString override adds nothing.
                return new RecyclerView.ViewHolder(imageView) {
                    @Override
                    public String toString() {
                        return super.toString();
                    }
                };
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

}
