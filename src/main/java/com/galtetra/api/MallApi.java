/*
 * Each method maps one HTTP call to an RxJava Observable of NetResult around the reply bean.
 * Retrofit builds the implementation, and a call is sent only when its Observable is subscribed.
 * Every path starts with "/", so it resolves against the host root of the base address, and any
 * path segment in that address is dropped.
 */
package com.galtetra.api;

import com.galtetra.daddylabbaselibrary.entity.PayReturnEntity;
import com.galtetra.daddylabbaselibrary.http.NetResult;
import com.galtetra.mallentity.AddressBody;
import com.galtetra.mallentity.AddressEntity;
import com.galtetra.mallentity.BuyTogetherEntity;
import com.galtetra.mallentity.BuyTogetherPostEntity;
import com.galtetra.mallentity.BuyTogetherRecommendEntity;
import com.galtetra.mallentity.CartEntity;
import com.galtetra.mallentity.CollectionProductEntity;
import com.galtetra.mallentity.CommentSubmitEntity;
import com.galtetra.mallentity.CouponCountEntity;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The mall endpoints of the mall controller's screens (through request.CartRequest), answered in
 * the mallentity beans. Paths are the mall's (mall.api.MallApiService, MallService).
 */
public interface MallApi {

    /**
     * Each map entry becomes one query parameter, with its value's toString; a null value makes
     * Retrofit throw when the request is built.
     */
    @GET("/app/ec/address/list")
    Observable<NetResult<AddressEntity.DataBean>> getAddressList(@QueryMap HashMap<String, Object> params);

    /**
     * The body object is written by the converter that the Retrofit instance is built with.
     */
    @POST("/app/ec/address/add")
    Observable<NetResult<String>> addAddress(@Body AddressBody body);

    @POST("/app/ec/address/edit")
    Observable<NetResult<String>> updateAddress(@Body AddressBody body);

    /**
     * A DELETE with no body; the id travels only in the query string.
     */
    @DELETE("/app/ec/address/delete")
    Observable<NetResult<String>> deleteAddress(@Query("address_id") String addressId);

    @GET("/app/ec/user/product_collection_list")
    Observable<NetResult<CollectionProductEntity.DataBean>> getCollections(@QueryMap HashMap<String, Object> params);

    @POST("/app/ec/product/batch_del_collection_product")
    Observable<NetResult<String>> cancelCollections(@Body HashMap<String, Object> body);

    /**
     * A POST whose parameters go in the query string; Retrofit sends it with an empty body.
     */
    @POST("/app/ec/product/need_notify_when_arrival_of_goods")
    Observable<NetResult<String>> setArrivalNotice(@QueryMap HashMap<String, Object> params);

    /**
     * Reads the cart but is a POST, so the filter map travels as the request body.
     */
    @POST("/app/ec/shoppingcart/items")
    Observable<NetResult<CartEntity>> getCart(@Body Map<String, Object> body);

    @POST("/app/ec/shoppingcart/modify")
    Observable<NetResult<String>> updateCount(@Body Map<String, Object> body);

    @POST("/app/ec/shoppingcart/delete")
    Observable<NetResult<String>> deleteCartGoods(@Body Map<String, Object> body);

    @GET("/app/ec/product/search")
    Observable<NetResult<SearchProductEntity.DataBean>> search(@QueryMap HashMap<String, Object> params);

    /**
     * A null groupId leaves out the group_id parameter instead of sending it empty.
     */
    @GET("/app/ec/marketing/group_active/group_detail")
    Observable<NetResult<BuyTogetherEntity>> getGroupDetail(@Query("group_id") String groupId);

    @GET("/app/ec/marketing/group_active/generalize")
    Observable<NetResult<BuyTogetherPostEntity>> getGroupPost(@Query("group_id") String groupId);

    /**
     * Takes no parameters, so the server picks the recommendations.
     */
    @GET("/app/ec/marketing/group_active/recommend")
    Observable<NetResult<BuyTogetherRecommendEntity>> getRecommend();

    @GET("/app/ec/evaluation/product/product_evaluate")
    Observable<NetResult<MallCommentEntity.DataBean>> getEvaluateList(@QueryMap HashMap<String, Object> params);

    @GET("/app/ec/evaluation/trade_order/evaluatelist")
    Observable<NetResult<ProductCommentPEntity.DataBean>> getProductComment(@QueryMap HashMap<String, Object> params);

    /**
     * Here data is a list of beans, not a single page bean.
     */
    @GET("/app/ec/evaluation/trade_orders")
    Observable<NetResult<List<ProductCommentEntity.DataBean>>> getPendingCommentOrders(@QueryMap HashMap<String, Object> params);

    @GET("/app/ec/evaluation/trade_order/append")
    Observable<NetResult<List<ProductCommentEntity.DataBean>>> getAdditionalCommentOrders(@QueryMap HashMap<String, Object> params);

    @GET("/app/ec/evaluation/trade_order")
    Observable<NetResult<ProductDetailEntity.DataBean>> getOrderProducts(@Query("oid") String oid);

    @POST("/app/ec/evaluation/evaluate/add")
    Observable<NetResult<String>> submitComment(@Body CommentSubmitEntity body);

    @POST("/app/ec/evaluation/product-comment/add")
    Observable<NetResult<String>> submitAdditionalComment(@Body Map<String, Object> body);

    @GET("/app/ec/order/record_list")
    Observable<NetResult<List<OrderDetailEntity.DataBean>>> getOrderList(@QueryMap HashMap<String, Object> params);

    @POST("/app/ec/order/cancel")
    Observable<NetResult<OrderStateEntity.DataBean>> cancelOrder(@Body HashMap<String, Object> body);

    /**
     * Sends oid form-encoded in the body; a null oid leaves the field out.
     */
    @FormUrlEncoded
    @POST("/app/ec/order/confirm")
    Observable<NetResult<OrderStateEntity.DataBean>> confirmOrder(@Field("oid") String oid);

    @FormUrlEncoded
    @POST("/app/ec/order/delete")
    Observable<NetResult<String>> deleteOrder(@Field("oid") String oid);

    /**
     * Paired with checkDelayReceipt; the GET only asks whether the action is allowed and returns
     * an OrderCancelEntity bean.
     */
    @GET("/app/ec/order/can_confirm")
    Observable<NetResult<OrderCancelEntity.DataBean>> checkConfirmReceipt(@Query("oid") String oid);

    /**
     * Shares its path with extendReceipt; only the HTTP method tells the check (GET) from the
     * action (POST).
     */
    @GET("/app/ec/order/extend_delivery_time")
    Observable<NetResult<OrderCancelEntity.DataBean>> checkDelayReceipt(@Query("oid") String oid);

    /**
     * The POST on the same path that extends the delivery time and returns the new order state.
     */
    @FormUrlEncoded
    @POST("/app/ec/order/extend_delivery_time")
    Observable<NetResult<OrderStateEntity.DataBean>> extendReceipt(@Field("oid") String oid);

    /**
     * The paid state comes back as the raw string data of NetResult.
     */
    @GET("/app/ec/order/is_paid")
    Observable<NetResult<String>> isOrderPaid(@Query("oid") String oid);

    /**
     * The same path and query name as OrderApi.getPayResult, which sends the id as an int instead
     * of a String.
     */
    @GET("/app/ec/order/pay/confirm")
    Observable<NetResult<PayResultReturnEntity.DataBean>> getPayResult(@Query("id") String id);

    /** The pay methods offered for the orders of the body. */
    @POST("/app/ec/pay/methods")
    Observable<NetResult<PayMethodEntity.DataBean>> getPayMethods(@Body PayMethodBody body);

    /**
     * Sends the payment and returns the PayReturnEntity bean of the base library.
     */
    @POST("/app/ec/pay/submit")
    Observable<NetResult<PayReturnEntity.DataBean>> submitPay(@Body PayBody body);

    /**
     * The parameter is named order_id here, not oid; as a primitive int it is always sent.
     */
    @GET("/app/ec/order/give-coupons")
    Observable<NetResult<List<CouponManEntity>>> getGiveCoupons(@Query("order_id") int orderId);

    /**
     * Takes no parameters; the count is for whoever the request identifies.
     */
    @GET("/app/ec/user_coupon/user_coupon_list_count")
    Observable<NetResult<CouponCountEntity.DataBean>> getCouponCount();
}
