/*
 * Shown after a comment is posted: a list starting with one placeholder item flagged hasImage,
 * followed by comments from two requests. Both loaders keep the first comment of each CommentData
 * that has any, set its rating to that data's total and mark the first kept one anonymous. Items
 * from getMyComments are inserted at index 1 and items from getCommentList are appended and marked
 * verified, so the final order is the same whichever callback arrives first. The verified flag
 * later picks the type passed to MallAddCommentActivity.
 */
package com.galtetra.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.mall.R;
import com.galtetra.mall.adapter.ProductCommentAdapter2;
import com.galtetra.mall.entity.ProductCommentEntity;
import com.galtetra.mall.request.MallApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentSuccessActivity extends BaseActivity {

    /**
     * Filled by CommentSuccessActivity_ViewBinding with the R.id.comment_continue_recycle view.
     */
    @BindView(3116) RecyclerView mRecyclerView;

    List<ProductCommentEntity.CommentData.CommentItem> commentList = new ArrayList<>();
    ProductCommentAdapter2 commentAdapter;

    /**
     * -1 when the activity is started without an "oid" extra.
     */
    private int orderId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scomment_success;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        orderId = getIntent().getIntExtra("oid", -1);
        initMallToolbarWithBack(2, mContext.getResources().getString(R.string.comment_success), R.mipmap.ic_back, this::onBackClick);
        // 0xFF000000 is opaque black in ARGB.
        toolbarTitle.setTextColor(0xFF000000);

        // This placeholder stays at position 0; header comments are inserted right after it.
        ProductCommentEntity.CommentData.CommentItem item = new ProductCommentEntity.CommentData.CommentItem();
        item.setHasImage(true);
        commentList.add(item);
        commentAdapter = new ProductCommentAdapter2(commentList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(commentAdapter);

        commentAdapter.setOnItemChildClickListener(this::onItemChildClick);

        MallApi.getMyComments(this, 1, 3, this::onHeaderCommentsLoaded);
        MallApi.getCommentList(this, 1, 3, this::onMoreCommentsLoaded);
    }

    private void onBackClick() {
        finish();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View v, int p) {
        if (v.getId() == R.id.tv_click) {
            // The rating passed is the CommentData total set by a loader, and the type is 2 for
            // items from getCommentList (verified) and 1 otherwise. finish() then removes this
            // screen from the back stack.
            MallAddCommentActivity.launch(mContext, commentAdapter.getData().get(p).getRating(), commentAdapter.getData().get(p).isVerified() ? 2 : 1);
            finish();
        } else if (v.getId() == R.id.tv_goto_mall) {
            // Posts the plain string "gotomall" on the default EventBus before going to the main
            // page.
            EventBus.getDefault().post("gotomall");
            UgcRouterProxy.goMainDefault();
            finish();
        } else if (v.getId() == R.id.tv_view_comment) {

        }
    }

    private void onHeaderCommentsLoaded(boolean result, List list) {
        if (result) {
            List<ProductCommentEntity.CommentData.CommentItem> ccList = new ArrayList<>();
            // The raw List is cast element by element, so any non-CommentData element throws
            // ClassCastException.
            for (ProductCommentEntity.CommentData cData : (List<ProductCommentEntity.CommentData>) list) {
                if (cData.getComments() != null && cData.getComments().size() > 0) {
                    // Only the first kept comment is marked anonymous, e.g. if the first
                    // CommentData has no comments, the second one's first comment gets the flag.
                    if (ccList.size() == 0) {
                        cData.getComments().get(0).setAnonymous(true);
                    }
                    cData.getComments().get(0).setRating(cData.getTotal());
                    ccList.add(cData.getComments().get(0));
                }
            }
            if (ccList.size() > 0) {
                // Inserting at index 1 places these after the placeholder and before any items
                // already appended by onMoreCommentsLoaded.
                commentAdapter.addData(1, ccList);
            }
        }
    }

    private void onMoreCommentsLoaded(boolean result, List list) {
        if (result) {
            List<ProductCommentEntity.CommentData.CommentItem> ccList = new ArrayList<>();
            for (ProductCommentEntity.CommentData cData : (List<ProductCommentEntity.CommentData>) list) {
                if (cData.getComments() != null && cData.getComments().size() > 0) {
                    if (ccList.size() == 0) {
                        cData.getComments().get(0).setAnonymous(true);
                    }
                    cData.getComments().get(0).setRating(cData.getTotal());
                    // The verified flag makes tv_click pass type 2 for these items.
                    cData.getComments().get(0).setVerified(true);
                    ccList.add(cData.getComments().get(0));
                }
            }
            if (ccList.size() > 0) {
                // Appended at the end, so they always follow the placeholder and any header
                // comments.
                commentAdapter.addData(ccList);
            }
        }
    }

    /**
     * The order id travels as the "oid" int extra read in initView.
     */
    public static void launch(Context mContext, int oid) {
        Intent intent = new Intent(mContext, CommentSuccessActivity.class);
        intent.putExtra("oid", oid);
        mContext.startActivity(intent);
    }

}
