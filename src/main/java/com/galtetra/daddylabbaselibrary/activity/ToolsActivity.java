/*
 * Developer screen for choosing a backend environment. Each button stores a number in
 * Constants.environment and then restarts through the splash screen, passing on the intent's data
 * string and its "stringType" extra.
 */
package com.galtetra.daddylabbaselibrary.activity;

import android.view.View;

import com.galtetra.daddylabbaselibrary.R;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.binding.BaseButtonsBinding;
import com.galtetra.daddylabbaselibrary.router.AppRouter;

public class ToolsActivity extends BaseActivity<BaseButtonsBinding> implements ViewClickListener {


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tool;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_dev) {
            // Button values are dev 0, test 1, pre 2, produce 3 and performance 4. Any other id
            // leaves the value unchanged but still navigates.
            Constants.environment = 0;
        } else if (v.getId() == R.id.btn_performance) {

            Constants.environment = 4;
        } else if (v.getId() == R.id.btn_test) {
            Constants.environment = 1;
        } else if (v.getId() == R.id.btn_pre) {
            Constants.environment = 2;
        } else if (v.getId() == R.id.btn_produce) {
            Constants.environment = 3;
        }

        AppRouter.navigateSplash(getIntent().getDataString(), getIntent().getStringExtra("stringType"));
        finish();
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }

    @Override
    protected void initData() {
        AppRouter.navigateSplash(getIntent().getDataString(), getIntent().getStringExtra("stringType"));
        finish();
    }

}
