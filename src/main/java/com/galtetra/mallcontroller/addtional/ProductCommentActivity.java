/*
 * Shows the product reviews of one order. The order id arrives as the "oid" extra, which launch
 * supplies. That id is sent through CartRequest, and the reply fills a RecyclerView whose last row
 * also carries the logistics and order ratings. writeComment passes the same id on to the
 * comment-writing screen.
 */
package com.galtetra.mallcontroller.addtional;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galtetra.app.R;
import com.galtetra.request.CartRequest;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.mallcontroller.scomment.MallAddCommentActivity;
import com.galtetra.mallentity.ProductCommentPEntity;
import com.galtetra.view.adapter.ShoppingProductCommentAdapter;

public class ProductCommentActivity extends BaseActivity {

    @BindView(R.id.product_comment_recycle)
    RecyclerView mRecyclerView;
    String orderId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_comment;
    }

    public void initView() {
        initMallToolbarWithBack(2,"查看评价",R.mipmap.ic_back,this::finish);
        toolbarRight.setTextColor(mContext.getResources().getColor(R.color.text_red));
        toolbarTitle.setTextColor(mContext.getResources().getColor(R.color.black));
        // Must be read before loadComments, which sends it in the request; a missing extra leaves
        // it null.
        orderId = getIntent().getStringExtra("oid");
        loadComments();
    }

    public void setToolbarRight() {
        setToolbarRight(mContext.getResources().getString(R.string.write_comment),()->writeComment());
    }

    private void writeComment() {
        // orderId is parsed as a decimal int here, so only a numeric id such as "1024" can be
        // passed on; other text throws NumberFormatException.
        MallAddCommentActivity.launch(mContext, Integer.parseInt(orderId), 2);
    }

    private void loadComments() {
        CartRequest.getProductComment(this, orderId,(flag,data)->showComments(flag,data));
    }

    /**
     * The flag argument is never read. With three evaluations, only index 2 receives the footer
     * data. An empty list skips that step and still attaches an adapter with no rows.
     */
    private void showComments(boolean flag, ProductCommentPEntity.DataBean data) {
        // The last item also carries the logistics and order ratings and is shown as the footer
        if (data.getProduct_evaluate().size()>0){
            ProductCommentPEntity.DataBean.ProductEvaluateBeanX last = data.getProduct_evaluate().get(data.getProduct_evaluate().size() - 1);
            last.setFooter(true);
            last.setLogisticsStar(data.getLogistics_evaluate().getEvaluate_level());
            last.setLogisticsDesc(data.getLogistics_evaluate().getEvaluate_descb());
            last.setOrderStar(data.getOrder_comment().getEvaluate_level());
            last.setOrderDesc(data.getOrder_comment().getEvaluate_descb());
        }
        // A new layout manager and adapter are installed on every reply, replacing any list shown
        // before.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ShoppingProductCommentAdapter adapter = new ShoppingProductCommentAdapter(R.layout.item_mall_order_comment, data.getProduct_evaluate());
        adapter.setActivity(this);
        mRecyclerView.setAdapter(adapter);
    }

    public static void launch(Context context, String orderId) {
        Intent intent = new Intent(context, ProductCommentActivity.class);
        // NEW_TASK lets callers start this screen from a non-Activity context such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("oid",orderId);
        context.startActivity(intent);
    }
}
