/*
 * Searches the user's collected products by keyword and pages through the results. rows is the
 * single list shared by the adapter, the search callback and the arrival-notice handler. Each
 * successful search appends up to 20 items and moves page forward, while a keyboard search or the
 * cancel action clears rows and resets page to 1. Items whose add button is tagged "call" open a
 * phone dialog that registers an SMS arrival notice for that product.
 */
package com.galtetra.mallcontroller.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.galtetra.app.R;
import com.galtetra.event.bus.RefreshEvent2;
import com.galtetra.request.CartRequest;
import com.galtetra.dialog.CouponDialog;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.utils.LoadingDialog;
import com.galtetra.daddylabbaselibrary.utils.PhoneUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.mallentity.CollectionProductEntity;
import com.galtetra.view.adapter.GoodsCollectionAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchCollectionFragment extends BaseFragment {

    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.edt_comment)
    EditText edtComment;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_noCollect)
    RelativeLayout rlNoCollect;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.recycle_collect)
    RecyclerView recycleCollect;
    /**
     * Built over rows itself, so the list updates by changing rows and calling
     * notifyDataSetChanged.
     */
    GoodsCollectionAdapter adapter;
    LinearLayoutManager layoutManager;

    /**
     * The adapter, the scroll listener and submitPhone all index into this same list by position.
     */
    private List<CollectionProductEntity.DataBean.RowsBean> rows = new ArrayList<>();
    /**
     * Next page to request. It starts at 1 and is raised only by a successful onSearchResult.
     */
    private int page = 1;


    public static SearchCollectionFragment newInstance() {
        Bundle args = new Bundle();
        SearchCollectionFragment fragment = new SearchCollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        edtComment.setHint(R.string.search_collection_hint);
        // All three watcher methods are empty, so typing alone never triggers a search.
        edtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        adapter = new GoodsCollectionAdapter(R.layout.item_collect_product_in_use, rows);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only add buttons whose tag equals "call" open the dialog. Other child clicks do
                // nothing.
                if (view.getId() == R.id.btn_add && view.getTag().equals("call")) {
                    CouponDialog.showInputDialog(getContext(), "设置到货通知", "到货后将通过手机短信通知您", "请输入手机号", phone -> submitPhone(position, phone));
                }
            }

            private void submitPhone(int position, String phone) {
                if (PhoneUtils.isPhoneNumber(phone)) {
                    // position indexes rows, the same list the adapter shows, so the notice is set
                    // for the product in the tapped row.
                    CartRequest.setArrivalNotice(SearchCollectionFragment.this, rows.get(position).getProduct_id(), phone, this::showResult);
                } else {
                    // An invalid number stops here with a toast and sends no request.
                    ToastUtils.showShort("请输入正确的手机号~");
                }
            }

            private void showResult(boolean boo, String msg) {
                if (boo) {
                    ToastUtils.showShort("设置到货通知成功~");
                } else {
                    // On failure the message from the request is shown as it is.
                    ToastUtils.showShort(msg);
                }
            }


        });
        layoutManager = new LinearLayoutManager(mContext);
        recycleCollect.setLayoutManager(layoutManager);
        recycleCollect.setAdapter(adapter);
        recycleCollect.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Refreshed on every scroll so that the idle check below sees the last row on screen.
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With no rows there is nothing to page, so scrolling an empty list loads nothing.
                if (rows.size() == 0) return;
                //滑动到最下面的时候
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == adapter.getItemCount() - 1) {
                    // Loads the next page with the current text. For example, after two successful
                    // results page is 3, so this requests page 3.
                    search(edtComment.getText().toString());

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
        edtComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handled when a KeyEvent with ACTION_DOWN comes with the action, or a null event
                // (the soft keyboard's search key).
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        String content = edtComment.getText().toString().trim();
                        // A keyboard search starts over: rows are cleared and page reset before
                        // the request, so the results do not stack onto an earlier query.
                        rows.clear();
                        page = 1;
                        adapter.notifyDataSetChanged();
                        search(content);
                        // The label now reads "取消", so the next tap on it clears the search
                        // instead of running one.
                        tvSearch.setText("取消");
                        return true;
                    }
                }
                return false;
            }
        });
        // RefreshEvent2 events are delivered on the main thread. The subscription is kept in
        // disposables.
        disposables.add(Rx2Bus.getInstance()
                .toObservable(RefreshEvent2.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onRefreshEvent(event)));
    }

    private static void onRefreshEvent(RefreshEvent2 event) throws Exception {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_collection;
    }

    @Override
    public void onResume() {
        super.onResume();
        edtComment.setFocusable(true);
    }

    @OnClick({R.id.image_back, R.id.tv_search})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.image_back) {
            mActivity.finish();
        } else if (id == R.id.tv_search) {
            // The button's text is its state. "搜索" runs a search using the current page and rows;
            // any other text cancels.
            if (tvSearch.getText().equals("搜索")) {
                search(edtComment.getText().toString());
                tvSearch.setText("取消");
            } else {
                // Cancel empties the field, restores the "搜索" label and drops all rows, leaving
                // page at 1 for the next search.
                edtComment.setText("");
                tvSearch.setText("搜索");
                rows.clear();
                adapter.notifyDataSetChanged();
                page = 1;
            }
        }
    }

    private void search(String keyword) {
        // An empty keyword stops with a toast before the loading dialog is shown, so nothing needs
        // dismissing.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort("搜索词不能为空");
            return;
        }
        // The dialog stays up until onSearchResult dismisses it.
        LoadingDialog.getInstance().show();
        CartRequest.searchCollection(this, page, 20, keyword, -1, this::onSearchResult);
    }

    private void onSearchResult(boolean boo, CollectionProductEntity.DataBean ent) {
        if (boo) {
            // page moves on for any successful reply, including one with zero results.
            page++;
            // A total of zero hides the list and shows the empty view without touching rows.
            if (ent.getTotalCount() == 0) {
                rlNoCollect.setVisibility(View.VISIBLE);
                llCollect.setVisibility(View.GONE);
            } else {
                rlNoCollect.setVisibility(View.GONE);
                llCollect.setVisibility(View.VISIBLE);
                rows.addAll(ent.getRows());
                adapter.notifyDataSetChanged();
            }
        }
        // Dismissed after both success and failure.
        LoadingDialog.getInstance().dismiss();
    }


}
