/*
 * Part of the API stand-in (see ApiServer): the mall's addresses and coupons, one handler a path, on
 * the "mall" section's addresses, areas, coupons and userCoupons (their shape: MallApi's header).
 *
 * The app's entities read other names than the state keeps; each handler maps them:
 *   an address (AddressEntity): id, realname, tel, areacode, area_address, address, full_address, isup;
 *   the editor's body (ProductSubmitEntity): score = id, title = realname, content = tel, rating =
 *   areacode, imageUrl = address, anonymous = isup;
 *   an area (ProductSpecItem): id = code, value = name;
 *   a coupon row (CouponEntity.CouponItem): id = the user coupon's id, but 0 for a coupon of every
 *   goods (the coupon list's 去使用 opens the mall for subtitle "all" with id 0), type = the coupon's id, title
 *   and name = its name, image = its kind ("mj": a threshold and an amount off), desc = "¥" + amount,
 *   code = its rule text, level = threshold, weight = amount, priority 1, subtitle = "all" (every
 *   goods) or "inc" (some goods), icon/tag = its start/end and quantity = the time used (or, if
 *   none is kept, received), all in seconds;
 *   a coupon's header (CheckoutInfo): count = the coupon's id, orderNo = its kind, selected = has a
 *   threshold, payMethod = the threshold, remark/createTime = its start/end in seconds,
 *   courier.value = contact.value = the amount;
 *   the receive body (CodeLabel): code = the grant id, label = the grant token. No grants are kept:
 *   the grant id names the coupon granted and the token is not checked.
 * A user coupon "not_use" whose coupon has ended counts as "invalid".
 */
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class MallAddressCouponApi {
    private MallAddressCouponApi() {
    }

    static void register(ApiServer server) {
        server.route("GET", "/app/ec/address/list", MallAddressCouponApi::addresses);
        server.route("POST", "/app/ec/address/add", call -> saveAddress(call, false));
        server.route("POST", "/app/ec/address/edit", call -> saveAddress(call, true));
        server.route("DELETE", "/app/ec/address/delete", MallAddressCouponApi::deleteAddress);
        server.route("GET", "/app/ec/area/get_all_areas", MallAddressCouponApi::provinces);
        server.route("GET", "/app/ec/area/get_subareas", MallAddressCouponApi::subAreas);
        server.route("GET", "/app/ec/area/get_area_link", MallAddressCouponApi::areaLink);
        server.route("GET", "/app/ec/user_coupon/user_coupon_list_count", MallAddressCouponApi::couponCount);
        server.route("GET", "/app/ec/user_coupon/user_coupon_list", MallAddressCouponApi::userCoupons);
        server.route("POST", "/app/ec/user_coupon/receive_coupon", MallAddressCouponApi::receiveCoupon);
        server.route("POST", "/app/ec/user_coupon/get_coupon_info", MallAddressCouponApi::couponInfo);
        server.route("GET", "/app/ec/user_coupon/coupon_recommend_products_list", MallAddressCouponApi::couponGoods);
        server.route("GET", "/app/ec/marketing/active/product/pagedlist", MallAddressCouponApi::activeGoods);
        server.route("POST", "/app/ec/marketing/active/product/pagedlist", MallAddressCouponApi::activeGoods);
    }

    // ---- addresses ----

    static List<JSONObject> addressesOf(Call call, long userId) {
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : MallApi.list(call, "addresses")) {
            JSONObject a = (JSONObject) o;
            if (a.getLongValue("userId") == userId) {
                mine.add(a);
            }
        }
        return mine;
    }

    /** The user's addresses, the default first, pages from 1. */
    static Object addresses(Call call) {
        JSONArray mine = new JSONArray();
        for (JSONObject a : addressesOf(call, MallApi.userId(call))) {
            JSONObject e = new JSONObject(true);
            e.put("id", a.get("id"));
            e.put("realname", a.get("realname"));
            e.put("tel", a.get("tel"));
            e.put("areacode", a.get("areacode"));
            e.put("area_address", a.get("area_address"));
            e.put("address", a.get("address"));
            e.put("full_address", a.getString("area_address") + " " + a.getString("address"));
            e.put("isup", a.getIntValue("isup"));
            mine.add(a.getIntValue("isup") == 1 ? 0 : mine.size(), e);
        }
        JSONObject page = new JSONObject(true);
        page.put("address_list", State.page(mine, call.getInt("page_index", 1), call.getInt("page_size", 20), 1));
        return page;
    }

    static Object saveAddress(Call call, boolean edit) {
        long userId = MallApi.userId(call);
        JSONObject address;
        if (edit) {
            address = State.find(MallApi.list(call, "addresses"), "id", call.getLong("score", 0));
            if (address == null || address.getLongValue("userId") != userId) {
                throw new Refusal("404", "地址不存在");
            }
        } else {
            address = new JSONObject(true);
            address.put("id", call.state().newId());
            address.put("userId", userId);
        }
        String tel = call.need("content");
        if (!tel.matches("1\\d{10}")) {
            throw new Refusal("400", "请输入正确的手机号");
        }
        List<JSONObject> chain = chain(call, call.getInt("rating", 0));
        if (chain.isEmpty()) {
            throw new Refusal("400", "请选择所在地区");
        }
        StringBuilder areaText = new StringBuilder();
        for (JSONObject area : chain) {
            areaText.append(areaText.length() == 0 ? "" : " ").append(area.getString("name"));
        }
        address.put("realname", call.need("title"));
        address.put("tel", tel);
        address.put("areacode", call.getInt("rating", 0));
        address.put("area_address", areaText.toString());
        address.put("address", call.need("imageUrl"));
        address.put("isup", call.getInt("anonymous", 0) == 1 ? 1 : 0);
        if (address.getIntValue("isup") == 1) {
            for (JSONObject other : addressesOf(call, userId)) {
                if (other != address) {
                    other.put("isup", 0);
                }
            }
        }
        if (!edit) {
            MallApi.list(call, "addresses").add(address);
        }
        return String.valueOf(address.get("id"));
    }

    static Object deleteAddress(Call call) {
        long userId = MallApi.userId(call);
        JSONArray addresses = MallApi.list(call, "addresses");
        JSONObject address = State.find(addresses, "id", call.getLong("address_id", 0));
        if (address == null || address.getLongValue("userId") != userId) {
            throw new Refusal("404", "地址不存在");
        }
        addresses.remove(address);
        return String.valueOf(address.get("id"));
    }

    // ---- areas ----

    static JSONObject spec(JSONObject area) {
        JSONObject spec = new JSONObject(true);
        spec.put("id", area.get("code"));
        spec.put("value", area.get("name"));
        return spec;
    }

    static JSONArray children(Call call, int parent) {
        JSONArray specs = new JSONArray();
        for (Object o : MallApi.list(call, "areas")) {
            if (((JSONObject) o).getIntValue("parent") == parent) {
                specs.add(spec((JSONObject) o));
            }
        }
        return specs;
    }

    /** The areas from the province down to the code, or none for an unknown code. */
    static List<JSONObject> chain(Call call, int code) {
        List<JSONObject> chain = new ArrayList<>();
        JSONObject area = State.find(MallApi.list(call, "areas"), "code", code);
        while (area != null && chain.size() < 5) {
            chain.add(0, area);
            area = area.getIntValue("parent") == 0 ? null : State.find(MallApi.list(call, "areas"), "code", area.getIntValue("parent"));
        }
        return chain;
    }

    static Object provinces(Call call) {
        JSONObject reply = new JSONObject(true);
        reply.put("specs", children(call, 0));
        return reply;
    }

    static Object subAreas(Call call) {
        JSONObject reply = new JSONObject(true);
        reply.put("selectedSpecs", children(call, call.getInt("code", 0)));
        return reply;
    }

    static Object areaLink(Call call) {
        JSONArray link = new JSONArray();
        for (JSONObject area : chain(call, call.getInt("code", 0))) {
            link.add(spec(area));
        }
        return link;
    }

    // ---- coupons ----

    static JSONObject coupon(Call call, Object id) {
        JSONObject coupon = State.find(MallApi.list(call, "coupons"), "id", id);
        if (coupon == null) {
            throw new Refusal("404", "优惠券已经停发/失效");
        }
        return coupon;
    }

    /** A user coupon's state, "invalid" once its coupon has ended unused. */
    static String stateOf(Call call, JSONObject userCoupon) {
        String state = userCoupon.getString("state");
        JSONObject coupon = State.find(MallApi.list(call, "coupons"), "id", userCoupon.get("couponId"));
        if ("not_use".equals(state) && (coupon == null || coupon.getLongValue("endTime") < System.currentTimeMillis())) {
            return "invalid";
        }
        return state;
    }

    static List<JSONObject> couponsOf(Call call, String state) {
        long userId = MallApi.userId(call);
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : MallApi.list(call, "userCoupons")) {
            JSONObject uc = (JSONObject) o;
            if (uc.getLongValue("userId") == userId && stateOf(call, uc).equals(state)) {
                mine.add(0, uc);
            }
        }
        mine.sort((a, b) -> Long.compare(b.getLongValue("receiveTime"), a.getLongValue("receiveTime")));
        return mine;
    }

    static Object couponCount(Call call) {
        JSONObject count = new JSONObject(true);
        count.put("unusedCount", couponsOf(call, "not_use").size());
        count.put("usedCount", couponsOf(call, "used").size());
        count.put("invalidCount", couponsOf(call, "invalid").size());
        return count;
    }

    static Object userCoupons(Call call) {
        JSONArray items = new JSONArray();
        for (JSONObject uc : couponsOf(call, String.valueOf(call.get("use_state")))) {
            JSONObject coupon = coupon(call, uc.get("couponId"));
            JSONObject item = new JSONObject(true);
            boolean allGoods = coupon.getJSONArray("goodsIds").isEmpty();
            item.put("id", allGoods ? 0 : uc.get("id"));
            item.put("type", coupon.get("id"));
            item.put("title", coupon.get("name"));
            item.put("name", coupon.get("name"));
            item.put("subtitle", allGoods ? "all" : "inc");
            item.put("image", "mj");
            item.put("desc", "¥" + coupon.getString("amount"));
            item.put("code", rule(coupon));
            item.put("level", MallApi.money(coupon.get("threshold")).intValue());
            item.put("weight", MallApi.money(coupon.get("amount")).doubleValue());
            item.put("priority", 1);
            item.put("icon", String.valueOf(coupon.getLongValue("startTime") / 1000));
            item.put("tag", String.valueOf(coupon.getLongValue("endTime") / 1000));
            long used = uc.containsKey("usedTime") ? uc.getLongValue("usedTime") : uc.getLongValue("receiveTime");
            item.put("quantity", used / 1000);
            items.add(item);
        }
        JSONObject page = new JSONObject(true);
        page.put("items", State.page(items, call.getInt("page_index", 1), call.getInt("page_size", 20), 1));
        return page;
    }

    static String rule(JSONObject coupon) {
        return MallApi.money(coupon.get("threshold")).signum() > 0 ? "满" + coupon.getString("threshold") + "元可用" : "无门槛";
    }

    /** The grant id names the coupon; one unused coupon of a kind a user at a time. */
    static Object receiveCoupon(Call call) {
        long userId = MallApi.userId(call);
        JSONObject coupon = coupon(call, call.getInt("code", 0));
        if (coupon.getLongValue("endTime") < System.currentTimeMillis()) {
            throw new Refusal("400", "该活动已经过期");
        }
        if (coupon.getIntValue("stock") <= 0) {
            throw new Refusal("400", "随机券的金额被领取完");
        }
        for (JSONObject uc : couponsOf(call, "not_use")) {
            if (uc.getIntValue("couponId") == coupon.getIntValue("id")) {
                throw new Refusal("400", "您已领取过该优惠券");
            }
        }
        grant(call, coupon.get("id"), userId);
        coupon.put("stock", coupon.getIntValue("stock") - 1);
        return new JSONObject();
    }

    /** Gives a user one unused coupon of the kind couponId, received now. */
    static void grant(Call call, Object couponId, Object userId) {
        JSONObject uc = new JSONObject(true);
        uc.put("id", call.state().newId());
        uc.put("couponId", couponId);
        uc.put("userId", userId);
        uc.put("state", "not_use");
        uc.put("receiveTime", System.currentTimeMillis());
        MallApi.list(call, "userCoupons").add(uc);
    }

    static Object couponInfo(Call call) {
        JSONObject coupon = coupon(call, call.getInt("row", call.getInt("column", 0)));
        JSONObject info = new JSONObject(true);
        info.put("count", coupon.get("id"));
        info.put("orderNo", "mj");
        info.put("selected", MallApi.money(coupon.get("threshold")).signum() > 0);
        info.put("payMethod", coupon.get("threshold"));
        info.put("remark", String.valueOf(coupon.getLongValue("startTime") / 1000));
        info.put("createTime", String.valueOf(coupon.getLongValue("endTime") / 1000));
        JSONObject amount = new JSONObject(true);
        amount.put("value", coupon.get("amount"));
        info.put("courier", amount);
        info.put("contact", amount);
        JSONObject payment = new JSONObject(true);
        payment.put("enabled", true);
        payment.put("everyFull", false);
        info.put("payment", payment);
        return info;
    }

    /** The goods on sale that a coupon applies to (every goods when its goodsIds is empty). */
    static JSONArray goodsOf(Call call, JSONObject coupon) {
        JSONArray ids = coupon.getJSONArray("goodsIds");
        JSONArray goods = new JSONArray();
        for (Object o : MallApi.list(call, "goods")) {
            JSONObject g = (JSONObject) o;
            if (g.getIntValue("shelfStatus") == 1 && (ids.isEmpty() || ids.contains(g.getIntValue("id")))) {
                goods.add(g);
            }
        }
        return goods;
    }

    static Object couponGoods(Call call) {
        JSONArray goods = goodsOf(call, coupon(call, call.getInt("coupon_id", 0)));
        JSONArray items = new JSONArray();
        JSONArray rows = new JSONArray();
        for (Object o : State.page(goods, call.getInt("page_index", 1), call.getInt("page_size", 20), 1)) {
            JSONObject g = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("id", String.valueOf(g.get("id")));
            item.put("name", g.get("name"));
            item.put("image", g.get("image"));
            item.put("value", MallApi.imageJson(g.getString("image")));
            // the row shows originPrice as the price and price beside it (TagOrderBinding)
            item.put("price", g.get("underlinedPrice"));
            item.put("originPrice", g.get("sellingPrice"));
            item.put("payCount", String.valueOf(g.getIntValue("volume")));
            items.add(item);
            JSONObject row = new JSONObject(true);
            row.put("id", g.get("id"));
            row.put("product_image", g.get("image"));
            rows.add(row);
        }
        JSONObject page = new JSONObject(true);
        page.put("coupons", items);
        page.put("rows", rows);
        page.put("totalCount", goods.size());
        return page;
    }

    /**
     * A marketing activity's goods, filter {marketing_type, id}: a coupon's goods, or a promotion's.
     * Its 立即使用 reads total and items' ids (page_index, page_size); the activity goods list reads desc, total and list as GoodEntity (pageIndex, pageSize).
     */
    static Object activeGoods(Call call) {
        JSONObject filter = CommunityApi.filter(call);
        boolean isCoupon = "coupon".equals(filter.getString("marketing_type"));
        // any other marketing type names a promotion (MallApi's promotions), whose goods these are
        JSONObject coupon = isCoupon ? coupon(call, filter.getIntValue("id")) : MallApi.promotion(call, filter.getIntValue("id"));
        JSONArray goods = goodsOf(call, coupon);
        JSONArray items = new JSONArray();
        JSONArray list = new JSONArray();
        for (Object o : State.page(goods, call.getInt("page_index", call.getInt("pageIndex", 1)),
                call.getInt("page_size", call.getInt("pageSize", 20)), 1)) {
            JSONObject g = (JSONObject) o;
            JSONObject id = new JSONObject(true);
            id.put("id", g.get("id"));
            items.add(id);
            list.add(MallApi.goodEntity(call, g));
        }
        JSONObject page = new JSONObject(true);
        page.put("desc", isCoupon ? coupon.getString("name") + "，" + rule(coupon) : coupon.getString("title"));
        page.put("total", goods.size());
        page.put("items", items);
        page.put("list", list);
        return page;
    }
}
