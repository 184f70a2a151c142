/*
 * Carries the data for an order confirmation and lets it travel between Android components as a
 * Parcelable. It stores the address id, a shopping-car flag, a type that defaults to 1, and a list
 * of OrderProductsBean. writeToParcel writes user_addr_id, the flag as a byte, type and then the
 * product list, and the Parcel constructor reads them back in that same order. Each
 * OrderProductsBean writes and reads its seven ints in its own fixed order.
 */
package com.galtetra.mallentity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderConfirmEntity implements Parcelable {

    /**
     * user_addr_id : 9
     * order_products : [{"shopid":1,"item_id":8528180,"sku_id":17,"snap_id":1029000,"sku_snap_id":10293782,"num":1,"shopping_car_id":0}]
     */

    private int user_addr_id;
    private boolean is_shopping_car;
    /**
     * Starts at 1, so the no-argument and two-argument constructors leave type as 1; only the
     * four-argument constructor or setType changes it.
     */
    private int type = 1;

    private List<OrderProductsBean> order_products;

    public OrderConfirmEntity() {
    }

    /**
     * Leaves is_shopping_car false and type at its default of 1.
     */
    public OrderConfirmEntity(int user_addr_id, List<OrderProductsBean> order_products) {
        this.user_addr_id = user_addr_id;
        this.order_products = order_products;
    }


    public OrderConfirmEntity(int user_addr_id, boolean is_shopping_car, int type, List<OrderProductsBean> order_products) {
        this.user_addr_id = user_addr_id;
        this.is_shopping_car = is_shopping_car;
        this.type = type;
        this.order_products = order_products;
    }


    /**
     * Field order must match writeToParcel exactly, because a Parcel holds no field names; reading
     * type before the flag would misread both.
     */
    protected OrderConfirmEntity(Parcel in) {
        user_addr_id = in.readInt();
        // Booleans travel as a byte: any nonzero byte reads as true, and writeToParcel only writes
        // 1 or 0.
        is_shopping_car = in.readByte() != 0;
        type = in.readInt();
        order_products = in.createTypedArrayList(OrderProductsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_addr_id);
        dest.writeByte((byte) (is_shopping_car ? 1 : 0));
        dest.writeInt(type);
        // writeTypedList writes each bean through its own writeToParcel, and a null list is
        // written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(order_products);
    }

    public static final Creator<OrderConfirmEntity> CREATOR = new Creator<OrderConfirmEntity>() {
        @Override
        public OrderConfirmEntity createFromParcel(Parcel in) {
            return new OrderConfirmEntity(in);
        }

        @Override
        public OrderConfirmEntity[] newArray(int size) {
            return new OrderConfirmEntity[size];
        }
    };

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

    public int getUser_addr_id() {
        return user_addr_id;
    }

    public void setUser_addr_id(int user_addr_id) {
        this.user_addr_id = user_addr_id;
    }

    public List<OrderProductsBean> getOrder_products() {
        return order_products;
    }

    public void setOrder_products(List<OrderProductsBean> order_products) {
        this.order_products = order_products;
    }

    /**
     * One product line of the order, identified by shop, item, sku and snapshot ids plus a
     * quantity; the sample sets shopping_car_id to 0.
     */
    public static class OrderProductsBean implements Parcelable {
        /**
         * shopid : 1
         * item_id : 8528180
         * sku_id : 17
         * snap_id : 1029000
         * sku_snap_id : 10293782
         * num : 1
         * shopping_car_id : 0
         */

        private int shopid;
        private int item_id;
        private int sku_id;
        private int snap_id;
        private int sku_snap_id;
        private int num;
        private int shopping_car_id;

        public OrderProductsBean() {
        }

        /**
         * Reads the seven ints in declaration order, from shopid to shopping_car_id, matching
         * writeToParcel below.
         */
        protected OrderProductsBean(Parcel in) {
            shopid = in.readInt();
            item_id = in.readInt();
            sku_id = in.readInt();
            snap_id = in.readInt();
            sku_snap_id = in.readInt();
            num = in.readInt();
            shopping_car_id = in.readInt();
        }

        public static final Creator<OrderProductsBean> CREATOR = new Creator<OrderProductsBean>() {
            @Override
            public OrderProductsBean createFromParcel(Parcel in) {
                return new OrderProductsBean(in);
            }

            @Override
            public OrderProductsBean[] newArray(int size) {
                return new OrderProductsBean[size];
            }
        };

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

        /**
         * A new field must be added at the same position here and in the Parcel constructor, or
         * every value after it is shifted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(shopid);
            dest.writeInt(item_id);
            dest.writeInt(sku_id);
            dest.writeInt(snap_id);
            dest.writeInt(sku_snap_id);
            dest.writeInt(num);
            dest.writeInt(shopping_car_id);
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }
}
