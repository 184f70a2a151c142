/*
 * Relays its incoming URI and stringType extra to SplashActivity as the deep link and intent JSON,
 * then finishes without using its bound button or spinner.
 */
package com.galtetra.contentcontroller.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.BindView;

import com.galtetra.R;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;

public class ToolsActivity extends BaseActivity {

    @BindView(R.id.btn)
    Button btn;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tools;
    }

    @Override
    protected void initData() {
        String uri = getIntent().getDataString();
        String boxPerson = getIntent().getStringExtra("stringType");
        // launch leaves empty or null values off SplashActivity's intent.
        SplashActivity.launch(this,uri,boxPerson);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @BindView(R.id.spinner)
    Spinner spinner;


}
