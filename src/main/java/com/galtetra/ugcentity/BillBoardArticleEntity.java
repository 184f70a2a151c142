/*
 * Holds one billboard entry: its name, main image, linked article with author, video and
 * associations, a pointer to the next entry, and its product list. All fields are public and
 * filled field by field, and no method computes anything. The nested article, author and
 * association types repeat the shapes in ArticleV2Entity with fewer fields.
 */
package com.galtetra.ugcentity;

import java.util.List;

public class BillBoardArticleEntity {

    public String name;
    public String create_time;
    public String main_img_url;
    public int id;
    public int article_id;
    public ArticleInfoBean article_info;
    public NextInfo next_info;
    public List<ProductListBean> product_list;

    /**
     * Points to the following entry by id and name, and carries a page_index like the one in
     * BillBoardEntity.ListBean.
     */
    public static class NextInfo {

        public int id;
        public String name;
        public int page_index;
    }

    public static class ArticleInfoBean {
        public int id;
        public int author_id;
        public String title;
        public String sub_title;
        public String content;
        public String head_img_url;
        public String head_video_url;
        public UserInfoBean user_info;
        public String time_string;
        public int like_num;
        public int comment_num;
        /**
         * video_info is public here and also has a getter and setter, so callers may use either
         * path to the same field.
         */
        public VideoInfoEntity video_info;

        public VideoInfoEntity getVideo_info() {
            return video_info;
        }

        public void setVideo_info(VideoInfoEntity video_info) {
            this.video_info = video_info;
        }

        /**
         * An ordinary field of ArticleInfoBean despite being declared after the video accessors.
         */
        public AssociationBean association;

        public static class UserInfoBean {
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

        public static class AssociationBean {
            public int id;
            public List<ReportAryBean> report_ary;
            public List<ToolAryBean> tool_ary;

            /**
             * Narrower than ArticleV2Entity's report type: only name, reportid and pdf.
             */
            public static class ReportAryBean {
                public String name;
                public int reportid;
                public String pdf;
            }

            public static class ToolAryBean {
                public String name;
                public String icon_url;
                public String tool_type;
                public int tool_id;
            }
        }
    }

    /**
     * Every product attribute, dates included, is kept as a string; nothing here parses or checks
     * them.
     */
    public static class ProductListBean {
        public int id;
        public String product_img;
        public String name;
        public String english_name;
        public String trade_type;
        public String trade_brand;
        public String introduction;
        public String overview;
        public String dime;
        public String check_time;
        public String create_time;
        public String update_time;
    }

    public static class DimenDetail {

        public int id;
        public String name;
        public String info;
        public String style;

    }
}
