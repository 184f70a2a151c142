/*
 * Screen whose only behaviour here is supplying the activity_confirmorder_success layout to the
 * base activity.
 */
package com.galtetra.mallcontroller.order;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;

public class ConfirmOrderSuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_confirmorder_success;
    }

}
