/*
 * Models one feed page as a list of Content entries, each pairing a type string with one Data
 * object, plus a last-page flag. Data merges post fields with topic-row fields (topic_name,
 * topic_id, list), so a single class serves both entry kinds, and any field not filled for an
 * entry keeps its Java default of null, 0 or false. A post reaches its author through UserInfo and
 * its counts and hot comment through ExtraData. HotComment reuses UserInfo, so authors and
 * commenters share one shape.
 */
package com.galtetra.ugcentity;

import java.util.List;

/**
 * One page of the feed: posts (CMS_FEED) and topic rows (CMS_TOPIC).
 */
public class HomeUgcContentEntity {
    /**
     * Null until set; nothing here creates an empty list.
     */
    public List<Content> contentList;

    public List<Content> getContentList() {
        return contentList;
    }

    public void setContentList(List<Content> contentList) {
        this.contentList = contentList;
    }

    /**
     * Defaults to false, so an unset flag means another page may follow.
     */
    public boolean is_last_page;

    public boolean isIs_last_page() {
        return is_last_page;
    }

    public void setIs_last_page(boolean is_last_page) {
        this.is_last_page = is_last_page;
    }

    /**
     * type is a free string with no check against any set of values, so an unrecognised type still
     * yields a Content whose data may be partly empty.
     */
    public static class Content {
        public String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * A single Data class serves every type rather than a subclass per type, so readers choose
         * which fields to read based on type.
         */
        public Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

    }
    public static class Data {
        public int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int user_id;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Kept as one String, unlike the List fields beside it, so any splitting into separate
         * URLs is left to the reader.
         */
        public String c_data_urls;

        public String getC_data_urls() {
            return c_data_urls;
        }

        public void setC_data_urls(String c_data_urls) {
            this.c_data_urls = c_data_urls;
        }

        /**
         * An int defaulting to 0; nothing here ties its value to whether video_info is set, so the
         * two are read independently.
         */
        public int feed_data_type;

        public int getFeed_data_type() {
            return feed_data_type;
        }

        public void setFeed_data_type(int feed_data_type) {
            this.feed_data_type = feed_data_type;
        }

        public VideoInfoEntity video_info;

        public VideoInfoEntity getVideo_info() {
            return video_info;
        }

        public void setVideo_info(VideoInfoEntity video_info) {
            this.video_info = video_info;
        }

        public List<String> link_infos;

        public List<String> getLink_infos() {
            return link_infos;
        }

        public void setLink_infos(List<String> link_infos) {
            this.link_infos = link_infos;
        }

        /**
         * Holds Integer boxes, so an element may be null, and unboxing it into an int throws
         * NullPointerException.
         */
        public List<Integer> userIds;

        public List<Integer> getUserIds() {
            return userIds;
        }

        public void setUserIds(List<Integer> userIds) {
            this.userIds = userIds;
        }

        public UserInfo user_info;

        public UserInfo getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfo user_info) {
            this.user_info = user_info;
        }

        /**
         * is_jing, is_top and is_topic_top are independent flags; nothing enforces any
         * combination, so is_top and is_topic_top may both be true.
         */
        public boolean is_jing;

        public boolean isIs_jing() {
            return is_jing;
        }

        public void setIs_jing(boolean is_jing) {
            this.is_jing = is_jing;
        }

        public boolean is_top;

        public boolean isIs_top() {
            return is_top;
        }

        public void setIs_top(boolean is_top) {
            this.is_top = is_top;
        }

        public boolean is_topic_top;

        public boolean isIs_topic_top() {
            return is_topic_top;
        }

        public void setIs_topic_top(boolean is_topic_top) {
            this.is_topic_top = is_topic_top;
        }

        /**
         * May be null; reading comment_count through a null extra_data throws before the int
         * default of 0 can be seen.
         */
        public ExtraData extra_data;

        public ExtraData getExtra_data() {
            return extra_data;
        }

        public void setExtra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
        }

        public String topic_name;

        public String getTopic_name() {
            return topic_name;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }

        public int topic_id;

        public int getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(int topic_id) {
            this.topic_id = topic_id;
        }

        public boolean current_user_topic_listen;

        public boolean isCurrent_user_topic_listen() {
            return current_user_topic_listen;
        }

        public void setCurrent_user_topic_listen(boolean current_user_topic_listen) {
            this.current_user_topic_listen = current_user_topic_listen;
        }

        /**
         * The list of Topic items for a topic row; it stays null whenever it was not set.
         */
        public List<Topic> list;

        public List<Topic> getList() {
            return list;
        }

        public void setList(List<Topic> list) {
            this.list = list;
        }

    }
    /**
     * Counts are ints defaulting to 0 and i_like defaults to false, so an ExtraData with nothing
     * set shows zero comments, zero likes and not liked.
     */
    public static class ExtraData {
        public boolean i_like;

        public boolean isI_like() {
            return i_like;
        }

        public void setI_like(boolean i_like) {
            this.i_like = i_like;
        }

        public int comment_count;

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public int like_count;

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        /**
         * May be null; when present, it carries its own user_id and a UserInfo for the commenter.
         */
        public HotComment hot_comment;

        public HotComment getHot_comment() {
            return hot_comment;
        }

        public void setHot_comment(HotComment hot_comment) {
            this.hot_comment = hot_comment;
        }

    }
    public static class HotComment {
        public int user_id;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public UserInfo user_info;

        public UserInfo getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfo user_info) {
            this.user_info = user_info;
        }

    }
    /**
     * Shared by Data and HotComment, so a field added here appears on both post authors and
     * hot-comment authors.
     */
    public static class UserInfo {
        public String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String avator;

        public String getAvator() {
            return avator;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public boolean is_official;

        public boolean isIs_official() {
            return is_official;
        }

        public void setIs_official(boolean is_official) {
            this.is_official = is_official;
        }

        /**
         * May be null regardless of is_official; the two are stored separately and nothing links
         * them.
         */
        public ExpertInfo expert;

        public ExpertInfo getExpert() {
            return expert;
        }

        public void setExpert(ExpertInfo expert) {
            this.expert = expert;
        }

    }
    /**
     * is_expert is stored apart from expert_name and expert_type, and nothing here keeps the three
     * consistent, so a name can be present while the flag is false.
     */
    public static class ExpertInfo {
        public String expert_name;

        public String getExpert_name() {
            return expert_name;
        }

        public void setExpert_name(String expert_name) {
            this.expert_name = expert_name;
        }

        public int expert_type;

        public int getExpert_type() {
            return expert_type;
        }

        public void setExpert_type(int expert_type) {
            this.expert_type = expert_type;
        }

        public boolean is_expert;

        public boolean isIs_expert() {
            return is_expert;
        }

        public void setIs_expert(boolean is_expert) {
            this.is_expert = is_expert;
        }

    }
    /**
     * Same id, name and home_img_url trio as FollowEntity.ListBean, but a separate type with no
     * shared base, so values must be copied field by field between them.
     */
    public static class Topic {
        public int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String home_img_url;

        public String getHome_img_url() {
            return home_img_url;
        }

        public void setHome_img_url(String home_img_url) {
            this.home_img_url = home_img_url;
        }

    }
}

