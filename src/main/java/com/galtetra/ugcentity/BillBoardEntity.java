/*
 * One page of billboard summaries: total_page, total_count, page_no, page_size and is_last_page
 * place list within the whole set.
 */
package com.galtetra.ugcentity;

import java.util.List;

public class BillBoardEntity {

    public int total_page;
    public int total_count;
    public int page_no;
    public int page_size;
    public boolean is_last_page;
    public List<ListBean> list;

    public static class ListBean {
        public String name;
        public String summary;
        public String main_img_url;
        public int id;
        public String create_time;
        public String update_time;
        public int product_count;
        public int page_index;
    }
}
