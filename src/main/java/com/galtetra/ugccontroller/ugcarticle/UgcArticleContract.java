/*
 * MVP view callbacks that deliver a loaded article, the comment data, and one new comment to add
 * to the screen.
 */
package com.galtetra.ugccontroller.ugcarticle;

import com.galtetra.mvp.base.MvpView;
import com.galtetra.ugcentity.ArticleV2Entity;
import com.galtetra.ugcentity.DynamicCommentEntity;

public interface UgcArticleContract extends MvpView {
    void addCommentView(DynamicCommentEntity.DataBean bean);

    void addArticicleView(ArticleV2Entity articleV2Entity);

    void addComment(DynamicCommentEntity.DataBean.AllCommentListBean commentListBean);
}
