/*
 * Holds a list of orders with amounts, plus order times, ids, statuses and a payWay value, and
 * moves them between Android components as a Parcelable. writeToParcel writes orders first, then
 * order_cancel through type in declaration order, and payWay last. The Parcel constructor reads
 * them back in exactly that sequence, with OrdersBean handling each list entry. Apart from the
 * empty constructor, only the list can be passed in; the other fields are set one by one.
 */
package com.galtetra.mallentity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PayMethodBody implements Parcelable {

    /**
     * orders : [{"id":6508639,"pay_amount":10000.1},{"id":6508640,"pay_amount":200.1}]
     * order_cancel : 1593143295
     * order_time : 1593143205
     * trade_order_id : 6508639
     * group_id : 56
     * order_id : 90936025
     * order_status : 1
     * submit_status : 0
     * system_time : 1593142702
     * type : 0
     */
    private int payWay;
    private List<OrdersBean> orders;
    /**
     * order_cancel is an int while order_time and system_time are longs, so each needs the
     * matching readInt or readLong. The sample value 1593143295 still fits below the int limit of
     * 2147483647.
     */
    private int order_cancel;
    private long order_time;
    private int trade_order_id;
    private int group_id;
    private int order_id;
    private int order_status;
    private int submit_status;
    private long system_time;
    private int type;

    public PayMethodBody() {
    }

    /**
     * Only orders is set; every other field keeps its Java default of 0.
     */
    public PayMethodBody(List<OrdersBean> orders) {
        this.orders = orders;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    public int getOrder_cancel() {
        return order_cancel;
    }

    public void setOrder_cancel(int order_cancel) {
        this.order_cancel = order_cancel;
    }

    public long getOrder_time() {
        return order_time;
    }

    public void setOrder_time(long order_time) {
        this.order_time = order_time;
    }

    public int getTrade_order_id() {
        return trade_order_id;
    }

    public void setTrade_order_id(int trade_order_id) {
        this.trade_order_id = trade_order_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getSubmit_status() {
        return submit_status;
    }

    public void setSubmit_status(int submit_status) {
        this.submit_status = submit_status;
    }

    public long getSystem_time() {
        return system_time;
    }

    public void setSystem_time(long system_time) {
        this.system_time = system_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The read order mirrors writeToParcel, including payWay read last; moving payWay in only one
     * of the two places would shift every value.
     */
    protected PayMethodBody(Parcel in) {
        orders = in.createTypedArrayList(OrdersBean.CREATOR);
        order_cancel = in.readInt();
        order_time = in.readLong();
        trade_order_id = in.readInt();
        group_id = in.readInt();
        order_id = in.readInt();
        order_status = in.readInt();
        submit_status = in.readInt();
        system_time = in.readLong();
        type = in.readInt();
        payWay = in.readInt();
    }

    public static final Creator<PayMethodBody> CREATOR = new Creator<PayMethodBody>() {
        @Override
        public PayMethodBody createFromParcel(Parcel in) {
            return new PayMethodBody(in);
        }

        @Override
        public PayMethodBody[] newArray(int size) {
            return new PayMethodBody[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes first, so createTypedArrayList in the constructor consumes it before the
        // scalar fields.
        dest.writeTypedList(orders);
        dest.writeInt(order_cancel);
        dest.writeLong(order_time);
        dest.writeInt(trade_order_id);
        dest.writeInt(group_id);
        dest.writeInt(order_id);
        dest.writeInt(order_status);
        dest.writeInt(submit_status);
        dest.writeLong(system_time);
        dest.writeInt(type);
        dest.writeInt(payWay);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * One order to pay, an int id with a double amount; PayBody reuses this type for its orders
     * list.
     */
    public static class OrdersBean implements Parcelable {
        /**
         * id : 6508639
         * pay_amount : 10000.1
         */

        private int id;
        /**
         * Amounts are doubles, so a value like 10000.1 from the sample is held as a binary
         * approximation.
         */
        private double pay_amount;

        public OrdersBean() {
        }

        public OrdersBean(int id, double pay_amount) {
            this.id = id;
            this.pay_amount = pay_amount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(double pay_amount) {
            this.pay_amount = pay_amount;
        }

        /**
         * Reads id and then pay_amount, the same order writeToParcel uses below.
         */
        protected OrdersBean(Parcel in) {
            id = in.readInt();
            pay_amount = in.readDouble();
        }

        public static final Creator<OrdersBean> CREATOR = new Creator<OrdersBean>() {
            @Override
            public OrdersBean createFromParcel(Parcel in) {
                return new OrdersBean(in);
            }

            @Override
            public OrdersBean[] newArray(int size) {
                return new OrdersBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            // Written as a full double, so the amount round-trips through the parcel bit for bit.
            dest.writeDouble(pay_amount);
        }
    }
}
