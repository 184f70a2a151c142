/*
 * Wraps a page of replies, using the same paging fields as the comment page; its list holds
 * DynamicCommentEntity's ReplysBean, so both responses share one reply type.
 */
package com.galtetra.ugcentity;

import com.galtetra.daddylabbaselibrary.base.IEntity;

import java.util.List;

public class DynamicReplyEntity implements IEntity {

    public int code;
    public boolean flag;
    public String msg;
    private String token;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return 0;
    }

    public String getToken() {
        return null;
    }

    public boolean isFlag() {
        return false;
    }

    public void setCode(int code) {

    }

    public void setFlag(boolean flag) {

    }

    public void setToken(String token) {

    }

    public DataBean data;

    public static class DataBean {
        public int total_page;
        public int total_count;
        public int page_no;
        public int page_size;
        public boolean is_last_page;
        /**
         * Element type lives in DynamicCommentEntity; changing ReplysBean changes what this list
         * holds.
         */
        public List<DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean> list;
    }
}
