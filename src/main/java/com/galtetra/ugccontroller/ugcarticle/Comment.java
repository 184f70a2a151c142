/*
 * A page of comments: paging counters, a last-page flag and the entries of this page. Each entry
 * is a ListBean. It carries the text, an image, its author, counts, the current user's like and
 * flag state, and replies. ListBean extends BaseNode so it can sit directly in a node adapter's
 * list.
 */
package com.galtetra.ugccontroller.ugcarticle;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class Comment {

    public int page_no;
    public int page_size;
    public int total_count;
    public int total_page;
    public boolean is_last_page;
    public List<ListBean> list;


    public static class ListBean extends BaseNode {


        public int id;
        public String content;
        public String content_img;
        public UserInfoBean user_info;
        public String time_string;
        public int like_num;
        public int reply_num;
        public boolean current_user_like;
        public boolean current_user_flag;
        public int type;
        public int create_time;
        public int user_id;
        /**
         * 是否精华
         */
        public boolean is_jing;
        public List<Integer> user_array;
        public List<ReplyComment> replys;
        public List<BaseNode> childNode;


        @Override
        public List<BaseNode> getChildNode() {
            // This returns null rather than the childNode field, so the adapter always treats an
            // entry as a leaf with no expandable children.
            return null;
        }


        public static class UserInfoBean {

            public String avator;
            public String name;
            public boolean is_official;
            public ExpertBean expert;

            public static class ExpertBean {
                public boolean is_expert;
                public String expert_name;
                public int expert_type;
            }

        }
    }

}
