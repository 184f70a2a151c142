/*
 * Shows the user's coupons in three tabs (unused, used and invalid), each backed by a
 * CouponFragment. onCreate sets up the toolbar and starts a request for the coupon counts. The tab
 * titles and fragments go into the pager adapter, which is then tied to the tab layout, only when
 * that reply arrives. Each tab title is a label followed by its count in brackets. A failed
 * request swaps the main layout for a network-error layout, and tapping that layout repeats the
 * request.
 */
package com.galtetra.mall.activity;

import com.galtetra.daddylabbaselibrary.http.NetResult;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.view.CustomSlidingTabLayout;
import com.galtetra.daddylabbaselibrary.view.TabPagerAdapter;
import com.galtetra.mall.R;
import com.galtetra.mall.R2;
import com.galtetra.mall.api.MallService;
import com.galtetra.mall.entity.CouponCountEntity;
import com.galtetra.mall.fragment.CouponFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CouponActivity extends BaseActivity {
    @BindView(R2.id.cstl) CustomSlidingTabLayout tabLayout;
    @BindView(R2.id._vp_video_type) ViewPager viewPager;
    @BindView(R2.id.ll_main) LinearLayout llMain;

    @BindView(R2.id.ll_net) RelativeLayout llNet;
    /**
     * bindCounts fills fragments and titles in the same order, so index i of each list describes
     * the same tab; TabPagerAdapter receives both lists.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * The three fragments are built at field initialisation, before onCreate, each with a distinct
     * argument, and the same instances are reused when a failed request is retried.
     */
    CouponFragment unusedFragment= CouponFragment.newInstance("not_use");
    CouponFragment usedFragment= CouponFragment.newInstance("used");
    CouponFragment invalidFragment= CouponFragment.newInstance("invalid");

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initMallToolbarWithBack(2, "我的优惠券",
                R.mipmap.ic_back,this::closeActivity);
        toolbarTitle.setTextColor(Color.BLACK);
        // The reply is delivered on the main thread after onCreate returns, so the text sizes set
        // just below are already in place when setViewPager builds the tabs.
        loadCouponCount();
        tabLayout.setmTextSelectedSize(14f);
        tabLayout.setmTextUnSelectedSize(14f);
    }

    private void closeActivity() {
        this.finish();
    }

    private void loadCouponCount() {
        // The request runs on the io scheduler and its result arrives on the main thread, which
        // the view changes in the observer need.
        Observable<NetResult<CouponCountEntity.CouponCountData>> requestObservable = RxRetrofitHelper.getInstance().getRetrofitServer(MallService.class)
                .getCouponCount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        Observer<NetResult<CouponCountEntity.CouponCountData>> requestObserver = new RxRetrofitObserver<CouponCountEntity.CouponCountData>(mContext) {
            @Override
            public void onSuccess(CouponCountEntity.CouponCountData couponCountData) {
                bindCounts(couponCountData);
            }

            public void bindCounts(CouponCountEntity.CouponCountData couponCountData){
                // A null payload leaves the pager with no adapter and does not show the error
                // layout either. Example: with an unused count of 3, the first title is the unuse
                // label followed by "(3)".
                if (couponCountData!=null){
                    titles.add(0,getString(R.string.unuse)+"("+couponCountData.getUnusedCount()+")");
                    titles.add(1,getString(R.string.used)+"("+couponCountData.getUsedCount()+")");
                    titles.add(2,getString(R.string.no_effective)+"("+couponCountData.getInvalidCount()+")");

                    fragments.add(unusedFragment);
                    fragments.add(usedFragment);
                    fragments.add(invalidFragment);

                    viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(),fragments,titles));
                    tabLayout.setViewPager(viewPager);
                    // A limit of 3 is at least the number of the other pages, so once created all
                    // three fragments stay alive while the user swipes.
                    viewPager.setOffscreenPageLimit(3);

                }
            }

            // On error the network-error layout is shown, and the pager is left without an adapter.
            // A tap on that layout asks again.
            @Override
            public void onError(String s) {
                llMain.setVisibility(View.GONE);
                llNet.setVisibility(View.VISIBLE);
                llNet.setOnClickListener(v -> {
                    llNet.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);
                    // The retry builds a new observer and request; nothing was added to the lists
                    // on the failed path, so they are still empty here.
                    loadCouponCount();
                });
            }
        };

        requestObservable.subscribe(requestObserver);
    }

    /**
     * Starts this screen from any Context with a plain explicit intent and no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, CouponActivity.class);
        context.startActivity(intent);
    }
}
