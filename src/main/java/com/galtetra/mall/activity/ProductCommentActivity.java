/*
 * Lists the comments of one order, whose id arrives in orderId from the "oid" extra. onCreate
 * calls initView, which styles the toolbar and requests the comments by order id. The reply is
 * shown through a new ProductCommentAdapter. Before that, the last comment is marked to show cards
 * and receives the card and rights lists, so only that item is given them here.
 */
package com.galtetra.mall.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.mall.R;
import com.galtetra.mall.R2;
import com.galtetra.mall.adapter.ProductCommentAdapter;
import com.galtetra.mall.entity.ProductCommentPEntity;
import com.galtetra.mall.request.MallApi;

public class ProductCommentActivity extends BaseActivity {

    /**
     * ButterKnife annotations take R2 ids in a library module; mRecyclerView is assigned by
     * ProductCommentActivity_ViewBinding.
     */
    @BindView(R2.id.product_comment_recycle)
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
        // The back action finishes the page.
        initMallToolbarWithBack(2, "查看评价", R.drawable.ic_back_grey_line_new, this::finish);
        toolbarRight.setTextColor(mContext.getResources().getColor(R.color.text_red));
        toolbarTitle.setTextColor(mContext.getResources().getColor(R.color.black));
        loadComments();
    }

    public void setToolbarRight() {
        setToolbarRight(mContext.getResources().getString(R.string.write_comment), () -> onWriteComment());
    }

    private static void onWriteComment() {
    }

    private void loadComments() {
        MallApi.getCommentByOrderId(this, orderId, (success, data) -> onCommentsLoaded(success, data));
    }

    private void onCommentsLoaded(boolean success, ProductCommentPEntity.CommentContent r) {
        // A failed or null reply leaves the list empty, with no adapter set.
        if (!success || r == null) {
            return;
        }

        if (r.getComments().size() > 0) {
            // Only the last comment gets the lists; for example, with 3 comments it is index 2.
            ProductCommentPEntity.CommentContent.CommentItem entity = r.getComments().get(r.getComments().size() - 1);
            entity.setShowCards(true);
            // As written, setCards and setRights take from getRights(), while setCardList and
            // setRightList take from getCards().
            entity.setCards(r.getRights().getCardList());
            entity.setRights(r.getRights().getRightList());
            entity.setCardList(r.getCards().getCardList());
            entity.setRightList(r.getCards().getRightList());
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ProductCommentAdapter adapter = new ProductCommentAdapter(R.layout.item_mall_order_comment, r.getComments());
        adapter.setActivity(this);
        mRecyclerView.setAdapter(adapter);
    }


}
