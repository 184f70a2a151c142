/*
 * One page of events: page_no and is_last_page locate the page, and each entry gives title, cover,
 * URL, view count and status.
 */
package com.galtetra.ugcentity;

import java.util.List;

public class EventsEntity {

    public int page_no;
    public boolean is_last_page;
    public List<EventListEntity> list;

    public static class EventListEntity {
        public int id;
        public int create_time;
        public String create_user;
        public String title;
        public String cover_url;
        public String url;
        public int viewed;
        public int status;
    }
}
