/*
 * Shows the return logistics for one after-sales request. The request id comes in through
 * arguments, loadExpress fetches the return delivery, and bindExpressData fills the track list and
 * the courier, number and address views. The track list is owned here and shared with the adapter,
 * so tracks are added to it in place and the adapter is then notified.
 */
package com.galtetra.mallcontroller.right;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.galtetra.api.RefundService;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.mallentity.ExpressDetailEntity;
import com.galtetra.view.adapter.ExpressListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ExpressListFragment extends BaseFragment {
    TextView expressNameView;
    TextView expressNumView;
    RecyclerView trackRecycleView;
    TextView expressStateView;
    TextView expressTimeView;
    ExpressListAdapter adapter;
    /**
     * The same list object the adapter renders; only bindExpressData fills it.
     */
    List<ExpressDetailEntity.DataBean.LogisticsBean.TrackListBean> tracks = new ArrayList<>();
    private int reqId;

    public static ExpressListFragment newInstance(int reqId) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_id", reqId);
        ExpressListFragment fragment = new ExpressListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_express_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }


    /**
     * Sets up the views and adapter before reading the request id and starting the load, so the
     * reply always finds them ready.
     */
    private void initViews(View view) {
        expressNameView = view.findViewById(R.id.tv_express_name);
        expressNumView = view.findViewById(R.id.tv_express_num);
        trackRecycleView = view.findViewById(R.id.express_recycleview);
        expressStateView = view.findViewById(R.id.tv_express_state);
        expressTimeView = view.findViewById(R.id.tv_express_time);
        adapter = new ExpressListAdapter(R.layout.item_express_list_1, tracks);
        trackRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        trackRecycleView.setAdapter(adapter);

        // Bundle.getInt returns 0 when the argument is absent.
        reqId = getArguments().getInt("req_id");
        loadExpress();
    }


    private void loadExpress() {

        RxRetrofitHelper.getInstance().getRetrofitServer(RefundService.class)
                .fetchReturnDelivery(reqId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<ExpressDetailEntity.DataBean>(mContext) {
                    @Override
                    public void onSuccess(ExpressDetailEntity.DataBean data) {
                        bindExpressData(data);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });

    }

    public void bindExpressData(ExpressDetailEntity.DataBean data) {
        // logistics arrives as a JSON string, which fastjson parses into LogisticsBean. A null or
        // empty string skips the track list, but the delivery fields below are still filled.
        if (data.getReturn_delivery().getLogistics() != null && !"".equals(data.getReturn_delivery().getLogistics())) {
            ExpressDetailEntity.DataBean.LogisticsBean logisticsBean = JSONObject.parseObject(data.getReturn_delivery().getLogistics(), ExpressDetailEntity.DataBean.LogisticsBean.class);
            if (logisticsBean.getTrackList() != null) {
                tracks.addAll(logisticsBean.getTrackList());
                // Reverses the whole list after appending, so the server's track order is shown
                // back to front.
                Collections.reverse(tracks);
                adapter.notifyDataSetChanged();
            }
        }

        // dtype is a numeric string used as an index into the express_company array; "2" shows the
        // third name. A non-numeric value throws NumberFormatException, and an out-of-range index
        // throws.
        int dType = Integer.valueOf(data.getReturn_delivery().getDtype());
        List<String> dTypes = Arrays.asList(mContext.getResources().getStringArray(R.array.express_company));
        expressNameView.setText(dTypes.get(dType));
        expressNumView.setText(data.getReturn_delivery().getDelivery_no());
        // The state view is filled with the return address.
        expressStateView.setText(data.getReturn_delivery().getReturn_addr());
    }
}
