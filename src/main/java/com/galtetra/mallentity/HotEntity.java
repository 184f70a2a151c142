/*
 * Carries a list of hot words between Android components through Parcelable. writeToParcel writes
 * the list as a typed list, and the Parcel constructor rebuilds it with HotWordsBean.CREATOR. That
 * creator in turn reads each word's id and content in the order they were written.
 */
package com.galtetra.mallentity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HotEntity implements Parcelable {

    private List<HotWordsBean> hotWords;

    public HotEntity() {
    }

    protected HotEntity(Parcel in) {
        // Reading must mirror writeToParcel: a list written with writeTypedList is rebuilt here,
        // and a null list comes back as null.
        hotWords = in.createTypedArrayList(HotWordsBean.CREATOR);
    }

    public static final Creator<HotEntity> CREATOR = new Creator<HotEntity>() {
        @Override
        public HotEntity createFromParcel(Parcel in) {
            return new HotEntity(in);
        }

        @Override
        public HotEntity[] newArray(int size) {
            return new HotEntity[size];
        }
    };

    public List<HotWordsBean> getHotWords() {
        return hotWords;
    }

    public void setHotWords(List<HotWordsBean> hotWords) {
        this.hotWords = hotWords;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(hotWords);
    }


    public static class HotWordsBean implements Parcelable {
        /**
         * id : 1
         * content : 尿不湿
         */

        private int id;
        private String content;

        public HotWordsBean() {
        }

        protected HotWordsBean(Parcel in) {
            // Reads id before content; swapping these reads, or the writes below, would shift
            // every later value.
            id = in.readInt();
            content = in.readString();
        }

        public static final Creator<HotWordsBean> CREATOR = new Creator<HotWordsBean>() {
            @Override
            public HotWordsBean createFromParcel(Parcel in) {
                return new HotWordsBean(in);
            }

            @Override
            public HotWordsBean[] newArray(int size) {
                return new HotWordsBean[size];
            }
        };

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
            // This order, int then string, is what the Parcel constructor relies on.
            dest.writeInt(id);
            dest.writeString(content);
        }
    }
}
