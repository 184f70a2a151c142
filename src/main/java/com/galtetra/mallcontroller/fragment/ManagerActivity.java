/*
 * Hosts one of three fragments in R.id.fragmentContent, chosen by the int extra KEY_FRAGMENT. The
 * static launch helpers build that intent. onCreate hands the activity's intent to swichFragment,
 * which creates the fragment and replaces the container's content with it.
 */
package com.galtetra.mallcontroller.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.utils.LogUtils;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;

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

    public void swichFragment(Intent intent){
        // The flag comes from the intent argument, but the fragments' extras below come from
        // getIntent(). A missing flag yields 0, which matches no case.
        switch (intent.getIntExtra(KEY_FRAGMENT, 0)){
            case FLAG_COLLECT:
                replaceFragment(SearchCollectionFragment.newInstance());
                break;
            case FLAG_ADDRESS:
                // launchAddressActivity never sets "hideDelBtn", so it is false on that path.
                replaceFragment(AddressFragment.newInstance(getIntent().getBooleanExtra("isChecked",false),getIntent().getStringExtra("order"),getIntent().getBooleanExtra("bundle_key_not_check", false),getIntent().getBooleanExtra("hideDelBtn",false)));
                break;
            case FLAG_CYCLE_DAILY:
                replaceFragment(CycleDailyFragment.newInstance(getIntent().getIntExtra("order_product_id",0)));
                break;
            default:
                // Unknown flags are logged in hex and no fragment is shown. For example, 10 is
                // logged as "a".
                LogUtils.e("Not found fragment:" + Integer.toHexString
                        (intent.getIntExtra(KEY_FRAGMENT, 0)));
        }
    }

    public void replaceFragment(Fragment fragment) {
        replaceFragment(R.id.fragmentContent, fragment);
    }

    public void replaceFragment(int fragmentId, Fragment fragment) {
        // replace removes whatever fragment the container held. commit schedules the transaction
        // rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(fragmentId, fragment).commit();
    }

    static final String KEY_FRAGMENT = "KEY_FRAGMENT";
    public static final int FLAG_COLLECT = 0x01, FLAG_ADDRESS = 0x02, FLAG_CYCLE_DAILY = 0x03;

    public static void launchAddressActivity(Context context, boolean isChecked, boolean bundle_key_not_check, String order) {
        Intent intent = new Intent(context, ManagerActivity.class);
        intent.putExtra(KEY_FRAGMENT, FLAG_ADDRESS);
        intent.putExtra("isChecked", isChecked);
        intent.putExtra("bundle_key_not_check", bundle_key_not_check);
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

    public static void launchCycleActivity(Context context, int order_product_id) {
        Intent intent = new Intent(context, ManagerActivity.class);
        intent.putExtra(KEY_FRAGMENT, FLAG_CYCLE_DAILY);
        intent.putExtra("order_product_id", order_product_id);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an activity. The
        // address launcher does not add it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
