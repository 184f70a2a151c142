/*
 * Hosts the after-sales screens in one container. The "tag" extra picks the fragment to create:
 * return express entry, refund application, logistics list, negotiation history, or changing an
 * existing request. Each branch sets its own toolbar title, reads the extras its fragment needs,
 * and hands the fragment to switchFragment. Activity results go to whichever write fragment
 * exists, since the refund and change branches never both run.
 */
package com.galtetra.mallcontroller.right;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.mallentity.RightChoose;
import com.galtetra.daddylabbaselibrary.entity.RightDetailEntity;

/**
 * 退款
 */
public class RightActivity extends BaseActivity {
    private RightWriteExpressFragment writeExpressFragment;
    private ExpressListFragment expressListFragment;
    private RightChoose rightChoose;
    private int mode;
    private Fragment currentFragment = new Fragment();
    private FragmentManager fragmentManager;
    private RightDetailEntity.DataBean detailEntity;
    /**
     * At most one of these is created per launch, depending on the tag; onActivityResult relies on
     * that.
     */
    private RightWriteFragment refundFragment, changeFragment;
    private RightNegotiationHistoryFragment negotiationFragment;
    private int reqId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_right;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment();
    }


    private void initFragment() {
        fragmentManager = getSupportFragmentManager();

        // A missing or unknown tag matches no branch, which leaves the container empty; only the
        // title color below is applied.
        if ("write".equals(getIntent().getStringExtra("tag"))) {

            initMallToolbarWithBack(2, "退货退款", R.mipmap.ic_back, new LeftClickListener() {
                @Override
                public void onLeftClick() {
                    finish();
                }
            });
            detailEntity = getIntent().getParcelableExtra("rightDetailEntity");
            reqId = getIntent().getIntExtra("req_id", 0);
            writeExpressFragment = RightWriteExpressFragment.newInstance(detailEntity, reqId);
            switchFragment(writeExpressFragment);
        } else if ("refund".equals(getIntent().getStringExtra("tag"))) {    // 退款/退款申请
            // mode 1 is refund only and mode 2 is return and refund, as sent by
            // RightChooseActivity. Both get the same title; any other value leaves the toolbar
            // unset.
            mode = getIntent().getIntExtra("mode", 0);
            if (mode == 1) {//退款申请
                initMallToolbarWithBack(2, "填写退款申请", R.mipmap.ic_back, new LeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }
                });
            }
            if (mode == 2) {  //退货退款申请
                initMallToolbarWithBack(2, "填写退款申请", R.mipmap.ic_back, new LeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }
                });
            }
            // Read under the lowercase key "rightchoose", which is the key RightChooseActivity
            // uses.
            rightChoose = getIntent().getParcelableExtra("rightchoose");
            refundFragment = RightWriteFragment.newInstance(rightChoose, mode, "refund");
            switchFragment(refundFragment);

        } else if ("expresslist".equals(getIntent().getStringExtra("tag"))) {

            initMallToolbarWithBack(2, "物流信息", R.mipmap.ic_back, new LeftClickListener() {
                @Override
                public void onLeftClick() {
                    finish();
                }
            });
            reqId = getIntent().getIntExtra("req_id", 0);
            expressListFragment = ExpressListFragment.newInstance(reqId);
            switchFragment(expressListFragment);
        } else if ("negotiation".equals(getIntent().getStringExtra("tag"))) {
            initMallToolbarWithBack(2, "协商历史", R.mipmap.ic_back, new LeftClickListener() {
                @Override
                public void onLeftClick() {
                    finish();
                }
            });
            reqId = getIntent().getIntExtra("req_id", 0);
            negotiationFragment = RightNegotiationHistoryFragment.newInstance(reqId);
            switchFragment(negotiationFragment);
        } else if ("change".equals(getIntent().getStringExtra("tag"))) {

            initMallToolbarWithBack(2, "修改维权信息", R.mipmap.ic_back, new LeftClickListener() {
                @Override
                public void onLeftClick() {
                    finish();
                }
            });
            reqId = getIntent().getIntExtra("req_id", 0);
            detailEntity = getIntent().getParcelableExtra("rightDetailEntity");
            // mode is read only in the refund branch, so here it keeps its default 0.
            changeFragment = RightWriteFragment.newInstance(detailEntity, mode, "change");
            switchFragment(changeFragment);
        }
        // Runs after every branch, so it colors whichever title was set.
        toolbarTitle.setTextColor(Color.BLACK);
    }

    /**
     * Replaces whatever the container holds, including a fragment restored by the system, with
     * the given one. It is called once per onCreate here.
     */
    private void switchFragment(Fragment fragment) {
        fragmentManager.beginTransaction()
                .replace(R.id.fragmentContent, fragment)
                .show(fragment)
                .commit();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The refund fragment takes precedence; the change fragment gets the result only when no
        // refund fragment exists.
        if (refundFragment != null) {
            refundFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            if (changeFragment != null) {
                changeFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
