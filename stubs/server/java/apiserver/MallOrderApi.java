/*
 * Part of the API stand-in (see ApiServer): the mall's orders after they are made (my orders by state,
 * order detail, delivery info, cancel, delete, confirm receipt, extend delivery, order search), one
 * handler a path, on the "mall" section's orders (their shape: MallApi's header).
 *
 * Rules chosen here (no version in the code names them): an unpaid order may be paid for 30 minutes
 * (payTimeLimit); a shipped order is received by itself 10 days after shipping, 13 once extended
 * (extended once at most); only an unpaid order can be cancelled (status 6; its stock and coupon come
 * back); only a shipped order can be received (status 9); orders 5, 6, 8, 9 can be deleted (deleted:
 * true, hidden from the lists). An item with an open after-sale request (mallafter's rights) shows as
 * being refunded.
 */
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class MallOrderApi {
    static final long PAY_LIMIT = 30 * 60 * 1000L;
    static final long RECEIVE_LIMIT = 10 * 24 * 3600 * 1000L;
    static final long EXTENSION = 3 * 24 * 3600 * 1000L;
    /** The order list's cancel reasons arrive as codes; the order detail sends the text itself. */
    static final Map<String, String> REASONS = Map.of("111", "不想买了", "112", "信息填写错误", "113", "卖家缺货",
            "114", "线下交易", "119", "其他原因");
    /** The express companies as the app numbers them (from 1). */
    static final List<String> COMPANIES = Arrays.asList("圆通", "申通", "EMS", "韵达", "顺丰", "天天", "中通", "百世", "邮政");

    private MallOrderApi() {
    }

    static void register(ApiServer server) {
        server.route("GET", "/app/ec/order/record_list", MallOrderApi::orderList);
        server.route("GET", "/app/ec/order/detail/v2", MallOrderApi::orderDetail);
        server.route("GET", "/app/ec/order/delivery_info/v2", MallOrderApi::deliveryInfo);
        server.route("POST", "/app/ec/order/cancel", MallOrderApi::cancel);
        server.route("POST", "/app/ec/order/delete", MallOrderApi::delete);
        server.route("GET", "/app/ec/order/can_confirm", MallOrderApi::canConfirm);
        server.route("POST", "/app/ec/order/confirm", MallOrderApi::confirmReceipt);
        server.route("GET", "/app/ec/order/extend_delivery_time", MallOrderApi::canExtend);
        server.route("POST", "/app/ec/order/extend_delivery_time", MallOrderApi::extend);
    }

    static String image(JSONObject item) {
        return MallApi.imageJson(item.getString("image"));
    }

    static int count(JSONObject order) {
        int count = 0;
        for (Object o : order.getJSONArray("items")) {
            count += ((JSONObject) o).getIntValue("num");
        }
        return count;
    }

    /**
     * My orders, newest first, 20 a page from 1. order_status is the tab: 0 all, 1 unpaid, 2 paid and
     * waiting for shipment, 3 shipped, 4 received and not yet reviewed; search_text matches the order
     * number or a goods title. The list reads the pay amount as deliveryFee, the delivery fee as
     * remarkValue, the goods count as totalCount, the order kind (1 plain, 3 group buy) as quantity and each goods
     * row's order id as spec.
     */
    static Object orderList(Call call) {
        long user = MallApi.userId(call);
        int tab = call.getInt("order_status", 0);
        String word = call.get("search_text") == null ? "" : call.get("search_text").trim();
        List<JSONObject> found = new ArrayList<>();
        for (Object o : MallApi.list(call, "orders")) {
            JSONObject order = (JSONObject) o;
            int status = order.getIntValue("status");
            boolean inTab = tab == 0 || (tab == 1 && status == 1) || (tab == 2 && status == 2)
                    || (tab == 3 && (status == 3 || status == 4)) || (tab == 4 && status == 9);
            if (order.getLongValue("userId") == user && !order.getBooleanValue("deleted") && inTab && matches(order, word)) {
                found.add(order);
            }
        }
        found.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        int size = call.getInt("page_size", 20);
        int from = Math.max(0, (call.getInt("page_index", 1) - 1) * size);
        JSONArray page = new JSONArray();
        for (JSONObject order : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
            JSONObject row = new JSONObject(true);
            row.put("id", order.get("id"));
            row.put("name", order.get("shopName"));
            row.put("status", MallApi.groupStatus(call, order));
            row.put("orderId", order.get("orderNo"));
            row.put("quantity", order.getIntValue("type") == 3 ? 3 : 1);
            row.put("remarkValue", order.get("deliveryFee"));
            row.put("totalCount", count(order));
            row.put("deliveryFee", order.get("payAmount"));
            row.put("replyable", order.getIntValue("status") == 8 && appendable(call, order));
            JSONArray images = new JSONArray();
            JSONArray items = new JSONArray();
            for (Object i : order.getJSONArray("items")) {
                JSONObject item = (JSONObject) i;
                images.add(item.get("image"));
                JSONObject sub = new JSONObject(true);
                sub.put("imageJson", image(item));
                sub.put("title", item.get("title"));
                sub.put("name", item.get("title"));
                sub.put("measure", item.get("skuName"));
                sub.put("price", item.get("price"));
                sub.put("productCount", item.get("num"));
                sub.put("sequence", MallAfterSaleApi.refundSequence(call, order, item.get("skuId")));
                sub.put("spec", String.valueOf(order.get("id")));
                sub.put("itemId", item.get("goodsId"));
                sub.put("skuId", item.get("skuId"));
                sub.put("orderId", order.get("orderNo"));
                sub.put("remark", order.get("remark"));
                JSONObject sku = new JSONObject(true);
                sku.put("skuName", item.get("skuName"));
                sku.put("image", item.get("image"));
                sub.put("skuInfo", sku);
                items.add(sub);
            }
            row.put("images", images);
            row.put("items", items);
            page.add(row);
        }
        return page;
    }

    /** Whether a review of the order (mallafter's reviews) has no appended review yet. */
    static boolean appendable(Call call, JSONObject order) {
        for (Object o : call.state().list("mallafter", "reviews")) {
            JSONObject review = (JSONObject) o;
            if (review.getLongValue("order_id") == order.getLongValue("id") && review.getJSONArray("parts").size() < 2) {
                return true;
            }
        }
        return false;
    }

    /** The open (not cancelled) after-sale request of an order's item, or null. */
    static JSONObject openRequest(Call call, JSONObject order, Object skuId) {
        for (Object o : call.state().list("mallafter", "rights")) {
            JSONObject right = (JSONObject) o;
            if (order.getString("id").equals(right.getString("oid")) && !"7".equals(right.getString("status"))
                    && (skuId == null || String.valueOf(skuId).equals(right.getString("order_product_id")))) {
                return right;
            }
        }
        return null;
    }

    /**
     * Whether an after-sale request of the order (the mallafter section's rights; for one item when
     * skuId is not null) is open, that is not cancelled (7).
     */
    static boolean refunding(Call call, JSONObject order, Object skuId) {
        return openRequest(call, order, skuId) != null;
    }

    static boolean matches(JSONObject order, String word) {
        if (word.isEmpty() || order.getString("orderNo").contains(word)) {
            return true;
        }
        for (Object i : order.getJSONArray("items")) {
            if (((JSONObject) i).getString("title").contains(word)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The order detail (OrderDetailEntity2). Its header knows statuses 1 to 6 and 11, so a received
     * or reviewed order (9, 8) is shown as 5, finished. Each goods row carries what the detail's
     * refund button copies, under the names it reads them: spec the order id, link the SKU name,
     * skuId the image JSON, image the title, sort the count, quantity the SKU id (order_product_id),
     * type the open after-sale request's id. The used coupon is a row of couponNodes as its row reads
     * it: name, spec the amount off, count, and amount JSON text with a picture url (none).
     */
    static Object orderDetail(Call call) {
        JSONObject order = MallApi.myOrder(call, call.need("id"));
        int status = order.getIntValue("status");
        JSONObject d = new JSONObject(true);
        d.put("orderId", String.valueOf(order.get("id")));
        d.put("orderNo", order.get("orderNo"));
        d.put("remark", order.get("remark"));
        // payMethod stands for the order's review (its type the stars) and refundable for a review that
        // may still be appended to, as the screen's finished state reads them
        d.put("refundable", status == 8 && appendable(call, order));
        for (Object o : call.state().list("mallafter", "reviews")) {
            JSONObject review = (JSONObject) o;
            if (review.getLongValue("order_id") == order.getLongValue("id")) {
                JSONObject reviewed = new JSONObject(true);
                reviewed.put("type", review.getIntValue("star"));
                reviewed.put("name", "已评价");
                d.put("payMethod", reviewed);
            }
        }
        JSONArray goods = new JSONArray();
        for (Object i : order.getJSONArray("items")) {
            JSONObject item = (JSONObject) i;
            JSONObject node = new JSONObject(true);
            node.put("spec", String.valueOf(order.get("id")));
            node.put("link", item.get("skuName"));
            node.put("skuId", image(item));
            node.put("image", item.get("title"));
            node.put("title", item.get("title"));
            node.put("sort", item.get("num"));
            node.put("quantity", item.get("skuId"));
            node.put("price", item.get("price"));
            node.put("status", status >= 4 && status != 6 ? 1 : 0);
            JSONObject request = openRequest(call, order, item.get("skuId"));
            node.put("type", request == null ? 0 : request.getIntValue("req_id"));
            goods.add(node);
        }
        d.put("goodsNodes", goods);
        JSONArray coupons = new JSONArray();
        if (MallApi.money(order.get("couponAmount")).signum() > 0) {
            JSONObject userCoupon = State.find(MallApi.list(call, "userCoupons"), "id", order.get("userCouponId"));
            JSONObject kind = userCoupon == null ? null : State.find(MallApi.list(call, "coupons"), "id", userCoupon.get("couponId"));
            JSONObject coupon = new JSONObject(true);
            coupon.put("name", kind == null ? "优惠券" : kind.getString("name"));
            coupon.put("spec", "-¥" + order.get("couponAmount"));
            coupon.put("count", 1);
            coupon.put("image", "");
            JSONObject amount = new JSONObject(true);
            amount.put("url", "");
            amount.put("amount", order.get("couponAmount"));
            coupon.put("amount", amount.toJSONString());
            coupons.add(coupon);
        }
        d.put("couponNodes", coupons);
        d.put("skuNodes", new JSONArray());
        JSONObject time = new JSONObject(true);
        long now = System.currentTimeMillis();
        time.put("createTime", order.getLongValue("createTime"));
        time.put("payTime", order.getLongValue("payTime"));
        time.put("shipTime", order.getLongValue("deliveryTime"));
        time.put("finishTime", order.getLongValue("receiveTime"));
        time.put("payTimeLimit", PAY_LIMIT);
        time.put("receiveTimeLimit", RECEIVE_LIMIT + (order.getBooleanValue("extended") ? EXTENSION : 0));
        time.put("currentTime", now);
        d.put("timeInfo", time);
        JSONObject address = order.getJSONObject("address");
        JSONObject shipping = new JSONObject(true);
        shipping.put("status", status == 8 || status == 9 ? 5 : status);
        shipping.put("type", 1);
        shipping.put("count", count(order));
        JSONObject delivery = order.getJSONObject("delivery");
        if (delivery != null) {
            shipping.put("company", delivery.get("company"));
            shipping.put("trackingNo", delivery.get("number"));
        }
        shipping.put("contact", address.get("realname"));
        shipping.put("phone", address.get("tel"));
        shipping.put("address", address.getString("area_address") + " " + address.getString("address"));
        shipping.put("shipTime", order.getLongValue("deliveryTime"));
        shipping.put("closeReason", order.get("cancelReason"));
        shipping.put("payAmount", order.get("payAmount"));
        d.put("shippingInfo", shipping);
        MallApi.groupOrder(call, order, d);
        JSONObject contact = new JSONObject(true);
        contact.put("name", address.get("realname"));
        contact.put("phone", address.get("tel"));
        contact.put("mobile", address.get("tel"));
        contact.put("address", shipping.get("address"));
        d.put("contactInfo", contact);
        return d;
    }

    /**
     * The order's parcel (one; none before shipping): its address, company number and tracking number,
     * and its traces as the JSON the screen parses, oldest first, each with the step the screen has an
     * icon for (收件 picked up, 派送 out for delivery, 签收 signed, 在途 otherwise).
     */
    static Object deliveryInfo(Call call) {
        JSONObject order = MallApi.myOrder(call, call.need("oid"));
        JSONObject data = new JSONObject(true);
        JSONArray packages = new JSONArray();
        JSONObject delivery = order.getJSONObject("delivery");
        JSONObject express = new JSONObject(true);
        if (delivery != null) {
            JSONObject address = order.getJSONObject("address");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            JSONArray traces = new JSONArray();
            for (Object o : delivery.getJSONArray("traces")) {
                JSONObject trace = (JSONObject) o;
                String text = trace.getString("text");
                JSONObject t = new JSONObject(true);
                t.put("content", text);
                t.put("time", format.format(new Date(trace.getLongValue("time"))));
                t.put("status", text.contains("签收") ? "签收" : text.contains("派送") ? "派送" : text.contains("揽收") ? "收件" : "在途");
                traces.add(t);
            }
            JSONObject info = new JSONObject(true);
            info.put("traces", traces);
            info.put("timestamp", order.getLongValue("deliveryTime"));
            JSONObject parcel = new JSONObject(true);
            parcel.put("address", address.getString("area_address") + " " + address.getString("address"));
            int company = 0;
            for (int i = 0; i < COMPANIES.size(); i++) {
                if (delivery.getString("company").startsWith(COMPANIES.get(i))) {
                    company = i + 1;
                }
            }
            parcel.put("expressCompanyId", company);
            parcel.put("expressNo", delivery.get("number"));
            parcel.put("deliveryInfoJson", info.toJSONString());
            JSONArray products = new JSONArray();
            for (Object i : order.getJSONArray("items")) {
                JSONObject item = (JSONObject) i;
                JSONObject product = new JSONObject(true);
                product.put("title", item.get("title"));
                product.put("subTitle", item.get("skuName"));
                product.put("image", item.get("image"));
                product.put("bannerJson", image(item));
                products.add(product);
            }
            parcel.put("products", products);
            packages.add(parcel);
            express.put("detail", delivery.get("company") + " " + delivery.get("number"));
        }
        data.put("packages", packages);
        data.put("express", express);
        return data;
    }

    /** Cancels an unpaid order: status 6 with its reason; the SKUs' stock and the coupon come back. */
    static Object cancel(Call call) {
        JSONObject order = MallApi.myOrder(call, call.need("oid"));
        if (order.getIntValue("status") != 1) {
            throw new Refusal("400", "该订单不能取消");
        }
        String reason = call.get("status_reason") == null ? "" : call.get("status_reason");
        order.put("status", 6);
        order.put("cancelReason", REASONS.getOrDefault(reason, reason));
        for (Object i : order.getJSONArray("items")) {
            JSONObject item = (JSONObject) i;
            JSONObject goods = State.find(MallApi.list(call, "goods"), "id", item.get("goodsId"));
            JSONObject sku = goods == null ? null : MallApi.sku(goods, item.get("skuId"));
            if (sku != null) {
                sku.put("stock", sku.getIntValue("stock") + item.getIntValue("num"));
            }
        }
        JSONObject coupon = State.find(MallApi.list(call, "userCoupons"), "id", order.get("userCouponId"));
        if (coupon != null && "used".equals(coupon.getString("state"))) {
            coupon.put("state", "not_use");
        }
        return new JSONObject();
    }

    static Object delete(Call call) {
        JSONObject order = MallApi.myOrder(call, call.need("oid"));
        if (!Arrays.asList(5, 6, 8, 9).contains(order.getIntValue("status"))) {
            throw new Refusal("400", "订单未完成，不能删除");
        }
        order.put("deleted", true);
        return "success";
    }

    /** {status}: 1 shipped, may be received; 3 shipped with an after-sale request open; 4 any other status. */
    static Object canConfirm(Call call) {
        JSONObject order = MallApi.myOrder(call, call.need("oid"));
        int status = order.getIntValue("status");
        JSONObject data = new JSONObject();
        data.put("status", status != 3 && status != 4 ? 4 : refunding(call, order, null) ? 3 : 1);
        return data;
    }

    static Object confirmReceipt(Call call) {
        JSONObject order = MallApi.myOrder(call, call.need("oid"));
        int status = order.getIntValue("status");
        if (status != 3 && status != 4) {
            throw new Refusal("400", "订单未发货，不能确认收货");
        }
        order.put("status", 9);
        order.put("receiveTime", System.currentTimeMillis());
        return new JSONObject();
    }

    /** {status}: 0 may be extended; 1 already extended once; 3 not a shipped order. */
    static Object canExtend(Call call) {
        JSONObject order = MallApi.myOrder(call, call.need("oid"));
        JSONObject data = new JSONObject();
        data.put("status", order.getIntValue("status") != 4 ? 3 : order.getBooleanValue("extended") ? 1 : 0);
        return data;
    }

    static Object extend(Call call) {
        JSONObject order = MallApi.myOrder(call, call.need("oid"));
        if (order.getIntValue("status") != 4 || order.getBooleanValue("extended")) {
            throw new Refusal("400", "该订单不能延长收货");
        }
        order.put("extended", true);
        return new JSONObject();
    }
}
