/*
 * Holds one article entry as plain mutable fields behind getters and setters, with nothing
 * computed: each getter returns exactly what the matching setter stored. The data nests in two
 * branches. extra_data carries the like, comment and view counts, the i_like flag and an optional
 * hot comment, whose user info and expert flag sit in further nested classes. user_info carries
 * the article-level user info with its own expert flag. Fields never set keep Java defaults, so
 * numbers read 0, flags read false, and strings and nested objects read null.
 */
package com.galtetra.ugcentity.home;

public class ArticleData {

    /**
     * Null until set, so code reading the counts or the hot comment must check getExtra_data()
     * first.
     */
    private ExtraDataBean extra_data;
    private UserInfoBeanX user_info;
    /**
     * Kept apart from user_info; nothing in this class ties the id to that object, so both must be
     * set for them to agree.
     */
    private int user_id;
    private int cms_id;
    private boolean is_top_board;
    private String title;
    private String img_url;

    public int getCms_id() {
        return cms_id;
    }

    public void setCms_id(int cms_id) {
        this.cms_id = cms_id;
    }

    public ExtraDataBean getExtra_data() {
        return extra_data;
    }

    public void setExtra_data(ExtraDataBean extra_data) {
        this.extra_data = extra_data;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
     * The accessor puts "is" in front of the field name is_top_board, which gives the doubled
     * isIs_. Other boolean accessors in these classes follow the same pattern, and it reads false
     * when never set.
     */
    public boolean isIs_top_board() {
        return is_top_board;
    }

    public void setIs_top_board(boolean is_top_board) {
        this.is_top_board = is_top_board;
    }

    /**
     * Per-article counters and state. The three counts are plain ints, so a missing value reads as
     * 0 and can't be told apart from a real zero.
     */
    public static class ExtraDataBean {

        private int comment_count;
        private int like_count;
        private int view_count;
        private boolean i_like;
        /**
         * Null when no hot comment was set. Its user_info, and that object's expert, are null in
         * the same way, so each level needs its own check.
         */
        private HotCommentBean hot_comment;

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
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

        public HotCommentBean getHot_comment() {
            return hot_comment;
        }

        public void setHot_comment(HotCommentBean hot_comment) {
            this.hot_comment = hot_comment;
        }

        /**
         * Stores one comment's id, user_id, content and user_info. As with the article itself,
         * user_id and user_info are independent fields.
         */
        public static class HotCommentBean {

            private int id;
            private int user_id;
            private String content;
            private UserInfoBean user_info;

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

            /**
             * Has the same four fields as UserInfoBeanX below but is a separate nested class, so
             * an instance of one can't be assigned where the other is expected.
             */
            public static class UserInfoBean {

                private boolean is_official;
                private String name;
                private String avator;
                private ExpertBean expert;

                public boolean isIs_official() {
                    return is_official;
                }

                public void setIs_official(boolean is_official) {
                    this.is_official = is_official;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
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
                 * expert_type is a bare int with no constants defined here; it reads 0 when never
                 * set, just as is_expert reads false.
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
     * Type of the article-level user_info. It is distinct from the hot comment's UserInfoBean even
     * though both hold is_official, name, avator and expert.
     */
    public static class UserInfoBeanX {

        private boolean is_official;
        private String name;
        private String avator;
        private ExpertBean expert;

        public boolean isIs_official() {
            return is_official;
        }

        public void setIs_official(boolean is_official) {
            this.is_official = is_official;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
         * A third ExpertBean, separate from the one under HotCommentBean.UserInfoBean, so expert
         * data moves between the two only by copying each field.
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
