/*
 * Holds one page of feed items as plain public fields, with paging counters on the outer object
 * and a list of ListBean items that nest author, video and interaction data. There is no logic, so
 * values are whatever filled them: an absent int reads 0, an absent boolean false, and an absent
 * object or list null.
 */
package com.galtetra.ugcentity;

import java.util.List;

public class OtherDynamicEntity {
    public int total_count;
    public int total_page;
    public int page_no;
    public int page_size;
    public boolean is_last_page;
    /**
     * May be null rather than empty when nothing filled it, so check it before iterating.
     */
    public List<ListBean> list;

    public static class ListBean {
        public int id;
        public int feed_data_type;
        public int user_id;
        public String c_data_urls;
        public String content;
        public String write_time_str;
        public boolean is_jing;
        /**
         * Declared as Object, so any value shape can be stored here, and readers must check its
         * runtime type before casting.
         */
        public Object link_infos;
        public UserInfoBeanX user_info;
        public VideoInfoBean video_info;
        public ExtraDataBean extra_data;
        public List<Integer> user_array;

        /**
         * Has the same fields as HotCommentBean.UserInfoBean but is a separate type, so an
         * instance of one cannot be passed where the other is expected.
         */
        public static class UserInfoBeanX {
            public String name;
            public String avator;
            public boolean is_official;
            public ExpertBeanX expert;

            public static class ExpertBeanX {
                public boolean is_expert;
                public String expert_name;
                public int expert_type;
            }
        }

        public static class VideoInfoBean {
            public String first_img;
            public int w;
            public int h;
            public int du;
        }

        public static class ExtraDataBean {
            public int like_count;
            public boolean i_like;
            public HotCommentBean hot_comment;
            public int comment_count;
            public int view_count;

            public static class HotCommentBean {
                public int id;
                public int user_id;
                public UserInfoBean user_info;
                public String content;

                public static class UserInfoBean {
                    public String name;
                    public String avator;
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
    }
}
