/*
 * Groups search results into five category lists: search_agg, article, feed, top list and topic,
 * each a list of Content rows. Content carries the row's type string, ids, counters, a has_more
 * flag, the author as a UserInfoEntity and a Data payload. Data is a wide union of fields for
 * different result kinds, so for a given row many of its fields stay null or 0. All state is
 * private behind getters and setters that store and return references as given, so a list handed
 * in is shared with the caller, not copied.
 */
package com.galtetra.ugcentity;

import java.util.List;

public class SearchResultNewEntity {

    /**
     * Each list stays null until its setter runs or something fills it, so callers that iterate
     * must guard against null.
     */
    private List<Content> search_agg;
    private List<Content> article_search_result;
    private List<Content> feed_search_result;
    private List<Content> top_list_search_result;
    private List<Content> topic_search_result;



    /**
     * Returns the stored reference itself, so changes made to the returned list show up in this
     * object.
     */
    public List<Content> getSearch_agg() {
        return search_agg;
    }

    public void setSearch_agg(List<Content> search_agg) {
        this.search_agg = search_agg;
    }

    public List<Content> getArticle_search_result() {
        return article_search_result;
    }

    public void setArticle_search_result(List<Content> article_search_result) {
        this.article_search_result = article_search_result;
    }

    public List<Content> getFeed_search_result() {
        return feed_search_result;
    }

    public void setFeed_search_result(List<Content> feed_search_result) {
        this.feed_search_result = feed_search_result;
    }

    public List<Content> getTop_list_search_result() {
        return top_list_search_result;
    }

    public void setTop_list_search_result(List<Content> top_list_search_result) {
        this.top_list_search_result = top_list_search_result;
    }

    public List<Content> getTopic_search_result() {
        return topic_search_result;
    }

    public void setTopic_search_result(List<Content> topic_search_result) {
        this.topic_search_result = topic_search_result;
    }

    /**
     * type is a plain string with no constants defined here, so callers compare it against the
     * values they know.
     */
    public static class Content {
        private String type;
        private int id;
        private int user_id;
        private UserInfoEntity user_info;
        private boolean has_more;

        private int like_count;
        private int comment_count;
        /**
         * Refers to the top-level Data class declared below, which is not nested inside Content.
         */
        private Data data;


        public boolean isHas_more() {
            return has_more;
        }

        public void setHas_more(boolean has_more) {
            this.has_more = has_more;
        }

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public UserInfoEntity getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoEntity user_info) {
            this.user_info = user_info;
        }

    }
    /**
     * Field declarations are mixed in among the accessors, and id and sub_title are declared after
     * theirs. Java resolves fields regardless of position, so moving the declarations does not
     * change behaviour.
     */
    public static class Data {
        private  int cms_id;
        private  String title;
        private String content;
        /**
         * Has package access instead of private, so classes in com.galtetra.ugcentity can read it
         * directly as well as through isIs_top_board.
         */
        boolean is_top_board;
        private String img_url;
        private String c_data_urls;
        private String main_img_url;
        private String name;
        private int update_time;
        private int feed_count;
        private String img;
        /**
         * Here link_infos is a list of strings, unlike the Object-typed field of the same name in
         * OtherDynamicEntity.ListBean.
         */
        private List<String> link_infos;

        public List<String> getLink_infos() {
            return link_infos;
        }

        public void setLink_infos(List<String> link_infos) {
            this.link_infos = link_infos;
        }

        private int listen_count;
        private String topic_intro;
        private String topic_name;

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        private String sub_title;


        /**
         * The accessors for video_info are named getVideoInfoEntity and setVideoInfoEntity. Tools
         * that derive property names from accessors therefore see videoInfoEntity, while tools
         * that read fields see video_info.
         */
        private VideoInfoEntity video_info;

        public VideoInfoEntity getVideoInfoEntity() {
            return video_info;
        }

        public void setVideoInfoEntity(VideoInfoEntity video_info) {
            this.video_info = video_info;
        }



        /**
         * Content has no cms_id of its own, so a row's cms id lives only here in Data.
         */
        public int getCms_id() {
            return cms_id;
        }

        public void setCms_id(int cms_id) {
            this.cms_id = cms_id;
        }

        /**
         * This id is separate from Content.id; the two are set independently and nothing here
         * keeps them equal.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        private int id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isIs_top_board() {
            return is_top_board;
        }

        public void setIs_top_board(boolean is_top_board) {
            this.is_top_board = is_top_board;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
        public String getC_data_urls() {
            return c_data_urls;
        }

        public void setC_data_urls(String c_data_urls) {
            this.c_data_urls = c_data_urls;
        }

        public String getMain_img_url() {
            return main_img_url;
        }

        public void setMain_img_url(String main_img_url) {
            this.main_img_url = main_img_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public int getFeed_count() {
            return feed_count;
        }

        public void setFeed_count(int feed_count) {
            this.feed_count = feed_count;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getListen_count() {
            return listen_count;
        }

        public void setListen_count(int listen_count) {
            this.listen_count = listen_count;
        }

        public String getTopic_intro() {
            return topic_intro;
        }

        public void setTopic_intro(String topic_intro) {
            this.topic_intro = topic_intro;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }
    }
}
