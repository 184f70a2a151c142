/*
 * Part of the API stand-in (see ApiServer): the mall endpoints, one handler a path, on the state's
 * "mall" section (seed.json).
 *
 * The shape of the "mall" section (other areas read goods and orders from it; prices are text with
 * two decimals, times are epoch milliseconds):
 *   goods:   {id, name, descb, classifyId, shopId, shelfStatus (1 on sale), volume (sold count), image,
 *             images [url], sellingPrice, underlinedPrice, expressFee, detailHtml,
 *             skus [{id, skuName, attrs [{key, name, value}], sellingPrice, originalPrice, stock, snapId}]}
 *             Find a goods by State.find(list("mall","goods"), "id", id), a SKU in its "skus" by "id".
 *   orders:  {id, orderNo, userId, status, shopName, items [{goodsId, skuId, title, skuName, image,
 *             price (unit), num}], goodsAmount, deliveryFee, couponAmount, payAmount, userCouponId
 *             (0: none), payState ("unpaid"/"paid"), address {realname, tel, areacode, area_address,
 *             address}, remark, createTime, payTime, deliveryTime, receiveTime, extended (delivery
 *             time extended once), cancelReason, deleted (true: hidden from the user's lists),
 *             delivery {company, number, traces [{time, text}]}}
 *             status is the code the order list reads: 1 unpaid, 2 paid and waiting for shipment,
 *             4 shipped, 9 received (may be reviewed or refunded), 8 reviewed (an appended review may
 *             follow), 5 finished, 6 closed (cancelled). The "to review" tab lists status 9.
 *   classifies [{id, name, image}], shop {id, name}, coupons [{id, name, amount, threshold, goodsIds
 *   ([] = every goods), startTime, endTime, stock}], userCoupons [{id, couponId, userId, state
 *   ("not_use"/"used"/"invalid"), receiveTime}], areas [{code, name, parent (0: a province)}],
 *   addresses [{id, userId, realname, tel, areacode, area_address, address, isup (1: default)}],
 *   carts [{id, userId, goodsId, skuId, num, selected}].
 */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class MallApi {
    private static final String AREA = "mall";

    private MallApi() {
    }

    static void register(ApiServer server) {
        // browsing
        server.route("GET", "/app/ec/shop-decoration/shop_page", MallApi::shopPage);
        server.route("GET", "/app/ec/product/products_classify", MallApi::productsOfClassify);
        server.route("POST", "/app/ec/product/product_list_compose", MallApi::productsById);
        server.route("GET", "/app/ec/product/search", MallApi::searchProducts);
        server.route("GET", "/app/ec/product/baseinfo", MallApi::productBaseInfo);
        server.route("GET", "/app/ec/product/sku", MallApi::productSkus);
        server.route("GET", "/app/ec/product/imgtext", MallApi::productImageText);
        server.route("GET", "/app/ec/marketing/product/actives", MallApi::productActives);
        server.route("GET", "/app/ec/marketing/group_active/complete_group", MallApi::openGroups);
        server.route("GET", "/app/ec/shop-decoration/product_detail_template", MallApi::productTemplate);
        // cart
        server.route("GET", "/app/ec/user/carcount", MallApi::cartCount);
        server.route("POST", "/app/ec/shoppingcart/add", MallApi::addToCart);
        server.route("POST", "/app/ec/shoppingcart/items", MallApi::cartItems);
        server.route("POST", "/app/ec/shoppingcart/modify", MallApi::modifyCart);
        server.route("POST", "/app/ec/shoppingcart/delete", MallApi::deleteCart);
        server.route("POST", "/app/ec/shoppingcart/one-more", MallApi::buyAgain);
        // confirm order and submit
        server.route("GET", "/app/ec/order/submit/token/v1", MallApi::submitToken);
        server.route("POST", "/app/ec/order/confirm/v2", MallApi::confirmOrder);
        server.route("POST", "/app/ec/order/submit/v2", MallApi::submitOrder);
        // payment
        server.route("POST", "/app/ec/pay/submit", MallApi::submitPay);
        server.route("GET", "/app/ec/order/pay/zero-amount", MallApi::payZeroAmount);
        server.route("GET", "/app/ec/order/pay/confirm", MallApi::payConfirm);
        server.route("GET", "/app/ec/order/is_paid", MallApi::isPaid);
        server.route("GET", "/app/ec/order/check_payable", MallApi::isPayable);
        // the pay state's goods you may like, and the coupons an order gives (its 满赠 coupons)
        server.route("GET", "/app/ec/product/recommend-items", MallApi::recommendItems);
        server.route("GET", "/app/ec/order/give-coupons", MallApi::orderCoupons);
        server.route("GET", "/dpm/app/check/ec/check-list", MallApi::checkList);
    }

    // ---- shared ----

    static State state(Call call) {
        return call.state();
    }

    static JSONArray list(Call call, String name) {
        return call.state().list(AREA, name);
    }

    static BigDecimal money(Object text) {
        return text == null || String.valueOf(text).isEmpty() ? BigDecimal.ZERO : new BigDecimal(String.valueOf(text));
    }

    static String text(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static long userId(Call call) {
        return call.requireUser().getLongValue("id");
    }

    static JSONObject goods(Call call, Object id) {
        JSONObject goods = State.find(list(call, "goods"), "id", id);
        if (goods == null) {
            throw new Refusal("404", "商品不存在");
        }
        return goods;
    }

    static JSONObject sku(JSONObject goods, Object skuId) {
        return State.find(goods.getJSONArray("skus"), "id", skuId);
    }

    /** The goods that holds the SKU, or null. */
    static JSONObject goodsOfSku(Call call, Object skuId) {
        for (Object o : list(call, "goods")) {
            if (sku((JSONObject) o, skuId) != null) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static int stock(JSONObject goods) {
        int stock = 0;
        for (Object sku : goods.getJSONArray("skus")) {
            stock += ((JSONObject) sku).getIntValue("stock");
        }
        return stock;
    }

    static String imageJson(String url) {
        JSONObject image = new JSONObject(true);
        image.put("url", url);
        image.put("imageUrl", url);
        image.put("thumbnail", url);
        return image.toJSONString();
    }

    /** A goods as the goods lists read it (GoodEntity). */
    static JSONObject goodEntity(Call call, JSONObject goods) {
        JSONObject e = new JSONObject(true);
        e.put("id", goods.get("id"));
        e.put("name", goods.get("name"));
        e.put("image", goods.get("image"));
        e.put("descb", goods.get("descb"));
        e.put("selling_price", goodsPrice(call, goods));
        e.put("underlined_price", goods.get("underlinedPrice"));
        e.put("stock", stock(goods));
        e.put("volume", String.valueOf(goods.getIntValue("volume")));
        e.put("shelf_status", goods.get("shelfStatus"));
        e.put("shopping_cart_enable", true);
        e.put("active_labels", new JSONArray());
        return e;
    }

    static JSONObject goodPage(Call call, List<JSONObject> goods, int total) {
        JSONObject page = new JSONObject(true);
        JSONArray list = new JSONArray();
        for (JSONObject g : goods) {
            list.add(goodEntity(call, g));
        }
        page.put("list", list);
        page.put("total", total);
        return page;
    }

    static JSONObject card(String type, Object data) {
        JSONObject card = new JSONObject(true);
        card.put("type", type);
        card.put("data", data instanceof String ? data : JSON.toJSONString(data));
        return card;
    }

    // ---- browsing ----

    /**
     * The decorated pages. page_type 1: the mall home (the seed's "homePage" items); 3: the
     * category page (a search card, then the classifies with their goods); 5: the goods of the
     * classify page_id as one goods group; 2: the home's items again (no other decorated page is
     * seeded).
     */
    static Object shopPage(Call call) {
        int pageType = call.getInt("page_type", 1);
        int pageId = call.getInt("page_id", 0);
        JSONObject page = new JSONObject(true);
        JSONArray cards = new JSONArray();
        JSONArray items = new JSONArray();
        JSONObject search = searchCard(call);
        if (pageType == 3) {
            cards.add(card("productSearch", search));
            JSONArray classifyItems = new JSONArray();
            for (Object o : list(call, "classifies")) {
                JSONObject classify = (JSONObject) o;
                JSONObject header = new JSONObject(true);
                header.put("title", classify.get("name"));
                header.put("imageUrl", classify.get("image"));
                JSONObject more = new JSONObject(true);
                more.put("type", "group");
                more.put("groupId", String.valueOf(classify.get("id")));
                more.put("groupExtra", classify.get("name"));
                header.put("action", more);
                JSONArray products = new JSONArray();
                for (Object g : list(call, "goods")) {
                    JSONObject goods = (JSONObject) g;
                    if (goods.getIntValue("classifyId") == classify.getIntValue("id") && goods.getIntValue("shelfStatus") == 1) {
                        JSONObject product = new JSONObject(true);
                        product.put("id", goods.get("id"));
                        product.put("title", goods.get("name"));
                        product.put("imageUrl", goods.get("image"));
                        JSONObject action = new JSONObject(true);
                        action.put("type", "product");
                        action.put("productId", goods.get("id"));
                        product.put("action", action);
                        products.add(product);
                    }
                }
                JSONObject item = new JSONObject(true);
                item.put("header", header);
                item.put("products", products);
                classifyItems.add(item);
            }
            JSONObject classifyCard = new JSONObject(true);
            classifyCard.put("items", classifyItems);
            cards.add(card("classify", classifyCard));
        } else if (pageType == 5) {
            if (State.find(list(call, "classifies"), "id", pageId) == null) {
                throw new Refusal("404", "页面不存在");
            }
            JSONObject group = new JSONObject(true);
            group.put("sort", "sales");
            group.put("style", "two");
            group.put("showOrigin", true);
            group.put("showSaleBtn", true);
            items.add(card("goodGroup", group));
        } else {
            for (Object o : call.state().section(AREA).getJSONArray("homePage")) {
                JSONObject item = (JSONObject) o;
                items.add(card(item.getString("type"), item.get("data")));
            }
        }
        page.put("cards", cards);
        page.put("items", items);
        JSONObject data = new JSONObject(true);
        data.put("page", page);
        return data;
    }

    static JSONObject searchCard(Call call) {
        JSONObject search = new JSONObject(true);
        search.put("bgColor", "#FFFFFF");
        search.put("fontColor", "#999999");
        search.put("shape", "circle");
        search.put("inputColor", "#F2F3F4");
        search.put("align", "left");
        // one hot word, the first classify's name (two or more would rotate without end)
        JSONArray words = new JSONArray();
        JSONObject word = new JSONObject(true);
        word.put("text", list(call, "classifies").getJSONObject(0).get("name"));
        word.put("word", list(call, "classifies").getJSONObject(0).get("name"));
        words.add(word);
        search.put("hotWords", words);
        return search;
    }

    /** The goods on sale of one classify (0: all), by sales when sort is 1, one page (from 1). */
    static Object productsOfClassify(Call call) {
        int classify = call.getInt("classify_id", 0);
        List<JSONObject> found = new ArrayList<>();
        for (Object o : list(call, "goods")) {
            JSONObject goods = (JSONObject) o;
            if (classify == 0 || goods.getIntValue("classifyId") == classify) {
                found.add(goods);
            }
        }
        if (call.getInt("sort", 0) == 1) {
            found.sort(Comparator.comparingInt((JSONObject g) -> g.getIntValue("volume")).reversed());
        }
        int size = call.getInt("page_size", 20);
        int from = Math.max(0, (call.getInt("page_index", 1) - 1) * size);
        return goodPage(call, found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())), found.size());
    }

    /** The goods of the listed ids (product_ids), in that order. */
    static Object productsById(Call call) {
        List<JSONObject> found = new ArrayList<>();
        for (Object id : JSON.parseArray(call.get("product_ids") == null ? "[]" : call.get("product_ids"))) {
            JSONObject goods = State.find(list(call, "goods"), "id", id);
            if (goods != null) {
                found.add(goods);
            }
        }
        return goodPage(call, found, found.size());
    }

    /** Goods whose name or description holds filter.word; sortBy p_sales_volume / p_sale_price / p_create_time. */
    static Object searchProducts(Call call) {
        JSONObject filter = call.get("filter") == null ? new JSONObject() : JSON.parseObject(call.get("filter"));
        String word = filter.getString("word") == null ? "" : filter.getString("word").trim();
        List<JSONObject> found = new ArrayList<>();
        for (Object o : list(call, "goods")) {
            JSONObject goods = (JSONObject) o;
            if (goods.getString("name").contains(word) || goods.getString("descb").contains(word)) {
                found.add(goods);
            }
        }
        String sortBy = call.get("sortBy");
        Comparator<JSONObject> order = null;
        if ("p_sales_volume".equals(sortBy)) {
            order = Comparator.comparingInt(g -> g.getIntValue("volume"));
        } else if ("p_sale_price".equals(sortBy)) {
            order = Comparator.comparing(g -> money(g.get("sellingPrice")));
        } else if ("p_create_time".equals(sortBy)) {
            order = Comparator.comparingInt(g -> g.getIntValue("id"));
        }
        if (order != null) {
            found.sort("true".equals(call.get("descending")) ? order.reversed() : order);
        }
        int size = call.getInt("pageSize", 20);
        int from = Math.max(0, (call.getInt("pageIndex", 1) - 1) * size);
        JSONArray items = new JSONArray();
        for (JSONObject goods : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
            JSONObject item = new JSONObject(true);
            // the result list reads each field under these names: sales is the goods id that a tap
            // opens, useDesc the price, productId the crossed-out price, status the paid count, and
            // imageUrl an image JSON
            item.put("productId", goods.get("underlinedPrice"));
            item.put("sales", goods.getIntValue("id"));
            item.put("imageUrl", imageJson(goods.getString("image")));
            item.put("productName", goods.get("name"));
            item.put("status", goods.getIntValue("volume"));
            item.put("useDesc", goodsPrice(call, goods));
            items.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("total", found.size());
        data.put("items", items);
        return data;
    }

    /** The goods detail's base info (GoodsDetail); prices span its SKUs. */
    static Object productBaseInfo(Call call) {
        JSONObject goods = goods(call, call.need("id"));
        BigDecimal min = null;
        BigDecimal max = null;
        for (Object o : goods.getJSONArray("skus")) {
            BigDecimal price = money(((JSONObject) o).get("sellingPrice"));
            min = min == null || price.compareTo(min) < 0 ? price : min;
            max = max == null || price.compareTo(max) > 0 ? price : max;
        }
        JSONObject d = new JSONObject(true);
        d.put("id", goods.get("id"));
        d.put("title", goods.get("name"));
        d.put("goodsName", goods.get("name"));
        d.put("shopId", String.valueOf(goods.get("shopId")));
        d.put("image", goods.get("image"));
        d.put("cover", imageJson(goods.getString("image")));
        d.put("bannerJson", imageJson(goods.getString("image")));
        JSONArray images = new JSONArray();
        for (Object url : goods.getJSONArray("images")) {
            images.add(JSON.parseObject(imageJson((String) url)));
        }
        d.put("images", images.toJSONString());
        d.put("video", "{}");
        d.put("sold", goods.getIntValue("volume"));
        d.put("soldCount", goods.getIntValue("volume"));
        d.put("stock", stock(goods));
        d.put("price", goods.get("sellingPrice"));
        d.put("priceMin", text(min));
        d.put("priceMax", text(max));
        d.put("originalPrice", goods.get("underlinedPrice"));
        d.put("originalPriceMin", goods.get("underlinedPrice"));
        d.put("originalPriceMax", goods.get("underlinedPrice"));
        // the detail hides its SKU row for skuMode 1: a goods with one SKU has nothing to choose
        d.put("skuMode", goods.getJSONArray("skus").size() > 1 ? 0 : 1);
        JSONObject user = call.user();
        d.put("collected", user != null && MallAfterSaleApi.isCollected(call.state(), user.getLongValue("id"), goods.getLongValue("id")));
        JSONObject fee = new JSONObject(true);
        fee.put("fee", goods.get("expressFee"));
        fee.put("minFee", goods.get("expressFee"));
        fee.put("maxFee", goods.get("expressFee"));
        d.put("expressFee", fee);
        d.put("activeType", groupActives(call, goods).isEmpty() ? "" : "group_active");
        return d;
    }

    /** A SKU as the SKU picker and the goods detail read it (both names of each field). */
    static JSONObject skuEntity(Call call, JSONObject goods, JSONObject sku) {
        JSONObject e = new JSONObject(true);
        e.put("id", sku.get("id"));
        e.put("cover", imageJson(goods.getString("image")));
        e.put("bannerJson", imageJson(goods.getString("image")));
        e.put("stock", sku.get("stock"));
        e.put("stockQuantity", sku.get("stock"));
        e.put("saleStatus", sku.getIntValue("stock") > 0 ? 1 : 0);
        e.put("originalPrice", sku.get("originalPrice"));
        e.put("sellingPrice", text(priceOf(call, sku)));
        e.put("snapId", String.valueOf(sku.get("snapId")));
        e.put("skuName", sku.get("skuName"));
        e.put("attrs", sku.get("attrs"));
        e.put("attributes", sku.get("attrs"));
        return e;
    }

    static Object productSkus(Call call) {
        JSONObject goods = goods(call, call.need("id"));
        JSONArray skus = new JSONArray();
        for (Object o : goods.getJSONArray("skus")) {
            skus.add(skuEntity(call, goods, (JSONObject) o));
        }
        return skus;
    }

    static Object productImageText(Call call) {
        JSONObject goods = goods(call, call.need("id"));
        JSONObject d = new JSONObject(true);
        d.put("reportId", goods.getIntValue("reportId"));
        d.put("content", goods.get("detailHtml"));
        return d;
    }

    /** No goods detail template is decorated here: the detail shows its fixed sections. */
    static Object productTemplate(Call call) {
        goods(call, call.need("product_id"));
        JSONObject data = new JSONObject(true);
        data.put("templates", new JSONArray());
        JSONObject d = new JSONObject(true);
        d.put("data", data);
        return d;
    }

    // ---- cart ----

    static List<JSONObject> cartOf(Call call, long userId) {
        List<JSONObject> lines = new ArrayList<>();
        for (Object o : list(call, "carts")) {
            if (((JSONObject) o).getLongValue("userId") == userId) {
                lines.add((JSONObject) o);
            }
        }
        return lines;
    }

    /** The badge: how many pieces the user's cart holds (0 for a guest). */
    static Object cartCount(Call call) {
        JSONObject user = call.user();
        int count = 0;
        if (user != null) {
            for (JSONObject line : cartOf(call, user.getLongValue("id"))) {
                count += line.getIntValue("num");
            }
        }
        return count;
    }

    /** Puts num of the SKU in the cart (added to a line of the same SKU); refused beyond its stock. */
    static Object addToCart(Call call) {
        long userId = userId(call);
        JSONObject goods = goods(call, call.need("item_id"));
        JSONObject sku = sku(goods, call.need("sku_id"));
        if (sku == null) {
            throw new Refusal("400", "请选择商品规格");
        }
        JSONObject line = addLine(call, userId, goods, sku, call.getInt("num", 1));
        return String.valueOf(line.get("id"));
    }

    static JSONObject addLine(Call call, long userId, JSONObject goods, JSONObject sku, int num) {
        if (num <= 0) {
            throw new Refusal("400", "商品数量有误");
        }
        JSONObject line = null;
        for (JSONObject l : cartOf(call, userId)) {
            if (l.getIntValue("skuId") == sku.getIntValue("id")) {
                line = l;
            }
        }
        int total = num + (line == null ? 0 : line.getIntValue("num"));
        if (total > sku.getIntValue("stock")) {
            throw new Refusal("400", "超过商品库存数量");
        }
        if (line == null) {
            line = new JSONObject(true);
            line.put("id", call.state().newId());
            line.put("userId", userId);
            line.put("goodsId", goods.get("id"));
            line.put("skuId", sku.get("id"));
            list(call, "carts").add(0, line);
        }
        line.put("num", total);
        return line;
    }

    /**
     * The cart (CartPromotionEntity): lines still buyable in one lump, lines sold out or off the
     * shelf in an invalid one; "notice" is the total of the lines the screen has selected (ids).
     */
    static Object cartItems(Call call) {
        // the entity reads its lists under their field names and its values under snake_case names
        long userId = userId(call);
        List<Object> selected = call.get("ids") == null ? new ArrayList<>() : JSON.parseArray(call.get("ids"));
        JSONArray valid = new JSONArray();
        JSONArray invalid = new JSONArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject line : cartOf(call, userId)) {
            JSONObject goods = goods(call, line.get("goodsId"));
            JSONObject sku = sku(goods, line.get("skuId"));
            int status = goods.getIntValue("shelfStatus") != 1 ? 1 : sku.getIntValue("stock") <= 0 ? 2 : 0;
            JSONObject item = new JSONObject(true);
            item.put("id", line.get("id"));
            item.put("item_id", goods.get("id"));
            item.put("item_name", goods.get("name"));
            item.put("advise_price", sku.get("originalPrice"));
            item.put("sale_price", text(priceOf(call, sku)));
            item.put("num", line.get("num"));
            item.put("sku_image", goods.get("image"));
            item.put("sku_id", String.valueOf(sku.get("id")));
            item.put("shop_id", String.valueOf(goods.get("shopId")));
            item.put("stock", String.valueOf(sku.get("stock")));
            item.put("sku_count", goods.getJSONArray("skus").size());
            item.put("sku_name", sku.get("skuName"));
            item.put("item_type", 1);
            item.put("item_status", status);
            (status == 0 ? valid : invalid).add(item);
            if (status == 0 && selected.stream().anyMatch(id -> String.valueOf(id).equals(line.getString("id")))) {
                total = total.add(priceOf(call, sku).multiply(BigDecimal.valueOf(line.getIntValue("num"))));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("notice", text(total));
        JSONObject summary = new JSONObject(true);
        summary.put("text", "");
        data.put("summary", summary);
        data.put("freeShippingRules", new JSONArray());
        JSONArray lumps = new JSONArray();
        if (!valid.isEmpty()) {
            lumps.addAll(promotionLumps(call, data, valid, selected));
        }
        if (!invalid.isEmpty()) {
            lumps.add(lump(invalid, true));
        }
        data.put("marketingLumps", lumps);
        return data;
    }

    static JSONObject lump(JSONArray items, boolean invalid) {
        JSONObject lump = new JSONObject(true);
        lump.put("is_invalid", invalid);
        lump.put("satisfice", new JSONArray());
        lump.put("gifts", new JSONArray());
        lump.put("coupons", new JSONArray());
        lump.put("items", items);
        return lump;
    }

    /**
     * Sets a cart line (id) to num of the SKU sku_id (another SKU of the same goods changes it).
     * Beyond the stock the line is set to the stock and the reply says is_excess.
     */
    static Object modifyCart(Call call) {
        long userId = userId(call);
        JSONObject line = State.find(list(call, "carts"), "id", call.need("id"));
        if (line == null || line.getLongValue("userId") != userId) {
            throw new Refusal("404", "购物车中没有该商品");
        }
        JSONObject goods = goods(call, line.get("goodsId"));
        JSONObject sku = sku(goods, call.get("sku_id"));
        if (sku == null) {
            sku = sku(goods, line.get("skuId"));
        }
        int num = call.getInt("num", line.getIntValue("num"));
        if (num <= 0) {
            throw new Refusal("400", "商品数量不能小于1");
        }
        boolean excess = num > sku.getIntValue("stock");
        line.put("skuId", sku.get("id"));
        line.put("num", excess ? Math.max(1, sku.getIntValue("stock")) : num);
        JSONObject reply = new JSONObject(true);
        reply.put("is_excess", excess);
        reply.put("num", line.get("num"));
        return reply.toJSONString();
    }

    static Object deleteCart(Call call) {
        long userId = userId(call);
        List<Object> ids = call.get("ids") == null ? new ArrayList<>() : JSON.parseArray(call.get("ids"));
        list(call, "carts").removeIf(o -> ((JSONObject) o).getLongValue("userId") == userId
                && ids.stream().anyMatch(id -> String.valueOf(id).equals(((JSONObject) o).getString("id"))));
        return "ok";
    }

    /**
     * Buy again: each {itemId, skuId, quantity} (the order list's goods) or {quantity the SKU, sort
     * the count} (the order detail's rows) goes into the cart as far as its stock allows.
     * result 0 all added, 2 some capped at the stock, 3 some sold out or off the shelf.
     */
    static Object buyAgain(Call call) {
        long userId = userId(call);
        int result = 0;
        JSONArray ids = new JSONArray();
        JSONArray items = call.jsonObject().getJSONArray("items");
        for (Object o : items == null ? new JSONArray() : items) {
            JSONObject item = (JSONObject) o;
            boolean detail = item.getIntValue("skuId") == 0;
            Object skuId = detail ? item.get("quantity") : item.get("skuId");
            JSONObject goods = detail ? goodsOfSku(call, skuId) : State.find(list(call, "goods"), "id", item.get("itemId"));
            JSONObject sku = goods == null ? null : sku(goods, skuId);
            if (sku == null || goods.getIntValue("shelfStatus") != 1 || sku.getIntValue("stock") <= 0) {
                result = 3;
                continue;
            }
            int inCart = 0;
            for (JSONObject line : cartOf(call, userId)) {
                if (line.getIntValue("skuId") == sku.getIntValue("id")) {
                    inCart = line.getIntValue("num");
                }
            }
            int num = Math.max(1, item.getIntValue(detail ? "sort" : "quantity"));
            if (inCart + num > sku.getIntValue("stock")) {
                num = sku.getIntValue("stock") - inCart;
                result = result == 0 ? 2 : result;
            }
            if (num > 0) {
                ids.add(addLine(call, userId, goods, sku, num).get("id"));
            } else if (inCart > 0) {
                for (JSONObject line : cartOf(call, userId)) {
                    if (line.getIntValue("skuId") == sku.getIntValue("id")) {
                        ids.add(line.get("id"));
                    }
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("result", result);
        data.put("shopping_cart_ids", ids);
        return data;
    }

    // ---- orders ----

    /** The signed-in user's order (by oid or id), or a refusal. */
    static JSONObject myOrder(Call call, String id) {
        long userId = userId(call);
        JSONObject order = State.find(list(call, "orders"), "id", id);
        if (order == null || order.getLongValue("userId") != userId || order.getBooleanValue("deleted")) {
            throw new Refusal("404", "订单不存在");
        }
        return order;
    }

    // ---- payment ----

    /** Pays an order by the stand-in's own rule (only a zero amount is paid this way). */
    static void paid(Call call, JSONObject order) {
        order.put("status", 2);
        order.put("payState", "paid");
        order.put("payTime", System.currentTimeMillis());
        giveCoupons(call, order);
    }

    /**
     * The pay request (PayBody: pay_method_code 1 Alipay / 2 WeChat, orders [{id}]). Orders that
     * cost nothing are paid here at once (is_zero_amount); any other payment goes to the payment
     * SDKs, whose stand-ins answer unpaid, so the order stays unpaid (the request is kept on it as
     * payRequest).
     */
    static Object submitPay(Call call) {
        JSONArray orders = call.jsonObject().getJSONArray("orders");
        if (orders == null || orders.isEmpty()) {
            throw new Refusal("400", "缺少订单");
        }
        BigDecimal total = BigDecimal.ZERO;
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : orders) {
            JSONObject order = myOrder(call, ((JSONObject) o).getString("id"));
            if (order.getIntValue("status") != 1) {
                throw new Refusal("400", "订单状态已变更，无法支付");
            }
            total = total.add(money(order.get("payAmount")));
            mine.add(order);
        }
        JSONObject data = new JSONObject(true);
        JSONObject request = new JSONObject(true);
        request.put("channel", call.getInt("pay_method_code", 0) == 2 ? "wechat" : "alipay");
        request.put("amount", text(total));
        request.put("time", System.currentTimeMillis());
        if (total.signum() == 0) {
            mine.forEach(order -> paid(call, order));
            data.put("is_zero_amount", true);
        } else {
            data.put("is_zero_amount", false);
            data.put("pay_data", request.toJSONString());
            mine.forEach(order -> order.put("payRequest", request));
        }
        return data;
    }

    static Object payZeroAmount(Call call) {
        JSONObject order = myOrder(call, call.need("id"));
        if (order.getIntValue("status") != 1 || money(order.get("payAmount")).signum() != 0) {
            throw new Refusal("400", "订单不是零元订单");
        }
        paid(call, order);
        return "true";
    }

    /**
     * The pay state of an order (PayResultData), in the fields its callers read: status the order
     * id (the pay page hands it on as the pay state's order, the wait page asks by it), payType the
     * result (2 paid, 6 closed: the wait page's "invalid"; 1 unpaid), message the state's words;
     * the pay page counts down from payTime - createTime, so payTime carries the deadline (30
     * minutes after the order); the order list from createTime + payTimeLimit - currentTime.
     */
    static Object payConfirm(Call call) {
        JSONObject order = myOrder(call, call.need("id"));
        boolean paid = "paid".equals(order.getString("payState"));
        boolean closed = !paid && order.getIntValue("status") == 6;
        noticePaid(call, order);
        JSONObject d = new JSONObject(true);
        d.put("orderId", order.get("id"));
        d.put("status", order.get("id"));
        d.put("payType", paid ? 2 : closed ? 6 : 1);
        d.put("message", paid ? "已支付" : closed ? "已关闭" : "待支付");
        d.put("amount", money(order.get("payAmount")).floatValue());
        d.put("createTime", order.getLongValue("createTime"));
        d.put("payTime", order.containsKey("payTime") ? order.getLongValue("payTime")
                : order.getLongValue("createTime") + 30 * 60 * 1000L);
        d.put("payTimeLimit", 30 * 60 * 1000L);
        d.put("currentTime", System.currentTimeMillis());
        return d;
    }

    /** Goods on sale, most sold first (ProductTagListEntity: items [{code the goods id, name, image, price, originPrice}]). */
    static Object recommendItems(Call call) {
        List<JSONObject> onSale = new ArrayList<>();
        for (Object o : list(call, "goods")) {
            if (((JSONObject) o).getIntValue("shelfStatus") == 1) {
                onSale.add((JSONObject) o);
            }
        }
        onSale.sort(Comparator.comparingInt((JSONObject g) -> g.getIntValue("volume")).reversed());
        JSONArray items = new JSONArray();
        for (JSONObject goods : onSale) {
            JSONObject item = new JSONObject(true);
            item.put("code", String.valueOf(goods.get("id")));
            item.put("name", goods.get("name"));
            item.put("image", goods.get("image"));
            item.put("price", goodsPrice(call, goods));
            item.put("originPrice", goods.get("underlinedPrice"));
            item.put("values", new JSONArray());
            items.add(item);
        }
        JSONObject d = new JSONObject(true);
        d.put("items", items);
        return d;
    }

    static Object isPaid(Call call) {
        return String.valueOf("paid".equals(myOrder(call, call.need("oid")).getString("payState")));
    }

    static Object isPayable(Call call) {
        return String.valueOf(myOrder(call, call.need("oid")).getIntValue("status") == 1);
    }

    // ---- confirm order and submit ----

    /** A submit token (the confirm page sends it back in the order's remark). */
    static Object submitToken(Call call) {
        userId(call);
        return "submit-" + call.state().newId();
    }

    /** The user's address of the id, else the default, else null. */
    static JSONObject addressOf(Call call, long userId, int id) {
        JSONObject chosen = null;
        for (Object o : list(call, "addresses")) {
            JSONObject a = (JSONObject) o;
            if (a.getLongValue("userId") == userId && (a.getIntValue("id") == id || chosen == null && a.getIntValue("isup") == 1)) {
                chosen = a;
            }
        }
        return chosen;
    }

    /**
     * The priced lines of a confirm or submit body (items/products [{sku_id, num, shopping_car_id}]);
     * the goods is found by its SKU. Lines beyond the stock or sold out come back with "short".
     */
    static List<JSONObject> lines(Call call, JSONArray items) {
        List<JSONObject> lines = new ArrayList<>();
        for (Object o : items == null ? new JSONArray() : items) {
            JSONObject item = (JSONObject) o;
            JSONObject goods = goodsOfSku(call, item.get("sku_id"));
            if (goods == null) {
                throw new Refusal("400", "商品不存在");
            }
            JSONObject sku = sku(goods, item.get("sku_id"));
            JSONObject line = new JSONObject(true);
            line.put("goods", goods);
            line.put("sku", sku);
            line.put("num", Math.max(1, item.getIntValue("num")));
            line.put("cartId", item.getIntValue("shopping_car_id"));
            line.put("price", text(priceOf(call, sku)));
            line.put("short", goods.getIntValue("shelfStatus") != 1 || line.getIntValue("num") > sku.getIntValue("stock"));
            lines.add(line);
        }
        return lines;
    }

    static BigDecimal goodsAmount(List<JSONObject> lines, List<Integer> goodsIds) {
        BigDecimal amount = BigDecimal.ZERO;
        for (JSONObject line : lines) {
            if (!line.getBooleanValue("short") && (goodsIds == null || goodsIds.isEmpty()
                    || goodsIds.contains(line.getJSONObject("goods").getIntValue("id")))) {
                amount = amount.add(money(line.get("price")).multiply(BigDecimal.valueOf(line.getIntValue("num"))));
            }
        }
        return amount;
    }

    /** The user's unused coupons that the lines reach (threshold met on the goods they apply to). */
    static List<JSONObject> usableCoupons(Call call, long userId, List<JSONObject> lines) {
        List<JSONObject> usable = new ArrayList<>();
        for (Object o : list(call, "userCoupons")) {
            JSONObject mine = (JSONObject) o;
            JSONObject coupon = State.find(list(call, "coupons"), "id", mine.get("couponId"));
            if (mine.getLongValue("userId") == userId && "not_use".equals(mine.getString("state")) && coupon != null
                    && coupon.getLongValue("endTime") > System.currentTimeMillis()
                    && goodsAmount(lines, coupon.getJSONArray("goodsIds").toJavaList(Integer.class)).compareTo(money(coupon.get("threshold"))) >= 0
                    && goodsAmount(lines, coupon.getJSONArray("goodsIds").toJavaList(Integer.class)).signum() > 0) {
                usable.add(mine);
            }
        }
        return usable;
    }

    static JSONObject couponOf(Call call, JSONObject userCoupon) {
        return State.find(list(call, "coupons"), "id", userCoupon.get("couponId"));
    }

    /** The coupon a confirm or submit uses: the chosen one (if usable), else the largest when defaults apply. */
    static JSONObject chosenCoupon(Call call, List<JSONObject> usable, List<Integer> chosen, boolean byDefault) {
        JSONObject best = null;
        for (JSONObject c : usable) {
            if (chosen != null && !chosen.isEmpty()) {
                if (chosen.contains(c.getIntValue("id"))) {
                    return c;
                }
            } else if (byDefault && (best == null || money(couponOf(call, c).get("amount")).compareTo(money(couponOf(call, best).get("amount"))) > 0)) {
                best = c;
            }
        }
        return best;
    }

    static BigDecimal deliveryFee(List<JSONObject> lines) {
        BigDecimal fee = BigDecimal.ZERO;
        for (JSONObject line : lines) {
            if (!line.getBooleanValue("short")) {
                fee = fee.max(money(line.getJSONObject("goods").get("expressFee")));
            }
        }
        return fee;
    }

    /**
     * Confirm order (OrderConfirmBody): the totals computed here, read by the page through
     * ProductDetailEntity2 under these names: brandName the amount to pay, specs the goods lines,
     * service the address (title the full address, type its id, desc the name, icon the phone),
     * header the delivery fee (price: the row the page shows as 运费; its sheet reads subtitle the fee,
     * title the fee taken off and tags the delivery activities: none run here), sku the
     * coupons (title the coupon amount, skus [{sort: coupon id, available, selected}]), shop the
     * met 满减 rules (amount, items; see orderPromotions), extra the rights cards (see rightsCards), and promotions the
     * lines that cannot be bought (type 2 sold out, 3 beyond the stock).
     */
    static Object confirmOrder(Call call) {
        long userId = userId(call);
        JSONObject body = call.jsonObject();
        List<JSONObject> lines = lines(call, body.getJSONArray("items"));
        List<JSONObject> usable = usableCoupons(call, userId, lines);
        JSONArray used = body.getJSONArray("used_coupons");
        JSONObject coupon = chosenCoupon(call, usable, used == null ? null : used.toJavaList(Integer.class),
                body.getBooleanValue("is_use_default_coupons"));
        BigDecimal goodsAmount = goodsAmount(lines, null);
        BigDecimal couponAmount = coupon == null ? BigDecimal.ZERO : money(couponOf(call, coupon).get("amount")).min(goodsAmount);
        BigDecimal fee = deliveryFee(lines);
        JSONObject d = new JSONObject(true);
        BigDecimal cardSaving = rightsCards(call, userId, body, goodsAmount.subtract(couponAmount), d);
        d.put("brandName", text(goodsAmount.subtract(couponAmount).subtract(cardSaving).add(fee).subtract(promotionOff(call, lines, fee))));
        d.put("saleType", 1);
        d.put("sourceType", 0);
        JSONArray specs = new JSONArray();
        JSONArray promotions = new JSONArray();
        for (JSONObject line : lines) {
            JSONObject goods = line.getJSONObject("goods");
            JSONObject sku = line.getJSONObject("sku");
            JSONObject spec = new JSONObject(true);
            // the goods row reads its picture as JSON in value and shows the SKU as brand
            spec.put("title", goods.get("name"));
            spec.put("value", imageJson(goods.getString("image")));
            spec.put("brand", sku.get("skuName"));
            spec.put("icon", goods.get("image"));
            // the row strikes through price (hidden when 0) and shows originalPrice as what is paid
            spec.put("price", sku.get("originalPrice"));
            spec.put("originalPrice", line.get("price"));
            spec.put("quantity", line.get("num"));
            if (line.getBooleanValue("short")) {
                JSONObject promo = new JSONObject(true);
                promo.put("type", sku.getIntValue("stock") <= 0 ? 2 : 3);
                // its row (OrderItemDetailBinding) shows name, title, tag, price and "x" + quantity
                // as they come, the picture from image; subtitle is the picture as JSON, which the
                // row's adapter reads
                promo.put("name", goods.get("name"));
                promo.put("title", sku.get("skuName"));
                promo.put("tag", sku.getIntValue("stock") <= 0 ? "已售罄" : "库存不足");
                promo.put("price", "¥" + sku.getString("sellingPrice"));
                promo.put("quantity", line.get("num"));
                promo.put("image", goods.get("image"));
                promo.put("subtitle", imageJson(goods.getString("image")));
                promotions.add(promo);
            } else {
                specs.add(spec);
            }
        }
        d.put("specs", specs);
        d.put("promotions", promotions);
        d.put("certificates", new JSONArray());
        d.put("tags", new JSONArray());
        JSONObject header = new JSONObject(true);
        header.put("title", text(BigDecimal.ZERO));
        header.put("subtitle", "¥" + text(fee));
        header.put("price", text(fee));
        header.put("tags", new JSONArray());
        d.put("header", header);
        JSONObject address = addressOf(call, userId, body.getIntValue("user_addr_id"));
        if (address != null) {
            JSONObject service = new JSONObject(true);
            service.put("title", address.getString("area_address") + " " + address.getString("address"));
            service.put("type", address.get("id"));
            service.put("desc", address.get("realname"));
            service.put("icon", address.get("tel"));
            service.put("sort", address.getIntValue("isup"));
            d.put("service", service);
        }
        JSONObject coupons = new JSONObject(true);
        coupons.put("title", text(couponAmount));
        JSONArray skus = new JSONArray();
        for (JSONObject c : usable) {
            JSONObject node = new JSONObject(true);
            node.put("sort", c.get("id"));
            node.put("available", coupon == c);
            node.put("enabled", true);
            node.put("selected", coupon == c);
            // the coupon dialog's row (CouponListAdapter): skuId the name, name the goods it is for
            // ("all" every goods, "inc" some), image the kind ("mj"), origin "¥" + the amount, tag the
            // threshold and rank the amount ("满tag元减rank", weight 1; no threshold: weight 0,
            // 无门槛), desc/link the start/end in seconds, priceText the rule
            JSONObject kind = couponOf(call, c);
            JSONObject detail = new JSONObject(true);
            detail.put("skuId", kind.get("name"));
            detail.put("name", kind.getJSONArray("goodsIds").isEmpty() ? "all" : "inc");
            detail.put("image", "mj");
            detail.put("origin", "¥" + kind.getString("amount"));
            detail.put("tag", String.valueOf(money(kind.get("threshold")).intValue()));
            detail.put("rank", money(kind.get("amount")).intValue());
            detail.put("weight", money(kind.get("threshold")).signum() > 0 ? 1 : 0);
            detail.put("desc", String.valueOf(kind.getLongValue("startTime") / 1000));
            detail.put("link", String.valueOf(kind.getLongValue("endTime") / 1000));
            detail.put("priceText", MallAddressCouponApi.rule(kind));
            node.put("detail", detail);
            skus.add(node);
        }
        coupons.put("skus", skus);
        d.put("sku", coupons);
        JSONObject shop = new JSONObject(true);
        shop.put("shopName", call.state().section(AREA).getJSONObject("shop").get("name"));
        shop.put("amount", "0");
        shop.put("items", new JSONArray());
        d.put("shop", shop);
        groupConfirm(call, body, lines, d);
        orderPromotions(call, d, lines, fee);
        return d;
    }

    /**
     * Submit (OrderConfirm): status is the address id, couponIds the coupons, payType the rights card, products the lines,
     * giftWrapped whether they come from the cart, remark the submit token, orderId the buyer's note.
     * Makes an unpaid order (stock taken, coupon used, the cart lines its lines name by
     * shopping_car_id removed: buy now names none); replies Size: width the
     * new order's id, height 1 made, 0 made without the lines that cannot be bought, 2 not made.
     */
    static Object submitOrder(Call call) {
        long userId = userId(call);
        JSONObject body = call.jsonObject();
        if (body.getString("remark") == null || !body.getString("remark").startsWith("submit-")) {
            throw new Refusal("400", "请勿重复提交订单");
        }
        JSONObject address = addressOf(call, userId, body.getIntValue("status"));
        if (address == null) {
            throw new Refusal("400", "请选择收货地址");
        }
        List<JSONObject> lines = lines(call, body.getJSONArray("products"));
        JSONObject groupBuy = groupOfSubmit(call, body, lines);
        JSONObject size = new JSONObject(true);
        List<JSONObject> buyable = new ArrayList<>();
        lines.forEach(l -> { if (!l.getBooleanValue("short")) buyable.add(l); });
        if (buyable.isEmpty()) {
            size.put("width", 0);
            size.put("height", 2);
            return size;
        }
        List<JSONObject> usable = usableCoupons(call, userId, buyable);
        JSONArray ids = body.getJSONArray("couponIds");
        JSONObject coupon = chosenCoupon(call, usable, ids == null ? null : ids.toJavaList(Integer.class), false);
        BigDecimal goodsAmount = goodsAmount(buyable, null);
        BigDecimal couponAmount = coupon == null ? BigDecimal.ZERO : money(couponOf(call, coupon).get("amount")).min(goodsAmount);
        BigDecimal fee = deliveryFee(buyable);
        JSONObject order = new JSONObject(true);
        long id = call.state().newId();
        order.put("id", id);
        order.put("orderNo", "GT" + System.currentTimeMillis() + id);
        order.put("userId", userId);
        order.put("status", 1);
        order.put("shopName", call.state().section(AREA).getJSONObject("shop").get("name"));
        JSONArray items = new JSONArray();
        for (JSONObject line : buyable) {
            JSONObject goods = line.getJSONObject("goods");
            JSONObject sku = line.getJSONObject("sku");
            sku.put("stock", sku.getIntValue("stock") - line.getIntValue("num"));
            goods.put("volume", goods.getIntValue("volume") + line.getIntValue("num"));
            JSONObject item = new JSONObject(true);
            item.put("goodsId", goods.get("id"));
            item.put("skuId", sku.get("id"));
            item.put("title", goods.get("name"));
            item.put("skuName", sku.get("skuName"));
            item.put("image", goods.get("image"));
            item.put("price", line.get("price"));
            item.put("num", line.get("num"));
            items.add(item);
            if (body.getBooleanValue("giftWrapped")) {
                list(call, "carts").removeIf(c -> ((JSONObject) c).getLongValue("userId") == userId
                        && ((JSONObject) c).getIntValue("id") == line.getIntValue("cartId"));
            }
        }
        order.put("items", items);
        order.put("goodsAmount", text(goodsAmount));
        order.put("deliveryFee", text(fee));
        order.put("couponAmount", text(couponAmount));
        order.put("payAmount", text(goodsAmount.subtract(couponAmount)
                .subtract(cardSaving(call, userId, body.getIntValue("payType"), goodsAmount.subtract(couponAmount))).add(fee)
                .subtract(promotionOff(call, buyable, fee))));
        order.put("userCouponId", coupon == null ? 0 : coupon.get("id"));
        if (coupon != null) {
            coupon.put("state", "used");
            coupon.put("usedTime", System.currentTimeMillis());
        }
        order.put("payState", "unpaid");
        JSONObject to = new JSONObject(true);
        for (String f : new String[] {"realname", "tel", "areacode", "area_address", "address"}) {
            to.put(f, address.get(f));
        }
        order.put("address", to);
        order.put("remark", body.getString("orderId") == null ? "" : body.getString("orderId"));
        order.put("createTime", System.currentTimeMillis());
        if (groupBuy != null) {
            joinGroup(call, groupBuy, order, buyable);
        }
        list(call, "orders").add(order);
        size.put("width", id);
        size.put("height", buyable.size() == lines.size() ? 1 : 0);
        return size;
    }

    // --- quality reports ---

    /**
     * The inspections of a goods' quality report (item_id the report id that the goods' image text
     * answers as reportId; the goods' detail text holds the report's tag), newest check first for
     * sort_type 1, a page from page_index 1. The report card reads inspectionType and checkTime, its
     * dialog type and time: both are the inspection's kind and check time (seconds).
     */
    static Object checkList(Call call) {
        JSONObject report = State.find(list(call, "reports"), "id", call.need("item_id"));
        if (report == null) {
            throw new Refusal("404", "报告不存在");
        }
        List<JSONObject> found = report.getJSONArray("inspections").toJavaList(JSONObject.class);
        Comparator<JSONObject> byTime = Comparator.comparingLong(i -> i.getLongValue("time"));
        found.sort(call.getInt("sort_type", 1) == 1 ? byTime.reversed() : byTime);
        JSONArray items = new JSONArray();
        for (JSONObject inspection : found) {
            JSONObject item = new JSONObject(inspection);
            item.put("inspectionType", inspection.get("type"));
            item.put("checkTime", inspection.get("time"));
            items.add(item);
        }
        JSONObject d = new JSONObject(true);
        d.put("inspectionList", State.page(items, call.getInt("page_index", 1), call.getInt("page_size", 20), 1));
        return d;
    }

    // --- rights cards at checkout ---

    /** The user's rights card (mallafter's rights_cards) if it can be used now (status 1), or null. */
    static JSONObject usableCard(Call call, long userId, int cardId) {
        JSONObject card = State.find(call.state().list("mallafter", "rights_cards"), "id", cardId);
        return card != null && card.getLongValue("user_id") == userId && card.getIntValue("status") == 1 ? card : null;
    }

    /** What a usable card takes off the amount: its discount is the share paid, in percent (95: 95折). */
    static BigDecimal cardSaving(Call call, long userId, int cardId, BigDecimal amount) {
        JSONObject card = usableCard(call, userId, cardId);
        return card == null ? BigDecimal.ZERO
                : amount.multiply(BigDecimal.valueOf(100 - card.getIntValue("discount"))).movePointLeft(2).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * The confirm reply's extra, the rights cards: items the user's cards (id, name, link and title its
     * use, selected usable, enabled chosen, icon why it cannot be chosen), options the chosen one,
     * title the saving and sort the cards used (the sheet's 已省x元), amount the saving (the row's
     * -¥x), show whether a card is used. A card is used when the page chose it (equity_card_id,
     * is_use_default_equity_card false); none is chosen by default here. Answers the saving, taken
     * off the goods amount less the coupon.
     */
    static BigDecimal rightsCards(Call call, long userId, JSONObject body, BigDecimal amount, JSONObject d) {
        int chosen = body.getBooleanValue("is_use_default_equity_card") ? 0 : body.getIntValue("equity_card_id");
        BigDecimal saving = cardSaving(call, userId, chosen, amount);
        JSONArray items = new JSONArray();
        JSONArray options = new JSONArray();
        for (Object o : MallAfterSaleApi.mine(call, "rights_cards", userId)) {
            JSONObject card = (JSONObject) o;
            boolean usable = usableCard(call, userId, card.getIntValue("id")) != null;
            JSONObject item = new JSONObject(true);
            item.put("id", card.get("id"));
            item.put("name", card.get("name"));
            item.put("link", card.get("useDesc"));
            item.put("title", card.get("useDesc"));
            item.put("selected", usable);
            item.put("enabled", usable && card.getIntValue("id") == chosen);
            item.put("icon", usable ? "" : "该权益卡已失效");
            items.add(item);
            if (item.getBooleanValue("enabled")) {
                options.add(item);
            }
        }
        JSONObject extra = new JSONObject(true);
        extra.put("title", text(saving));
        extra.put("sort", options.size());
        extra.put("show", !options.isEmpty());
        extra.put("options", options);
        extra.put("items", items);
        extra.put("amount", text(saving));
        d.put("extra", extra);
        return saving;
    }

    // --- promotions ---
    // The seed's "promotions" (mall section): {id, type ("full_active" a cart rule, "discount" a
    // 限时折扣), classify (reduce 满减, give 满赠, shipping 满包邮, discount), cartType (the cart
    // header's kind: 1 满减, 2 满赠, 5 满包邮), title, scope ("all" every goods, "part" goodsIds),
    // goodsIds, threshold, reduce (满减), gifts [{goodsId, skuId, num}] and couponIds (满赠), skuId
    // and price (限时折扣), showCountdown, startTime, endTime (ms)}. A rule is met when the lines it
    // covers (the selected ones in the cart, the order's at confirm) reach its threshold at their
    // prices; a SKU under a running discount is priced at the discount everywhere. A paid order
    // gives its user the coupons of the 满赠 rules that it meets (give-coupons lists them).

    static List<JSONObject> promotions(Call call, String type) {
        List<JSONObject> running = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Object o : list(call, "promotions")) {
            JSONObject p = (JSONObject) o;
            if (type.equals(p.getString("type")) && p.getLongValue("startTime") <= now && now < p.getLongValue("endTime")) {
                running.add(p);
            }
        }
        return running;
    }

    static JSONObject promotion(Call call, int id) {
        JSONObject p = State.find(list(call, "promotions"), "id", id);
        if (p == null) {
            throw new Refusal("404", "活动不存在");
        }
        return p;
    }

    static boolean covers(JSONObject rule, Object goodsId) {
        return "all".equals(rule.getString("scope")) || rule.getJSONArray("goodsIds").contains(Integer.valueOf(String.valueOf(goodsId)));
    }

    static JSONObject discountOf(Call call, JSONObject sku) {
        for (JSONObject p : promotions(call, "discount")) {
            if (p.getIntValue("skuId") == sku.getIntValue("id")) {
                return p;
            }
        }
        return null;
    }

    /** A SKU's price now: its running discount's price, else its selling price. */
    static BigDecimal priceOf(Call call, JSONObject sku) {
        JSONObject discount = discountOf(call, sku);
        return money(discount == null ? sku.get("sellingPrice") : discount.get("price"));
    }

    /** The goods' actives (ActivityInfo, by sid): its group buy and the promotions on it. */
    static Object productActives(Call call) {
        JSONObject goods = goods(call, call.need("sid"));
        JSONArray actives = new JSONArray();
        actives.addAll(groupActives(call, goods));
        actives.addAll(promotionActives(call, goods));
        return actives;
    }

    /** Its running discount (prices, times in seconds, showCountdown) and the cart rules that cover it. */
    static JSONArray promotionActives(Call call, JSONObject goods) {
        JSONArray actives = new JSONArray();
        for (JSONObject p : promotions(call, "discount")) {
            JSONObject sku = covers(p, goods.get("id")) ? sku(goods, p.get("skuId")) : null;
            if (sku != null) {
                JSONObject a = active(p);
                a.put("activityPrice", p.get("price"));
                a.put("activityPriceMin", p.get("price"));
                a.put("activityPriceMax", p.get("price"));
                a.put("originalPrice", sku.get("sellingPrice"));
                a.put("originalPriceMin", sku.get("sellingPrice"));
                a.put("originalPriceMax", sku.get("sellingPrice"));
                actives.add(a);
            }
        }
        for (JSONObject p : promotions(call, "full_active")) {
            if (covers(p, goods.get("id"))) {
                actives.add(active(p));
            }
        }
        return actives;
    }

    static JSONObject active(JSONObject p) {
        JSONObject a = new JSONObject(true);
        a.put("id", p.get("id"));
        a.put("activeId", p.get("id"));
        a.put("type", p.get("type"));
        a.put("title", p.get("title"));
        a.put("scope", p.get("scope"));
        a.put("classify", p.get("classify"));
        a.put("startTime", p.getLongValue("startTime") / 1000);
        a.put("endTime", p.getLongValue("endTime") / 1000);
        a.put("showCountdown", p.getIntValue("showCountdown"));
        return a;
    }

    /**
     * A rule's amount: over the cart's items (item_id, sale_price, num) whose ids are selected, or,
     * with ids null, over an order's lines (goods, price, num) that can be bought.
     */
    static BigDecimal ruleAmount(JSONObject rule, List<JSONObject> items, List<Object> ids) {
        BigDecimal amount = BigDecimal.ZERO;
        for (JSONObject item : items) {
            boolean chosen = ids == null ? !item.getBooleanValue("short")
                    : ids.stream().anyMatch(id -> String.valueOf(id).equals(item.getString("id")));
            Object goodsId = ids == null ? item.getJSONObject("goods").get("id") : item.get("item_id");
            if (chosen && covers(rule, goodsId)) {
                amount = amount.add(money(ids == null ? item.get("price") : item.get("sale_price")).multiply(BigDecimal.valueOf(item.getIntValue("num"))));
            }
        }
        return amount;
    }

    static boolean met(JSONObject rule, BigDecimal amount) {
        return amount.signum() > 0 && amount.compareTo(money(rule.get("threshold"))) >= 0;
    }

    static String ruleDesc(JSONObject rule, BigDecimal amount) {
        String what = "reduce".equals(rule.getString("classify")) ? "减" + rule.getString("reduce") + "元"
                : "give".equals(rule.getString("classify")) ? "送赠品" : "包邮";
        return met(rule, amount) ? "已满" + rule.getString("threshold") + "元，已" + what
                : "满" + rule.getString("threshold") + "元" + what + "，还差" + text(money(rule.get("threshold")).subtract(amount)) + "元";
    }

    /**
     * The cart's buyable lines in lumps: one a rule on some goods (its satisfice entry, and its
     * gifts and coupons when met), then the lines no such rule covers; a discounted line carries
     * its 限时折扣 row (item_type 2, info_dto title and price); the shop-wide rules go to
     * freeShippingRules, notice loses the met reductions and summary says what was taken off.
     */
    static JSONArray promotionLumps(Call call, JSONObject data, JSONArray valid, List<Object> selected) {
        List<JSONObject> items = valid.toJavaList(JSONObject.class);
        for (JSONObject item : items) {
            JSONObject discount = discountOf(call, sku(goods(call, item.get("item_id")), item.get("sku_id")));
            if (discount != null) {
                item.put("item_type", 2);
                JSONObject info = new JSONObject(true);
                info.put("title", discount.get("title"));
                info.put("subtitle", discount.get("price"));
                item.put("info_dto", info);
            }
        }
        JSONArray lumps = new JSONArray();
        List<JSONObject> rest = new ArrayList<>(items);
        BigDecimal off = BigDecimal.ZERO;
        JSONArray shopWide = new JSONArray();
        for (JSONObject rule : promotions(call, "full_active")) {
            BigDecimal amount = ruleAmount(rule, items, selected);
            JSONArray ruleItems = new JSONArray();
            JSONArray ids = new JSONArray();
            for (JSONObject item : items) {
                if (covers(rule, item.get("item_id"))) {
                    ids.add(item.get("id"));
                    if (!"all".equals(rule.getString("scope")) && rest.remove(item)) {
                        ruleItems.add(item);
                    }
                }
            }
            if (ids.isEmpty()) {
                continue;
            }
            JSONObject entry = new JSONObject(true);
            entry.put("marketing_id", rule.get("id"));
            entry.put("marketing_desc", rule.getString("title") + "：" + ruleDesc(rule, amount));
            entry.put("type", rule.get("cartType"));
            entry.put("cart_item_ids", ids);
            entry.put("cartItemIds", ids);
            entry.put("is_satisfied", met(rule, amount) ? 1 : 0);
            if ("all".equals(rule.getString("scope"))) {
                shopWide.add(entry);
                continue;
            }
            JSONObject lump = lump(ruleItems, false);
            lump.getJSONArray("satisfice").add(entry);
            if (met(rule, amount)) {
                off = off.add(money(rule.get("reduce")));
                lump.getJSONArray("gifts").addAll(giftItems(call, rule));
                for (Object id : rule.getJSONArray("couponIds") == null ? new JSONArray() : rule.getJSONArray("couponIds")) {
                    JSONObject coupon = State.find(list(call, "coupons"), "id", id);
                    JSONObject c = new JSONObject(true);
                    c.put("id", coupon.get("id"));
                    c.put("coupon_name", coupon.get("name"));
                    c.put("couponName", coupon.get("name"));
                    lump.getJSONArray("coupons").add(c);
                }
            }
            lumps.add(lump);
        }
        if (!rest.isEmpty()) {
            JSONArray others = new JSONArray();
            others.addAll(rest);
            lumps.add(lump(others, false));
        }
        data.put("freeShippingRules", shopWide);
        data.put("notice", text(money(data.get("notice")).subtract(off)));
        data.getJSONObject("summary").put("text", off.signum() > 0 ? "已享满减优惠，共减¥" + text(off) : "");
        return lumps;
    }

    /** A 满赠 rule's gifts, as the cart's gift rows read them (and origin_price, the list price). */
    static JSONArray giftItems(Call call, JSONObject rule) {
        JSONArray gifts = new JSONArray();
        for (Object o : rule.getJSONArray("gifts") == null ? new JSONArray() : rule.getJSONArray("gifts")) {
            JSONObject g = (JSONObject) o;
            JSONObject goods = goods(call, g.get("goodsId"));
            JSONObject sku = sku(goods, g.get("skuId"));
            JSONObject gift = new JSONObject(true);
            gift.put("item_id", goods.get("id"));
            gift.put("item_name", goods.get("name"));
            gift.put("sku_id", String.valueOf(sku.get("id")));
            gift.put("sale_price", "0.00");
            gift.put("num", g.get("num"));
            gift.put("sku_image", goods.get("image"));
            gift.put("sku_name", sku.get("skuName"));
            gift.put("shop_id", String.valueOf(goods.get("shopId")));
            gift.put("origin_price", sku.get("originalPrice"));
            gifts.add(gift);
        }
        return gifts;
    }

    /** What the met rules take off an order's lines: the reductions, and the fee when 满包邮 is met. */
    static BigDecimal promotionOff(Call call, List<JSONObject> lines, BigDecimal fee) {
        BigDecimal off = BigDecimal.ZERO;
        for (JSONObject rule : promotions(call, "full_active")) {
            if (met(rule, ruleAmount(rule, lines, null))) {
                off = off.add(money(rule.get("reduce"))).add("shipping".equals(rule.getString("classify")) ? fee : BigDecimal.ZERO);
            }
        }
        return off;
    }

    /**
     * The confirm reply's promotions: shop (amount the reductions, items [{title, content, amount}]
     * for the 店铺活动 sheet), certificates the gifts (name, spec the SKU, image, subtitle the
     * picture as JSON, price 0, linePrice the list price, count), tags the gift coupons (name,
     * count), and header the fee waived by 满包邮 (price 0, title the fee taken off, tags the rule).
     */
    static void orderPromotions(Call call, JSONObject d, List<JSONObject> lines, BigDecimal fee) {
        BigDecimal reduce = BigDecimal.ZERO;
        for (JSONObject rule : promotions(call, "full_active")) {
            if (!met(rule, ruleAmount(rule, lines, null))) {
                continue;
            }
            String classify = rule.getString("classify");
            if ("reduce".equals(classify)) {
                reduce = reduce.add(money(rule.get("reduce")));
                JSONObject item = new JSONObject(true);
                item.put("id", rule.get("id"));
                item.put("name", rule.get("title"));
                item.put("title", "满减");
                item.put("content", rule.get("title"));
                item.put("amount", rule.get("reduce"));
                d.getJSONObject("shop").getJSONArray("items").add(item);
            } else if ("give".equals(classify)) {
                for (Object o : giftItems(call, rule)) {
                    JSONObject g = (JSONObject) o;
                    JSONObject cert = new JSONObject(true);
                    cert.put("name", g.get("item_name"));
                    cert.put("title", g.get("item_name"));
                    cert.put("spec", g.get("sku_name"));
                    cert.put("image", g.get("sku_image"));
                    cert.put("subtitle", imageJson(g.getString("sku_image")));
                    cert.put("price", "0.00");
                    cert.put("linePrice", g.get("origin_price"));
                    cert.put("count", g.get("num"));
                    d.getJSONArray("certificates").add(cert);
                }
                for (Object id : rule.getJSONArray("couponIds") == null ? new JSONArray() : rule.getJSONArray("couponIds")) {
                    JSONObject tag = new JSONObject(true);
                    tag.put("name", State.find(list(call, "coupons"), "id", id).get("name"));
                    tag.put("text", rule.get("title"));
                    tag.put("count", 1);
                    d.getJSONArray("tags").add(tag);
                }
            } else if ("shipping".equals(classify)) {
                JSONObject header = d.getJSONObject("header");
                header.put("title", text(fee));
                header.put("price", text(BigDecimal.ZERO));
                JSONObject tag = new JSONObject(true);
                tag.put("text", rule.get("title"));
                header.getJSONArray("tags").add(tag);
            }
        }
        d.getJSONObject("shop").put("amount", text(reduce));
    }

    /** A goods' selling price now: the lowest of its selling price and its SKUs' running discounts. */
    static String goodsPrice(Call call, JSONObject goods) {
        BigDecimal price = money(goods.get("sellingPrice"));
        for (JSONObject p : promotions(call, "discount")) {
            price = sku(goods, p.get("skuId")) == null ? price : price.min(money(p.get("price")));
        }
        return text(price);
    }

    /**
     * Gives a paid order's user, once, the coupons of the 满赠 rules that its lines meet at their
     * prices (unused, from now); the order keeps their coupon ids as givenCoupons.
     */
    static void giveCoupons(Call call, JSONObject order) {
        if (order.containsKey("givenCoupons")) {
            return;
        }
        List<JSONObject> lines = new ArrayList<>();
        for (Object o : order.getJSONArray("items")) {
            JSONObject line = new JSONObject(true);
            line.put("goods", goods(call, ((JSONObject) o).get("goodsId")));
            line.put("price", ((JSONObject) o).get("price"));
            line.put("num", ((JSONObject) o).get("num"));
            lines.add(line);
        }
        JSONArray given = new JSONArray();
        for (JSONObject rule : promotions(call, "full_active")) {
            if ("give".equals(rule.getString("classify")) && met(rule, ruleAmount(rule, lines, null))) {
                for (Object id : rule.getJSONArray("couponIds") == null ? new JSONArray() : rule.getJSONArray("couponIds")) {
                    MallAddressCouponApi.grant(call, id, order.get("userId"));
                    given.add(id);
                }
            }
        }
        order.put("givenCoupons", given);
    }

    /** An order paid through its pay request (the channel's notice marks it paid) gets its coupons once its pay is read. */
    static void noticePaid(Call call, JSONObject order) {
        if ("paid".equals(order.getString("payState")) && order.containsKey("payRequest")) {
            giveCoupons(call, order);
        }
    }

    /**
     * The coupons that an order (order_id) gave, as the pay state's coupon dialog reads them
     * (GoodsItem): title the name, imageUrl the kind ("mj"), sort the amount, count the coupon's id
     * (its 去用券 lists the coupon's goods), link "all" (every goods) or "inc" (some).
     */
    static Object orderCoupons(Call call) {
        JSONObject order = myOrder(call, call.need("order_id"));
        noticePaid(call, order);
        JSONArray items = new JSONArray();
        for (Object id : order.containsKey("givenCoupons") ? order.getJSONArray("givenCoupons") : new JSONArray()) {
            JSONObject coupon = MallAddressCouponApi.coupon(call, id);
            JSONObject item = new JSONObject(true);
            item.put("title", coupon.get("name"));
            item.put("imageUrl", "mj");
            item.put("sort", money(coupon.get("amount")).intValue());
            item.put("count", coupon.get("id"));
            item.put("link", coupon.getJSONArray("goodsIds").isEmpty() ? "all" : "inc");
            items.add(item);
        }
        return items;
    }

    // --- group buy ---
    // The group-buy activities are mallafter.group_goods ({id, product_id, group_people_num,
    // sale_price, active_price, start_time, end_time (seconds)}), the groups mallafter.groups
    // ({id, active_id, members [{user_id, entry_time, order_id}], end_time, ...}; a seeded group gives
    // its end as ends_in, seconds after the stand-in's start). A type 3 confirm is kept
    // (mallafter.group_confirms, one a user) for the submit that follows it, which sends the group
    // only when it joins one.

    /** When the stand-in started (seconds). */
    static final long STARTED = System.currentTimeMillis() / 1000;

    /** A group's end (seconds): its end_time, or a seeded group's ends_in after the stand-in's start. */
    static long endTime(JSONObject group) {
        return group.containsKey("ends_in") ? STARTED + group.getLongValue("ends_in") : group.getLongValue("end_time");
    }

    /** A goods' group-buy activity as the goods detail reads it (ActivityInfo), or none. */
    static JSONArray groupActives(Call call, JSONObject goods) {
        JSONArray actives = new JSONArray();
        JSONObject offer = State.find(call.state().list("mallafter", "group_goods"), "product_id", goods.get("id"));
        if (offer != null && offer.containsKey("id")) {
            JSONObject active = new JSONObject(true);
            active.put("id", offer.get("id"));
            active.put("type", "group_active");
            active.put("title", offer.getString("group_people_num") + "人拼团");
            active.put("scope", "goods");
            active.put("startTime", offer.get("start_time"));
            active.put("endTime", offer.get("end_time"));
            active.put("showCountdown", 1);
            active.put("groupSize", offer.get("group_people_num"));
            active.put("groupPrice", offer.get("active_price"));
            active.put("groupPriceMax", offer.get("active_price"));
            active.put("originalPrice", offer.get("sale_price"));
            actives.add(active);
        }
        return actives;
    }

    static boolean inGroup(JSONObject group, long userId) {
        return State.find(group.getJSONArray("members"), "user_id", userId) != null;
    }

    /** An activity's open groups that the caller may join (CompleteGroupEntity), newest first. */
    static Object openGroups(Call call) {
        JSONObject caller = call.user();
        long now = System.currentTimeMillis() / 1000;
        JSONArray groupList = new JSONArray();
        for (Object o : call.state().list("mallafter", "groups")) {
            JSONObject group = (JSONObject) o;
            int remain = group.getIntValue("group_people_num") - group.getJSONArray("members").size();
            if (group.getIntValue("active_id") == call.getInt("active_id", 0) && remain > 0 && endTime(group) > now
                    && (caller == null || !inGroup(group, caller.getLongValue("id")))) {
                JSONObject leader = MallAfterSaleApi.user(call, group.getJSONArray("members").getJSONObject(0).getLongValue("user_id"));
                JSONObject head = new JSONObject(true);
                head.put("nickname", leader.getString("nickname"));
                head.put("avatarUrl", leader.getString("avatar"));
                JSONObject row = new JSONObject(true);
                row.put("groupId", group.get("id"));
                row.put("endTime", endTime(group));
                row.put("remainCount", remain);
                row.put("leader", head);
                groupList.add(0, row);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("groupList", groupList);
        return data;
    }

    /** The activity of a group confirm for the goods, refused when its group is gone, full or holds the user. */
    static JSONObject groupOffer(Call call, JSONObject goods, int activeId, int groupId) {
        if (groupId != 0) {
            JSONObject group = State.find(call.state().list("mallafter", "groups"), "id", groupId);
            if (group == null) {
                throw new Refusal("500", "拼团不存在");
            }
            if (group.getJSONArray("members").size() >= group.getIntValue("group_people_num")) {
                throw new Refusal("500", "该团人数已满");
            }
            if (inGroup(group, userId(call))) {
                throw new Refusal("500", "您已参加该团");
            }
            activeId = group.getIntValue("active_id");
        }
        JSONObject offer = State.find(call.state().list("mallafter", "group_goods"), "id", activeId);
        if (offer == null || offer.getLongValue("product_id") != goods.getLongValue("id")) {
            throw new Refusal("500", "拼团活动不存在");
        }
        return offer;
    }

    /**
     * A type 3 confirm of one goods: at the group price (its line too, so that the promotions and
     * 满包邮 that follow go by it), no coupon; saleType 3, sourceType the group joined (0: a new one).
     */
    static void groupConfirm(Call call, JSONObject body, List<JSONObject> lines, JSONObject d) {
        long userId = userId(call);
        JSONArray pending = call.state().list("mallafter", "group_confirms");
        pending.removeIf(p -> ((JSONObject) p).getLongValue("userId") == userId);
        JSONObject info = body.getJSONObject("group_active_info");
        if (body.getIntValue("type") != 3 || info == null || lines.size() != 1) {
            return;
        }
        JSONObject line = lines.get(0);
        JSONObject offer = groupOffer(call, line.getJSONObject("goods"), info.getIntValue("active_id"), info.getIntValue("group_id"));
        BigDecimal amount = money(offer.get("active_price")).multiply(BigDecimal.valueOf(line.getIntValue("num")));
        line.put("price", offer.get("active_price"));
        BigDecimal fee = deliveryFee(lines);
        d.put("brandName", text(amount.add(fee).subtract(promotionOff(call, lines, fee))));
        d.put("saleType", 3);
        d.put("sourceType", info.getIntValue("group_id"));
        for (Object spec : d.getJSONArray("specs")) {
            ((JSONObject) spec).put("originalPrice", offer.get("active_price"));
        }
        d.getJSONObject("sku").put("title", text(BigDecimal.ZERO));
        d.getJSONObject("sku").put("skus", new JSONArray());
        JSONObject confirm = new JSONObject(true);
        confirm.put("userId", userId);
        confirm.put("skuId", line.getJSONObject("sku").get("id"));
        confirm.put("activeId", offer.get("id"));
        confirm.put("groupId", info.getIntValue("group_id"));
        pending.add(confirm);
    }

    /**
     * The group confirm that a submit of its goods follows, checked again, or null for an ordinary
     * order. A join names its group (points 3, amount.groupId), as the confirm's sourceType gave it.
     */
    static JSONObject groupOfSubmit(Call call, JSONObject body, List<JSONObject> lines) {
        JSONObject confirm = State.find(call.state().list("mallafter", "group_confirms"), "userId", userId(call));
        if (confirm == null || lines.size() != 1 || lines.get(0).getJSONObject("sku").getIntValue("id") != confirm.getIntValue("skuId")) {
            return null;
        }
        JSONObject amount = body.getJSONObject("amount");
        if ((body.getIntValue("points") == 3 && amount != null ? amount.getIntValue("groupId") : 0) != confirm.getIntValue("groupId")) {
            throw new Refusal("400", "拼团信息有误，请重新下单");
        }
        groupOffer(call, lines.get(0).getJSONObject("goods"), confirm.getIntValue("activeId"), confirm.getIntValue("groupId"));
        return confirm;
    }

    /**
     * Prices the order and its line at the group price (type 3; the promotions and 满包邮 go by it, as
     * at the confirm) and puts the user in the group: a new one led by the user, or the one joined.
     */
    static void joinGroup(Call call, JSONObject confirm, JSONObject order, List<JSONObject> lines) {
        call.state().list("mallafter", "group_confirms").remove(confirm);
        JSONObject offer = State.find(call.state().list("mallafter", "group_goods"), "id", confirm.get("activeId"));
        JSONObject item = order.getJSONArray("items").getJSONObject(0);
        item.put("price", offer.get("active_price"));
        BigDecimal amount = money(offer.get("active_price")).multiply(BigDecimal.valueOf(item.getIntValue("num")));
        order.put("goodsAmount", text(amount));
        order.put("couponAmount", text(BigDecimal.ZERO));
        lines.get(0).put("price", offer.get("active_price"));
        BigDecimal fee = money(order.get("deliveryFee"));
        order.put("payAmount", text(amount.add(fee).subtract(promotionOff(call, lines, fee))));
        long now = System.currentTimeMillis() / 1000;
        JSONObject group = State.find(call.state().list("mallafter", "groups"), "id", confirm.get("groupId"));
        if (group == null) {
            group = new JSONObject(true);
            group.put("id", call.state().newId());
            group.put("active_id", offer.get("id"));
            for (String f : new String[] {"product_id", "product_name", "product_image", "group_people_num", "sale_price", "active_price", "sold_num"}) {
                group.put(f, offer.get(f));
            }
            group.put("product_id", String.valueOf(offer.get("product_id")));
            group.put("status", 1);
            group.put("ctime", now);
            group.put("validity_period", "86400");
            group.put("end_time", Math.min(now + 86400, offer.getLongValue("end_time")));
            group.put("leader_order_id", String.valueOf(order.get("id")));
            group.put("members", new JSONArray());
            call.state().list("mallafter", "groups").add(group);
        }
        JSONObject member = new JSONObject(true);
        member.put("user_id", order.get("userId"));
        member.put("entry_time", now);
        member.put("order_id", String.valueOf(order.get("id")));
        group.getJSONArray("members").add(member);
        order.put("type", 3);
        order.put("groupId", group.get("id"));
    }

    /** A member's own order in the group (the leader's for a member with none). */
    static String groupOrderOf(JSONObject group, long userId) {
        JSONObject member = State.find(group.getJSONArray("members"), "user_id", userId);
        return member != null && member.containsKey("order_id") ? member.getString("order_id") : group.getString("leader_order_id");
    }

    /** An order's status as its list row shows it: 11 (付款成功，待成团) for a paid group order whose group is not full. */
    static int groupStatus(Call call, JSONObject order) {
        JSONObject group = order.getIntValue("type") == 3 ? State.find(call.state().list("mallafter", "groups"), "id", order.get("groupId")) : null;
        return group != null && order.getIntValue("status") == 2
                && group.getJSONArray("members").size() < group.getIntValue("group_people_num") ? 11 : order.getIntValue("status");
    }

    /**
     * A group order's detail (OrderDetailEntity2): shippingInfo type 3, status 11 (拼团中) while paid
     * and the group not full, its time left then the group's (timeInfo.payTimeLimit runs to the
     * group's end), giftGroup the group (title its id, count the members missing, gifts the members:
     * name, icon the avatar, type 1).
     */
    static void groupOrder(Call call, JSONObject order, JSONObject d) {
        JSONObject group = State.find(call.state().list("mallafter", "groups"), "id", order.get("groupId"));
        if (order.getIntValue("type") != 3 || group == null) {
            return;
        }
        JSONObject shipping = d.getJSONObject("shippingInfo");
        int missing = group.getIntValue("group_people_num") - group.getJSONArray("members").size();
        shipping.put("type", 3);
        if (shipping.getIntValue("status") == 2 && missing > 0) {
            shipping.put("status", 11);
            d.getJSONObject("timeInfo").put("payTimeLimit", endTime(group) * 1000 - order.getLongValue("createTime"));
        }
        JSONArray gifts = new JSONArray();
        for (Object o : group.getJSONArray("members")) {
            JSONObject user = MallAfterSaleApi.user(call, ((JSONObject) o).getLongValue("user_id"));
            JSONObject gift = new JSONObject(true);
            gift.put("name", user.getString("nickname"));
            gift.put("icon", user.getString("avatar") == null ? "" : user.getString("avatar"));
            gift.put("type", 1);
            gifts.add(gift);
        }
        JSONObject giftGroup = new JSONObject(true);
        giftGroup.put("title", String.valueOf(group.get("id")));
        giftGroup.put("count", missing);
        giftGroup.put("gifts", gifts);
        d.put("giftGroup", giftGroup);
    }
}
