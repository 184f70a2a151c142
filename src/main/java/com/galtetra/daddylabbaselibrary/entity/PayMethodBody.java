/*
 * Holds the state of an order awaiting payment and carries it between components as a Parcel. That
 * state is the orders with their amounts, order and trade ids, status codes, timestamps, channel
 * and chosen pay way. Accessors read and replace single fields, and the two caller-facing
 * constructors set either nothing or only the orders list. writeToParcel and the protected Parcel
 * constructor form one ordered format. OrdersBean supplies the nested format for each list
 * element, and PayBody reuses that same type.
 */
package com.galtetra.daddylabbaselibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Payment state passed as a Parcelable. The parcel carries orders followed by the int, long and
 * String fields listed in writeToParcel.
 */
public class PayMethodBody implements Parcelable {


    /**
     * orders : [{"id":13238,"pay_amount":0.1}]
     * order_cancel : 0
     * order_time : 1523339978
     * trade_order_id : 2234678
     * channel : all
     * group_id : 0
     * order_id : 0
     * order_status : 1
     * submit_status : 0
     * system_time : 1523339978
     * type : 1
     * payWay : 2
     */

    private List<OrdersBean> orders;
    private int order_cancel;
    /**
     * Held as long and parcelled with writeLong and readLong, so changing it to int would need
     * both ends changed together.
     */
    private long order_time;
    private int trade_order_id;
    private String channel;
    private int group_id;
    private int order_id;
    private int order_status;
    private int submit_status;
    private long system_time;
    private int type;
    private int payWay;

    public PayMethodBody() {
    }

    /**
     * Leaves every other field at its default: 0 for ints and longs, null for channel.
     */
    public PayMethodBody(List<OrdersBean> orders) {
        this.orders = orders;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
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
     * One order to pay, made of an int id and a boxed Double amount, parcelled as an int followed
     * by a double.
     */
    public static class OrdersBean implements Parcelable {
        /**
         * id : 13238
         * pay_amount : 0.1
         */

        private int id;
        /**
         * Boxed, so it can hold null, but writeToParcel unboxes it into writeDouble, which needs a
         * non-null value.
         */
        private Double pay_amount;

        /**
         * Leaves id 0 and pay_amount null, so the amount must be set before this order is
         * parcelled.
         */
        public OrdersBean() {
        }

        public OrdersBean(int id, Double pay_amount) {
            this.id = id;
            this.pay_amount = pay_amount;
        }

        /**
         * Reads a primitive double and autoboxes it, so an unparcelled order always has a non-null
         * amount.
         */
        protected OrdersBean(Parcel in) {
            id = in.readInt();
            pay_amount = in.readDouble();
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Double getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(Double pay_amount) {
            this.pay_amount = pay_amount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeDouble(pay_amount);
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
    }

    /**
     * Must read in exactly the order writeToParcel writes: orders, order_cancel, order_time,
     * trade_order_id, group_id, order_id, order_status, submit_status, system_time, type, channel,
     * payWay. Any
     * mismatch in order or width shifts every later field.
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
        // channel is read after type even though it is declared fourth, because the parcel follows
        // the order of writeToParcel, not the order of declaration.
        channel = in.readString();
        payWay = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the list size first, or -1 for null, then each OrdersBean's int
        // and double. createTypedArrayList turns -1 back into null.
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
        // writeString accepts a null channel, and readString returns it as null.
        dest.writeString(channel);
        dest.writeInt(payWay);
    }

    /**
     * Android finds this static field by name when unparceling, and newArray returns an array of
     * nulls of the given size.
     */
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
}
