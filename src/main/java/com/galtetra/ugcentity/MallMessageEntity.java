/*
 * One page of mall messages: page_index, page_size and total describe paging, and each message
 * keeps its ids and time as strings, plus read state, a showDel flag and optional figures in
 * specialGrade.
 */
package com.galtetra.ugcentity;

import java.util.List;

public class MallMessageEntity {

    public int page_index;
    public int page_size;
    public int total;
    public List<MallMessageListBean> list;

    public static class MallMessageListBean {
        public String id;
        public String type;
        public String title;
        public String source_id;
        public String created_at;
        public String icon;
        public String msg;
        public boolean is_read;
        public boolean showDel;
        public specialGrade special_grade;
    }

    /**
     * Item count, order status and a pay amount held as double.
     */
    public static class specialGrade {
        public int item_num;
        public int order_status;
        public double pay_amount;
    }
}
