/*
 * A mutable request model for confirming an order. Its public fields carry the user, address,
 * coupon and equity-card choices, the delivery timing, the chosen items and the group info, and
 * nothing here validates or computes them. The items and group info reuse the nested types of
 * OrderConfirmDetailEntity, so their shape follows that class. Each of the two nested Parcelable
 * classes writes its fields to a Parcel and reads them back in the same order, through a protected
 * constructor that its CREATOR calls.
 */
package com.galtetra.daddylabbaselibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderConfirmBody {

    /**
     * channel :
     * uid : 1001
     * user_addr_id : 50
     * is_use_default_coupons : true
     * is_use_default_equity_card : true
     * equity_card_id : 10000
     * used_coupons : [10000]
     * source : 1
     * is_shopping_car : false
     * items : [{"num":2,"sid":6,"sku_id":10,"item_id":10}]
     * group_active_info : {"active_id":10,"group_id":10,"role":"initiator"}
     * type : 1
     * delivery_date : 20180730
     * first_delivery_time : 830
     */

    public String channel;
    public int uid;
    public int user_addr_id;
    public boolean is_use_default_coupons;
    public boolean is_use_default_equity_card;
    public int equity_card_id;
    public int source;
    public boolean is_shopping_car;
    /**
     * Typed as the int-role GroupActiveInfo from OrderConfirmDetailEntity, which parcels role,
     * active_id, group_people and group_id in that order.
     */
    public OrderConfirmDetailEntity.GroupActiveInfo group_active_info;
    public int type;
    public int delivery_date;
    public int first_delivery_time;
    public List<Integer> used_coupons;
    public List<OrderConfirmDetailEntity.OrderProductsBean> items;

    /**
     * Parcels active_id, then group_id, then role, and the protected constructor reads them in
     * that same order, so adding or moving a field means editing both methods together.
     */
    public static class GroupActiveInfoBean implements Parcelable {
        /**
         * active_id : 10
         * group_id : 10
         * role : initiator
         */

        public int active_id;
        public int group_id;
        public String role;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.active_id);
            dest.writeInt(this.group_id);
            dest.writeString(this.role);
        }

        /**
         * Protected, so code outside the package and its subclasses gets instances only through
         * CREATOR, built from a Parcel.
         */
        protected GroupActiveInfoBean(Parcel in) {
            this.active_id = in.readInt();
            this.group_id = in.readInt();
            this.role = in.readString();
        }

        /**
         * Android finds this static field by name when unparceling, and newArray only allocates an
         * array of the given size filled with nulls.
         */
        public static final Creator<GroupActiveInfoBean> CREATOR = new Creator<GroupActiveInfoBean>() {
            @Override
            public GroupActiveInfoBean createFromParcel(Parcel source) {
                return new GroupActiveInfoBean(source);
            }

            @Override
            public GroupActiveInfoBean[] newArray(int size) {
                return new GroupActiveInfoBean[size];
            }
        };
    }

    /**
     * Writes and reads four ints in the order num, sid, sku_id, item_id. A Parcel carries no field
     * names, so the matching order of the two methods is the only link between the ints and their
     * fields.
     */
    public static class ItemsBean implements Parcelable {
        /**
         * num : 2
         * sid : 6
         * sku_id : 10
         * item_id : 10
         */

        public int num;
        public int sid;
        public int sku_id;
        public int item_id;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.num);
            dest.writeInt(this.sid);
            dest.writeInt(this.sku_id);
            dest.writeInt(this.item_id);
        }

        /**
         * Because every field is an int, a read order that differs from writeToParcel would not
         * fail. It would quietly put, for example, sku_id 10 into sid.
         */
        protected ItemsBean(Parcel in) {
            this.num = in.readInt();
            this.sid = in.readInt();
            this.sku_id = in.readInt();
            this.item_id = in.readInt();
        }

        public static final Parcelable.Creator<ItemsBean> CREATOR = new Parcelable.Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel source) {
                return new ItemsBean(source);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };
    }
}
