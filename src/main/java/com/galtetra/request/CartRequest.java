/*
 * All methods are static and share no state: each public call builds its request data (a query
 * map, a JSON filter string or a body object), gets the MallApi service through api() and hands
 * the resulting Observable to run, which subscribes and routes the outcome to the callback.
 * Requests whose reply is a String go through text, which turns on passing the error message. page
 * builds the snake_case paging map used by the address and order lists. Some methods only forward
 * to another method here, and the customer-service and mall-message calls forward to the
 * httphelper MallApi and follow that class's handling.
 */
package com.galtetra.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.api.MallApi;
import com.galtetra.daddylabbaselibrary.entity.PayReturnEntity;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.http.NetResult;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.mallentity.AddressBody;
import com.galtetra.mallentity.AddressEntity;
import com.galtetra.mallentity.BuyTogetherEntity;
import com.galtetra.mallentity.BuyTogetherPostEntity;
import com.galtetra.mallentity.BuyTogetherRecommendEntity;
import com.galtetra.mallentity.CartEntity;
import com.galtetra.mallentity.CollectionProductEntity;
import com.galtetra.mallentity.CommentSubmitEntity;
import com.galtetra.mallentity.CouponManEntity;
import com.galtetra.mallentity.MallCommentEntity;
import com.galtetra.mallentity.OrderCancelEntity;
import com.galtetra.mallentity.OrderDetailEntity;
import com.galtetra.mallentity.OrderStateEntity;
import com.galtetra.mallentity.PayBody;
import com.galtetra.mallentity.PayMethodBody;
import com.galtetra.mallentity.PayMethodEntity;
import com.galtetra.mallentity.PayResultReturnEntity;
import com.galtetra.mallentity.ProductCommentEntity;
import com.galtetra.mallentity.ProductCommentPEntity;
import com.galtetra.mallentity.ProductDetailEntity;
import com.galtetra.mallentity.SearchProductEntity;
import com.galtetra.ugcentity.MallMessageEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The mall requests of the mall controller's screens, the cart adapter and the message and web
 * pages: each runs its endpoint off the main thread and answers on it through the callback. The
 * owner (activity, fragment or context) ties the request to its lifecycle. Requests answered
 * with a text pass the server's error text on failure; the others pass null.
 */
public class CartRequest {

    /**
     * The service is requested from the RxRetrofitHelper singleton on every request; this class
     * keeps no reference to it.
     */
    private static MallApi api() {
        return RxRetrofitHelper.getInstance().getRetrofitServer(MallApi.class);
    }

    /**
     * This is the shared pipeline: the call subscribes on the io scheduler and its result is
     * observed on the Android main thread, so callbacks may touch views. The observer is built
     * with owner, and its two outcomes, onSuccess and onError, are the only paths to the callback.
     */
    private static <T> void run(Object owner, Observable<NetResult<T>> call, Callback<T> callback, boolean errorText) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<T>(owner) {
                    @Override
                    public void onSuccess(T entity) {
                        callback.callBack(true, entity);
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onError(String errorMsg) {
                        // The cast is unchecked: errorText may be true only when T is String,
                        // which text guarantees through its NetResult<String> parameter. For
                        // example, deleteOrder failing with message m calls callBack(false, m),
                        // while a failing getCart calls callBack(false, null).
                        callback.callBack(false, errorText ? (T) errorMsg : null);
                    }
                });
    }

    /**
     * Its Observable<NetResult<String>> parameter is what makes run's cast of the error message to
     * T sound.
     */
    private static void text(Object owner, Observable<NetResult<String>> call, Callback<String> callback) {
        run(owner, call, callback, true);
    }

    /**
     * The paging keys here are page_index and page_size, while the collection, search and review
     * requests write pageIndex and pageSize themselves; for example page(2, 20) gives
     * {page_index=2, page_size=20}.
     */
    private static HashMap<String, Object> page(int pageIndex, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        return params;
    }

    // ---- addresses

    public static void getAddressList(Object owner, int pageIndex, int pageSize, Callback<AddressEntity.DataBean> callback) {
        // Addresses use page(), so page 1 of 20 is requested with page_index=1 and page_size=20.
        run(owner, api().getAddressList(page(pageIndex, pageSize)), callback, false);
    }

    public static void addAddress(Object owner, AddressBody body, Callback<String> callback) {
        // Adding, updating and deleting an address all answer with text, so a failure passes the
        // server's message to the callback.
        text(owner, api().addAddress(body), callback);
    }

    public static void updateAddress(Object owner, AddressBody body, Callback<String> callback) {
        text(owner, api().updateAddress(body), callback);
    }

    public static void deleteAddress(Object owner, String addressId, Callback<String> callback) {
        text(owner, api().deleteAddress(addressId), callback);
    }

    // ---- collection and arrival notice

    /** A collection page filtered by name (when given) and by product type (when positive). */
    public static void searchCollection(Object owner, int pageIndex, int pageSize, String word, int type, Callback<CollectionProductEntity.DataBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // pageIndex is sent as a String while pageSize stays an int, so page 3 of 10 gives
        // pageIndex="3" and pageSize=10.
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", pageSize);
        // The filter collects only the criteria that were given: word "cup" with type 0 gives
        // {"name":"cup"}, and type 2 with no word gives {"normal_product":2}.
        JSONObject filter = new JSONObject();
        if (!TextUtils.isEmpty(word)) {
            filter.put("name", word);
        }
        if (type > 0) {
            filter.put("normal_product", type);
        }
        // With no name and a type of zero or less, the filter key is left out entirely rather than
        // sent as an empty object.
        if (!filter.isEmpty()) {
            params.put("filter", filter.toJSONString());
        }
        run(owner, api().getCollections(params), callback, false);
    }

    public static void cancelCollection(Object owner, Callback<String> callback, Integer... collectionIds) {
        // Each id becomes an object holding that id and an empty reason, so ids 5 and 9 give a
        // two-element array. Called with no ids, the array is empty and the request is still sent.
        JSONArray collections = new JSONArray();
        for (Integer id : collectionIds) {
            JSONObject item = new JSONObject();
            item.put("id", id);
            item.put("reason", "");
            collections.add(item);
        }
        HashMap<String, Object> body = new HashMap<>();
        body.put("collections", collections);
        body.put("uid", 0);
        text(owner, api().cancelCollections(body), callback);
    }

    public static void setArrivalNotice(Object owner, int productId, String phone, Callback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sid", productId);
        params.put("mobile", phone);
        text(owner, api().setArrivalNotice(params), callback);
    }

    // ---- cart

    /** The cart, its prices worked out for the selected cart ids. */
    public static void getCart(Object owner, Integer[] selectedIds, Callback<CartEntity> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("channel", "app");
        // ids is added only for a non-null, non-empty array, so passing null and passing new
        // Integer[0] send the same body, holding just channel.
        if (selectedIds != null && selectedIds.length > 0) {
            body.put("ids", selectedIds);
        }
        run(owner, api().getCart(body), callback, false);
    }

    public static void updateCount(Context context, int id, int num, int skuId, Callback<String> callback) {
        Map<String, Object> body = new HashMap<>();
        // The Context is passed to text as the owner, the same role the Object owner plays in the
        // other requests.
        body.put("id", id);
        body.put("num", num);
        body.put("sku_id", skuId);
        text(context, api().updateCount(body), callback);
    }

    public static void deleteCartGoods(Object owner, Callback<String> callback, Integer... ids) {
        Map<String, Object> body = new HashMap<>();
        body.put("channel", "app");
        // The varargs array itself becomes the value; with no ids it is an empty array and the
        // request is still made.
        body.put("ids", ids);
        text(owner, api().deleteCartGoods(body), callback);
    }

    // ---- search

    /** Products matching word; sortBy is sent only when given, descending always. */
    public static void search(Object owner, int pageIndex, int pageSize, String word, String sortBy, boolean descending, Callback<SearchProductEntity.DataBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        JSONObject filter = new JSONObject();
        // word is always put, even when empty; fastjson's toJSONString leaves out null values by
        // default, so a null word yields the filter "{}".
        filter.put("word", word);
        params.put("filter", filter.toJSONString());
        if (!TextUtils.isEmpty(sortBy)) {
            params.put("sortBy", sortBy);
        }
        params.put("descending", descending);
        params.put("channel", "app");
        run(owner, api().search(params), callback, false);
    }

    // ---- group buy

    public static void getGroupDetail(Object owner, String groupId, Callback<BuyTogetherEntity> callback) {
        // The group requests pass the group id through as a string, and the recommendation list
        // takes no parameters.
        run(owner, api().getGroupDetail(groupId), callback, false);
    }

    public static void getGroupPost(Object owner, String groupId, Callback<BuyTogetherPostEntity> callback) {
        run(owner, api().getGroupPost(groupId), callback, false);
    }

    public static void getRecommend(Object owner, Callback<BuyTogetherRecommendEntity> callback) {
        run(owner, api().getRecommend(), callback, false);
    }

    // ---- reviews

    public static void getEvaluateList(Object owner, String sid, int pageIndex, int pageSize, Callback<MallCommentEntity.DataBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sid", sid);
        params.put("pageSize", pageSize);
        params.put("pageIndex", pageIndex);
        run(owner, api().getEvaluateList(params), callback, false);
    }

    /** The reviews written for an order. */
    public static void getProductComment(Object owner, String orderId, Callback<ProductCommentPEntity.DataBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("oid", orderId);
        run(owner, api().getProductComment(params), callback, false);
    }

    /** Orders waiting for a review. */
    public static void getPendingCommentOrders(Object owner, int pageIndex, int pageSize, Callback<List<ProductCommentEntity.DataBean>> callback) {
        // The pending and additional review lists send the same two paging keys and differ only in
        // their endpoint.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize);
        params.put("pageIndex", pageIndex);
        run(owner, api().getPendingCommentOrders(params), callback, false);
    }

    /** Orders that can take an additional review. */
    public static void getAdditionalCommentOrders(Object owner, int pageIndex, int pageSize, Callback<List<ProductCommentEntity.DataBean>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize);
        params.put("pageIndex", pageIndex);
        run(owner, api().getAdditionalCommentOrders(params), callback, false);
    }

    /** The products of an order, for the review form. */
    public static void getOrderProducts(Object owner, String oid, Callback<ProductDetailEntity.DataBean> callback) {
        run(owner, api().getOrderProducts(oid), callback, false);
    }

    public static void submitComment(Object owner, CommentSubmitEntity body, Callback<String> callback) {
        text(owner, api().submitComment(body), callback);
    }

    public static void submitAdditionalComment(Object owner, Map<String, Object> body, Callback<String> callback) {
        text(owner, api().submitAdditionalComment(body), callback);
    }

    // ---- orders

    public static void getOrderList(Object owner, int status, String words, int pageIndex, int pageSize, Callback<List<OrderDetailEntity.DataBean>> callback) {
        // Starts from page() and adds the status and the search text; words is put as given, null
        // included.
        HashMap<String, Object> params = page(pageIndex, pageSize);
        params.put("order_status", status);
        params.put("search_text", words);
        run(owner, api().getOrderList(params), callback, false);
    }

    public static void cancelOrder(Object owner, int orderId, String reason, Callback<OrderStateEntity.DataBean> callback) {
        HashMap<String, Object> body = new HashMap<>();
        // The order id goes as oid and the reason as status_reason. The reply is the order's new
        // state rather than a text, so a failure gives null.
        body.put("oid", orderId);
        body.put("status_reason", reason);
        run(owner, api().cancelOrder(body), callback, false);
    }

    public static void confirmOrder(Object owner, String orderId, Callback<OrderStateEntity.DataBean> callback) {
        run(owner, api().confirmOrder(orderId), callback, false);
    }

    public static void deleteOrder(Object owner, String orderId, Callback<String> callback) {
        text(owner, api().deleteOrder(orderId), callback);
    }

    /** Whether receipt can be confirmed now (status 1 yes, 2 not yet, 3 with a warning, 4 other). */
    public static void checkConfirmReceipt(Object owner, String orderId, Callback<OrderCancelEntity.DataBean> callback) {
        run(owner, api().checkConfirmReceipt(orderId), callback, false);
    }

    /** Whether receipt can be delayed (status 0 yes, 1 already delayed, 2 too early, 3 wrong state). */
    public static void checkDelayReceipt(Object owner, String orderId, Callback<OrderCancelEntity.DataBean> callback) {
        run(owner, api().checkDelayReceipt(orderId), callback, false);
    }

    /**
     * checkDelayReceipt reports whether a delay is allowed; extendReceipt does no such check here.
     */
    public static void extendReceipt(Object owner, String orderId, Callback<OrderStateEntity.DataBean> callback) {
        run(owner, api().extendReceipt(orderId), callback, false);
    }

    // ---- payment

    public static void getPayResult(Object owner, String orderId, Callback<PayResultReturnEntity.DataBean> callback) {
        run(owner, api().getPayResult(orderId), callback, false);
    }

    /**
     * Uses the same endpoint and returns the same result as getPayResult, so the callback sees no
     * difference.
     */
    public static void requestPayResult(Object owner, String orderId, Callback<PayResultReturnEntity.DataBean> callback) {
        getPayResult(owner, orderId, callback);
    }

    /**
     * Also forwards to getPayResult unchanged.
     */
    public static void getPayInfo(Object owner, String orderId, Callback<PayResultReturnEntity.DataBean> callback) {
        getPayResult(owner, orderId, callback);
    }

    public static void getPayMethods(Object owner, PayMethodBody body, Callback<PayMethodEntity.DataBean> callback) {
        run(owner, api().getPayMethods(body), callback, false);
    }

    public static void createPay(Object owner, PayBody body, Callback<PayReturnEntity.DataBean> callback) {
        // createPay posts the body through the submitPay endpoint; on failure the callback gets
        // null, not the message.
        run(owner, api().submitPay(body), callback, false);
    }

    public static void requestPay(Context context, PayBody body, Callback<PayReturnEntity.DataBean> callback) {
        // Forwards to createPay, with the Context as the owner.
        createPay(context, body, callback);
    }

    /** The coupons given with a paid order. */
    public static void requestCoupons(int orderId, Object owner, Callback<List<CouponManEntity>> callback) {
        // The order id comes before the owner here, unlike in the other requests.
        run(owner, api().getGiveCoupons(orderId), callback, false);
    }

    /** The customer-service user info of uid. */
    public static void requestServiceInfo(String uid, Context context, Callback<String> callback) {
        // Goes through the httphelper MallApi's getInfoById, not through run, so failure handling
        // is up to that method.
        com.galtetra.httphelper.MallApi.getInfoById(uid, context, callback);
    }

    // ---- mall messages

    public static void getMallMessageList(int pageIndex, Context context, Callback2<MallMessageEntity> callback) {
        // Only the page index is passed, and Callback2 replaces Callback for all of the
        // mall-message calls.
        com.galtetra.httphelper.MallApi.getMallMessages(pageIndex, context, callback);
    }

    public static void getMallUnreadCount(Context context, Callback2<Integer> callback) {
        com.galtetra.httphelper.MallApi.getUnreadCount(context, callback);
    }

    /** Marks a message read; an empty id marks them all. */
    public static void readMallMessage(String messageId, Context context, Callback2<Boolean> callback) {
        // Forwards to submitFlag unchanged, so keeping the empty-id rule is up to that method.
        com.galtetra.httphelper.MallApi.submitFlag(messageId, context, callback);
    }

    public static void deleteMallMessage(String messageId, Context context, Callback2<Boolean> callback) {
        // Forwards to checkFlag of the httphelper MallApi with the same message id.
        com.galtetra.httphelper.MallApi.checkFlag(messageId, context, callback);
    }
}
