/*
 * Hosts fragments in the fragmentContent container, selected by the "KEY_FRAGMENT" int extra.
 * onCreate passes the launch intent to swichFragment, where ids 1 and 3 add nothing and any other
 * id is only logged. launchCycleActivity starts it with id 3.
 */
package com.galtetra.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.utils.LogUtils;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.mall.R;

public class ManagerActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_manager_content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swichFragment(getIntent());
    }

    public void swichFragment(Intent intent) {
        // A missing extra gives 0, which falls to the logging branch and is printed in hex.
        int fragmentId = intent.getIntExtra("KEY_FRAGMENT", 0);
        switch (fragmentId) {
            case 0x1:
            case 0x3:
                break;
            default:
                LogUtils.e("Not found fragment:" + Integer.toHexString(fragmentId));
        }
    }


    public void replaceFragment(Fragment fragment) {
        replaceFragment(R.id.fragmentContent, fragment);
    }

    /**
     * Called to add/replace Fragment to the UI.
     *
     * @param holderId Mostly R.id.xxx
     */
    public void replaceFragment(int holderId, Fragment fragment) {
        // commit throws IllegalStateException if called after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(holderId, fragment)
                .commit();
    }


    public static void launchCycleActivity(Context context,int orderProductId) {
        Intent intent = new Intent(context, ManagerActivity.class);
        intent.putExtra("KEY_FRAGMENT", 3);
        intent.putExtra("order_product_id",orderProductId);
        // FLAG_ACTIVITY_NEW_TASK lets callers start the activity from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
