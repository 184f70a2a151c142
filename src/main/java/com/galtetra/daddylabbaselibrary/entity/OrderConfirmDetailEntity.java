/*
 * Carries an order confirmation, made up of a delivery address id, a shopping-car flag, a type,
 * product lines and optional group info, and moves it between Android components as a Parcel. The
 * constructors and setters fill the private fields. group_active_info is public and is set only by
 * direct assignment or by unparceling. writeToParcel and the protected Parcel constructor must
 * stay in lockstep. Each nested type does the same for its own ints, so the bytes of each
 * OrderProductsBean and of the GroupActiveInfo sit inside the outer record's stream.
 */
package com.galtetra.daddylabbaselibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Confirmation payload sent as a Parcelable. The parcel holds user_addr_id, is_shopping_car, type,
 * order_products and group_active_info, in that order.
 */
public class OrderConfirmDetailEntity implements Parcelable {
    /**
     * user_addr_id : 1405
     * order_products : [{"sku_id":1021,"num":1,"shopid":1,"item_id":"1","snap_id":1}]
     */

    public GroupActiveInfo group_active_info;
    private int user_addr_id;
    private boolean is_shopping_car;
    private int type;
    private List<OrderProductsBean> order_products;

    public OrderConfirmDetailEntity() {
    }

    /**
     * Leaves is_shopping_car false, type 0 and group_active_info null, which are the Java
     * defaults.
     */
    public OrderConfirmDetailEntity(int user_addr_id, List<OrderProductsBean> order_products) {
        this.user_addr_id = user_addr_id;
        this.order_products = order_products;
    }

    /**
     * The boolean comes back from one byte, so any nonzero byte means true. createTypedArrayList
     * returns null when a null list was written. readParcelable needs GroupActiveInfo's class
     * loader to find its CREATOR, and it returns null if null was written.
     */
    protected OrderConfirmDetailEntity(Parcel in) {
        this.user_addr_id = in.readInt();
        this.is_shopping_car = in.readByte() != 0;
        this.type = in.readInt();
        this.order_products = in.createTypedArrayList(OrderProductsBean.CREATOR);
        this.group_active_info = in.readParcelable(GroupActiveInfo.class.getClassLoader());
    }

    public boolean isIs_shopping_car() {
        return is_shopping_car;
    }

    public void setIs_shopping_car(boolean is_shopping_car) {
        this.is_shopping_car = is_shopping_car;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets every field except group_active_info, which stays null until someone assigns it
     * directly.
     */
    public OrderConfirmDetailEntity(int user_addr_id, boolean isShoppingCar, int type, List<OrderProductsBean> order_products) {
        this.user_addr_id = user_addr_id;
        this.is_shopping_car = isShoppingCar;
        this.type = type;
        this.order_products = order_products;
    }

    public int getUser_addr_id() {
        return user_addr_id;
    }

    public void setUser_addr_id(int user_addr_id) {
        this.user_addr_id = user_addr_id;
    }

    /**
     * Returns the stored list itself, so changes to it show up in this entity and in any later
     * parcel.
     */
    public List<OrderProductsBean> getOrder_products() {
        return order_products;
    }

    public void setOrder_products(List<OrderProductsBean> order_products) {
        this.order_products = order_products;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.user_addr_id);
        // true is written as byte 1 and false as byte 0, which matches the readByte() != 0 test on
        // the read side.
        dest.writeByte(this.is_shopping_car ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        // The group info follows the list in both directions.
        dest.writeTypedList(order_products);
        // writeParcelable records the class name ahead of the fields, so a null group_active_info
        // is written and read back as null instead of throwing.
        dest.writeParcelable(this.group_active_info, flags);
    }

    /**
     * Android looks up this static field by name to rebuild the entity, and newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<OrderConfirmDetailEntity> CREATOR = new Creator<OrderConfirmDetailEntity>() {
        @Override
        public OrderConfirmDetailEntity createFromParcel(Parcel source) {
            return new OrderConfirmDetailEntity(source);
        }

        @Override
        public OrderConfirmDetailEntity[] newArray(int size) {
            return new OrderConfirmDetailEntity[size];
        }
    };

    /**
     * One product line, parcelled as seven ints in the order shopid, item_id, sku_id, snap_id,
     * sku_snap_id, num, shopping_car_id. Any id that was never set travels as 0.
     */
    public static class OrderProductsBean implements Parcelable {
        /**
         * sku_id : 1021
         * num : 1
         * shopid : 1
         * item_id : 1
         * snap_id : 1
         */

        private int shopid;
        private int item_id;
        private int sku_id;
        private int snap_id;
        private int sku_snap_id;
        private int num;
        private int shopping_car_id;

        /**
         * Leaves all seven ints at 0 for callers that fill the line through setters.
         */
        public OrderProductsBean() {
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public int getItem_id() {
            return item_id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public void setSku_id(int sku_id) {
            this.sku_id = sku_id;
        }

        public int getSku_id() {
            return sku_id;
        }

        public int getSnap_id() {
            return snap_id;
        }

        public void setSnap_id(int snap_id) {
            this.snap_id = snap_id;
        }

        public int getSku_snap_id() {
            return sku_snap_id;
        }

        public void setSku_snap_id(int sku_snap_id) {
            this.sku_snap_id = sku_snap_id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getShopping_car_id() {
            return shopping_car_id;
        }

        public void setShopping_car_id(int shopping_car_id) {
            this.shopping_car_id = shopping_car_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.shopid);
            dest.writeInt(this.item_id);
            dest.writeInt(this.sku_id);
            dest.writeInt(this.snap_id);
            dest.writeInt(this.sku_snap_id);
            dest.writeInt(this.num);
            dest.writeInt(this.shopping_car_id);
        }

        /**
         * Reads the ints in the same order that writeToParcel writes them. Swapping two reads
         * would silently exchange their values, so sku_id 1021 could land in item_id, because
         * every field is a plain int.
         */
        protected OrderProductsBean(Parcel in) {
            this.shopid = in.readInt();
            this.item_id = in.readInt();
            this.sku_id = in.readInt();
            this.snap_id = in.readInt();
            this.sku_snap_id = in.readInt();
            this.num = in.readInt();
            this.shopping_car_id = in.readInt();
        }

        public static final Creator<OrderProductsBean> CREATOR = new Creator<OrderProductsBean>() {
            @Override
            public OrderProductsBean createFromParcel(Parcel source) {
                return new OrderProductsBean(source);
            }

            @Override
            public OrderProductsBean[] newArray(int size) {
                return new OrderProductsBean[size];
            }
        };
    }

    /**
     * Group activity data, parcelled as four ints in the order role, active_id, group_people,
     * group_id.
     */
    public static class GroupActiveInfo implements Parcelable {
        public int role;
        public int active_id;
        public int group_people;
        public int group_id;

        /**
         * Reads the four ints in the writer's order. No field names travel in the Parcel, so
         * reordering either side mislabels the values without any error.
         */
        protected GroupActiveInfo(Parcel in) {
            this.role = in.readInt();
            this.active_id = in.readInt();
            this.group_people = in.readInt();
            this.group_id = in.readInt();
        }

        /**
         * Arguments arrive as group_id, role, active_id, group_people, which differs from the
         * parcel order role, active_id, group_people, group_id. Callers must follow this
         * signature, not the field order.
         */
        public GroupActiveInfo(int group_id, int role, int active_id, int group_people) {
            this.group_id = group_id;
            this.role = role;
            this.active_id = active_id;
            this.group_people = group_people;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.role);
            dest.writeInt(this.active_id);
            dest.writeInt(this.group_people);
            dest.writeInt(this.group_id);
        }

        public static final Creator<GroupActiveInfo> CREATOR = new Creator<GroupActiveInfo>() {
            @Override
            public GroupActiveInfo createFromParcel(Parcel source) {
                return new GroupActiveInfo(source);
            }

            @Override
            public GroupActiveInfo[] newArray(int size) {
                return new GroupActiveInfo[size];
            }
        };
    }
}
