/*
 * Holds one feed entry as plain mutable fields behind getters and setters, with nothing computed.
 * Alongside id, content, c_img_urls and user_id, it carries a topic as two separate fields,
 * topic_id and topic_name, plus the is_jing flag. extra_data nests the like, comment and view
 * counts, the i_like flag and an optional hot comment with its user info, while user_info holds
 * the entry-level user info. Every nested class here is separate from the like-shaped classes in
 * ArticleData, so a value from one can't be assigned to the other. Unset fields keep Java
 * defaults: 0, false or null.
 */
package com.galtetra.ugcentity.home;

public class FeedData {

    /**
     * Null until set; check getExtra_data() before reading the counts or the hot comment.
     */
    private ExtraDataBean extra_data;
    private int id;
    private String content;
    /**
     * One string for all image URLs. This class never splits it, so any separator handling falls
     * to the code that reads it.
     */
    private String c_img_urls;
    private int user_id;
    /**
     * topic_name and topic_id are set independently; nothing here keeps them matching.
     */
    private String topic_name;
    private int topic_id;
    private boolean is_jing;
    private UserInfoBeanX user_info;

    public String getC_img_urls() {
        return c_img_urls;
    }

    public void setC_img_urls(String c_img_urls) {
        this.c_img_urls = c_img_urls;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ExtraDataBean getExtra_data() {
        return extra_data;
    }

    public void setExtra_data(ExtraDataBean extra_data) {
        this.extra_data = extra_data;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public UserInfoBeanX getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBeanX user_info) {
        this.user_info = user_info;
    }

    /**
     * The accessor name is "is" plus the field name is_jing; it reads false when never set.
     */
    public boolean isIs_jing() {
        return is_jing;
    }

    public void setIs_jing(boolean is_jing) {
        this.is_jing = is_jing;
    }

    /**
     * Same fields as ArticleData.ExtraDataBean in a different declaration order. The order doesn't
     * matter to the getters, but the two types are not interchangeable.
     */
    public static class ExtraDataBean {

        private int like_count;
        private int comment_count;
        private int view_count;
        private boolean i_like;
        /**
         * Null when no hot comment was set; its user_info, and that object's expert, can each be
         * null too.
         */
        private HotCommentBean hot_comment;

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public HotCommentBean getHot_comment() {
            return hot_comment;
        }

        public void setHot_comment(HotCommentBean hot_comment) {
            this.hot_comment = hot_comment;
        }

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public int getView_count() {
            return view_count;
        }

        public void setView_count(int view_count) {
            this.view_count = view_count;
        }

        public boolean isI_like() {
            return i_like;
        }

        public void setI_like(boolean i_like) {
            this.i_like = i_like;
        }

        /**
         * Stores the hot comment's content, user_info, id and user_id. user_id and user_info are
         * independent fields, so they agree only if both are set consistently.
         */
        public static class HotCommentBean {

            private String content;
            private UserInfoBean user_info;
            private int id;
            private int user_id;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public UserInfoBean getUser_info() {
                return user_info;
            }

            public void setUser_info(UserInfoBean user_info) {
                this.user_info = user_info;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            /**
             * Has the same fields as the entry-level UserInfoBeanX below, yet is a distinct class,
             * so objects can't be shared between the two positions.
             */
            public static class UserInfoBean {

                private String avator;
                private String name;
                private boolean is_official;
                private ExpertBean expert;

                public String getAvator() {
                    return avator;
                }

                public void setAvator(String avator) {
                    this.avator = avator;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public boolean isIs_official() {
                    return is_official;
                }

                public void setIs_official(boolean is_official) {
                    this.is_official = is_official;
                }

                public ExpertBean getExpert() {
                    return expert;
                }

                public void setExpert(ExpertBean expert) {
                    this.expert = expert;
                }

                /**
                 * expert_type is a bare int with no constants defined here, and it reads 0 when
                 * unset.
                 */
                public static class ExpertBean {

                    private boolean is_expert;
                    private int expert_type;

                    public boolean isIs_expert() {
                        return is_expert;
                    }

                    public void setIs_expert(boolean is_expert) {
                        this.is_expert = is_expert;
                    }

                    public int getExpert_type() {
                        return expert_type;
                    }

                    public void setExpert_type(int expert_type) {
                        this.expert_type = expert_type;
                    }
                }
            }
        }
    }

    /**
     * Type of the entry-level user_info. It matches the hot comment's UserInfoBean field for field
     * but is its own class.
     */
    public static class UserInfoBeanX {

        private String name;
        private boolean is_official;
        private String avator;
        private ExpertBean expert;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isIs_official() {
            return is_official;
        }

        public void setIs_official(boolean is_official) {
            this.is_official = is_official;
        }

        public String getAvator() {
            return avator;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public ExpertBean getExpert() {
            return expert;
        }

        public void setExpert(ExpertBean expert) {
            this.expert = expert;
        }

        /**
         * Separate from HotCommentBean's ExpertBean; expert data moves between them only by
         * copying each field.
         */
        public static class ExpertBean {

            private boolean is_expert;
            private int expert_type;

            public boolean isIs_expert() {
                return is_expert;
            }

            public void setIs_expert(boolean is_expert) {
                this.is_expert = is_expert;
            }

            public int getExpert_type() {
                return expert_type;
            }

            public void setExpert_type(int expert_type) {
                this.expert_type = expert_type;
            }
        }
    }
}
