/*
 * Flattens server orders into a flat list of header, product and footer rows for the mall's order
 * list adapter. dealData must run first to turn the orders into rows, which are then handed to the
 * constructor. Every row keeps a reference to its own order, so the getters on any row, whatever
 * its kind, read that order's live fields.
 */
package com.galtetra.view.adapter;

import com.alibaba.fastjson.JSON;
import com.galtetra.daddylabbaselibrary.entity.ImageEntity;
import com.galtetra.mall.adapter.OrderListAdapter;
import com.galtetra.mallentity.OrderDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The old order list: each order as a header, one row per product and a footer with the total and
 * the state's buttons, drawn by the mall's OrderListAdapter. Every row carries its order's id,
 * state, type, total and group, which the list's button clicks read.
 */
public class MyOrderAdapter extends OrderListAdapter {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public MyOrderAdapter(List<OrderItemBean> data) {
        // The raw cast passes the row list to the superclass without a generic check; every row is
        // an OrderItem subclass.
        super((List) data);
    }

    /** The rows of orders (OrderDetailEntity.DataBean), in list order. */
    public static List<OrderItemBean> dealData(List<?> orders) {
        List<OrderItemBean> rows = new ArrayList<>();
        for (Object o : orders) {
            // Each element must be an OrderDetailEntity.DataBean, or this cast throws
            // ClassCastException.
            OrderDetailEntity.DataBean order = (OrderDetailEntity.DataBean) o;
            OrderItemBean header = new OrderItemBean(order);
            header.setHeader(true);
            header.setName(order.getShop_name());
            rows.add(header);
            // Sums the quantities of all the order's products: two products of num 1 and 3 give 4,
            // and the order becomes four rows, a header, two product rows and a footer.
            int count = 0;
            if (order.getProducts() != null) {
                for (OrderDetailEntity.DataBean.ProductsBean product : order.getProducts()) {
                    OrderItemBean body = new OrderItemBean(order);
                    // product_image holds a JSON object; when it parses to null the row gets an
                    // empty image URL.
                    ImageEntity image = JSON.parseObject(product.getProduct_image(), ImageEntity.class);
                    body.setImageUrl(image != null ? image.getUrl() : "");
                    body.setTitle(product.getProduct_name());
                    body.setMeasure(product.getSku());
                    body.setPrice(product.getAmount());
                    body.setProductCount(product.getNum());
                    body.setSequence(product.getRights_status());
                    body.order_product_id = product.getOrder_product_id();
                    rows.add(body);
                    count += product.getNum();
                }
            }
            // An order with null products still gets a header and a footer, and the footer's count
            // is 0.
            OrderItemBean footer = new OrderItemBean(order);
            footer.setFooter(true);
            // The footer holds the summed product count through setDeliveryFee, the total price
            // through setLogisticsInfo and the delivery fee through setRemark.
            footer.setDeliveryFee(count);
            footer.setLogisticsInfo(order.getTotal_price());
            footer.setRemark(order.getDelivery_fee());
            if (order.getProducts() != null && order.getProducts().size() > 0) {
                // The footer takes the first product's order_product_id; with no products it stays
                // 0.
                footer.order_product_id = order.getProducts().get(0).getOrder_product_id();
            }
            rows.add(footer);
        }
        return rows;
    }

    public static class OrderItemBean extends OrderItem {
        /**
         * Held by reference, so the getters below return the order's current values, not copies
         * taken when the row was built.
         */
        private final OrderDetailEntity.DataBean order;
        private int order_product_id;

        OrderItemBean(OrderDetailEntity.DataBean order) {
            this.order = order;
            setStatus(order.getStatus());
            setQuantity(order.getOrder_type());
            // spec carries the order's numeric id as text and quantity carries the order type,
            // while setOrderId is given order_no.
            setSpec(String.valueOf(order.getId()));
            setOrderId(order.getOrder_no());
            setPayAmount(order.getTotal_price());
        }

        public String getOrderId() {
            // Returns the numeric id as text, not the order_no passed to setOrderId.
            return String.valueOf(order.getId());
        }

        public int getOrderState() {
            return order.getStatus();
        }

        public int getOrderType() {
            return order.getOrder_type();
        }

        public String getOrderTotalPrice() {
            return order.getTotal_price();
        }

        public int getOrder_product_id() {
            return order_product_id;
        }

        public OrderDetailEntity.DataBean.GroupInfoBean getGroupInfoBean() {
            return order.getGroup_info();
        }
    }
}
