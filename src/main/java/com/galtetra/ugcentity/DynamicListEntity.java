/*
 * Wraps a list response: data holds paging numbers and a list of ListBean groups, each pairing a
 * year value with its feed items. Each feed item is a MultiItemEntity whose getItemType picks one
 * of three view types from its video_info, so a multi-type adapter can choose a layout per item.
 * The IEntity fields code, flag, msg and token are reached through getters and setters.
 */
package com.galtetra.ugcentity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galtetra.daddylabbaselibrary.base.IEntity;

import java.util.List;

public class DynamicListEntity implements IEntity {

    private String token;
    public int code;
    public DataBean data;
    public boolean flag;
    public String msg;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {
        public int page_no;
        public boolean is_last_page;
        public int total_page;
        public int total_count;
        public int page_size;
        public List<ListBean> list;

        public static class ListBean {
            public int year;
            public List<ItemsBean> feeds;

            public static class ItemsBean implements MultiItemEntity {
                public int id;
                public String content;
                public int create_time;
                public int feed_data_type;
                public List<String> link_infos;
                public int relation_like_count;
                public int relation_comment_count;
                public String c_data_urls;
                /**
                 * Reuses the author type from DynamicV2Entity.RecommendFeedBean, so changes there
                 * affect these items too.
                 */
                public DynamicV2Entity.RecommendFeedBean.UserInfoBeanX user_info;
                public int status;
                public List<Integer> user_array;

                /**
                 * Items compare equal by id alone, so List.indexOf or remove finds an item through
                 * any copy with the same id; null or any other type gives false.
                 */
                @Override
                public boolean equals(Object obj) {
                    if(!(obj instanceof ItemsBean)){
                        return false;
                    }else{
                        return this.id == ((ItemsBean) obj).id;
                    }
                }

                private VideoInfoEntity video_info;

                /**
                 * View type values returned by getItemType.
                 */
                public static final int TYPE_VIDEO_W = 34;
                public static final int TYPE_VIDEO_H = 51;
                public static final int TYPE_NORMAL = 17;

                // Landscape video, portrait video or a plain feed item
                @Override
                public int getItemType() {
                    // Without video_info the item is TYPE_NORMAL, whatever feed_data_type holds.
                    if (video_info != null) {
                        // Width at least height counts as wide: w=720, h=720 gives TYPE_VIDEO_W,
                        // while w=720, h=1280 gives TYPE_VIDEO_H.
                        if (video_info.getW() >= video_info.getH()) {
                            return TYPE_VIDEO_W;
                        } else {
                            return TYPE_VIDEO_H;
                        }
                    } else {
                        return TYPE_NORMAL;
                    }
                }

                public VideoInfoEntity getVideo_info() {
                    return video_info;
                }

                public void setVideo_info(VideoInfoEntity video_info) {
                    this.video_info = video_info;
                }
            }
        }
    }
}
