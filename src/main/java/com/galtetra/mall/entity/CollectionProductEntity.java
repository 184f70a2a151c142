/*
 * Response model for a collection of products. A token, flag, message and code sit beside a
 * DataBean that holds a total count and a list of ProductRow items. The outer class and DataBean
 * are Parcelable, and each Parcel constructor reads fields in exactly the order its writeToParcel
 * writes them; DataBean travels nested inside the outer parcel. ProductRow supplies an item type
 * to a multi-type list adapter and computes a separate layout code from its selected, tag and
 * status fields.
 */
package com.galtetra.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galtetra.daddylabbaselibrary.base.IEntity;

import java.util.List;

public class CollectionProductEntity implements Parcelable, IEntity {

    private String token;
    private boolean flag;
    private String msg;
    private int code;
    private DataBean data;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public static class DataBean implements Parcelable {

        private int totalCount;
        private List<ProductRow> rows;

        /**
         * Reads only totalCount, matching writeToParcel below; rows is neither written nor read
         * here.
         */
        protected DataBean(Parcel in) {
            totalCount = in.readInt();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }

            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }
        };

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ProductRow> getRows() {
            return rows;
        }

        public void setRows(List<ProductRow> rows) {
            this.rows = rows;
        }

        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(totalCount);
        }

        /**
         * Every row reports item type 17 to the adapter regardless of its fields.
         */
        public static class ProductRow implements MultiItemEntity {

            private String desc;
            private String imageUrl;
            private int count;
            private double price;
            private String title;
            private int id;
            private List<String> tags;
            private String tag;
            private boolean selected;

            @Override
            public int getItemType() {
                return 17;
            }

            // 选中时为编辑样式，否则按 tag 和 status 区分样式
            public int resolveLayoutType() {
                // selected is checked first, so a selected row returns 85 even when tag is "1".
                if (selected){
                    return 85;
                }
                int state = 34;

                // Only a tag equal to "1" changes the result: status 0 gives 68, status 1 gives
                // 51, and any other status or tag keeps 34. Calling equals on the literal handles
                // a null tag.
                if ("1".equals(tag)&&status==0){
                    state = 68;
                }else if ("1".equals(tag)&&1==status){
                    state = 51;
                }

                return  state;
            }


            /**
             * status is read only by resolveLayoutType and has no accessor here.
             */
            private int status;


            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public List<String> getTags() {
                return tags;
            }

            public int getSort() {
                return sort;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            private int sort;
            private boolean checked;


            public int getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }


            public int getCount() {
                return count;
            }

            public double getPrice() {
                return price;
            }
        }
    }

    protected CollectionProductEntity(Parcel in) {
        token = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, so any non-zero byte reads
        // back as true.
        flag = in.readByte() != 0;
        msg = in.readString();
        code = in.readInt();
        // Uses DataBean's class loader so the nested Parcelable can be found when the parcel is
        // unmarshalled; this read must stay last to match writeToParcel.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<CollectionProductEntity> CREATOR = new Creator<CollectionProductEntity>() {

        @Override
        public CollectionProductEntity[] newArray(int size) {
            return new CollectionProductEntity[size];
        }

        @Override
        public CollectionProductEntity createFromParcel(Parcel in) {
            return new CollectionProductEntity(in);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order token, flag, msg, code, data is the contract the Parcel constructor
        // depends on; reordering either side shifts every later field.
        dest.writeString(token);
        dest.writeByte((byte) (flag ? 1 : 0));
        dest.writeString(msg);
        dest.writeInt(code);
        dest.writeParcelable(data, flags);
    }
}
