/*
 * Parcelable holder for a list of hot words, each an id with a content string. HotEntity writes
 * the list with writeTypedList and rebuilds it with createTypedArrayList using
 * HotWordsBean.CREATOR. Each element therefore goes out through HotWordsBean's own writeToParcel
 * and comes back through its Parcel constructor.
 */
package com.galtetra.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HotEntity implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a count of -1, which createTypedArrayList reads back as null
        // rather than as an empty list.
        dest.writeTypedList(this.hotWords);
    }

    public HotEntity() {
    }

    protected HotEntity(Parcel in) {
        // Yields a new ArrayList unless the stored count was -1, so the restored entity does not
        // share its list with the original.
        this.hotWords = in.createTypedArrayList(HotWordsBean.CREATOR);
    }

    public static final Creator<HotEntity> CREATOR = new Creator<HotEntity>() {

        @Override
        public HotEntity[] newArray(int size) {
            return new HotEntity[size];
        }

        @Override
        public HotEntity createFromParcel(Parcel source) {
            return new HotEntity(source);
        }
    };

    private List<HotWordsBean> hotWords;

    public List<HotWordsBean> getHotWords() {
        return hotWords;
    }

    public void setHotWords(List<HotWordsBean> hotWords) {
        this.hotWords = hotWords;
    }

    public static class HotWordsBean implements Parcelable {
        private int id;
        private String content;

        /**
         * The public no-argument constructor leaves id at 0 and content null.
         */
        public HotWordsBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // id must be written before content, because the Parcel constructor reads them in that
            // order.
            dest.writeInt(this.id);
            dest.writeString(this.content);
        }

        protected HotWordsBean(Parcel in) {
            this.id = in.readInt();
            this.content = in.readString();
        }

        public static final Creator<HotWordsBean> CREATOR = new Creator<HotWordsBean>() {

            @Override
            public HotWordsBean[] newArray(int size) {
                return new HotWordsBean[size];
            }

            @Override
            public HotWordsBean createFromParcel(Parcel source) {
                return new HotWordsBean(source);
            }
        };
    }
}
