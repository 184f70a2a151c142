package com.galtetra.ugcentity;

import com.galtetra.daddylabbaselibrary.base.IEntity;

import java.util.List;

/**
 * Response envelope for a page of replies to a comment.
 */
public class DynamicReplyEntity implements IEntity {

    public int code;
    public boolean flag;
    public String msg;
    private String token;

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public boolean isFlag() {
        return false;
    }

    @Override
    public void setCode(int code) {

    }

    @Override
    public void setFlag(boolean flag) {

    }

    @Override
    public void setToken(String token) {

    }

    /**
     * The list reuses DynamicCommentEntity's ReplysBean, so replies from this response and inline
     * replies share one type.
     */
    public DataBean data;

    public static class DataBean {
        public int total_page;
        public int total_count;
        public int page_no;
        public int page_size;
        public boolean is_last_page;
        public List<DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean> list;
    }
}
