package com.galtetra.data.holder;

import com.galtetra.ugcentity.DynamicCommentEntity;

/**
 * Wraps one reply bean nested under a comment in DynamicCommentEntity; the constructor stores the
 * reference as given and getReply returns that same object.
 */
public class ReplyHolder {

  private DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean reply;

  public ReplyHolder(DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean reply) {
    this.reply = reply;
  }

  public DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean getReply() {
    return reply;
  }
}
