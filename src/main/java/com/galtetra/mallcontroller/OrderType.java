package com.galtetra.mallcontroller;

/**
 * Reordering or inserting constants changes the ordinal() values of those after it.
 */
public enum  OrderType {


    ORDER_CLOSED,//已取消

    ORDER_FINSHED,//未评价

    ORDERFINSHEDED, //已评价

    ORDERFINISHEDMORE,//已完成(包括未评价和已评价和售后)

    ORDERSENDED,//待收货

    ORDERWAITTOPAY,//待支付

    ORDERWAITTOSEND,//待发货

    ORDERWAITTOSENDPART,//待发货(有已发货的物品)

}
