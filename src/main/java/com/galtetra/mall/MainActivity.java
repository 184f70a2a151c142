/*
 * Activity whose only own code gives BaseActivity the mall_activity_main layout.
 */
package com.galtetra.mall;

import com.galtetra.daddylabbaselibrary.base.BaseActivity;

public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.mall_activity_main;
    }
}
