package com.galtetra.data.holder;

import com.galtetra.ugcentity.DynamicCommentEntity;

/**
 * Wraps one DynamicCommentEntity comment bean so it can be passed as a single object; the
 * reference is stored as given, without a copy or a null check.
 */
public class CommentHolder {

  private DynamicCommentEntity.DataBean.AllCommentListBean comment;

  public CommentHolder(DynamicCommentEntity.DataBean.AllCommentListBean comment) {
    this.comment = comment;
  }

  public DynamicCommentEntity.DataBean.AllCommentListBean getComment() {
    return comment;
  }
}
