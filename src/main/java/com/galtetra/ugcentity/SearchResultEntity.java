/*
 * Wraps a search response: status fields with accessors plus DataBeanX, whose search_list and
 * search_agg hold SearchListBean rows. SearchListBean implements MultiItemEntity, so a
 * BaseRecyclerViewAdapterHelper multi-type adapter asks getItemType for each row's view type. Rows
 * whose type equals LAYOUT_TOP get TOP and all others get NORMAL, and the two-argument constructor
 * builds such a header row around a TopicItemBean.
 */
package com.galtetra.ugcentity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galtetra.daddylabbaselibrary.base.IEntity;

import java.util.List;

public class SearchResultEntity implements IEntity {

    public int code;
    public String msg;
    public boolean flag;
    /**
     * Unlike the other status fields, token is private and reachable only through getToken and
     * setToken.
     */
    private String token;
    public DataBeanX data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

  public static class DataBeanX {

    public TopicItemBean topic_item;
    public List<SearchListBean> search_list;

    public List<SearchListBean> search_agg;

    public String search_ids;

    public static class TopicItemBean {
      public int id;
      public int viewed;
      public int update_t_ime;
      public int create_time;
      public int status;
      public String introduction;
      public String name;
      public String list_img_url;
      public int relation_feed_count;
      public int relation_sub_count;
      public boolean needRecommend;
    }

    public static class SearchListBean implements MultiItemEntity{

        public static final String LAYOUT_TOP = "LAYOUT_TOP";
        /**
         * These are the view-type ids returned by getItemType: 0x99 is 153 and 0x88 is 136. They
         * must stay distinct so the adapter can tell the two layouts apart.
         */
        public static final int TOP = 0x99;
        public static final int NORMAL = 0x88;

        public String type;
        public int id;
        public int cms_id;
        public int user_id;
        public DataBean data;

        public UserInfoBean user_info;

        public int comment_count;
        public int like_count;

        public  boolean isRecommend;//显示推荐

    /** 以下app端自定义字段*/
    public SearchListBean() {
        }
    /**
     * Passing LAYOUT_TOP as layoutTop makes getItemType return TOP; any other string, or null,
     * yields NORMAL.
     */
    public SearchListBean(String layoutTop, TopicItemBean bean) {
      this.type = layoutTop;
      topicItemBean = bean;
    }

        /**
         * In the shown code, only the two-argument constructor sets this field; the no-argument
         * constructor leaves it null.
         */
        public TopicItemBean topicItemBean;

        @Override
        public int getItemType() {
            // Calling equals on the constant keeps a null type from throwing, so a row with null
            // type is NORMAL.
            return LAYOUT_TOP.equals(type)? TOP:NORMAL;
        }

        public static class UserInfoBean {
            public String name;
            public String avator;
            public boolean is_official;
        }

        public static class DataBean {
            public String title;
            public String content;

            public boolean is_top_board;
            public String img_url;

            public int cms_id;
        }
    }
  }
}
