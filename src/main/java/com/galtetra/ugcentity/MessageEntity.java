/*
 * Models one page of community messages: DataBean holds the rows and a last-page flag, and each
 * ListBean is one message with a sender name, an avatar, two time fields, a read flag and a
 * ContentBean. ContentBean gathers eighteen content fields in one flat class, so which of them are
 * filled depends on the row, and unset ones keep null, 0 or false. VideoInfo is declared inside
 * ListBean beside ContentBean, not inside it, and is reached only through ContentBean.video_info.
 */
package com.galtetra.ugcentity;

import java.util.List;

/**
 * One page of community messages.
 */
public class MessageEntity {
    /**
     * Unlike the comment and subscription pages, this has no total count; only is_last_page
     * signals the end.
     */
    public static class DataBean {
        /**
         * Null until set; check before iterating.
         */
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public boolean is_last_page;

        public boolean isIs_last_page() {
            return is_last_page;
        }

        public void setIs_last_page(boolean is_last_page) {
            this.is_last_page = is_last_page;
        }

        public static class ListBean {
            /**
             * A String here, while every other id in this package is an int, so comparing it with
             * an int id needs an explicit parse.
             */
            public String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * A free String; nothing here limits its values or links it to which ContentBean
             * fields are set.
             */
            public String type;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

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

            /**
             * A String, not the long used in CommentUgcEntity, so arithmetic or sorting on it
             * needs parsing first; time_string sits beside it, and neither is derived from the
             * other.
             */
            public String create_time;

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String time_string;

            public String getTime_string() {
                return time_string;
            }

            public void setTime_string(String time_string) {
                this.time_string = time_string;
            }

            /**
             * Defaults to false, so a row whose flag was never set counts as unread.
             */
            public boolean read;

            public boolean isRead() {
                return read;
            }

            public void setRead(boolean read) {
                this.read = read;
            }

            /**
             * May be null; every read through content should follow a null check.
             */
            public ContentBean content;

            public ContentBean getContent() {
                return content;
            }

            public void setContent(ContentBean content) {
                this.content = content;
            }

            public static class ContentBean {
                public String article_img_url;

                public String getArticle_img_url() {
                    return article_img_url;
                }

                public void setArticle_img_url(String article_img_url) {
                    this.article_img_url = article_img_url;
                }

                public String comment_content;

                public String getComment_content() {
                    return comment_content;
                }

                public void setComment_content(String comment_content) {
                    this.comment_content = comment_content;
                }

                public String deal_result;

                public String getDeal_result() {
                    return deal_result;
                }

                public void setDeal_result(String deal_result) {
                    this.deal_result = deal_result;
                }

                public String feed_content;

                public String getFeed_content() {
                    return feed_content;
                }

                public void setFeed_content(String feed_content) {
                    this.feed_content = feed_content;
                }

                /**
                 * feed_id and source_id are ints defaulting to 0, so a row without them reports 0,
                 * and nothing here tells that apart from a real id of 0.
                 */
                public int feed_id;

                public int getFeed_id() {
                    return feed_id;
                }

                public void setFeed_id(int feed_id) {
                    this.feed_id = feed_id;
                }

                public String feed_img_url;

                public String getFeed_img_url() {
                    return feed_img_url;
                }

                public void setFeed_img_url(String feed_img_url) {
                    this.feed_img_url = feed_img_url;
                }

                public String follow_topic_img_url;

                public String getFollow_topic_img_url() {
                    return follow_topic_img_url;
                }

                public void setFollow_topic_img_url(String follow_topic_img_url) {
                    this.follow_topic_img_url = follow_topic_img_url;
                }

                public String follow_topic_name;

                public String getFollow_topic_name() {
                    return follow_topic_name;
                }

                public void setFollow_topic_name(String follow_topic_name) {
                    this.follow_topic_name = follow_topic_name;
                }

                public String head_img;

                public String getHead_img() {
                    return head_img;
                }

                public void setHead_img(String head_img) {
                    this.head_img = head_img;
                }

                /**
                 * A plain flag stored beside the content strings; nothing here clears those
                 * strings when it is true.
                 */
                public boolean is_delete;

                public boolean isIs_delete() {
                    return is_delete;
                }

                public void setIs_delete(boolean is_delete) {
                    this.is_delete = is_delete;
                }

                public String reply_content;

                public String getReply_content() {
                    return reply_content;
                }

                public void setReply_content(String reply_content) {
                    this.reply_content = reply_content;
                }

                public String report_type_string;

                public String getReport_type_string() {
                    return report_type_string;
                }

                public void setReport_type_string(String report_type_string) {
                    this.report_type_string = report_type_string;
                }

                public String source_content;

                public String getSource_content() {
                    return source_content;
                }

                public void setSource_content(String source_content) {
                    this.source_content = source_content;
                }

                public int source_id;

                public int getSource_id() {
                    return source_id;
                }

                public void setSource_id(int source_id) {
                    this.source_id = source_id;
                }

                public String source_img_url;

                public String getSource_img_url() {
                    return source_img_url;
                }

                public void setSource_img_url(String source_img_url) {
                    this.source_img_url = source_img_url;
                }

                /**
                 * A free String kept beside source_id, source_content and source_img_url, with no
                 * check that they agree.
                 */
                public String source_type;

                public String getSource_type() {
                    return source_type;
                }

                public void setSource_type(String source_type) {
                    this.source_type = source_type;
                }

                public String task_context;

                public String getTask_context() {
                    return task_context;
                }

                public void setTask_context(String task_context) {
                    this.task_context = task_context;
                }

                /**
                 * Null unless set; it points at the sibling VideoInfo class declared in ListBean.
                 */
                public VideoInfo video_info;

                public VideoInfo getVideo_info() {
                    return video_info;
                }

                public void setVideo_info(VideoInfo video_info) {
                    this.video_info = video_info;
                }

            }
            /**
             * Declared static inside ListBean, so code outside refers to it as
             * MessageEntity.DataBean.ListBean.VideoInfo; first_img is null until set.
             */
            public static class VideoInfo {
                public String first_img;

                public String getFirst_img() {
                    return first_img;
                }

                public void setFirst_img(String first_img) {
                    this.first_img = first_img;
                }

                public int du;

                public int getDu() {
                    return du;
                }

                public void setDu(int du) {
                    this.du = du;
                }

            }
        }
    }
}

