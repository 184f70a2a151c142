/*
 * Carries a cycle-purchase schedule as public fields: a list of per-delivery entries, one block of
 * order-wide limits, and four int status constants.
 */
package com.galtetra.mallentity;

import java.util.List;

public class CycleDateEntity {
    public List<SchedulesArrBean> schedules_arr;
    public CycleOrderInfoBean cycleOrderInfo;

    public static class SchedulesArrBean {
        public String days;
        public int cycles;
        public String month;
        public String year;
        public int ctime;
        public boolean enable;
        public boolean clickenable;
        public int id;
        public String final_status;
    }

    public static class CycleOrderInfoBean {
        public String cycle_mod;
        public int modify_before_deliver_time_day;
        public int modify_before_deliver_time_hour;
        public int max_put_off_count;
        public int current_put_off_count;
    }

    /**
     * Four distinct codes, 1 through 4, declared on the outer class rather than on either nested
     * bean.
     */
    public final static int delivered = 1;
    public final static int delayed = 2;
    public final static int waittodeli = 3;
    public final static int refunded = 4;
}
