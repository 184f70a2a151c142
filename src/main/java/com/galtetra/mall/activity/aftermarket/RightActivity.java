/*
 * Hosts one after-sale form chosen by the "tag" extra. "write" shows the express form, "refund"
 * and "change" show RightWriteFragment in the matching mode, and "negotiation" shows the
 * negotiation history. Each branch also sets its own toolbar title. The "write" and "negotiation"
 * branches read the extras straight from the Intent. The "refund" and "change" branches use the
 * fields that RightActivity$$ARouter$$Autowired fills from the same extras. Activity results are
 * forwarded to the write or change fragment.
 */
package com.galtetra.mall.activity.aftermarket;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.entity.RightChoose;
import com.galtetra.daddylabbaselibrary.entity.RightDetailEntity;
import com.galtetra.mall.R;
import com.galtetra.mall.activity.aftermarket.fragment.RightNegotiationHistoryFragment;
import com.galtetra.mall.activity.aftermarket.fragment.RightWriteExpressFragment;
import com.galtetra.mall.activity.aftermarket.fragment.RightWriteFragment;

public class RightActivity extends BaseActivity {


    // 组件
    private RightWriteExpressFragment expressFragment;
    /**
     * Only one branch of initFragments runs, so at most one of these four fragment fields is
     * non-null in a given instance.
     */
    private RightNegotiationHistoryFragment negotiationFragment;
    private RightWriteFragment writeFragment;
    private RightWriteFragment changeFragment;
    private FragmentManager fragmentManager;


    // 传递过来的参数
    @Autowired
    public String tag;
    @Autowired(name = "rightChoose")
    public RightChoose rightChoose;
    @Autowired()
    public int mode;
    @Autowired()
    public RightDetailEntity.DataBean rightDetailEntity;
    @Autowired(name = "req_id")
    public int reqid;





    @Override
    protected int getLayoutResId() {
        return R.layout.mall_activity_right;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragments();
    }

    // 初始化各个子页面
    private void initFragments() {
        fragmentManager = getSupportFragmentManager();

        if ("write".equals(getIntent().getStringExtra("tag"))) {
            initMallToolbarWithBack(2, "退货退款", R.mipmap.ic_back, new LeftClickListener() {
                @Override
                public void onLeftClick() {
                    finish();
                }
            });
            // This branch reads the extras again, replacing any injected values. reqid defaults to
            // 0 when "req_id" is absent.
            rightDetailEntity = getIntent().getParcelableExtra("rightDetailEntity");
            reqid = getIntent().getIntExtra("req_id", 0);
            expressFragment = RightWriteExpressFragment.newInstance(rightDetailEntity, reqid);
            showFragment(expressFragment);
        } else if ("refund".equals(tag)) {
            initMallToolbarWithBack(2, "填写退款申请", R.mipmap.ic_back, new LeftClickListener() {
                @Override
                public void onLeftClick() {
                    finish();
                }
            });
            writeFragment = RightWriteFragment.newInstance(rightChoose, mode, "refund");
            showFragment(writeFragment);
        } else if ("negotiation".equals(getIntent().getStringExtra("tag"))) {
            initMallToolbarWithBack(2, "协商历史", R.mipmap.ic_back, new LeftClickListener() {
                @Override
                public void onLeftClick() {
                    finish();
                }
            });

            reqid = getIntent().getIntExtra("req_id", 0);
            negotiationFragment = RightNegotiationHistoryFragment.newInstance(reqid);
            showFragment(negotiationFragment);
        } else if ("change".equals(tag)) {
            initMallToolbarWithBack(2, "修改维权信息", R.mipmap.ic_back, new LeftClickListener() {
                @Override
                public void onLeftClick() {
                    finish();
                }
            });

            // The change form is built from rightDetailEntity, the existing request, rather than
            // from rightChoose.
            changeFragment = RightWriteFragment.newInstance(rightDetailEntity, mode, "change");
            showFragment(changeFragment);
        }
        toolbarTitle.setTextColor(Color.BLACK);

    }

    /**
     * replace removes whatever fragment is already in the container. commit schedules the
     * transaction instead of running it immediately.
     */
    private void showFragment(Fragment fragment) {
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
        // Results are passed on only to the write or change form, with writeFragment checked
        // first. The express and negotiation fragments get no results from here.
        if (null != writeFragment) {
            writeFragment.onActivityResult(requestCode, resultCode, data);
        } else if(null != changeFragment){
            changeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
