/*
 * Shows the negotiation history of one after-sale request in a list, and reloads it when a refresh
 * signal arrives on Rx2Bus. newInstance stores the request id in the arguments. onViewCreated
 * reads the id back, wires the list to NegotiationAdapter2 over the shared items list, subscribes
 * to EmptyStub events and starts the first load. loadHistory asks MallApi for the data, and
 * onHistoryLoaded appends the result to items before telling the adapter to redraw. Tapping the
 * edt_negotiation view routes to the message page for the same request id.
 */
package com.galtetra.mall.activity.aftermarket.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.mall.R;
import com.galtetra.mall.R2;
import com.galtetra.mall.activity.aftermarket.adapter.NegotiationAdapter2;
import com.galtetra.mall.entity.AfterSaleInfo;
import com.galtetra.mall.entity.ShippingInfo;
import com.galtetra.mall.holder.EmptyStub;
import com.galtetra.mall.request.MallApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class RightNegotiationHistoryFragment extends BaseFragment {
    RecyclerView historyRecyclerView;
    /**
     * Backing list shared with the adapter by reference, so every change here must be followed by
     * a notify call before it shows on screen.
     */
    private List<AfterSaleInfo.HistoryData.HistoryItem> items = new ArrayList<>();
    NegotiationAdapter2 adapter;
    TextView negotiationView;
    private ShippingInfo negotiationRequest;

    private int reqId;

    /**
     * The only place reqId is stored; if the fragment is created any other way, getArguments() is
     * null and onViewCreated fails on its first read.
     */
    public static RightNegotiationHistoryFragment newInstance(int reqId) {
        Bundle args = new Bundle();
        args.putInt("req_id", reqId);
        RightNegotiationHistoryFragment fragment = new RightNegotiationHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_negotiation_history;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reqId=getArguments().getInt("req_id");
        historyRecyclerView = view.findViewById(R.id.history_recycleview);
        negotiationView = view.findViewById(R.id.edt_negotiation);
        // Request object filled from local state: reqId goes into the type field, the user id into
        // quantity, and the typed text into address through the watcher below.
        negotiationRequest=new ShippingInfo();
        negotiationRequest.setType(reqId);
        // Requires a numeric "UID" in the "GalteTra" prefs; the "" default would make parseInt
        // throw.
        negotiationRequest.setQuantity(Integer.parseInt((String) PrefsHelper.getInstance(mContext, "GalteTra").get("UID", "")));
        // Any EmptyStub posted on the bus triggers a full reload on the main thread; the
        // subscription is added to disposables alongside the base class's other subscriptions.
        disposables.add(Rx2Bus.getInstance().toObservable(EmptyStub.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRefreshEvent));
        negotiationView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                negotiationRequest.setAddress(s.toString());
            }
        });

        adapter = new NegotiationAdapter2(R.layout.item_negotiation_list, items);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        historyRecyclerView.setAdapter(adapter);
        loadHistory();
    }

    private void onRefreshEvent(EmptyStub event) throws Exception {
        // Clearing before reloading stops the addAll in onHistoryLoaded from appending a second
        // copy of rows already shown.
        items.clear();
        loadHistory();
    }

    private void loadHistory() {
        MallApi.getLogistics(this, reqId, this::onHistoryLoaded);
    }

    /**
     * On failure nothing changes and nothing is tracked; on success the click event is logged as
     * successful and the new rows are appended.
     */
    private void onHistoryLoaded(boolean success, AfterSaleInfo.HistoryData data) {
        if (success) {
            EventTracker.trackKeyValues(TrackEvents.ecClickEvents, "ec_button_name", "查看协商历史", "ec_is_success", true, "ec_fail_reason", "");
            items.addAll(data.getItems());
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R2.id.edt_negotiation)
    public void onViewClick(View view) {
        // Guards against being called for other views; the router receives the same reqId this
        // fragment was created with.
        if (view.getId() == R.id.edt_negotiation) {
            MallRouterProxy.goSubscribeMessagePage(reqId);
        }
    }
}
