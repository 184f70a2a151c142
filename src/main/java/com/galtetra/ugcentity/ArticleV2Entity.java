/*
 * Holds an article's detail data: text, header image or video, author, like and star state,
 * counters, linked reports and tools, and recommended articles. It extends BaseNode so it can be
 * placed in node-based adapter lists, but it reports no children, so it is always a leaf. Most
 * fields are public and read directly, while list_img_url and video_info are private and reached
 * only through their getters and setters.
 */
package com.galtetra.ugcentity;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class ArticleV2Entity extends BaseNode {
    public int cms_id;
    public int author_id;
    public String title;
    public String sub_title;
    public String head_img_url;
    public String head_video_url;
    public String time_string;
    public String content;
    public UserInfoBean user_info;
    public int id;
    public boolean current_user_like;
    public boolean current_user_star;
    public int like_num;
    public int comment_num;
    public AssociationBean association;
    public List<RecommendrAticle> recommend_article;
    /**
     * Private, unlike the surrounding fields; code outside this class must use getList_img_url and
     * setList_img_url.
     */
    private String list_img_url;
    private VideoInfoEntity video_info;
    public VideoInfoEntity getVideo_info() {
        return video_info;
    }

    public void setVideo_info(VideoInfoEntity video_info) {
        this.video_info = video_info;
    }

    public String getList_img_url() {
        return list_img_url;
    }

    public void setList_img_url(String list_img_url) {
        this.list_img_url = list_img_url;
    }


    /**
     * Returning null makes this node a leaf, so a node adapter expands nothing beneath it.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    /**
     * Article author; unlike RecommendrAticle.UserInfoBean it also carries user_id.
     */
    public static class UserInfoBean {
        public int user_id;
        public String name;
        public String avator;
        public boolean is_official;
        public ExpertBean expert;

        public static class ExpertBean {
            public boolean is_expert;
            public int expert_type;
            public String expert_name;
        }
    }

    /**
     * Reports and tools linked to the article; this ReportAryBean also has imgs and intro, and
     * this ToolAryBean has jump_info, which the matching types in BillBoardArticleEntity lack.
     */
    public static class AssociationBean {
        public int id;
        public List<ReportAryBean> report_ary;
        public List<ToolAryBean> tool_ary;

        public static class ReportAryBean {
            public String name;
            public int reportid;
            public String pdf;
            public String imgs;
            public String intro;
        }

        public static class ToolAryBean {
            public String name;
            public String icon_url;
            public String tool_type;
            public int tool_id;
            public String jump_info;
        }


    }

    /**
     * One recommended article, also a BaseNode so it can be placed in the same kind of node list;
     * create_time and update_time are ints here, while the outer article gives its time as
     * time_string.
     */
    public static class RecommendrAticle extends BaseNode {
        public int id;
        public String title;
        public int author_id;
        public int comment_num;
        public int status;
        public int like_num;
        public int type;
        public String list_img_url;
        public String sub_title;
        public UserInfoBean user_info;
        public int view_num;
        public int create_time;
        public int update_time;
        public boolean showRecommend;
        public boolean showAllComment;

        /**
         * Leaf node as well: recommended entries never expand into children.
         */
        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }

        /**
         * A separate author type from the outer UserInfoBean, with no user_id field.
         */
        public static class UserInfoBean {
            public String name;
            public String avator;
            public boolean is_official;
            public ExpertBean expert;

            public static class ExpertBean {
                public boolean is_expert;
                public int expert_type;
                public String expert_name;
            }
        }
    }
}
