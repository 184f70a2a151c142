/*
 * Part of the API stand-in (see ApiServer): the mall's after-sale side (reviews, after-sale requests,
 * collections, arrival notices, rights cards, group buys, mall messages), one handler a path; it reads
 * the goods and orders of the "mall" section and keeps its own in "mallafter" (seed.json):
 * collections, arrival_notices, rights_cards, groups, messages, reviews, rights (after-sale requests
 * with their history), group_goods, shop_service (the shop's return address). Times are in
 * seconds, as these screens read them. An order's after-sale state is kept here (rights), not on
 * the mall's order; a review sets the order's own status (9 received -> 8 reviewed -> 5 finished
 * once every item has an appended review), as the mall's order screens read it. The goods detail's
 * collect state: isCollected.
 */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class MallAfterSaleApi {
    private static final String AREA = "mallafter";

    private MallAfterSaleApi() {
    }

    static void register(ApiServer server) {
        server.route("POST", "/app/ec/product/collection", MallAfterSaleApi::collect);
        server.route("GET", "/app/ec/user/product_collection_list", MallAfterSaleApi::collections);
        server.route("POST", "/app/ec/product/batch_del_collection_product", MallAfterSaleApi::deleteCollections);
        server.route("POST", "/app/ec/product/need_notify_when_arrival_of_goods", MallAfterSaleApi::arrivalNotice);
        server.route("GET", "/app/ec/marketing/equity_card/cards", MallAfterSaleApi::rightsCards);
        server.route("GET", "/app/ec/marketing/equity_card/card_detail", MallAfterSaleApi::rightsCard);
        server.route("GET", "/app/ec/marketing/group_active/group_detail", MallAfterSaleApi::groupDetail);
        server.route("GET", "/app/ec/marketing/group_active/generalize", MallAfterSaleApi::groupPoster);
        server.route("GET", "/app/ec/marketing/group_active/recommend", MallAfterSaleApi::groupRecommend);
        server.route("GET", "/app/ec/evaluation/trade_order", MallAfterSaleApi::orderToReview);
        server.route("POST", "/app/ec/evaluation/evaluate/add", MallAfterSaleApi::review);
        server.route("POST", "/app/ec/evaluation/product-comment/add", MallAfterSaleApi::appendReview);
        server.route("GET", "/app/ec/evaluation/trade_orders", MallAfterSaleApi::ordersToReview);
        server.route("GET", "/app/ec/evaluation/trade_order/append", MallAfterSaleApi::ordersToAppend);
        server.route("GET", "/app/ec/evaluation/product/product_evaluate", MallAfterSaleApi::goodsReviews);
        server.route("GET", "/app/ec/evaluation/evaluate/last", MallAfterSaleApi::lastGoodsReview);
        server.route("GET", "/app/ec/evaluation/trade_order/evaluatelist", MallAfterSaleApi::orderReviews);
        server.route("GET", "/app/ec/rights_protection/amount_check", MallAfterSaleApi::refundAmount);
        server.route("POST", "/app/ec/rights_protection/add", MallAfterSaleApi::applyRefund);
        server.route("POST", "/app/ec/rights_protection/edit", MallAfterSaleApi::editRefund);
        server.route("GET", "/app/ec/rights_protection/list", MallAfterSaleApi::refunds);
        server.route("GET", "/app/ec/rights_protection/detail", MallAfterSaleApi::refund);
        server.route("POST", "/app/ec/rights_protection/cancle", MallAfterSaleApi::cancelRefund);
        server.route("GET", "/app/ec/rights_protection/history", MallAfterSaleApi::refundHistory);
        server.route("POST", "/app/ec/rights_protection/leave_message", MallAfterSaleApi::refundMessage);
        server.route("POST", "/app/ec/rights_protection/return_delivery", MallAfterSaleApi::returnDelivery);
        server.route("GET", "/app/ec/rights_protection/return_delivery", MallAfterSaleApi::returnDeliveryInfo);
        server.route("GET", "/app/ec/c_message/page", MallAfterSaleApi::messages);
        server.route("GET", "/app/ec/c_message/num", MallAfterSaleApi::unreadMessages);
        server.route("POST", "/app/ec/c_message/read", MallAfterSaleApi::readMessage);
        server.route("POST", "/app/ec/c_message/del", MallAfterSaleApi::deleteMessage);
    }

    // ---- goods of the mall section -------------------------------------------------------------

    /** The goods' stock: the sum of its SKUs'. */
    static int goodsStock(JSONObject goods) {
        int stock = 0;
        JSONArray skus = goods.getJSONArray("skus");
        for (int i = 0; skus != null && i < skus.size(); i++) {
            stock += skus.getJSONObject(i).getIntValue("stock");
        }
        return stock;
    }

    static boolean onSale(JSONObject goods) {
        return goods.getIntValue("shelfStatus") == 1;
    }

    // ---- helpers --------------------------------------------------------------------------------

    static JSONArray mine(Call call, String list, long userId) {
        JSONArray all = call.state().list(AREA, list);
        JSONArray mine = new JSONArray();
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getLongValue("user_id") == userId) {
                mine.add(all.getJSONObject(i));
            }
        }
        return mine;
    }

    static JSONObject user(Call call, long id) {
        JSONObject user = State.find(call.state().list("account", "users"), "id", id);
        return user == null ? new JSONObject() : user;
    }

    // ---- goods collection and arrival notice ---------------------------------------------------

    /** sid: the goods; is_del 1 takes a collected goods out, 0 collects it. */
    static Object collect(Call call) {
        long userId = MallApi.userId(call);
        JSONObject goods = MallApi.goods(call, call.need("sid"));
        JSONArray collections = call.state().list(AREA, "collections");
        JSONObject collected = null;
        for (Object item : mine(call, "collections", userId)) {
            if (((JSONObject) item).getLongValue("goods_id") == goods.getLongValue("id")) {
                collected = (JSONObject) item;
            }
        }
        if (call.getInt("is_del", 0) == 1) {
            if (collected != null) {
                collections.remove(collected);
            }
        } else if (collected == null) {
            JSONObject collection = new JSONObject(true);
            collection.put("id", call.state().newId());
            collection.put("user_id", userId);
            collection.put("goods_id", goods.getLongValue("id"));
            collections.add(0, collection);
        }
        return "success";
    }

    /** Whether the user collected the goods (the goods detail's collect state). */
    static boolean isCollected(State state, long userId, long goodsId) {
        JSONArray collections = state.list(AREA, "collections");
        for (int i = 0; i < collections.size(); i++) {
            JSONObject item = collections.getJSONObject(i);
            if (item.getLongValue("user_id") == userId && item.getLongValue("goods_id") == goodsId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pages from 1 (pageIndex, pageSize); the filter (JSON text) may hold a name to look for and
     * normal_product 1 for the goods that can be bought now. A row: id the collection's, count the
     * goods', tag "1" while the goods is on sale, status 1 when it is out of stock.
     */
    static Object collections(Call call) {
        long userId = MallApi.userId(call);
        JSONObject filter = call.get("filter") == null ? new JSONObject() : JSON.parseObject(call.get("filter"));
        JSONArray rows = new JSONArray();
        for (Object item : mine(call, "collections", userId)) {
            JSONObject collection = (JSONObject) item;
            JSONObject goods = State.find(call.state().list("mall", "goods"), "id", collection.get("goods_id"));
            if (goods == null) {
                continue;
            }
            String name = goods.getString("name");
            boolean buyable = onSale(goods) && goodsStock(goods) > 0;
            if (filter.getString("name") != null && !name.contains(filter.getString("name"))
                    || filter.getIntValue("normal_product") == 1 && !buyable) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("id", collection.get("id"));
            row.put("count", goods.get("id"));
            row.put("title", name);
            row.put("imageUrl", goods.getString("image"));
            row.put("price", goods.getDoubleValue("sellingPrice"));
            row.put("desc", String.valueOf(goods.getIntValue("volume")));
            row.put("tag", onSale(goods) ? "1" : "0");
            row.put("status", goodsStock(goods) > 0 ? 0 : 1);
            row.put("sort", 1);
            rows.add(row);
        }
        JSONObject page = new JSONObject(true);
        page.put("totalCount", rows.size());
        page.put("rows", State.page(rows, call.getInt("pageIndex", 1), call.getInt("pageSize", 20), 1));
        return page;
    }

    /** collections: [{id, reason}], the user's collections to take out. */
    static Object deleteCollections(Call call) {
        long userId = MallApi.userId(call);
        JSONArray ids = call.jsonObject().getJSONArray("collections");
        if (ids == null || ids.isEmpty()) {
            throw new Refusal("500", "请选择要取消收藏的商品");
        }
        JSONArray collections = call.state().list(AREA, "collections");
        for (int i = 0; i < ids.size(); i++) {
            JSONObject collection = State.find(collections, "id", ids.getJSONObject(i).get("id"));
            if (collection != null && collection.getLongValue("user_id") == userId) {
                collections.remove(collection);
            }
        }
        return "success";
    }

    /** sid: a goods with a sold-out SKU; mobile: where the notice goes once it is back. */
    static Object arrivalNotice(Call call) {
        long userId = MallApi.userId(call);
        JSONObject goods = MallApi.goods(call, call.need("sid"));
        String mobile = call.need("mobile");
        if (goods.getJSONArray("skus").stream().allMatch(sku -> ((JSONObject) sku).getIntValue("stock") > 0)) {
            throw new Refusal("500", "该商品有货，无需到货通知");
        }
        JSONArray notices = call.state().list(AREA, "arrival_notices");
        for (Object item : mine(call, "arrival_notices", userId)) {
            JSONObject notice = (JSONObject) item;
            if (notice.getLongValue("goods_id") == goods.getLongValue("id")) {
                notice.put("mobile", mobile);
                return "success";
            }
        }
        JSONObject notice = new JSONObject(true);
        notice.put("id", call.state().newId());
        notice.put("user_id", userId);
        notice.put("goods_id", goods.getLongValue("id"));
        notice.put("mobile", mobile);
        notices.add(notice);
        return "success";
    }

    // ---- rights cards --------------------------------------------------------------------------

    private static JSONObject card(JSONObject card) {
        JSONObject shown = new JSONObject(true);
        for (String field : new String[] {"id", "name", "imgUrl", "useDesc", "status", "startTime", "endTime", "validMod"}) {
            shown.put(field, card.get(field));
        }
        return shown;
    }

    /** The user's cards, pages from 1 (page_index, page_size). */
    static Object rightsCards(Call call) {
        JSONArray cards = new JSONArray();
        for (Object card : mine(call, "rights_cards", MallApi.userId(call))) {
            cards.add(card((JSONObject) card));
        }
        JSONObject data = new JSONObject(true);
        data.put("cardList", State.page(cards, call.getInt("page_index", 1), call.getInt("page_size", 20), 1));
        data.put("rightList", new JSONArray());
        return data;
    }

    static Object rightsCard(Call call) {
        JSONObject card = State.find(call.state().list(AREA, "rights_cards"), "id", call.need("user_card_id"));
        if (card == null || card.getLongValue("user_id") != MallApi.userId(call)) {
            throw new Refusal("500", "权益卡不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("card", card(card));
        return data;
    }

    // ---- group buys ----------------------------------------------------------------------------

    private static JSONObject group(Call call) {
        JSONObject group = State.find(call.state().list(AREA, "groups"), "id", call.need("group_id"));
        if (group == null) {
            throw new Refusal("500", "拼团不存在");
        }
        return group;
    }

    /** A group and its members; is_in_group for the caller (a guest is in none). */
    static Object groupDetail(Call call) {
        JSONObject group = group(call);
        JSONObject signedIn = call.user();
        JSONArray members = new JSONArray();
        boolean inGroup = false;
        JSONArray memberIds = group.getJSONArray("members");
        for (int i = 0; i < memberIds.size(); i++) {
            JSONObject entry = memberIds.getJSONObject(i);
            JSONObject user = user(call, entry.getLongValue("user_id"));
            JSONObject member = new JSONObject(true);
            member.put("nickname", user.getString("nickname"));
            member.put("avatar", user.getString("avatar") == null ? "" : user.getString("avatar"));
            member.put("entry_time", entry.getLongValue("entry_time"));
            member.put("leaderFlag", i == 0 ? 1 : 0);
            members.add(member);
            inGroup |= signedIn != null && signedIn.getLongValue("id") == entry.getLongValue("user_id");
        }
        JSONObject detail = new JSONObject(true);
        detail.put("oid", inGroup ? MallApi.groupOrderOf(group, signedIn.getLongValue("id")) : "0");
        detail.put("group_id", group.get("id"));
        detail.put("product_id", group.getString("product_id"));
        detail.put("product_name", group.getString("product_name"));
        detail.put("product_image", group.getString("product_image"));
        detail.put("group_people_num", group.getIntValue("group_people_num"));
        detail.put("sale_price", group.getString("sale_price"));
        detail.put("active_price", group.getString("active_price"));
        detail.put("sold_num", group.getIntValue("sold_num"));
        detail.put("member_num", members.size());
        detail.put("joinNum", members.size());
        detail.put("end_time", MallApi.endTime(group));
        detail.put("validity_period", group.getString("validity_period"));
        detail.put("ctime", group.getLongValue("ctime"));
        detail.put("now", System.currentTimeMillis() / 1000);
        detail.put("is_in_group", inGroup);
        detail.put("status", members.size() >= group.getIntValue("group_people_num") ? 3 : group.getIntValue("status"));
        detail.put("members", members);
        JSONObject data = new JSONObject(true);
        data.put("group_detail", detail);
        return data;
    }

    /** The share poster of a group: its leader, goods and prices. */
    static Object groupPoster(Call call) {
        JSONObject group = group(call);
        JSONObject leader = user(call, group.getJSONArray("members").getJSONObject(0).getLongValue("user_id"));
        JSONObject poster = new JSONObject(true);
        poster.put("title", group.getString("group_people_num") + "人拼团价");
        poster.put("goodsTitle", group.getString("product_name"));
        poster.put("image", group.getString("product_image"));
        poster.put("avatar", leader.getString("avatar") == null ? "" : leader.getString("avatar"));
        poster.put("nickname", leader.getString("nickname"));
        poster.put("groupPrice", group.getString("active_price"));
        poster.put("singlePrice", group.getString("sale_price"));
        poster.put("groupSize", group.getString("group_people_num"));
        JSONObject data = new JSONObject(true);
        data.put("data", poster);
        return data;
    }

    /** The group-buy goods offered besides, one row a goods. */
    static Object groupRecommend(Call call) {
        JSONArray list = new JSONArray();
        for (Object item : call.state().list(AREA, "group_goods")) {
            JSONObject offer = (JSONObject) item;
            JSONObject row = new JSONObject(true);
            row.put("goodsId", offer.getIntValue("product_id"));
            row.put("title", offer.getString("product_name"));
            row.put("image", offer.getString("product_image"));
            row.put("memberCount", offer.getString("group_people_num"));
            row.put("soldCount", offer.getString("sold_num"));
            row.put("originalPrice", offer.getString("sale_price"));
            row.put("groupPrice", offer.getString("active_price"));
            list.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return data;
    }

    // ---- orders of the mall section -------------------------------------------------------------

    /** Order statuses (see MallApi): received, reviewed (an appended review may follow), finished. */
    static final int RECEIVED = 9;
    static final int REVIEWED = 8;
    static final int FINISHED = 5;

    private static JSONArray ordersOf(Call call, long userId, int status) {
        JSONArray orders = new JSONArray();
        for (Object item : call.state().list("mall", "orders")) {
            JSONObject order = (JSONObject) item;
            if (order.getLongValue("userId") == userId && order.getIntValue("status") == status && !order.getBooleanValue("deleted")) {
                orders.add(order);
            }
        }
        return orders;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- reviews --------------------------------------------------------------------------------

    /** A review: one an order item, with its parts (the review, then an appended one). */
    private static JSONArray reviewsOf(Call call, long orderId) {
        JSONArray reviews = new JSONArray();
        for (Object review : call.state().list(AREA, "reviews")) {
            if (((JSONObject) review).getLongValue("order_id") == orderId) {
                reviews.add(review);
            }
        }
        return reviews;
    }

    /**
     * The items of a received order to review (id: the item's place), or of a reviewed one to append
     * to (id: its review's).
     */
    static Object orderToReview(Call call) {
        JSONObject order = MallApi.myOrder(call, String.valueOf(call.need("oid")));
        JSONArray reviews = reviewsOf(call, order.getLongValue("id"));
        JSONArray items = new JSONArray();
        JSONArray orderItems = order.getJSONArray("items");
        for (int i = 0; i < orderItems.size(); i++) {
            JSONObject orderItem = orderItems.getJSONObject(i);
            JSONObject item = new JSONObject(true);
            item.put("id", i < reviews.size() ? reviews.getJSONObject(i).getLongValue("id") : i);
            item.put("name", orderItem.getString("title"));
            item.put("skuName", orderItem.getString("title"));
            item.put("skuDesc", orderItem.getString("skuName"));
            item.put("imageUrl", orderItem.getString("image"));
            item.put("thumbnail", orderItem.getString("image"));
            item.put("count", orderItem.getIntValue("num"));
            items.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("items", items);
        return data;
    }

    private static JSONObject part(String type, String content, Object images) {
        JSONObject part = new JSONObject(true);
        part.put("type", type);
        part.put("content", content == null ? "" : content);
        part.put("images", images == null ? "[]" : JSON.toJSONString(images));
        part.put("time", now());
        return part;
    }

    /**
     * Reviews a received order, one item of the body an order item in its order: range.max the
     * order, range.min the service's stars, status.code the delivery's; an item's quantity its goods'
     * stars, attributes.color the text, attributes.images the uploaded pictures. The order becomes
     * reviewed.
     */
    static Object review(Call call) {
        long userId = MallApi.userId(call);
        JSONObject body = call.jsonObject();
        JSONObject order = MallApi.myOrder(call, String.valueOf(body.getJSONObject("range").get("max")));
        if (order.getIntValue("status") != RECEIVED) {
            throw new Refusal("500", "该订单不能评价");
        }
        JSONArray items = body.getJSONArray("items");
        JSONArray orderItems = order.getJSONArray("items");
        if (items == null || items.size() != orderItems.size()) {
            throw new Refusal("500", "请评价订单的每件商品");
        }
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            int stars = item.getIntValue("quantity");
            if (stars < 1 || stars > 5) {
                throw new Refusal("500", "请为商品打分");
            }
            JSONObject orderItem = orderItems.getJSONObject(i);
            JSONObject attributes = item.getJSONObject("attributes") == null ? new JSONObject() : item.getJSONObject("attributes");
            JSONObject review = new JSONObject(true);
            review.put("id", call.state().newId());
            review.put("user_id", userId);
            review.put("order_id", order.getLongValue("id"));
            review.put("goods_id", orderItem.getLongValue("goodsId"));
            review.put("title", orderItem.getString("title"));
            review.put("image", orderItem.getString("image"));
            review.put("sku_name", orderItem.getString("skuName"));
            review.put("star", stars);
            review.put("service_star", body.getJSONObject("range").getIntValue("min"));
            review.put("logistics_star", body.getJSONObject("status") == null ? 5 : body.getJSONObject("status").getIntValue("code"));
            review.put("create_time", now());
            JSONArray parts = new JSONArray();
            parts.add(part("evaluate", attributes.getString("color"), attributes.get("images")));
            review.put("parts", parts);
            call.state().list(AREA, "reviews").add(review);
        }
        order.put("status", REVIEWED);
        return "success";
    }

    /** comment: [{commentId, content, images}], an appended review to each of the user's reviews. */
    static Object appendReview(Call call) {
        long userId = MallApi.userId(call);
        JSONArray comments = call.jsonObject().getJSONArray("comment");
        if (comments == null || comments.isEmpty()) {
            throw new Refusal("500", "请填写追评内容");
        }
        JSONArray reviews = call.state().list(AREA, "reviews");
        for (int i = 0; i < comments.size(); i++) {
            JSONObject comment = comments.getJSONObject(i);
            JSONObject review = State.find(reviews, "id", comment.get("commentId"));
            if (review == null || review.getLongValue("user_id") != userId) {
                throw new Refusal("500", "评价不存在");
            }
            if (review.getJSONArray("parts").size() > 1) {
                throw new Refusal("500", "已经追评过了");
            }
            if (comment.getString("content") == null || comment.getString("content").isEmpty()) {
                throw new Refusal("500", "请填写追评内容");
            }
        }
        long orderId = 0;
        for (int i = 0; i < comments.size(); i++) {
            JSONObject comment = comments.getJSONObject(i);
            JSONObject review = State.find(reviews, "id", comment.get("commentId"));
            review.getJSONArray("parts").add(part("additional", comment.getString("content"), comment.get("images")));
            orderId = review.getLongValue("order_id");
        }
        boolean allAppended = true;
        for (Object review : reviewsOf(call, orderId)) {
            allAppended &= ((JSONObject) review).getJSONArray("parts").size() > 1;
        }
        if (allAppended) {
            MallApi.myOrder(call, String.valueOf(orderId)).put("status", FINISHED);
        }
        return "success";
    }

    /** Orders as the after-review page lists them: total the order, its first item's title and picture. */
    private static JSONArray orderRows(Call call, int status) {
        JSONArray rows = new JSONArray();
        for (Object item : ordersOf(call, MallApi.userId(call), status)) {
            JSONObject order = (JSONObject) item;
            JSONObject first = order.getJSONArray("items").getJSONObject(0);
            JSONObject comment = new JSONObject(true);
            comment.put("content", first.getString("title"));
            comment.put("date", first.getString("image"));
            JSONObject row = new JSONObject(true);
            row.put("total", order.getLongValue("id"));
            row.put("comments", new JSONArray(java.util.Collections.singletonList(comment)));
            rows.add(row);
        }
        return State.page(rows, call.getInt("pageIndex", 1), call.getInt("pageSize", 10), 1);
    }

    static Object ordersToReview(Call call) {
        return orderRows(call, RECEIVED);
    }

    static Object ordersToAppend(Call call) {
        return orderRows(call, REVIEWED);
    }

    /** A review as the goods' review lists show it. */
    private static JSONObject shownReview(Call call, JSONObject review) {
        JSONObject reviewer = user(call, review.getLongValue("user_id"));
        JSONObject user = new JSONObject(true);
        user.put("name", reviewer.getString("nickname"));
        user.put("nickname", reviewer.getString("nickname"));
        user.put("avatar", reviewer.getString("avatar") == null ? "" : reviewer.getString("avatar"));
        JSONObject info = new JSONObject(true);
        info.put("createTime", review.getLongValue("create_time"));
        info.put("star", review.getIntValue("star"));
        JSONObject shown = new JSONObject(true);
        shown.put("user", user);
        shown.put("info", info);
        shown.put("specName", review.getString("sku_name"));
        shown.put("items", review.getJSONArray("parts"));
        shown.put("content", review.getJSONArray("parts").getJSONObject(0).getString("content"));
        return shown;
    }

    private static JSONArray goodsReviewList(Call call, String goodsId) {
        JSONArray reviews = new JSONArray();
        JSONArray all = call.state().list(AREA, "reviews");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.getJSONObject(i).getString("goods_id").equals(goodsId)) {
                reviews.add(all.getJSONObject(i));
            }
        }
        return reviews;
    }

    /** A goods' reviews, newest first, pages from 1 (pageIndex, pageSize). */
    static Object goodsReviews(Call call) {
        JSONArray shown = new JSONArray();
        for (Object review : goodsReviewList(call, call.need("sid"))) {
            shown.add(shownReview(call, (JSONObject) review));
        }
        JSONObject data = new JSONObject(true);
        data.put("comments", State.page(shown, call.getInt("pageIndex", 1), call.getInt("pageSize", 20), 1));
        return data;
    }

    /** The goods detail's review block: the count and the newest review. */
    static Object lastGoodsReview(Call call) {
        JSONArray reviews = goodsReviewList(call, call.need("sid"));
        JSONObject data = new JSONObject(true);
        data.put("total", reviews.size());
        if (!reviews.isEmpty()) {
            JSONObject shown = shownReview(call, reviews.getJSONObject(0));
            JSONObject score = new JSONObject(true);
            score.put("score", reviews.getJSONObject(0).getIntValue("star"));
            data.put("product_comment", new JSONArray(java.util.Collections.singletonList(shown)));
            data.put("product_evaluate", score);
            data.put("user", shown.getJSONObject("user"));
        }
        return data;
    }

    private static final String[] RANKS = {"", "非常差", "差", "一般", "好", "非常好"};

    /** An order's reviews, with the user's rights cards shown under the last. */
    static Object orderReviews(Call call) {
        long userId = MallApi.userId(call);
        JSONObject order = MallApi.myOrder(call, String.valueOf(call.need("oid")));
        JSONObject reviewer = user(call, userId);
        JSONArray comments = new JSONArray();
        for (Object item : reviewsOf(call, order.getLongValue("id"))) {
            JSONObject review = (JSONObject) item;
            JSONObject user = new JSONObject(true);
            user.put("nickname", reviewer.getString("nickname"));
            user.put("avatar", reviewer.getString("avatar") == null ? "" : reviewer.getString("avatar"));
            JSONObject evaluation = new JSONObject(true);
            evaluation.put("createTime", review.getLongValue("create_time"));
            evaluation.put("star", review.getIntValue("star"));
            JSONObject comment = new JSONObject(true);
            comment.put("name", review.getString("sku_name"));
            comment.put("productTitle", review.getString("title"));
            JSONObject image = new JSONObject(true);
            image.put("url", review.getString("image"));
            comment.put("productImage", image.toJSONString());
            comment.put("firstServiceStar", review.getIntValue("service_star"));
            comment.put("secondServiceStar", review.getIntValue("logistics_star"));
            comment.put("firstServiceRank", RANKS[review.getIntValue("service_star")]);
            comment.put("secondServiceRank", RANKS[review.getIntValue("logistics_star")]);
            comment.put("user", user);
            comment.put("evaluation", evaluation);
            comment.put("parts", review.getJSONArray("parts"));
            comments.add(comment);
        }
        JSONObject cards = new JSONObject(true);
        JSONArray cardList = new JSONArray();
        for (Object card : mine(call, "rights_cards", userId)) {
            cardList.add(card((JSONObject) card));
        }
        cards.put("cardList", cardList);
        cards.put("rightList", new JSONArray());
        JSONObject rights = new JSONObject(true);
        rights.put("cardList", new JSONArray());
        rights.put("rightList", new JSONArray());
        JSONObject data = new JSONObject(true);
        data.put("comments", comments);
        data.put("rights", rights);
        data.put("cards", cards);
        return data;
    }

    // ---- after-sale requests --------------------------------------------------------------------

    /**
     * A request's status: 1 waiting for the shop, 2 refused by it, 3 agreed (the goods to be sent
     * back), 4 sent back (waiting for the shop's receipt), 5 receipt refused, 6 refunded, 7 closed
     * (cancelled by the user). The shop's own decisions are not made here: a request stays where the
     * user's steps leave it (the seed holds one the shop agreed to).
     */
    static final String[] REASONS = {"拍错/多拍", "不想要了", "商品质量问题", "其他", "少件/漏发", "商品破损", "商品与描述不符"};
    private static final long DAYS_7 = 7 * 24 * 3600;

    /** An order item: order_product_id is the item's SKU id (an order holds a SKU once). */
    private static JSONObject orderItem(JSONObject order, Object orderProductId) {
        JSONObject item = State.find(order.getJSONArray("items"), "skuId", orderProductId);
        if (item == null) {
            throw new Refusal("500", "订单中没有该商品");
        }
        return item;
    }

    private static double money(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /**
     * What num of an item may bring back: its price less its share of the order's coupon; before
     * shipment, refunding the whole order also brings back its delivery fee.
     */
    private static JSONObject amountCheck(JSONObject order, JSONObject item, int num) {
        if (num < 1 || num > item.getIntValue("num")) {
            throw new Refusal("500", "退货数量不正确");
        }
        double goodsAmount = order.getDoubleValue("goodsAmount");
        double itemAmount = item.getDoubleValue("price") * num;
        double couponShare = goodsAmount == 0 ? 0 : order.getDoubleValue("couponAmount") * itemAmount / goodsAmount;
        double freight = order.getDoubleValue("deliveryFee");
        boolean withFreight = order.getIntValue("status") == 2 && order.getJSONArray("items").size() == 1
                && num == item.getIntValue("num");
        JSONObject check = new JSONObject(true);
        check.put("freight", freight);
        check.put("max_return_amount", money(itemAmount - couponShare + (withFreight ? freight : 0)));
        check.put("delivery_amount", freight);
        check.put("delivery_free_amount", 0);
        check.put("order_amount", order.getDoubleValue("payAmount"));
        check.put("total_return_amount", money(itemAmount - couponShare));
        check.put("if_return_delivery", withFreight ? 1 : 0);
        return check;
    }

    static Object refundAmount(Call call) {
        JSONObject order = MallApi.myOrder(call, String.valueOf(call.need("oid")));
        JSONObject data = new JSONObject(true);
        data.put("amount_check", amountCheck(order, orderItem(order, call.need("order_product_id")), call.getInt("num", 1)));
        return data;
    }

    private static JSONObject request(Call call, Object reqId, long userId) {
        JSONObject request = State.find(call.state().list(AREA, "rights"), "req_id", reqId);
        if (request == null || request.getLongValue("user_id") != userId) {
            throw new Refusal("500", "售后申请不存在");
        }
        return request;
    }

    private static void history(Call call, JSONObject request, boolean buyer, String status, String[][] lines) {
        JSONArray negotiation = new JSONArray();
        for (String[] line : lines) {
            JSONObject item = new JSONObject(true);
            item.put("title", line[0]);
            item.put("content", line[1]);
            item.put("images", line.length > 2 ? line[2] : "[]");
            negotiation.add(item);
        }
        JSONObject entry = new JSONObject(true);
        entry.put("time", now());
        entry.put("side", buyer ? "1" : "2");
        entry.put("avatarUrl", "");
        entry.put("status", status);
        entry.put("name", buyer ? user(call, request.getLongValue("user_id")).getString("nickname")
                : call.state().section(AREA).getJSONObject("shop_service").getString("name"));
        entry.put("negotiationJson", negotiation.toJSONString());
        request.getJSONArray("history").add(entry);
    }

    /** The request fields the application and its edit send, checked against the order. */
    private static void fill(JSONObject request, JSONObject body, JSONObject order, JSONObject item) {
        String mode = body.getString("mode");
        if (!"1".equals(mode) && !"2".equals(mode)) {
            throw new Refusal("500", "请选择售后类型");
        }
        if ("2".equals(mode) && order.getIntValue("status") == 2) {
            throw new Refusal("500", "商品未发货，请申请仅退款");
        }
        int reason = body.getIntValue("reason");
        if (reason < 1 || reason > REASONS.length) {
            throw new Refusal("500", "请选择退款原因");
        }
        int num = "2".equals(mode) ? body.getIntValue("return_num") : item.getIntValue("num");
        double amount = body.getDoubleValue("return_amount");
        double max = amountCheck(order, item, num).getDoubleValue("max_return_amount");
        if (amount <= 0 || amount > max) {
            throw new Refusal("500", "退款金额不能超过" + String.format("%.2f", max) + "元");
        }
        String mobile = body.getString("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Refusal("500", "请填写正确的手机号");
        }
        request.put("mode", mode);
        // The form offers 未收到货 (1) for a refund only and 已收到货 (2) for a return.
        request.put("product_status", "2".equals(mode) ? 2 : 1);
        request.put("reason", String.valueOf(reason));
        request.put("status_reason", body.getString("describe") == null ? "" : body.getString("describe"));
        request.put("return_amount", money(amount));
        request.put("return_num", num);
        request.put("describe_imgs", body.getString("describe_imgs") == null ? "[]" : body.getString("describe_imgs"));
        request.put("mobile", mobile);
    }

    private static String[][] applicationLines(JSONObject request) {
        return new String[][] {
                {"退款类型", "1".equals(request.getString("mode")) ? "仅退款" : "退货退款"},
                {"退款金额", "¥" + String.format("%.2f", request.getDoubleValue("return_amount"))},
                {"退款原因", REASONS[request.getIntValue("reason") - 1]},
                {"退款说明", request.getString("status_reason"), request.getString("describe_imgs")}};
    }

    /** Applies for a refund on a paid order's item (oid, order_product_id); answers the request's id. */
    static Object applyRefund(Call call) {
        long userId = MallApi.userId(call);
        JSONObject body = call.jsonObject();
        JSONObject order = MallApi.myOrder(call, String.valueOf(body.get("oid")));
        if (order.getIntValue("status") == 1 || order.getIntValue("status") == 6) {
            throw new Refusal("500", "该订单不能申请售后");
        }
        JSONObject item = orderItem(order, body.get("order_product_id"));
        for (Object other : mine(call, "rights", userId)) {
            JSONObject open = (JSONObject) other;
            if (open.getLongValue("oid") == order.getLongValue("id")
                    && open.getString("order_product_id").equals(item.getString("skuId"))
                    && !"7".equals(open.getString("status"))) {
                throw new Refusal("500", "该商品已申请售后");
            }
        }
        JSONObject request = new JSONObject(true);
        long reqId = call.state().newId();
        request.put("req_id", reqId);
        request.put("user_id", userId);
        request.put("oid", order.getLongValue("id"));
        request.put("order_product_id", item.getLongValue("skuId"));
        fill(request, body, order, item);
        request.put("status", "1");
        request.put("right_no", "RP" + order.getString("orderNo").substring(2) + reqId);
        request.put("create_at", now());
        request.put("history", new JSONArray());
        history(call, request, true, "发起了" + ("1".equals(request.getString("mode")) ? "仅退款" : "退货退款") + "申请", applicationLines(request));
        call.state().list(AREA, "rights").add(request);
        return String.valueOf(reqId);
    }

    /** Changes a request the shop has not agreed to (req_id); it waits for the shop again. */
    static Object editRefund(Call call) {
        long userId = MallApi.userId(call);
        JSONObject body = call.jsonObject();
        JSONObject request = request(call, body.get("req_id"), userId);
        if (!"1".equals(request.getString("status")) && !"2".equals(request.getString("status"))) {
            throw new Refusal("500", "该售后申请不能修改");
        }
        JSONObject order = MallApi.myOrder(call, String.valueOf(request.get("oid")));
        fill(request, body, order, orderItem(order, request.get("order_product_id")));
        request.put("status", "1");
        history(call, request, true, "修改了退款申请", applicationLines(request));
        return "success";
    }

    private static long remaining(JSONObject request) {
        long since = "3".equals(request.getString("status")) ? request.getLongValue("agree_at") : request.getLongValue("create_at");
        return Math.max(0, since + DAYS_7 - now());
    }

    private static String image(JSONObject item) {
        JSONObject image = new JSONObject(true);
        image.put("url", item.getString("image"));
        image.put("thumbnail", item.getString("image"));
        return image.toJSONString();
    }

    /** The user's requests, newest first, pages from 1 (pageIndex, pageSize). */
    static Object refunds(Call call) {
        long userId = MallApi.userId(call);
        JSONArray mine = mine(call, "rights", userId);
        JSONArray list = new JSONArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            JSONObject request = mine.getJSONObject(i);
            JSONObject order = MallApi.myOrder(call, String.valueOf(request.get("oid")));
            JSONObject item = orderItem(order, request.get("order_product_id"));
            JSONObject row = new JSONObject(true);
            row.put("id", request.getString("req_id"));
            row.put("storeName", order.getString("shopName"));
            row.put("orderNo", order.getString("orderNo"));
            row.put("type", request.getString("mode"));
            row.put("status", request.getString("status"));
            row.put("remainingTime", remaining(request));
            row.put("skuName", item.getString("title"));
            row.put("sku", item.getString("skuName"));
            row.put("refundPrice", String.format("%.2f", request.getDoubleValue("return_amount")));
            row.put("num", request.getIntValue("return_num"));
            row.put("image", image(item));
            list.add(row);
        }
        JSONObject page = new JSONObject(true);
        page.put("list", State.page(list, call.getInt("pageIndex", 1), call.getInt("pageSize", 20), 1));
        return page;
    }

    /** A request with its order item, the shop's return address once it agreed, and its refund. */
    static Object refund(Call call) {
        long userId = MallApi.userId(call);
        JSONObject request = request(call, call.need("req_id"), userId);
        JSONObject order = MallApi.myOrder(call, String.valueOf(request.get("oid")));
        JSONObject item = orderItem(order, request.get("order_product_id"));
        JSONObject service = call.state().section(AREA).getJSONObject("shop_service");
        String status = request.getString("status");
        JSONObject delivery = request.getJSONObject("return_delivery");
        JSONObject detail = new JSONObject(true);
        detail.put("req_id", request.getLongValue("req_id"));
        detail.put("rights_id", request.getLongValue("req_id"));
        detail.put("oid", order.getLongValue("id"));
        detail.put("product_status", request.getIntValue("product_status"));
        detail.put("type", "refund");
        detail.put("mode", request.getString("mode"));
        detail.put("status", status);
        detail.put("count_down", remaining(request));
        detail.put("order_no", order.getString("orderNo"));
        detail.put("order_product_id", request.getLongValue("order_product_id"));
        detail.put("shopid", 1);
        detail.put("shop_name", order.getString("shopName"));
        detail.put("image", image(item));
        detail.put("product_name", item.getString("title"));
        detail.put("sku", item.getString("skuName"));
        detail.put("return_amount", request.getDoubleValue("return_amount"));
        detail.put("return_num", request.getIntValue("return_num"));
        detail.put("num", item.getIntValue("num"));
        detail.put("reason", request.getString("reason"));
        detail.put("status_reason", request.getString("status_reason"));
        detail.put("right_no", request.getString("right_no"));
        detail.put("create_at", request.getLongValue("create_at"));
        detail.put("name", service.getString("name"));
        boolean agreed = !"1".equals(status) && !"2".equals(status) && !"7".equals(status) && "2".equals(request.getString("mode"));
        detail.put("return_address", agreed ? service.getString("address") : "");
        detail.put("return_mobile", agreed ? service.getString("mobile") : "");
        detail.put("receiver", agreed ? service.getString("receiver") : "");
        detail.put("return_status", delivery == null ? "0" : "1");
        detail.put("return_date", delivery == null ? 0 : delivery.getLongValue("time"));
        detail.put("return_status_desc", delivery == null ? "" : "已寄出，快递单号 " + delivery.getString("no"));
        JSONObject title = new JSONObject(true);
        title.put("content", "原路退回");
        title.put("refund_amount", request.getDoubleValue("return_amount"));
        JSONObject schedule = new JSONObject(true);
        schedule.put("title", title);
        schedule.put("labels", refundSteps(request));
        detail.put("return_schedule", schedule);
        detail.put("return_delivery", delivery);
        detail.put("refused_at", 0);
        detail.put("agree_at", request.getLongValue("agree_at"));
        detail.put("audit_reason", request.getString("audit_reason") == null ? "" : request.getString("audit_reason"));
        detail.put("describe_imgs", request.getString("describe_imgs"));
        detail.put("mobile", request.getString("mobile"));
        detail.put("can_cancel", "1".equals(status) || "2".equals(status) || "3".equals(status) || "5".equals(status));
        JSONObject data = new JSONObject(true);
        data.put("detail", detail);
        return data;
    }

    /** id (a form field): the user's request to close; one the goods went back for cannot be. */
    static Object cancelRefund(Call call) {
        JSONObject request = request(call, call.need("id"), MallApi.userId(call));
        String status = request.getString("status");
        if (!"1".equals(status) && !"2".equals(status) && !"3".equals(status) && !"5".equals(status)) {
            throw new Refusal("500", "该售后申请不能撤销");
        }
        request.put("status", "7");
        history(call, request, true, "撤销了退款申请", new String[][] {{"说明", "买家撤销了退款申请"}});
        return "success";
    }

    static Object refundHistory(Call call) {
        JSONObject request = request(call, call.need("req_id"), MallApi.userId(call));
        JSONObject data = new JSONObject(true);
        data.put("items", request.getJSONArray("history"));
        return data;
    }

    /** A message on a request: type the request, address the text, phone the pictures (JSON). */
    static Object refundMessage(Call call) {
        JSONObject body = call.jsonObject();
        JSONObject request = request(call, body.get("type"), MallApi.userId(call));
        String text = body.getString("address");
        if (text == null || text.trim().isEmpty()) {
            throw new Refusal("500", "请输入留言");
        }
        history(call, request, true, "留言", new String[][] {{"留言内容", text.trim(), body.getString("phone") == null ? "[]" : body.getString("phone")}});
        return "success";
    }

    /** The parcel sent back for an agreed request: express_company (1-9, see the app) and express_no. */
    static Object returnDelivery(Call call) {
        JSONObject body = call.jsonObject();
        JSONObject request = request(call, body.get("req_id"), MallApi.userId(call));
        if (!"3".equals(request.getString("status"))) {
            throw new Refusal("500", "商家同意退货后才能填写退货物流");
        }
        int company = body.getIntValue("express_company");
        String number = body.getString("express_no");
        if (company < 1 || company > 9) {
            throw new Refusal("500", "请选择快递公司");
        }
        if (number == null || number.trim().isEmpty()) {
            throw new Refusal("500", "请填写快递单号");
        }
        JSONObject delivery = new JSONObject(true);
        delivery.put("company", company);
        delivery.put("no", number.trim());
        delivery.put("time", now());
        request.put("return_delivery", delivery);
        request.put("status", "4");
        history(call, request, true, "已退货", new String[][] {{"快递单号", number.trim()}});
        return "success";
    }

    /**
     * The parcel sent back: as the delivery page reads it (package) and as the old return page does
     * (return_delivery; its dtype counts the express companies from 0). No carrier is asked for traces.
     */
    static Object returnDeliveryInfo(Call call) {
        long userId = MallApi.userId(call);
        JSONObject request = request(call, call.need("req_id"), userId);
        JSONObject delivery = request.getJSONObject("return_delivery");
        if (delivery == null) {
            throw new Refusal("500", "还没有退货物流");
        }
        JSONObject order = MallApi.myOrder(call, String.valueOf(request.get("oid")));
        JSONObject item = orderItem(order, request.get("order_product_id"));
        JSONObject service = call.state().section(AREA).getJSONObject("shop_service");
        JSONObject product = new JSONObject(true);
        product.put("title", item.getString("title"));
        product.put("subTitle", item.getString("skuName"));
        product.put("image", item.getString("image"));
        JSONObject parcel = new JSONObject(true);
        parcel.put("address", service.getString("address"));
        parcel.put("expressCompanyId", delivery.getIntValue("company"));
        parcel.put("expressNo", delivery.getString("no"));
        parcel.put("deliveryInfoJson", "{}");
        parcel.put("products", new JSONArray(java.util.Collections.singletonList(product)));
        JSONObject old = new JSONObject(true);
        old.put("delivery_no", delivery.getString("no"));
        old.put("logistics", "");
        old.put("return_addr", service.getString("address"));
        old.put("dtype", String.valueOf(delivery.getIntValue("company") - 1));
        JSONObject data = new JSONObject(true);
        data.put("package", parcel);
        data.put("return_delivery", old);
        return data;
    }

    // ---- mall messages -------------------------------------------------------------------------

    /** The user's messages, newest first, pages from 1 (page_index, page_size). */
    static Object messages(Call call) {
        JSONArray mine = mine(call, "messages", MallApi.userId(call));
        JSONArray shown = new JSONArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            JSONObject message = mine.getJSONObject(i).clone();
            message.remove("user_id");
            shown.add(message);
        }
        int pageIndex = call.getInt("page_index", 1);
        int pageSize = call.getInt("page_size", 10);
        JSONObject page = new JSONObject(true);
        page.put("page_index", pageIndex);
        page.put("page_size", pageSize);
        page.put("total", shown.size());
        page.put("list", State.page(shown, pageIndex, pageSize, 1));
        return page;
    }

    static Object unreadMessages(Call call) {
        int unread = 0;
        for (Object message : mine(call, "messages", MallApi.userId(call))) {
            unread += ((JSONObject) message).getBooleanValue("is_read") ? 0 : 1;
        }
        return unread;
    }

    /** message_id: one message to mark read; empty marks them all. */
    static Object readMessage(Call call) {
        String id = call.get("message_id");
        for (Object item : mine(call, "messages", MallApi.userId(call))) {
            JSONObject message = (JSONObject) item;
            if (id == null || id.isEmpty() || id.equals(message.getString("id"))) {
                message.put("is_read", true);
            }
        }
        return true;
    }

    static Object deleteMessage(Call call) {
        JSONArray messages = call.state().list(AREA, "messages");
        JSONObject message = State.find(messages, "id", call.need("message_id"));
        if (message == null || message.getLongValue("user_id") != MallApi.userId(call)) {
            throw new Refusal("500", "消息不存在");
        }
        messages.remove(message);
        return true;
    }

    // --- refund succeeded ---

    /**
     * The timeline of a refunded request (status 6) that its detail's refund block shows: the
     * request's refund_steps [{content, time (seconds)}], at most three; none before the refund.
     */
    private static JSONArray refundSteps(JSONObject request) {
        JSONArray steps = request.getJSONArray("refund_steps");
        return "6".equals(request.getString("status")) && steps != null ? steps : new JSONArray();
    }

    // --- orders: refund status ---

    /**
     * The order list's refund tag (sequence) of an order's item: 0 without a request (or with a
     * cancelled one), 3 refunded (6), 4 refused by the shop (2), 1 while the request is open.
     */
    static int refundSequence(Call call, JSONObject order, Object skuId) {
        JSONObject request = MallOrderApi.openRequest(call, order, skuId);
        String status = request == null ? "" : request.getString("status");
        return request == null ? 0 : "6".equals(status) ? 3 : "2".equals(status) ? 4 : 1;
    }
}
