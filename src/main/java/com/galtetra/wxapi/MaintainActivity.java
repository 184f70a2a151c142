/*
 * Shows the start and end times of a maintenance window, taken from the "maintain" intent extra.
 */
package com.galtetra.wxapi;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.galtetra.app.R;
import com.galtetra.contententity.UpdateEntity;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;

public class MaintainActivity extends BaseActivity {

    @BindView(R.id.tv_strat)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    UpdateEntity.DataBean maintainData;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_maintain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be present, since its fields are read at once. tvStart and tvEnd are used
        // right after super.onCreate, so they must already be bound by then.
        maintainData = getIntent().getParcelableExtra("maintain");
        tvStart.setText("开始时间："+maintainData.start_time);
        tvEnd.setText("结束时间："+maintainData.end_time);
    }
}
