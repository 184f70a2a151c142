/*
 * Shows one billboard page inside BillBoardDetailActivity. On the first visible resume it reads
 * the billboard id and page index from the host activity, fetches that billboard's products and
 * lays them out in a two-column grid. The host's refreshStateMutableLiveData drives a footer that
 * invites pulling into the next billboard, and checkCanLoadMore uses needScroll and nextBillId to
 * decide whether pull-up loading is enabled. Tapping a product posts a view request and opens a
 * detail dialog. Analytics events record billboard clicks, product clicks, dialog dwell time and
 * time on the page between onResume and onStop.
 */
package com.galtetra.ugccontroller.activity.billboard;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.recyclerview.widget.GridLayoutManager;

import com.galtetra.api.TopListService;
import com.galtetra.app.R;
import com.galtetra.app.databinding.BillBoardBaseBinding;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.httphelper.BillBoardApi;
import com.galtetra.ugccontroller.activity.BillArticleAdapter;
import com.galtetra.ugcentity.BillBoardArticleEntity;
import com.galtetra.view.bill.Effectstype;
import com.galtetra.view.bill.NiftyDialogBuilder;
import com.jakewharton.rxbinding3.view.RxView;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BillBoardDetailFragment extends BaseFragment<BillBoardBaseBinding> {
    /**
     * The footer label's text doubles as its state: the refresh observer compares it against these
     * strings to skip repeated updates, and once it reads PULL_TO_BOTTOM the footer stops
     * reacting.
     */
    public static final String PULL_TO_NEXT_TEXT = "上拉进入下一榜单";
    public static final String RELEASE_TO_NEXT_TEXT = "释放进入下一榜单";
    public static final String PULL_TO_BOTTOM = "已经到底了";
    GridLayoutManager gridLayoutManager;
    BillArticleAdapter mAdapter;
    int billId;
    int pageIndex;
    /**
     * Filled from the response's next_info; a nextBillId of 0 is treated as "no next billboard" by
     * checkCanLoadMore.
     */
    int nextBillId;
    int nextPageIndex;
    private BillBoardDetailActivity mActivity;
    /**
     * Lets initData run only once, although onResume fires on every return to the page.
     */
    private boolean isFirstLoad = true;
    public BillBoardArticleEntity billBoardArticleEntity;
    String titleBillName;
    String fromPage;
    int fromPos;
    /**
     * Set when a product dialog opens; the dismiss listener measures that dialog's dwell time from
     * it.
     */
    private long track_stay_time;
    private long track_time;
    /**
     * Number of products in the last successful load, reported with the page view event.
     */
    int productCount;

    /**
     * Stores billId and pageIndex in the arguments bundle; initData itself takes both values from
     * the host activity.
     */
    public static BillBoardDetailFragment getInstance(int billId, int pageIndex) {
        BillBoardDetailFragment fragment = new BillBoardDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("billId", billId);
        bundle.putInt("pageIndex", pageIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_board_detail;
    }


    @Override
    public void onStop() {
        super.onStop();
        // The millisecond difference is cast to int before dividing, so whole seconds are
        // truncated: 5,400 ms gives 5.
        int stayTime = (int) (System.currentTimeMillis() - track_time) / 1000;

        // Sent on every stop, so each resume/stop pair yields one view event; before the first
        // load succeeds the name is null and productCount is 0.
        trackDetailView(fromPage, fromPos, titleBillName, String.valueOf(billId), stayTime, productCount);
    }

    /**
     * Combines the host activity's entry and position with this billboard's name and id; sent
     * after each successful load.
     */
    private void trackClick(String billboardName, String billboardId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cms_page_type", mActivity.getTrackEntry());
        map.put("cms_position_number", mActivity.getTrackPos());
        map.put("cms_billboard_name", billboardName);
        map.put("cms_billboard_id", billboardId);
        EventTracker.trackObjectMap(map, TrackEvents.cmsBillboardClick);
    }

    private void initData() {
        if (getActivity() instanceof BillBoardDetailActivity) {
            mActivity = (BillBoardDetailActivity) getActivity();
        }
        billId = mActivity.billId;
        pageIndex = mActivity.pageIndex;
        getBillBoardDetail();
        mAdapter = new BillArticleAdapter();
        // Two spans per row, matching the left/right UiData types built in getBillBoardDetail.
        gridLayoutManager = new GridLayoutManager(mActivity, 2);
        DB.recyclerView.setLayoutManager(gridLayoutManager);
        DB.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tells the server the product was viewed; the response is ignored.
            viewBoardBillDetail(mAdapter.getData().get(position).getProduct().id);
            NiftyDialogBuilder dialogBuilder = new NiftyDialogBuilder(mActivity, R.style.dialog_untran, mAdapter.getData().get(position).getProduct());
            dialogBuilder
                    .withDialogColor("#FFFFFFFF")
                    .withIcon(getResources().getDrawable(R.drawable.ic_launcher_logo))
                    .isCancelableOnTouchOutside(true)
                    .withDuration(500);
            trackProductClick(position, mAdapter.getData().get(position).getProduct().name, String.valueOf(mAdapter.getData().get(position).getProduct().id));
            track_stay_time = System.currentTimeMillis();
            // In a two-column grid an even position is the left cell, so its dialog slides in from
            // the left; position 3 is a right cell and uses Slideright.
            if (position % 2 == 0) {

                dialogBuilder.withEffect(Effectstype.Slideleft).show();
            } else {
                dialogBuilder.withEffect(Effectstype.Slideright).show();

            }
            // Reports the seconds between the tap (track_stay_time) and the dialog's dismissal.
            dialogBuilder.setOnDismissListener(dialog -> trackProductDetail(position, mAdapter.getData().get(position).getProduct().name, String.valueOf(mAdapter.getData().get(position).getProduct().id), (int) ((System.currentTimeMillis() - track_stay_time) / 1000L)));
        });
        if (mActivity.refreshStateMutableLiveData != null) {
            // Bound to this fragment's lifecycle, so updates stop once the fragment is destroyed.
            mActivity.refreshStateMutableLiveData.observe(this, refreshState -> {
                if (DB.bottomTextView.getText().toString().trim().equals(PULL_TO_BOTTOM)) {
                    return;
                }
                // Release states flip the arrow up and show the release text; any other state
                // restores the pull text. The early returns keep the arrow from re-animating when
                // a state repeats with the same label.
                if (refreshState == RefreshState.ReleaseToLoad || refreshState == RefreshState.LoadReleased) {

                    if (DB.bottomTextView.getText().toString().trim().equals(RELEASE_TO_NEXT_TEXT)) {
                        return;
                    }
                    DB.bottomTextView.setText(RELEASE_TO_NEXT_TEXT);
                    pullAnimation(true, DB.arrowImage);
                } else {

                    if (DB.bottomTextView.getText().toString().trim().equals(PULL_TO_NEXT_TEXT)) {
                        return;
                    }
                    DB.bottomTextView.setText(PULL_TO_NEXT_TEXT);
                    pullAnimation(false, DB.arrowImage);
                }
            });
        }

    }

    /**
     * Rotates about the view's centre (type 1 is relative to self, pivot 0.5). Going 0→180 and
     * then 180→360 with setFillAfter keeps the arrow at its last angle, so each turn starts where
     * the previous one ended.
     */
    private void pullAnimation(boolean isPullUp, View view) {
        RotateAnimation animation;
        if (isPullUp) {
            animation = new RotateAnimation(0, 180, 1, 0.5f, 1, 0.5f);
        } else {
            animation = new RotateAnimation(180, 360, 1, 0.5f, 1, 0.5f);
        }
        animation.setDuration(300);//设置动画持续时间
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        view.startAnimation(animation);
    }

    private void trackProductClick(int position, String productName, String productId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cms_income_way", "榜单详情页");
        map.put("cms_position_number", position);
        map.put("cms_product_name", productName);
        map.put("cms_product_id", productId);
        EventTracker.trackObjectMap(map, TrackEvents.cmsProductClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on every resume so onStop measures only the latest visible period.
        track_time = System.currentTimeMillis();
        // The first load waits until the fragment is both resumed and not hidden.
        if (!isHidden() && isResumed() && isFirstLoad) {
            initData();
            isFirstLoad = false;
        }
    }

    private void trackDetailView(String fromPage, int fromPos, String billboardName, String billboardId, int stayTime, int productCount) {
        Map<String, Object> map = new HashMap<>();
        map.put("cms_income_way", fromPage);
        map.put("cms_position_number", fromPos);
        map.put("cms_billboard_name", billboardName);
        map.put("cms_billboard_id", billboardId);
        map.put("cms_stay_time", stayTime);
        map.put("cms_load_product_number", productCount);
        EventTracker.trackObjectMap(map, TrackEvents.cmsBillboardDetailsView);

    }

    private void trackProductDetail(int position, String productName, String productId, int stayTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("cms_income_way", "榜单详情页");
        map.put("cms_position_number", position);
        map.put("cms_product_name", productName);
        map.put("cms_product_id", productId);
        map.put("cms_stay_time", stayTime);
        EventTracker.trackObjectMap(map, TrackEvents.cmsProductDetailsView);

    }

    /**
     * On success the billboard is rendered. On failure the content is hidden and pull-up loading
     * is disabled, so the user cannot move on to a next billboard.
     */
    public void getBillBoardDetail() {
        BillBoardApi.getBillBoardArticles(mActivity, billId, pageIndex, (success, listEntity) -> {
            if (success) {
                this.billBoardArticleEntity = listEntity;
                // The id from the response replaces the requested one, so later tracking uses the
                // server's id.
                billId = listEntity.id;
                nextBillId = listEntity.next_info.id;
                nextPageIndex = listEntity.next_info.page_index;
                // Runs after nextBillId is updated, so the footer reflects this response's next
                // billboard.
                checkCanLoadMore();
                List<BillArticleAdapter.UiData> uiDataList = new ArrayList<>();
                for (int i = 0; i < listEntity.product_list.size(); i++) {
                    BillArticleAdapter.UiData uiData;
                    // Products alternate left/right by index: five products give left, right,
                    // left, right, left.
                    if (i % 2 == 0) {
                        uiData = new BillArticleAdapter.UiData(BillArticleAdapter.UiData.TYPE_UI_PRODUCT_LEFT);

                    } else {
                        uiData = new BillArticleAdapter.UiData(BillArticleAdapter.UiData.TYPE_UI_PRODUCT_RIGHT);

                    }
                    uiData.setProduct(listEntity.product_list.get(i));
                    uiDataList.add(uiData);
                }
                titleBillName = listEntity.name;
                Log.e("titleBillName", titleBillName);

                if (null != mActivity.titleBar)
                    mActivity.titleBar.setTextTitle(titleBillName);
                productCount = uiDataList.size();
                // Replaces the adapter's contents with this page's products.
                mAdapter.setList(uiDataList);
                DB.nextBillBoardTextView.setText(listEntity.next_info.name);
                DB.articleDrawable.setText(Html.fromHtml("<u>" + listEntity.article_info.title + "</u>"));
                // throttleFirst drops taps within 300 ms of an accepted one, so a double tap opens
                // the article only once.
                Disposable disposable = RxView.clicks(DB.articleDrawable)
                        .throttleFirst(300, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(unit -> UgcRouterProxy.goUgcArticle("榜单页", listEntity.article_info.id, false));
                // Each successful load adds another subscription to the fragment's disposables.
                disposables.add(disposable);
                trackClick(titleBillName, String.valueOf(billId));
            } else {
                DB.scrollView.setVisibility(View.GONE);
                mActivity.smartRefreshLayout.setEnableLoadMore(false);
            }
        });
    }

    /**
     * Fire-and-forget request: both the success and error callbacks are empty.
     */
    public void viewBoardBillDetail(int id) {
        RxRetrofitHelper.getInstance().getRetrofitServer(TopListService.class)
                .fetchTopProductView(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<String>(mContext) {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }


    /**
     * When the host does not need scrolling, the footer is made INVISIBLE rather than GONE, so it
     * keeps its space, and loading is disabled. When nextBillId is 0 this is the last billboard:
     * loading is disabled, the arrow and next-name views are hidden, and the footer shows
     * PULL_TO_BOTTOM, which also freezes the refresh observer.
     */
    private void checkCanLoadMore() {
        if (mActivity.needScroll) {
            DB.bottomLayout.setVisibility(View.VISIBLE);
            if (nextBillId == 0) {
                mActivity.smartRefreshLayout.setEnableLoadMore(false);
                DB.arrowImage.setVisibility(View.GONE);
                DB.bottomTextView.setText(PULL_TO_BOTTOM);
                DB.nextBillBoardTextView.setVisibility(View.GONE);
            } else {
                DB.nextBillBoardTextView.setVisibility(View.VISIBLE);
                mActivity.smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            DB.bottomLayout.setVisibility(View.INVISIBLE);
            mActivity.smartRefreshLayout.setEnableLoadMore(false);
        }
    }
}
