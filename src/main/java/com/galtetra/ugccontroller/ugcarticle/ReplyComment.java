/*
 * Holds one reply to a comment as a leaf node for the tree adapter. It carries the reply text and
 * image, its like and featured state, and the profiles of its author and of the user it replies
 * to. All fields are public and set directly, and the nested beans hold each user's name, avatar
 * and expert badge data.
 */
package com.galtetra.ugccontroller.ugcarticle;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.galtetra.ugcentity.DynamicCommentEntity;

import java.util.List;

public class ReplyComment extends BaseNode {
    public int comment_id;
    public boolean current_user_flag;
    public boolean current_user_like;
    public int id;
    public boolean is_jing;
    public int like_num;
    public int user_id;
    public Object link_infos;
    public String content;
    public String content_img;
    public int reply_user_id;
    public int create_time;
    public UserInfoBeanXX user_info;
    public ReplyUserInfoBean reply_user_info;
    public List<Integer> user_array;

    @Override
    public List<BaseNode> getChildNode() {
        // Returning null marks the reply as a leaf with no child nodes.
        return null;
    }

    public static class UserInfoBeanXX {
        public String avator;
        public boolean is_official;
        public String name;
        public ExpertBean expert;

        public static class ExpertBean {

            public boolean is_expert;
            public int expert_type;
            public String expert_name;
        }

    }

    public static class ReplyUserInfoBean {
        public String avator;
        public boolean is_official;
        public String name;
        public DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean.ReplyUserInfoBean.ExpertBean expert;

        public static class ExpertBean {
            public boolean is_expert;
            public int expert_type;
        }
    }
}
