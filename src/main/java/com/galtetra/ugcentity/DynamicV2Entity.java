/*
 * Holds one feed item's detail: content, author, like, star and topic state, counters, an optional
 * video description and a list of recommended feeds. Unlike DynamicListEntity's items it has no
 * view-type logic. RecommendFeedBean extends BaseNode as a leaf, so recommended feeds can be
 * placed in node lists. Its UserInfoBeanX is also used by DynamicListEntity, so changing it
 * affects both.
 */
package com.galtetra.ugcentity;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class DynamicV2Entity {

    public int id;
    public String content;
    public RecommendFeedBean.UserInfoBeanX user_info;
    public int user_id;
    public boolean current_user_star;
    public int viewed;
    public String write_time_str;
    public boolean current_user_flag;
    public boolean current_user_like;
    public int like_num;
    public int comment_num;
    public List<String> link_infos;
    public List<RecommendFeedBean> recommend_feed;
    public int topic_user_count;
    public String topic_content;
    public String topic_list_img;
    public boolean current_user_topic_listen;
    public int topic_id;
    public int feed_data_type;
    public String c_data_urls;
    /**
     * VideoInfoBean is its own public-field type with first_img, h, w and du, separate from
     * VideoInfoEntity.
     */
    public VideoInfoBean video_info;
    public List<Integer> user_array;

    public static class VideoInfoBean {

        public String first_img;
        public int h;
        public int w;
        public int du;
    }

    /**
     * A recommended feed; beyond the payload fields it carries showRecommand and showAllComment
     * flags on each item.
     */
    public static class RecommendFeedBean extends BaseNode {
        public int id;
        public String content;
        public UserInfoBeanX user_info;
        public int user_id;
        public boolean current_user_topic_listen;
        public List<String> link_infos;
        public int topic_id;
        public String topic_content;
        public VideoInfoBeanX video_info;
        public List<Integer> user_array;

        public boolean showRecommand;

        public boolean showAllComment;
        public boolean is_jing;
        public int feed_data_type;
        public String c_data_urls;

        /**
         * Leaf node: recommended feeds have no children.
         */
        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }


        /**
         * A second video type with the same four fields as VideoInfoBean, kept separate from it.
         */
        public static class VideoInfoBeanX {
            public String first_img;
            public int h;
            public int w;
            public int du;
        }

        /**
         * Author type shared with DynamicListEntity items and with the outer user_info field.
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
    }
}
