/*
 * Models one page of topics. DataBean holds the page's list and a flag for the last page. ListBean
 * carries one topic and implements Parcelable, so it can travel inside an Intent. writeToParcel
 * and the Parcel constructor must handle all seven fields in the same order and with matching
 * types; otherwise an unparcelled topic gets its values shifted into the wrong fields.
 */
package com.galtetra.ugcentity;

import android.os.Parcelable.Creator;

import java.util.List;

/**
 * One page of topics.
 */
public class TopicListEntity {
    public static class DataBean {
        /**
         * Stays null until something sets it; the getter returns whatever is stored, null
         * included.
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

        /** Parcelable: the topic chooser hands the chosen one back as its "result" extra, which the editor reads with getParcelableExtra. */
        public static class ListBean implements android.os.Parcelable {
            public int id;

            /**
             * Kept because declaring the Parcel constructor removes Java's implicit no-argument
             * one.
             */
            public ListBean() {
            }

            protected ListBean(android.os.Parcel in) {
                // Reads in exactly the order writeToParcel writes: id, name, introduction,
                // list_img_url, the feed count, the follow count, then the flag. A new field must
                // be added at the same place in both methods.
                id = in.readInt();
                name = in.readString();
                introduction = in.readString();
                list_img_url = in.readString();
                relation_feed_count = in.readInt();
                relation_follow_count = in.readInt();
                // The flag comes back from a single byte, and any nonzero byte reads as true, so
                // the 1 or 0 written below round-trips.
                current_user_topic_listen = in.readByte() != 0;
            }

            @Override
            public void writeToParcel(android.os.Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeString(introduction);
                dest.writeString(list_img_url);
                dest.writeInt(relation_feed_count);
                dest.writeInt(relation_follow_count);
                // A Parcel here stores the boolean as one byte, 1 for true and 0 for false.
                dest.writeByte((byte) (current_user_topic_listen ? 1 : 0));
            }

            @Override
            public int describeContents() {
                // Returns 0 because the bean carries no file descriptors.
                return 0;
            }

            /**
             * Android locates the creator through this public static field named CREATOR.
             * createFromParcel delegates to the Parcel constructor, so the read order is kept in
             * one place.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(android.os.Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    // Returns an array of the requested size whose slots are all null.
                    return new ListBean[size];
                }
            };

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

            public String introduction;

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String list_img_url;

            public String getList_img_url() {
                return list_img_url;
            }

            public void setList_img_url(String list_img_url) {
                this.list_img_url = list_img_url;
            }

            public int relation_feed_count;

            public int getRelation_feed_count() {
                return relation_feed_count;
            }

            public void setRelation_feed_count(int relation_feed_count) {
                this.relation_feed_count = relation_feed_count;
            }

            public int relation_follow_count;

            public int getRelation_follow_count() {
                return relation_follow_count;
            }

            public void setRelation_follow_count(int relation_follow_count) {
                this.relation_follow_count = relation_follow_count;
            }

            public boolean current_user_topic_listen;

            public boolean isCurrent_user_topic_listen() {
                return current_user_topic_listen;
            }

            public void setCurrent_user_topic_listen(boolean current_user_topic_listen) {
                this.current_user_topic_listen = current_user_topic_listen;
            }

        }
    }
}

