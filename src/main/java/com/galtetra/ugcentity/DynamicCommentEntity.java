/*
 * Wraps a page of comments: code, flag, msg and token are exposed through getters and setters for
 * IEntity, and data holds the paging numbers and the comment list. Each comment embeds its author,
 * its replies and its like state. Comments and replies both extend BaseNode as leaves, so they can
 * be placed in node-based adapter lists. DynamicReplyEntity reuses ReplysBean for its own pages,
 * so changing that type changes both responses.
 */
package com.galtetra.ugcentity;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.galtetra.daddylabbaselibrary.base.IEntity;

import java.util.List;

public class DynamicCommentEntity implements IEntity {

    /**
     * data has no getter or setter here, unlike in DynamicListEntity, so callers read the field
     * directly.
     */
    public DataBean data;
    public int code;
    public boolean flag;
    public String msg;
    /**
     * Private, so token is reachable only through getToken and setToken.
     */
    private String token;


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }


    /**
     * page_no and page_size locate this page, and total_count, total_page and is_last_page
     * describe the whole set.
     */
    public static class DataBean {
        public int total_count;
        public boolean is_last_page;
        public int page_no;
        public int total_page;
        public int page_size;
        public List<AllCommentListBean> list;


        /**
         * One top-level comment; reply_num and replys are separate fields, and nothing here keeps
         * the size of replys equal to reply_num.
         */
        public static class AllCommentListBean extends BaseNode {
            public int id;
            public String content;
            public String content_img;
            public UserInfoBeanX user_info;
            public int user_id;
            public int create_time;
            public boolean current_user_flag;
            public int like_num;
            public int reply_num;
            public List<ReplysBean> replys;
            public boolean current_user_like;
            public List<String> link_infos;
            /**
             * Private with accessor methods, unlike its public neighbours, and holds boxed Integer
             * values.
             */
            private List<Integer> user_array;
            public boolean is_top;
            public boolean is_jing;
            public int type;
            public String time_string;


            public List<Integer> getUser_array() {
                return user_array;
            }

            public void setUser_array(List<Integer> user_array) {
                this.user_array = user_array;
            }

            /**
             * Returns null even though replys is filled, so replies are never exposed as child
             * nodes of a comment.
             */
            @Override
            public List<BaseNode> getChildNode() {
                return null;
            }

            /**
             * Comment author, with is_official and an expert block beside name and avatar.
             */
            public static class UserInfoBeanX {
                public String name;
                public String avator;
                public ExpertBean expert;
                public boolean is_official;

                public static class ExpertBean {
                    public boolean is_expert;
                    public int expert_type;
                    public String expert_name;

                }
            }

            /**
             * One reply; it also extends BaseNode and is the element type of DynamicReplyEntity's
             * list as well.
             */
            public static class ReplysBean extends BaseNode {
                public int id;
                public String content;
                public String content_img;
                /**
                 * reply_user_info and user_info use different types: ReplyUserInfoBean.ExpertBean
                 * has no expert_name, while UserInfoBeanXX.ExpertBean does.
                 */
                public ReplyUserInfoBean reply_user_info;
                public int reply_user_id;
                public boolean current_user_flag;
                public int like_num;
                public UserInfoBeanXX user_info;
                public int user_id;
                public int comment_id;
                public int create_time;
                public boolean current_user_like;
                public List<String> link_infos;
                private List<Integer> user_array;
                public boolean is_jing;
                public String time_string;
                public List<Integer> getUser_array() {
                    return user_array;
                }

                public void setUser_array(List<Integer> user_array) {
                    this.user_array = user_array;
                }
                /**
                 * Leaf node: a reply has no children.
                 */
                @Override
                public List<BaseNode> getChildNode() {
                    return null;
                }

                /**
                 * Its ExpertBean carries only is_expert and expert_type.
                 */
                public static class ReplyUserInfoBean {
                    public String name;
                    public String avator;
                    public ExpertBean expert;
                    public boolean is_official;

                    public static class ExpertBean {
                        public boolean is_expert;
                        public int expert_type;

                    }
                }

                /**
                 * Same shape as UserInfoBeanX, kept as a separate type.
                 */
                public static class UserInfoBeanXX {
                    public String name;
                    public String avator;
                    public ExpertBean expert;
                    public boolean is_official;

                    public static class ExpertBean {
                        public boolean is_expert;
                        public int expert_type;
                        public String expert_name;
                    }
                }
            }
        }
    }
}
