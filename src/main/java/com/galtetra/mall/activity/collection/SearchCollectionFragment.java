/*
 * Searches the user's favourite products and lists the matches in pages of 20. A keyboard search
 * clears the list and starts again at page 1. The search button's label works as its mode: 搜索 runs
 * a search from the current page, and 取消 clears the text, the list and the page. When scrolling
 * stops on the last item, the next page loads with the same key. Each successful MallApi reply
 * appends to products, the list the adapter displays, and advances page. Tapping the "call" button
 * on a row asks for a phone number and registers it for an arrival notice.
 */
package com.galtetra.mall.activity.collection;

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
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.utils.DialogHelper;
import com.galtetra.daddylabbaselibrary.utils.LoadingDialog;
import com.galtetra.daddylabbaselibrary.utils.PhoneValidator;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.entity.CollectionProductEntity;
import com.galtetra.mall.request.MallApi;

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
    LinearLayoutManager layoutManager;
    CollectionProductAdapter adapter;
    /**
     * This is the same list the adapter was built with, so clearing or appending here and then
     * calling notifyDataSetChanged is how the screen changes.
     */
    private List<CollectionProductEntity.DataBean.ProductRow> products = new ArrayList<>();
    /**
     * Number of the next page to request. It starts at 1, goes up only after a successful
     * response, and goes back to 1 on cancel and on a keyboard search.
     */
    private int page = 1;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_collection;
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        edtComment.setHint(R.string.search_collection_hint);
        edtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s,  int start,  int count,  int after) {

            }

            @Override
            public void onTextChanged( CharSequence s,  int start,  int before,  int count) {

            }

            @Override
            public void afterTextChanged( Editable s) {

            }
        });
        adapter = new CollectionProductAdapter(R.layout.item_collect_product_in_use, products);
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {

            // Only btn_add taps whose tag is "call" open the phone dialog. The adapter sets that
            // tag on type 51 rows, and other registered child views do nothing here.
            if (view1.getId() == R.id.btn_add && view1.getTag().equals("call")) {
                DialogHelper.showPhoneDialogWithTitle(getContext(), "设置到货通知", "到货后将通过手机短信通知您", "请输入手机号", phone -> {
                    submitArrivalPhone(position, phone);
                });
            }
        });


        layoutManager = new LinearLayoutManager(mContext);
        recycleCollect.setLayoutManager(layoutManager);
        recycleCollect.setAdapter(adapter);
        recycleCollect.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated from the layout manager on every scroll and read once scrolling stops.
            int lastVisiblePosition;

            @Override
            public void onScrollStateChanged( RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //如果没有数据就不监听滚动，也不执行监听接口
                if (products.size() == 0) {
                    return;
                }

                //滚动停止且为当前页的最后一个item
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    String searchkey = edtComment.getText().toString();
                    search(searchkey);
                }
            }

            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        edtComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction( TextView v, int actionId,  KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    // do search action
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                    String searchkey = edtComment.getText().toString().trim();
                    // Clearing the list and resetting page first makes a new key start from page 1
                    // instead of appending to the old results.
                    products.clear();
                    page = 1;
                    adapter.notifyDataSetChanged();
                    search(searchkey);
                    // Switching the label to 取消 makes the next tap on tvSearch clear instead of
                    // search.
                    tvSearch.setText("取消");
                    return true;
                }
                return false;
            }
        });

    }



    @Override
    public void onResume() {
        super.onResume();
        edtComment.setFocusable(true);
    }

    @OnClick({R.id.image_back, R.id.tv_search})
    public void onViewClick( View view) {
        switch (view.getId()) {
            case R.id.image_back:
                mActivity.finish();
                break;
            case R.id.tv_search:

                // The 搜索 path neither clears the list nor resets page, so it continues from
                // wherever page stands.
                if (tvSearch.getText().equals("搜索")) {
                    String searchkey = edtComment.getText().toString();
                    search(searchkey);
                    tvSearch.setText("取消");
                } else {
                    edtComment.setText("");
                    tvSearch.setText("搜索");
                    products.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                }

                break;
        }
    }

    /**
     * An empty key shows a toast and sends no request. The page is not reset here: a keyboard
     * search or cancel resets it first, and the scroll listener pages on from it.
     */
    private void search(String searchkey) {
        if (TextUtils.isEmpty(searchkey)) {
            ToastUtils.showLong("搜索词不能为空");

            return;
        }
        LoadingDialog.getInstance().show();
        // Asks for page number page with 20 rows per page. The loading dialog stays up until this
        // callback runs.
        MallApi.getFavoriteProducts(this, page, 20, searchkey, -1, (isSuccess, data) -> {
            if (isSuccess) {
                // page advances only on success, so after a failure the next scroll to the end
                // asks for the same page again.
                ++page;
                // The empty view depends on the total count, not on this page's rows. A later page
                // with no rows but a nonzero total just appends nothing.
                if (data.getTotalCount() == 0) {
                    rlNoCollect.setVisibility(View.VISIBLE);
                    llCollect.setVisibility(View.GONE);
                } else {
                    rlNoCollect.setVisibility(View.GONE);
                    llCollect.setVisibility(View.VISIBLE);
                    products.addAll(data.getRows());
                    adapter.notifyDataSetChanged();
                }

            }
            // Runs on both success and failure, matching the show before the request.
            LoadingDialog.getInstance().dismiss();

        });
    }

    /**
     * position is the adapter position from the child click and indexes products directly. An
     * invalid number only shows a toast and sends no request.
     */
    private void submitArrivalPhone(int position, String phone) {
        if (PhoneValidator.isValid(phone)) {

            MallApi.bindPhone(this, products.get(position).getCount(), phone, (isSuccess, msg) -> {
                showArrivalResult(isSuccess, msg);

            });
        } else {
            ToastUtils.showShort("请输入正确的手机号~");
        }
    }

    /**
     * On failure, the message returned by the request is shown as it is.
     */
    private static void showArrivalResult(boolean isSuccess, String msg) {
        if (isSuccess)
            ToastUtils.showShort("设置到货通知成功~");
        else
            ToastUtils.showShort(msg);
    }


}
