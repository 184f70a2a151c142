/*
 * Groups the values of one feed item to be sent: the constructor sets every field at once, and
 * private fields with getters and setters hold content, feed data type, topic id, the c_data_urls
 * string, optional video details and an int array. VideoInfo follows the same pattern for a
 * video's four values.
 */
package com.galtetra.ugcentity;

public class FeedBody {

    private String content;
    private int feed_data_type;
    private int topic_id;
    private String c_data_urls;
    private VideoInfo video_info;
    /**
     * An int[] here, whereas the entity types hold user_array as List<Integer>.
     */
    private int[] user_array;

    /**
     * topic_id and feed_data_type are both int and sit side by side, so passing them in swapped
     * order still compiles.
     */
    public FeedBody(String content, int feed_data_type, int topic_id, String c_data_urls, VideoInfo video_info, int[] user_array) {
        this.content = content;
        this.feed_data_type = feed_data_type;
        this.topic_id = topic_id;
        this.c_data_urls = c_data_urls;
        this.video_info = video_info;
        this.user_array = user_array;
    }

    /**
     * Returns the array itself, not a copy, so changes made by the caller show up in this body.
     */
    public int[] getUser_array() {
        return user_array;
    }

    public void setUser_array(int[] user_array) {
        this.user_array = user_array;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFeed_data_type() {
        return feed_data_type;
    }

    public void setFeed_data_type(int feed_data_type) {
        this.feed_data_type = feed_data_type;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public String getC_data_urls() {
        return c_data_urls;
    }

    public void setC_data_urls(String c_data_urls) {
        this.c_data_urls = c_data_urls;
    }

    public VideoInfo getVideo_info() {
        return video_info;
    }

    public void setVideo_info(VideoInfo video_info) {
        this.video_info = video_info;
    }

    /**
     * Constructor order is du, first_img, w, h, so width and height come after the image name.
     */
    public static class VideoInfo {
        /**
         * du : 视频时间
         * first_img : 视频截帧图片名
         * w : 视频宽
         * h : 视频高
         */

        public VideoInfo(int du, String first_img, int w, int h) {
            this.du = du;
            this.first_img = first_img;
            this.w = w;
            this.h = h;
        }

        private int du;
        private String first_img;
        private int w;
        private int h;

        public int getDu() {
            return du;
        }

        public void setDu(int du) {
            this.du = du;
        }

        public String getFirst_img() {
            return first_img;
        }

        public void setFirst_img(String first_img) {
            this.first_img = first_img;
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }
    }
}
