/*
 * Detail screen that pages through billboards in a ViewPager wrapped in a SmartRefreshLayout.
 * Pull-down reloads the fragment currently on screen. Pull-up copies that fragment's next
 * billboard id and page into the activity's fields and moves the pager one page forward. The share
 * button builds its content from the current fragment's loaded article. Every footer state change
 * is published through refreshStateMutableLiveData.
 */
package com.galtetra.ugccontroller.activity.billboard;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.galtetra.app.R;
import com.galtetra.app.databinding.RefreshPagerBinding;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.entity.ShareEntity;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.ShareUtils;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils2;
import com.galtetra.daddylabbaselibrary.view.DurationScroller;
import com.galtetra.daddylabbaselibrary.view.EmptyRefreshLoadFooter;
import com.galtetra.view.CustomGreyHeader;
import com.luck.picture.lib.tools.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.lang.reflect.Field;

public class BillBoardDetailActivity extends BaseActivity<RefreshPagerBinding> {

    /**
     * Filled from the "billId" extra. The load-more handler overwrites it with the next
     * billboard's id, and the share URL is built from it.
     */
    public int billId;

    public int pageIndex;

    String fromPage;
    int fromPos;
    /**
     * Pager position that the load-more handler moves to. It starts at 0 and is incremented once
     * per pull-up.
     */
    private int mPos = 0;
    public boolean needScroll = true;

    private BillBoardDetailAdapter mBillBoardDetailAdapter;
    public SmartRefreshLayout smartRefreshLayout;
    public MutableLiveData<RefreshState> refreshStateMutableLiveData;

    private EmptyRefreshLoadFooter footer;



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_board_detail;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils2.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this, false, true);
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // The status bar is translucent, so the title bar is given a top margin equal to the
        // status bar height to sit below it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(titleBar.getLayoutParams());
        params.setMargins(0, ScreenUtils.getStatusBarHeight(mContext), 0, 0);
        titleBar.setLayoutParams(params);

        smartRefreshLayout = DB.refreshLayout;

        refreshStateMutableLiveData = new MutableLiveData<>();

        titleBar.setOnTextRightRightDrawableClickListener(v -> {

            // Sharing waits until the current fragment has loaded its article entity.
            if (mBillBoardDetailAdapter.getItemViewData().billBoardArticleEntity == null) {
                return;
            }
            //评测榜单详页分享
            ShareEntity entity = new ShareEntity(Constants.lbDetailUrlPrefix + billId);
            String billName = mBillBoardDetailAdapter.getItemViewData().billBoardArticleEntity.name;
            entity.setCircletitle(billName);
            entity.setTitle(billName);
            entity.setType(1);
            entity.setId(mBillBoardDetailAdapter.getItemViewData().billId+"");
            entity.setProfile(mBillBoardDetailAdapter.getItemViewData().billBoardArticleEntity.article_info.sub_title);
            entity.setImageUri(AppUtils.getResourceUri(getApplicationContext(), R.drawable.ic_launcher_logo));
            entity.setImageUri(Uri.parse(mBillBoardDetailAdapter.getItemViewData().billBoardArticleEntity.main_img_url));
            entity.setWhere("榜单");
            ShareUtils.showShare(this, entity, 17, 34, 51, 68, 85);
        });

        // The adapter receives the initial billId and pageIndex and passes them to every fragment
        // it creates.
        mBillBoardDetailAdapter = new BillBoardDetailAdapter(getSupportFragmentManager(), BIND_AUTO_CREATE, billId, pageIndex);

        // Replaces ViewPager's private mScroller field through reflection with a DurationScroller
        // set to 1000ms, so animated setCurrentItem calls scroll more slowly. If the lookup fails,
        // the stack trace is printed and the default scroller stays.
        try {
            Field mScroller;
            mScroller = Class.forName("androidx.viewpager.widget.ViewPager").getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            DurationScroller scroller = new DurationScroller(this);
            scroller.setDuration(1000);
            mScroller.set(DB.viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DB.viewPager.setAdapter(mBillBoardDetailAdapter);

        DB.refreshLayout.setRefreshHeader(new CustomGreyHeader(this));
        DB.refreshLayout.setEnableLoadMore(true);
        // With auto load-more off, moving to the next billboard needs an explicit pull-up.
        DB.refreshLayout.setEnableAutoLoadMore(false);
        DB.refreshLayout.setFooterHeight(50);

        footer = new EmptyRefreshLoadFooter(this, (layout, oldState, newState) -> {
            Log.e(TAG, "oldState" + String.valueOf(oldState) + "newState" + String.valueOf(newState));
            // Called on each footer state transition. setValue must run on the main thread.
            refreshStateMutableLiveData.setValue(newState);
        });
        DB.refreshLayout.setRefreshFooter(footer);
        DB.refreshLayout.setEnableFooterFollowWhenLoadFinished(true);

        DB.refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            //重新加载当前榜单
            mBillBoardDetailAdapter.getItemViewData().getBillBoardDetail();
            // The header is closed right after the reload starts; the code does not wait for the
            // request to finish.
            refreshLayout.finishRefresh();
        });

        DB.refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) refreshLayout -> {
            // The footer is closed and loading finished right away, because the pull-up is only
            // used as a gesture to change pages.
            refreshLayout.closeHeaderOrFooter();
            refreshLayout.finishLoadMore();

            //切换到下一个榜单
            billId = mBillBoardDetailAdapter.getItemViewData().nextBillId;
            pageIndex = mBillBoardDetailAdapter.getItemViewData().nextPageIndex;
            // Each pull-up moves one page further. For example, starting at 0, three pull-ups end
            // at page 3.
            mPos += 1;
            DB.viewPager.setCurrentItem(mPos, true);
        });

        DB.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Each time a page is selected, any open header or footer is closed, so the new
                // page starts collapsed.
                DB.refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }



    /**
     * The router takes these arguments in a different order: fromPage, billId, pos, pageIndex,
     * canScroll.
     */
    public static void launchActivity(int billId, int pageIndex,String fromPage,int pos,boolean canScroll) {
        UgcRouterProxy.goBillBoardDetail(fromPage,billId,pos,pageIndex,canScroll);
    }
}
