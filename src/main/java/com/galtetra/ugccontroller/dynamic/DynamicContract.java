/*
 * Declares the view callbacks a dynamic-post presenter uses to add one comment reply, a comment
 * list and the post itself.
 */
package com.galtetra.ugccontroller.dynamic;

import com.galtetra.mvp.base.MvpView;
import com.galtetra.ugcentity.DynamicCommentEntity;
import com.galtetra.ugcentity.DynamicV2Entity;

public interface DynamicContract extends MvpView {

    void addComment(DynamicCommentEntity.DataBean.AllCommentListBean reply);

    void addCommentView(DynamicCommentEntity.DataBean entity);

    void addDynamicView(DynamicV2Entity dynamicEntity);
}
