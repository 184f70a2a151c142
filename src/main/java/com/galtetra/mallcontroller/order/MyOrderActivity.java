/*
 * Hosts the order list screen: a toolbar with back and search actions above a sliding tab strip
 * bound to a ViewPager of five MyOrderFragment pages. onCreate builds tab titles and fragments as
 * two parallel lists and passes both to a TabPagerAdapter. It then selects the starting page from
 * the launching intent, and only after that attaches the tab layout to the pager.
 */
package com.galtetra.mallcontroller.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.mallcontroller.search.SearchOrderActivity;
import com.galtetra.daddylabbaselibrary.view.TabPagerAdapter;
import com.galtetra.daddylabbaselibrary.view.CustomSlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.cstl)
    CustomSlidingTabLayout tabLayout;
    @BindView(R.id.vp_order_type)
    ViewPager viewPager;
    List<Fragment> fragments = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();
    int currentIndex = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMallToolbarWithBack(2, mContext.getResources().getString(R.string.my_order), R.mipmap.ic_back, new LeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        // The search icon records two analytics events, a generic button click and a search-button
        // click tagged with the order list position, before opening SearchOrderActivity.
        setToolbarRight(R.mipmap.ic_search_gray, new RightClickListener() {
            @Override
            public void onRightClick() {
                EventTracker.trackKeyValues(TrackEvents.ecClickEvents, "ec_button_name", "订单列表页：搜索订单", "ec_is_success", true, "ec_fail_reason", null);
                HashMap<String, Object> map = new HashMap<>();
                map.put("ec_position", "订单列表页");
                EventTracker.trackObjectMap(map, TrackEvents.ecSearchButtonClick);
                turnToActivity(SearchOrderActivity.class);
            }
        });
        tabLayout.setmTextSelectedSize(14);
        tabLayout.setmTextUnSelectedSize(14);
        toolbarTitle.setTextColor(Color.BLACK);
        // Titles are added in the same order as the fragments below; keep both lists the same
        // length and order when changing tabs.
        titles.add(mContext.getResources().getString(R.string.all));
        titles.add(mContext.getResources().getString(R.string.waittopay));
        titles.add(mContext.getResources().getString(R.string.waittosend));
        titles.add(mContext.getResources().getString(R.string.waittoreceive));
        titles.add(mContext.getResources().getString(R.string.waittocomment));
        // Each fragment gets its tab position, which it sends with its order list request and
        // compares against PayResultEvent indexes, so tabs 0 through 4 must keep these positions.
        fragments.add(MyOrderFragment.newInstance(0));
        fragments.add(MyOrderFragment.newInstance(1));
        fragments.add(MyOrderFragment.newInstance(2));
        fragments.add(MyOrderFragment.newInstance(3));
        fragments.add(MyOrderFragment.newInstance(4));
        // Callers can open a specific tab with the "currentindex" extra; without it the first tab
        // (0) is shown, and ViewPager clamps an out-of-range value into 0..4.
        currentIndex = getIntent().getIntExtra("currentindex", 0);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        viewPager.setCurrentItem(currentIndex);
        tabLayout.setViewPager(viewPager);
    }


    /**
     * Starts the screen without the "currentindex" extra, so it opens on the first tab.
     */
    public static void laucher(Context context) {
        context.startActivity(new Intent(context, MyOrderActivity.class));
    }
}
