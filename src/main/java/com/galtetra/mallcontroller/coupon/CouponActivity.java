/*
 * Shows the user's coupons in three tabs (unused, used and invalid), each backed by a
 * CouponFragment created with the matching type string. onCreate sets up the toolbar and asks
 * MallApi for the coupon counts on an IO thread, handling the reply on the main thread. On success
 * the counts go into the tab titles, and only then are the fragments and the pager adapter
 * installed. On error the main layout is hidden behind a network view that reloads the counts when
 * tapped.
 */
package com.galtetra.mallcontroller.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galtetra.api.MallApi;
import com.galtetra.app.R;
import com.galtetra.app.R2;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.mallentity.CouponCountEntity;
import com.galtetra.daddylabbaselibrary.view.TabPagerAdapter;
import com.galtetra.daddylabbaselibrary.view.CustomSlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CouponActivity extends BaseActivity {
    @BindView(R2.id.cstl)
    CustomSlidingTabLayout tabLayout;
    @BindView(R2.id._vp_video_type)
    ViewPager viewPager;
    @BindView(R2.id.ll_main)
    LinearLayout llMain;
    @BindView(R2.id.ll_net)
    RelativeLayout llNet;
    /**
     * fragments and titles are filled in parallel, index for index, and handed to TabPagerAdapter
     * together.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * The three fragments are created once with the activity, so a retry after an error reuses the
     * same instances.
     */
    CouponFragment notUseFragment = CouponFragment.newInstance("not_use");
    CouponFragment usedFragment = CouponFragment.newInstance("used");
    CouponFragment invalidFragment = CouponFragment.newInstance("invalid");


    /**
     * Starts this screen from any Context; no extras are needed.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, CouponActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMallToolbarWithBack(2, "我的优惠券", R.mipmap.ic_back, () -> closeActivity());
        toolbarTitle.setTextColor(Color.BLACK);
        // The pager gets no adapter until counts arrive. On error the network view offers a retry;
        // on null data it stays empty.
        loadCouponCounts();
        tabLayout.setmTextSelectedSize(14f);
        tabLayout.setmTextUnSelectedSize(14f);
    }

    private void closeActivity() {
        finish();
    }

    private void loadCouponCounts() {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApi.class).getCouponCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(mContext) {
                    @Override
                    public void onSuccess(Object o) {
                        // The observer delivers an Object, which is cast to the count entity
                        // expected from getCouponCount.
                        updateTabs((CouponCountEntity.DataBean) o);
                    }

                    @Override
                    public void onError(String e) {
                        // Content is hidden and the network view shown; tapping it restores the
                        // content and repeats the request, and each later failure sets the same
                        // listener again.
                        llMain.setVisibility(View.GONE);
                        llNet.setVisibility(View.VISIBLE);
                        llNet.setOnClickListener(v -> {
                            llNet.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);
                            loadCouponCounts();
                        });
                    }

                    public void updateTabs(CouponCountEntity.DataBean dataBean) {
                        if (dataBean != null) {
                            // Each title is a label plus its count in parentheses, so a not-use
                            // count of 3 gives the unused label followed by "(3)".
                            titles.add(0, getString(R.string.unuse) + "(" + dataBean.getNot_use() + ")");
                            titles.add(1, getString(R.string.used) + "(" + dataBean.getUsed() + ")");
                            titles.add(2, getString(R.string.no_effective) + "(" + dataBean.getInvalid() + ")");

                            fragments.add(notUseFragment);
                            fragments.add(usedFragment);
                            fragments.add(invalidFragment);
                            // The pager adapter is set before tabLayout.setViewPager so the tab
                            // layout can read the titles from it.
                            viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
                            tabLayout.setViewPager(viewPager);
                            // With three pages, a limit of 3 keeps every tab's fragment alive
                            // while switching tabs.
                            viewPager.setOffscreenPageLimit(3);
                        }
                    }
                });
    }

}
