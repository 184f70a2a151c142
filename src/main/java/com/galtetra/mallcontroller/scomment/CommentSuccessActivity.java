/*
 * Shows a confirmation screen after a comment is submitted and lists more orders the user can
 * still review. A single top row is seeded first. Two requests then fetch orders awaiting a first
 * review and orders open to a follow-up comment, and the first product of each order is added to
 * the shared adapter list. Pending entries are inserted at index 1 and follow-up entries are
 * appended, so pending rows end up above follow-up rows whichever response arrives first. Taps on
 * a row's child views open a review screen, return to the mall or open the order's comments, and
 * each of these closes this screen.
 */
package com.galtetra.mallcontroller.scomment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtetra.app.R;
import com.galtetra.request.CartRequest;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.mallcontroller.addtional.ProductCommentActivity;
import com.galtetra.mallentity.ProductCommentEntity;
import com.galtetra.view.adapter.CommentSuccessAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentSuccessActivity extends BaseActivity {


    @BindView(3463)
    RecyclerView mRecyclerView;
    /**
     * Backing list shared with the adapter. The top row added in initViews stays at index 0,
     * because later inserts go to index 1 or to the end.
     */
    List<ProductCommentEntity.DataBean.ProductsBean> products = new ArrayList<>();
    CommentSuccessAdapter adapter;
    /**
     * Order id taken from the "oid" extra, or -1 when absent. Only the view-comment action reads
     * it.
     */
    private int orderId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scomment_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        orderId = getIntent().getIntExtra("oid", -1);
        initMallToolbarWithBack(2, mContext.getResources().getString(R.string.comment_success), R.mipmap.ic_back, this::goBack);
        toolbarTitle.setTextColor(Color.BLACK);
        // An otherwise empty ProductsBean flagged as top serves as the first row.
        ProductCommentEntity.DataBean.ProductsBean sp = new ProductCommentEntity.DataBean.ProductsBean();
        sp.setTop(true);
        products.add(sp);
        adapter = new CommentSuccessAdapter(products);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        // Both requests pass the same arguments 1 and 3 and report back through callbacks that may
        // complete in either order, which the different insert positions in the two show methods
        // account for.
        CartRequest.getPendingCommentOrders(this, 1, 3, this::showPendingComments);
        CartRequest.getAdditionalCommentOrders(this, 1, 3, this::showAdditionalComments);
    }

    private void goBack() {
        finish();
    }

    /**
     * The position indexes the adapter data directly, so it picks the ProductsBean whose oid was
     * stamped in a show method. A follow-up entry opens the review screen with type 2, any other
     * entry with type 1.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_click) {
            MallAddCommentActivity.launch(mContext, this.adapter.getData().get(position).getOid(), this.adapter.getData().get(position).isAdditionalComment() ? 2 : 1);
            finish();
        } else if (view.getId() == R.id.tv_goto_mall) {
            // Posts the plain string "gotomall" on EventBus before routing to the main screen.
            EventBus.getDefault().post("gotomall");
            UgcRouterProxy.goMainDefault();
            finish();
        } else if (view.getId() == R.id.tv_view_comment) {
            ProductCommentActivity.launch(this, String.valueOf(orderId));
            finish();
        }
    }

    /**
     * Keeps only the first product of each order that has at least one product and stamps it with
     * the order id so a tap can open that order. The first kept product is flagged as header. For
     * example, orders A (2 products), B (empty) and C (1 product) yield A's first product as
     * header, then C's first product. Null or empty product lists are skipped, and an empty result
     * leaves the list unchanged.
     */
    private void showPendingComments(boolean success, List orders) {
        if (success) {
            List<ProductCommentEntity.DataBean.ProductsBean> ps = new ArrayList<>();
            for (ProductCommentEntity.DataBean orderItem :
                    (List<ProductCommentEntity.DataBean>) orders) {
                if (orderItem.getProducts() != null && orderItem.getProducts().size() > 0) {
                    if (ps.size() == 0) {
                        orderItem.getProducts().get(0).setHeader(true);
                    }
                    orderItem.getProducts().get(0).setOid(orderItem.getId());
                    ps.add(orderItem.getProducts().get(0));
                }
            }
            if (ps.size() > 0) {
                // Index 1 keeps the top row first and places pending entries ahead of any
                // follow-up entries already appended.
                adapter.addData(1, ps);
            }
        }
    }

    /**
     * Works like showPendingComments but also flags each kept product as a follow-up comment, so
     * onItemChildClick opens it with type 2.
     */
    private void showAdditionalComments(boolean success, List orders) {
        if (success) {
            List<ProductCommentEntity.DataBean.ProductsBean> ps = new ArrayList<>();
            for (ProductCommentEntity.DataBean orderItem :
                    (List<ProductCommentEntity.DataBean>) orders) {
                if (orderItem.getProducts() != null && orderItem.getProducts().size() > 0) {
                    if (ps.size() == 0) {
                        orderItem.getProducts().get(0).setHeader(true);
                    }
                    orderItem.getProducts().get(0).setOid(orderItem.getId());
                    orderItem.getProducts().get(0).setAdditionalComment(true);
                    ps.add(orderItem.getProducts().get(0));
                }
            }
            if (ps.size() > 0) {
                // Follow-up entries always go to the end, after any pending entries.
                adapter.addData(ps);
            }
        }
    }

    /**
     * Starts the screen, passing the order id as the "oid" extra that initViews reads back.
     */
    public static void launch(Context context, int oid) {
        Intent intent = new Intent(context, CommentSuccessActivity.class);
        intent.putExtra("oid", oid);
        context.startActivity(intent);
    }
}
