/*
 * Shows one billboard's detail: a two-column grid of its products, then one full-width article
 * item, with a toolbar title that appears only when the app bar is fully collapsed. onCreate reads
 * the billboard id and tracking source; initData requests the detail and sets up the grid. The
 * request callback builds the item list, sets span sizes and fills the adapter. Tapping a product
 * reports a view to the server and opens an animated dialog whose open time is tracked on dismiss.
 * The time between onResume and onStop is reported as the page stay.
 */
package com.galtetra.ugccontroller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galtetra.R;
import com.galtetra.httphelper.BillBoardApi;
import com.galtetra.base.PointConstants;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.mvp.BaseActivity;
import com.galtetra.api.TopListService;
import com.galtetra.point.PointUploader;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils2;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils;
import com.galtetra.view.bill.Effectstype;
import com.galtetra.view.bill.NiftyDialogBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 测评榜详情页面
 */
public class BillBoardDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.imgBackOpen)
    ImageView imgBackOpen;
    @BindView(R.id.mTitleBar)
    Toolbar mTitleBar;
    @BindView(R.id.tvBillName)
    TextView tvBillName;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvToolbar)
    TextView mTitle;
    /**
     * Billboard id, read from the "billId" extra in onCreate and 0 when absent; used for the
     * request and for tracking.
     */
    int billId;
    BillArticleAdapter mAdapter;
    GridLayoutManager gridLayoutManager;
    /**
     * Set in onResume; onStop measures the page stay from it.
     */
    private long track_time;
    String titleBillName;
    String fromPage;
    int fromPos;
    /**
     * Set when a product dialog opens; the dismiss listener measures how long that dialog stayed
     * open from it.
     */
    private long track_stay_time;
    /**
     * Number of product items, not counting the trailing article item; it stays 0 until the detail
     * has loaded.
     */
    int productCount;

    /**
     * Passes the id under "billId" and the tracking source and position under the base class keys.
     * The new-task flag lets callers start it from a non-activity context, as the list screen does
     * with the application context.
     */
    public static void launchActivity(Context context, int resId, String trackEntry, int trackPos) {
        Intent intent = new Intent(context, BillBoardDetailActivity.class);
        intent.putExtra("billId", resId);
        intent.putExtra(KEY_TRACK_ENTRY, trackEntry);
        intent.putExtra(KEY_TRACK_POS, trackPos);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void trackClick(String billName, String billId) {
        HashMap<String, Object> pointInfo = new HashMap<>();
        pointInfo.put("cms_page_type", trackEntry);
        pointInfo.put("cms_position_number", trackPos);
        pointInfo.put("cms_billboard_name", billName);
        pointInfo.put("cms_billboard_id", billId);
        PointUploader.upload(pointInfo, PointConstants.BILLBOARD_CLICK);
    }

    private void trackDetailView(String cms_income_way, int cms_position_number, String billboard_name, String billboard_id, int cms_stay_time, int cms_load_product_number) {
        Map<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("cms_income_way", cms_income_way);
        stringObjectHashMap.put("cms_position_number", cms_position_number);
        stringObjectHashMap.put("cms_billboard_name", billboard_name);
        stringObjectHashMap.put("cms_billboard_id", billboard_id);
        stringObjectHashMap.put("cms_stay_time", cms_stay_time);
        stringObjectHashMap.put("cms_load_product_number", cms_load_product_number);
        PointUploader.upload(stringObjectHashMap, PointConstants.BILLBOARD_DETAIL_VIEW);
    }

    /**
     * Both product events use a fixed source label and the adapter position, which counts grid
     * items from 0.
     */
    private void trackProductClick(int i, String cms_product_name, String cms_product_id) {
        Map<String, Object> pointInfo = new HashMap<>();
        pointInfo.put("cms_income_way", "榜单详情页");
        pointInfo.put("cms_position_number", i);
        pointInfo.put("cms_product_name", cms_product_name);
        pointInfo.put("cms_product_id", cms_product_id);
        PointUploader.upload(pointInfo, PointConstants.BILLBOARD_PRODUCT_CLICK);
    }

    private void trackProductDetail(int i, String cms_product_name, String cms_product_id, int cms_stay_time) {
        Map<String, Object> pointInfo = new HashMap<>();
        pointInfo.put("cms_income_way", "榜单详情页");
        pointInfo.put("cms_position_number", i);
        pointInfo.put("cms_product_name", cms_product_name);
        pointInfo.put("cms_product_id", cms_product_id);
        pointInfo.put("cms_stay_time", cms_stay_time);
        PointUploader.upload(pointInfo, PointConstants.BILLBOARD_PRODUCT_DETAIL_VIEW);
    }


    public void getBillBoardDetail() {
        // Only page 1 is requested. When the flag is false nothing happens: the grid stays empty
        // and no click is tracked.
        BillBoardApi.getBillBoardArticles(this, billId, 1, (b, billBoardArticleEntity) -> {
            if (b) {
                List<BillArticleAdapter.UiData> dataModels = new ArrayList<>();
                for (int i = 0; i < billBoardArticleEntity.product_list.size(); i++) {
                    BillArticleAdapter.UiData uiData;
                    // Products alternate by index between the left and right layouts: indexes 0, 2
                    // and 4 use the left one, 1, 3 and 5 the right, matching the two grid columns.
                    if (i % 2 == 0) {
                        uiData = new BillArticleAdapter.UiData(BillArticleAdapter.UiData.TYPE_UI_PRODUCT_LEFT);
                    } else {
                        uiData = new BillArticleAdapter.UiData(BillArticleAdapter.UiData.TYPE_UI_PRODUCT_RIGHT);
                    }
                    uiData.setProduct(billBoardArticleEntity.product_list.get(i));
                    dataModels.add(uiData);
                }
                titleBillName = billBoardArticleEntity.name;
                tvBillName.setText(titleBillName);
                mTitle.setText(titleBillName);
                // Counted before the article item is added, so 5 products give 5 here and 6 list
                // items in total.
                productCount = dataModels.size();
                BillArticleAdapter.UiData dataModel = new BillArticleAdapter.UiData(34);
                dataModel.setArticle(billBoardArticleEntity);
                dataModels.add(dataModel);
                // the trailing article item spans both columns
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // With 5 products, positions 0 to 4 take one column each and position 5
                        // takes both.
                        return position == (dataModels.size() - 1) ? 2 : 1;
                    }
                });
                mAdapter.setList(dataModels);
                // The billboard click event is sent only after a successful load, once the name is
                // known.
                trackClick(titleBillName, String.valueOf(billId));
            }
        });
    }

    @Override
    protected void initData() {
        getBillBoardDetail();
        mAdapter = new BillArticleAdapter();
        gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The article item, ui type 34, does nothing on tap; any other item is a product.
            if (mAdapter.getData().get(position).getUiType() != 34) {
                viewBoardBillDetail(mAdapter.getData().get(position).getProduct().id);
                NiftyDialogBuilder dialogBuilder = new NiftyDialogBuilder(BillBoardDetailActivity.this, R.style.dialog_untran, mAdapter.getData().get(position).getProduct());

                dialogBuilder.withDialogColor("#FFFFFFFF")
                        .withIcon(getResources().getDrawable(R.drawable.ic_bill_pass))
                        .isCancelableOnTouchOutside(true)
                        .withDuration(500);

                trackProductClick(position, mAdapter.getData().get(position).getProduct().name, String.valueOf(mAdapter.getData().get(position).getProduct().id));
                // The dialog timer starts just before show. On dismiss the elapsed milliseconds
                // are divided by 1000, so 2.9 seconds reports 2.
                track_stay_time = System.currentTimeMillis();
                // Even positions, the left column, slide in from the left; odd positions slide in
                // from the right.
                if (position % 2 == 0) {
                    dialogBuilder.withEffect(Effectstype.Slideleft).show();
                } else {
                    dialogBuilder.withEffect(Effectstype.Slideright).show();
                }
                dialogBuilder.setOnDismissListener(dialog ->
                        trackProductDetail(position, mAdapter.getData().get(position).getProduct().name, String.valueOf(mAdapter.getData().get(position).getProduct().id), (int) ((System.currentTimeMillis() - track_stay_time) / 1000))
                );
            }
        });
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_note_only_bill;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils2.applyImmersive(this);
        StatusBarUtils.setStatusBarMode(this, false, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // billId is read before super.onCreate so it is already set for any code the base class
        // runs during creation.
        billId = getIntent().getIntExtra("billId", 0);
        super.onCreate(savedInstanceState);
        appBar.addOnOffsetChangedListener(this);
        imgBackOpen.setOnClickListener((view) -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // launchActivity puts these under the track keys; other starters may use the older keys.
        fromPage = getIntent().getStringExtra(getIntent().hasExtra(KEY_TRACK_ENTRY) ? KEY_TRACK_ENTRY : "fromPage");
        fromPos = getIntent().getIntExtra(getIntent().hasExtra(KEY_TRACK_POS) ? KEY_TRACK_POS : "fromPos", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appBar.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int scrollRange = Math.abs(verticalOffset);
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        Log.e("verticalOffset = ", verticalOffset + ",scrollRange = " + totalScrollRange);
        // Unlike the list screen there is no margin: the title and dark toolbar appear only at
        // exact full collapse. With a range of 600, an offset of -599 still shows the transparent
        // bar.
        if (scrollRange == totalScrollRange) {
            mTitle.setVisibility(View.VISIBLE);
            mTitleBar.setBackgroundColor(Color.parseColor("#0F1519"));
        } else {
            mTitle.setVisibility(View.GONE);
            mTitleBar.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        track_time = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The adapter's video view, when there is one, is paused so playback stops once the page
        // is no longer visible.
        if (mAdapter.getIjkVideoView() != null) {
            mAdapter.getIjkVideoView().pause();
        }
        // The stay time runs from onResume to onStop in whole seconds. If the detail never loaded,
        // the name is still null and the product count 0.
        trackDetailView(fromPage, fromPos, titleBillName, String.valueOf(billId), (int) (System.currentTimeMillis() - track_time) / 1000, productCount);
    }

    /**
     * Reports a product view to the server. The request runs on the io scheduler and its result is
     * delivered on the main thread; both success and error are ignored.
     */
    public void viewBoardBillDetail(int productId) {
        RxRetrofitHelper.getInstance().getRetrofitServer(TopListService.class).fetchTopProductView(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<String>(mContext) {
                    @Override
                    public void onSuccess(String o) {

                    }

                    @Override
                    public void onError(String exceptionMsg) {

                    }
                });
    }
}
