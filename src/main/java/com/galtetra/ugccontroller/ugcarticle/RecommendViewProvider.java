/*
 * Binds the same item_remmcond row as the article variant, but for RecommendFeedBean nodes: two
 * flags toggle the view-all-comments link and the recommend heading. Tapping the link opens the
 * full comment dialog with the targetId and type fixed at construction.
 */
package com.galtetra.ugccontroller.ugcarticle;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.ugccontroller.fragment.CommentAllDialogFragment;
import com.galtetra.ugcentity.DynamicV2Entity;

public class RecommendViewProvider extends BaseNodeProvider {
    /**
     * targetId and type are passed unchanged to CommentAllDialogFragment, and nothing else reads
     * them.
     */
    private int targetId;
    private int type;

    public RecommendViewProvider(int targetId, int type) {
        super();
        this.targetId = targetId;
        this.type = type;
        addChildClickViewIds(R.id.tv_view_all_comment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_remmcond;
    }

    @Override
    public void convert(BaseViewHolder holder, BaseNode data) {
        DynamicV2Entity.RecommendFeedBean inf = (DynamicV2Entity.RecommendFeedBean) data;
        // Visibility is set in both branches, so a recycled row never keeps the state of a
        // previous item.
        if (inf.showAllComment) {
            holder.getView(R.id.tv_view_all_comment).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_view_all_comment).setVisibility(View.GONE);
        }

        if (inf.showRecommand) {
            holder.getView(R.id.tv_recommand).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_recommand).setVisibility(View.GONE);
        }

    }

    @Override
    public void onChildClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        // Only the view-all-comments link reacts, and the host must be an AppCompatActivity for
        // the cast.
        if (view.getId() == R.id.tv_view_all_comment) {
            CommentAllDialogFragment.getInstance().show((AppCompatActivity) getContext(), targetId, type);
        }
    }

    @Override
    public int getItemViewType() {
        return 6;
    }
}
