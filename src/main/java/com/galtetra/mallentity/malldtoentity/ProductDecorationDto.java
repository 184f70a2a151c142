/*
 * Holds a group of goods together with group-level flags, counts and a class name and id. Each
 * good carries its own list of marketing activities. All three levels are plain mutable beans with
 * no logic, and every field stays at its Java default (0, false or null) until a setter fills it.
 * The nested classes are static, so a GoodslistBean or ActivitiesBean can be built without an
 * outer instance.
 */
package com.galtetra.mallentity.malldtoentity;

import java.util.List;

public class ProductDecorationDto {

    /**
     * An int code; the nested ActivitiesBean has its own String type field with no link to this
     * one.
     */
    private int type;
    private int good_from;
    private String classname;
    /**
     * Stored independently of classname, since setting one never updates the other, so callers
     * must keep the two in step.
     */
    private int classify_id;
    /**
     * A String, unlike the int type field, so comparisons against it need equals rather than ==.
     */
    private String choose_type;
    /**
     * Kept apart from total and from goodslist.size(). No code here limits the list to this count
     * or checks that the numbers agree.
     */
    private int show_number;
    /**
     * Three independent flags, all false until set and read back through isShow_btn, isShow_price
     * and isShow_more.
     */
    private boolean show_btn;
    private boolean show_price;
    private boolean show_more;
    /**
     * Stored as given rather than derived from goodslist, so a list of 3 goods can sit beside any
     * total.
     */
    private int total;
    /**
     * Null until set. getGoodslist returns this same list, so callers must check for null, and any
     * add or remove through the getter changes this object's list.
     */
    private List<GoodslistBean> goodslist;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGood_from() {
        return good_from;
    }

    public void setGood_from(int good_from) {
        this.good_from = good_from;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public int getClassify_id() {
        return classify_id;
    }

    public void setClassify_id(int classify_id) {
        this.classify_id = classify_id;
    }

    public String getChoose_type() {
        return choose_type;
    }

    public void setChoose_type(String choose_type) {
        this.choose_type = choose_type;
    }

    public int getShow_number() {
        return show_number;
    }

    public void setShow_number(int show_number) {
        this.show_number = show_number;
    }

    public boolean isShow_btn() {
        return show_btn;
    }

    public void setShow_btn(boolean show_btn) {
        this.show_btn = show_btn;
    }

    public boolean isShow_price() {
        return show_price;
    }

    public void setShow_price(boolean show_price) {
        this.show_price = show_price;
    }

    public boolean isShow_more() {
        return show_more;
    }

    public void setShow_more(boolean show_more) {
        this.show_more = show_more;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<GoodslistBean> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<GoodslistBean> goodslist) {
        this.goodslist = goodslist;
    }

    /**
     * One good in the list; it has its own id, name and descb, separate from those of its
     * activities.
     */
    public static class GoodslistBean {

        private int id;
        private String name;
        private String descb;
        /**
         * Both prices are ints with no unit or scale applied here, and advise_price is never
         * compared with sale_price.
         */
        private int sale_price;
        private int advise_price;
        /**
         * Two separate image strings, and neither getter falls back to the other. For example, a
         * value set through setImg is not visible through getImage.
         */
        private String image;
        private int shop_id;
        private String img;
        /**
         * Null until set and returned by reference, like goodslist.
         */
        private List<ActivitiesBean> activities;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescb() {
            return descb;
        }

        public void setDescb(String descb) {
            this.descb = descb;
        }

        public int getSale_price() {
            return sale_price;
        }

        public void setSale_price(int sale_price) {
            this.sale_price = sale_price;
        }

        public int getAdvise_price() {
            return advise_price;
        }

        public void setAdvise_price(int advise_price) {
            this.advise_price = advise_price;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public List<ActivitiesBean> getActivities() {
            return activities;
        }

        public void setActivities(List<ActivitiesBean> activities) {
            this.activities = activities;
        }

        /**
         * One marketing activity attached to a good; no method here interprets any of its values.
         */
        public static class ActivitiesBean {

            private int id;
            private String name;
            /**
             * Held as int, so values above 2147483647 cannot be stored, whereas
             * RightsCardListServerEntity.RightsCard keeps its times as long.
             */
            private int start_time;
            private int end_time;
            /**
             * type, marketing_type, scope and status are Strings here, unlike the int type and
             * status used by the other classes, so they compare with equals.
             */
            private String type;
            private String marketing_type;
            private String scope;
            private int num;
            private String receiver_type;
            private int valid_duration;
            private String instructions;
            private int receiver_limit;
            private String status;
            private String descb;
            /**
             * The is_ fields are ints rather than booleans; this class assigns no meaning to 0 or
             * 1 and performs no conversion.
             */
            private int is_different_repeat;
            private int is_same_repeat;
            private int is_threshold;
            /**
             * Stored apart from is_threshold, so setting either one never changes the other.
             */
            private int threshold;
            private int is_share;
            private String use_time_type;
            private String active_mode;
            private int timeout_notify;
            private int is_active_only;
            /**
             * Four separate channel strings with no shared default; each stays null until its own
             * setter runs.
             */
            private String use_channel;
            private String activity_channel;
            private String distribution_channel;
            private String notify_channel;

            /**
             * Accessors follow a different order from the field declarations; each one reads or
             * writes only its own field.
             */
            public String getDistribution_channel() {
                return distribution_channel;
            }

            public void setDistribution_channel(String distribution_channel) {
                this.distribution_channel = distribution_channel;
            }

            public int getEnd_time() {
                return end_time;
            }

            public void setEnd_time(int end_time) {
                this.end_time = end_time;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getInstructions() {
                return instructions;
            }

            public void setInstructions(String instructions) {
                this.instructions = instructions;
            }

            public int getIs_active_only() {
                return is_active_only;
            }

            public void setIs_active_only(int is_active_only) {
                this.is_active_only = is_active_only;
            }

            public int getIs_different_repeat() {
                return is_different_repeat;
            }

            public void setIs_different_repeat(int is_different_repeat) {
                this.is_different_repeat = is_different_repeat;
            }

            public int getIs_same_repeat() {
                return is_same_repeat;
            }

            public void setIs_same_repeat(int is_same_repeat) {
                this.is_same_repeat = is_same_repeat;
            }

            public int getIs_share() {
                return is_share;
            }

            public void setIs_share(int is_share) {
                this.is_share = is_share;
            }

            public int getIs_threshold() {
                return is_threshold;
            }

            public void setIs_threshold(int is_threshold) {
                this.is_threshold = is_threshold;
            }

            public String getMarketing_type() {
                return marketing_type;
            }

            public void setMarketing_type(String marketing_type) {
                this.marketing_type = marketing_type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNotify_channel() {
                return notify_channel;
            }

            public void setNotify_channel(String notify_channel) {
                this.notify_channel = notify_channel;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getReceiver_limit() {
                return receiver_limit;
            }

            public void setReceiver_limit(int receiver_limit) {
                this.receiver_limit = receiver_limit;
            }

            public String getReceiver_type() {
                return receiver_type;
            }

            public void setReceiver_type(String receiver_type) {
                this.receiver_type = receiver_type;
            }

            public String getScope() {
                return scope;
            }

            public void setScope(String scope) {
                this.scope = scope;
            }

            public int getStart_time() {
                return start_time;
            }

            public void setStart_time(int start_time) {
                this.start_time = start_time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getThreshold() {
                return threshold;
            }

            public void setThreshold(int threshold) {
                this.threshold = threshold;
            }

            public int getTimeout_notify() {
                return timeout_notify;
            }

            public void setTimeout_notify(int timeout_notify) {
                this.timeout_notify = timeout_notify;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUse_channel() {
                return use_channel;
            }

            public void setUse_channel(String use_channel) {
                this.use_channel = use_channel;
            }

            public String getUse_time_type() {
                return use_time_type;
            }

            public void setUse_time_type(String use_time_type) {
                this.use_time_type = use_time_type;
            }

            public int getValid_duration() {
                return valid_duration;
            }

            public void setValid_duration(int valid_duration) {
                this.valid_duration = valid_duration;
            }

            public String getActive_mode() {
                return active_mode;
            }

            public void setActive_mode(String active_mode) {
                this.active_mode = active_mode;
            }

            public String getActivity_channel() {
                return activity_channel;
            }

            public void setActivity_channel(String activity_channel) {
                this.activity_channel = activity_channel;
            }

            /**
             * Independent of GoodslistBean's descb, so a good and each of its activities keep
             * their own text.
             */
            public String getDescb() {
                return descb;
            }

            public void setDescb(String descb) {
                this.descb = descb;
            }
        }
    }
}
