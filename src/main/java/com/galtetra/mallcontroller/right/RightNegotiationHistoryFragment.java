/*
 * Shows the negotiation history of one request and lets the user post a new message to it.
 * newInstance stores the request id in the arguments. onViewCreated reads the id, builds a
 * NegotiationBody with it and the stored user id, and loads the history into an adapter backed by
 * negotiationList. Every edit of the message field is copied into the body. A send click goes
 * through RightNegotiationHistoryFragment$1 and the anti-shake aspect to submitNegotiation, which
 * posts the body; on success it clears the list, reloads it and empties the field.
 */
package com.galtetra.mallcontroller.right;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.api.RefundService;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.httphelper.MallApi;
import com.galtetra.mallentity.NegociationDetailEntity;
import com.galtetra.mallentity.NegotiationBody;
import com.galtetra.view.adapter.NegotiationAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RightNegotiationHistoryFragment extends BaseFragment {

    RecyclerView historyRecyclerView;
    EditText edtNegotiation;
    TextView tvSend;
    private int reqId;

    NegotiationAdapter negotiationAdapter;

    /**
     * Backing list shared with negotiationAdapter; it is changed in place, so the adapter must be
     * notified after each change.
     */
    private List<NegociationDetailEntity.DataBean.ListBean> negotiationList = new ArrayList<>();

    /**
     * Created in onViewCreated, so it is null until the view exists; the text watcher and
     * submitNegotiation both rely on it.
     */
    private NegotiationBody negotiationBody;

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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires arguments set by newInstance; a fragment created without them has null
        // arguments here.
        reqId = getArguments().getInt("req_id");

        historyRecyclerView = view.findViewById(R.id.history_recycleview);
        edtNegotiation = view.findViewById(R.id.edt_negotiation);
        tvSend = view.findViewById(R.id.tv_send);

        negotiationBody = new NegotiationBody();
        negotiationBody.setReq_id(reqId);
        // The UID stored in the GalteTra preferences must be a decimal integer string, or parseInt
        // throws.
        negotiationBody.setUser_id(Integer.parseInt((String) PrefsHelper.getInstance(mContext, "GalteTra")
                .get("UID", "")));

        tvSend.setOnClickListener(new RightNegotiationHistoryFragment$1(this));

        edtNegotiation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the body's message equal to the field's text, including the empty string
                // written after a successful submit clears the field.
                negotiationBody.setMessage(s.toString());
            }
        });

        negotiationAdapter = new NegotiationAdapter(R.layout.item_negotiation_list, negotiationList);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        historyRecyclerView.setAdapter(negotiationAdapter);

        loadNegotiationHistory();
    }

    private void loadNegotiationHistory() {
        MallApi.getNegotiationDetail(this, reqId, this::onNegotiationLoaded);
    }

    /**
     * 获取到历史协商消息
     */
    private void onNegotiationLoaded(boolean success, NegociationDetailEntity.DataBean data) {
        if (success) {
            EventTracker.trackKeyValues(TrackEvents.ecClickEvents,
                    "ec_button_name", "查看协商历史", "ec_is_success", true
                    , "ec_fail_reason", "");
            // Appends rather than replaces, so a reload must clear the list first, as the submit
            // path does; on failure the list is left as it was.
            negotiationList.addAll(data.getList());
            negotiationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 提交协商信息
     */
    final void submitNegotiation() {
        // Checks the field's text rather than the body, but the watcher keeps the two equal, so
        // the body sent carries this same message.
        if (edtNegotiation.getText().toString().length() > 0) {
            // The request runs on the io scheduler and the observer is called on the main thread,
            // where the list, adapter and field may be touched.
            RxRetrofitHelper.getInstance().getRetrofitServer(RefundService.class)
                    .leaveNegotiationMessage(negotiationBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxRetrofitObserver<String>(mContext) {
                        @Override
                        public void onSuccess(String model) {
                                onSubmitSuccess(model);
                        }

                        public void onSubmitSuccess(String model) {
                            // Clearing before loadNegotiationHistory stops the reloaded messages
                            // from being appended after the old ones.
                            negotiationList.clear();
                            loadNegotiationHistory();
                            edtNegotiation.setText("");
                        }

                        @Override
                        public void onError(String error) {

                        }
                    });
        } else {
            Toast.makeText(mContext, "请输入留言", Toast.LENGTH_LONG).show();
        }
    }

}
