/*
 * Shows or hides the view-all-comments link and the recommend heading for a recommended-article
 * node. Tapping the link opens the full comment dialog for the article cms_id.
 */
package com.galtetra.ugccontroller.ugcarticle;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.ugccontroller.fragment.CommentAllDialogFragment;
import com.galtetra.ugcentity.ArticleV2Entity;

public class RecommendArticleViewProvider extends BaseNodeProvider {

    /**
     * Set once at construction and passed to the comment dialog as its target id.
     */
    private int cms_id;

    public RecommendArticleViewProvider(int cms_id) {
        super();
        this.cms_id = cms_id;
        addChildClickViewIds(R.id.tv_view_all_comment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_remmcond;
    }

    @Override
    public void convert(BaseViewHolder holder, BaseNode data) {
        ArticleV2Entity.RecommendrAticle inf = (ArticleV2Entity.RecommendrAticle) data;
        // Both flags set visibility in both branches, so a recycled row never keeps the state of a
        // previous item.
        if (inf.showAllComment) {
            holder.getView(R.id.tv_view_all_comment).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_view_all_comment).setVisibility(View.GONE);
        }

        if (inf.showRecommend) {
            holder.getView(R.id.tv_recommand).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_recommand).setVisibility(View.GONE);
        }

    }

    @Override
    public void onChildClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        super.onChildClick(helper, view, data, position);
        // No id check is needed because tv_view_all_comment is the only registered child id; the
        // dialog gets the fixed type 1 and needs an AppCompatActivity context.
        CommentAllDialogFragment.getInstance().show((AppCompatActivity) getContext(), cms_id, 1);
    }

    @Override
    public int getItemViewType() {
        return 6;
    }
}
