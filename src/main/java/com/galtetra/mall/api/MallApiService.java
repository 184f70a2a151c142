/*
 * Declares the mall's HTTP calls as a Retrofit interface: each method maps to one endpoint, and
 * each parameter becomes a query value, a form field or a request body. Every call returns an
 * RxJava Observable of NetResult wrapping the typed payload, and the request is sent only when
 * that Observable is subscribed. Callers pick the threads and read the wrapped result. Several
 * endpoints come in pairs that split a check from the action it guards, such as the GET and POST
 * on extend_delivery_time or can_confirm before confirm.
 */
package com.galtetra.mall.api;

import com.galtetra.daddylabbaselibrary.entity.AddressListEntity;
import com.galtetra.daddylabbaselibrary.entity.OrderConfirmBody;
import com.galtetra.daddylabbaselibrary.entity.PayBody;
import com.galtetra.daddylabbaselibrary.entity.PayReturnEntity;
import com.galtetra.daddylabbaselibrary.entity.RightDetailEntity;
import com.galtetra.daddylabbaselibrary.http.NetResult;
import com.galtetra.mall.entity.ActiveProductPagedEntity;
import com.galtetra.mall.entity.ActivityInfo;
import com.galtetra.mall.entity.AddToCartBody;
import com.galtetra.mall.entity.AddToCartOneResultEntity;
import com.galtetra.mall.entity.AfterSaleInfo;
import com.galtetra.mall.entity.CartPromotionEntity;
import com.galtetra.mall.entity.CheckListEntity;
import com.galtetra.mall.entity.CheckoutInfo;
import com.galtetra.mall.entity.CodeLabel;
import com.galtetra.mall.entity.CollectionProductEntity;
import com.galtetra.mall.entity.CompleteGroupEntity;
import com.galtetra.mall.entity.CouponCountEntity;
import com.galtetra.mall.entity.CouponEntity;
import com.galtetra.mall.entity.CouponListEntity;
import com.galtetra.mall.entity.DeliveryInfoEntity;
import com.galtetra.mall.entity.EmptyEntity;
import com.galtetra.mall.entity.GoodDetailEvaluateBean;
import com.galtetra.mall.entity.GoodPageResult;
import com.galtetra.mall.entity.GoodsDetail;
import com.galtetra.mall.entity.GoodsItem;
import com.galtetra.mall.entity.GroupBuyEntity;
import com.galtetra.mall.entity.GroupGeneralizeEntity;
import com.galtetra.mall.entity.GroupProductListEntity;
import com.galtetra.mall.entity.IdListEntity;
import com.galtetra.mall.entity.MallCommentEntity;
import com.galtetra.mall.entity.OrderCancelEntity;
import com.galtetra.mall.entity.OrderConfirm;
import com.galtetra.mall.entity.OrderDetail;
import com.galtetra.mall.entity.OrderDetailEntity;
import com.galtetra.mall.entity.OrderDetailEntity2;
import com.galtetra.mall.entity.OrderStateEntity;
import com.galtetra.mall.entity.PayResultReturnEntity;
import com.galtetra.mall.entity.Position;
import com.galtetra.mall.entity.ProductCommentEntity;
import com.galtetra.mall.entity.ProductCommentPEntity;
import com.galtetra.mall.entity.ProductDetailEntity;
import com.galtetra.mall.entity.ProductDetailEntity2;
import com.galtetra.mall.entity.ProductDetailTemplateEntity;
import com.galtetra.mall.entity.ProductImageTextEntity;
import com.galtetra.mall.entity.ProductSkuEntity;
import com.galtetra.mall.entity.ProductSpecListEntity;
import com.galtetra.mall.entity.ProductSubmitEntity;
import com.galtetra.mall.entity.ProductTagListEntity;
import com.galtetra.mall.entity.RefundListData;
import com.galtetra.mall.entity.ReturnDeliveryEntity;
import com.galtetra.mall.entity.SearchProductEntity;
import com.galtetra.mall.entity.ShopPageEntity;
import com.galtetra.mall.entity.Size;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths with a leading slash resolve from the host root of the Retrofit base URL, while
 * getCheckList's path has none and so resolves against the base URL's own path. Retrofit rejects a
 * QueryMap or Field map holding a null key or value with an exception, so the HashMap arguments
 * must hold no nulls. FormUrlEncoded methods need at least one Field. getActiveProductsPaged and
 * getActiveProducts share a path but differ in verb and payload type, and the server tells them
 * apart by the verb.
 */
public interface MallApiService {
    /**
     * 拼团推广
     */
    @GET("/app/ec/marketing/group_active/generalize")
    Observable<NetResult<GroupGeneralizeEntity>> generalizeGroup(@Query("group_id") String array);

    /**
     * 拼团详情
     */
    @GET("/app/ec/marketing/group_active/group_detail")
    Observable<NetResult<GroupBuyEntity>> getGroupDetail(@Query("group_id") String id);

    /**
     * 推荐拼团商品
     */
    @GET("/app/ec/marketing/group_active/recommend")
    Observable<NetResult<GroupProductListEntity>> getRecommendedGroupActives();

    /**
     * 成团信息
     */
    @GET("/app/ec/marketing/group_active/complete_group")
    Observable<NetResult<CompleteGroupEntity>> getCompleteGroup(@QueryMap HashMap<String, Object> map);

    /**
     * 商品评价列表
     */
    @GET("/app/ec/evaluation/trade_order/evaluatelist")
    Observable<NetResult<ProductCommentPEntity.CommentContent>> getEvaluateList(@QueryMap HashMap<String, Object> map);

    /**
     * 优惠券页去选购（优惠券推荐商品）
     */
    @GET("/app/ec/user_coupon/coupon_recommend_products_list")
    Observable<NetResult<CouponListEntity>> getCouponRecommendProducts(@Query("page_index") int page_index, @Query("page_size") int page_size, @Query("coupon_id") int coupon_id, @Query("grant_id") int grant_id);

    /**
     * 订单评价信息
     */
    @GET("/app/ec/evaluation/trade_order")
    Observable<NetResult<ProductDetailEntity.DetailData>> getTradeOrder(@Query("oid") String oid);

    /**
     * 提交商品评价
     */
    @POST("/app/ec/evaluation/product-comment/add")
    Observable<NetResult<String>> addProductComment(@Body Map<String, Object> param);

    /**
     * 提交评价
     */
    @POST("/app/ec/evaluation/evaluate/add")
    Observable<NetResult<String>> addEvaluation(@Body OrderDetail body);

    /**
     * 领取优惠券
     */
    @POST("/app/ec/user_coupon/receive_coupon")
    Observable<NetResult<EmptyEntity>> receiveCoupon(@Body CodeLabel res);

    /**
     * 活动商品分页列表
     */
    @POST("/app/ec/marketing/active/product/pagedlist")
    Observable<NetResult<IdListEntity>> getActiveProductsPaged(@Query("page_index") int page, @Query("page_size") int size, @Query("filter") String filter);

    /**
     * 获取商品基础信息
     */
    @GET("/app/ec/product/baseinfo")
    Observable<NetResult<GoodsDetail>> getProductBaseInfo(@Query("id") int id, @Query("channel") String ch);

    /**
     * 获取商品sku信息
     */
    @GET("/app/ec/product/sku")
    Observable<NetResult<List<ProductSkuEntity>>> getProductSkus(@Query("id") int id, @Query("channel") String ch);

    /**
     * 商品页-商详
     */
    @GET("/app/ec/product/imgtext")
    Observable<NetResult<ProductImageTextEntity>> getProductImageText(@Query("id") int id, @Query("channel") String ch);

    /**
     * 商品详情-获取最新的一条评论
     */
    @GET("/app/ec/evaluation/evaluate/last")
    Observable<NetResult<GoodDetailEvaluateBean>> getLastEvaluation(@Query("sid") int sid, @Query("channel") String ch);

    /**
     * 商品收藏
     */
    @POST("/app/ec/product/collection")
    Observable<NetResult<String>> addCollection(@Body HashMap<String, Object> map);

    /**
     * 获取全部地区
     */
    @GET("/app/ec/area/get_all_areas")
    Observable<NetResult<ProductSpecListEntity>> getAllAreas(@Query("get_province") int getProvince);

    /**
     * Returns the same ProductSpecListEntity type as getAllAreas, so one handler can read both
     * responses. The code is a primitive int and is always sent as the code query parameter. There
     * is no way to call this without a code, and 0 goes out as code=0.
     */
    @GET("/app/ec/area/get_subareas")
    Observable<NetResult<ProductSpecListEntity>> getSubAreas(@Query("code") int code);

    /**
     * Takes the same code parameter as getSubAreas. The data is a bare list of ProductSpecItem
     * rather than the wrapping ProductSpecListEntity, so results from the two calls cannot be read
     * with the same type. The list order is whatever the server returns; nothing here sorts it.
     */
    @GET("/app/ec/area/get_area_link")
    Observable<NetResult<List<ProductSpecListEntity.ProductSpecItem>>> getAreaLinks(@Query("code") int code);

    // 用户收藏商品列表
    @GET("/app/ec/user/product_collection_list")
    Observable<NetResult<CollectionProductEntity.DataBean>> getCollectionProducts(@QueryMap HashMap<String, Object> map);

    // 用户批量取消收藏的商品
    @POST("/app/ec/product/batch_del_collection_product")
    Observable<NetResult<String>> batchDeleteCollections(@Body HashMap<String, Object> map);

    /**
     * 用户是否订阅该商品“到货通知”
     */
    @POST("/app/ec/product/need_notify_when_arrival_of_goods")
    Observable<NetResult<String>> requestArrivalNotify(@QueryMap HashMap<String, Object> map);

    // 添加商品进购物车
    @POST("/app/ec/shoppingcart/add")
    Observable<NetResult<String>> addToCart(@Body HashMap<String, Object> map);

    // 再次购买商品进购物车
    @POST("/app/ec/shoppingcart/one-more")
    Observable<NetResult<AddToCartOneResultEntity>> addOneMoreToCart(@Body AddToCartBody param);

    // 查询购物车中商品
    @POST("/app/ec/shoppingcart/items")
    Observable<NetResult<CartPromotionEntity>> getCartItems(@Body Map<String, Object> map);

    // 修改购物车中信息
    @POST("/app/ec/shoppingcart/modify")
    Observable<NetResult<String>> modifyCartItems(@Body Map<String, Object> map);

    // 删除购物车中信息
    @POST("/app/ec/shoppingcart/delete")
    Observable<NetResult<String>> deleteCartItems(@Body Map<String, Object> map);

    // 用户购物车商品数量
    @GET("/app/ec/user/carcount")
    Observable<NetResult<Integer>> getCartCount(@Query("channel") String ch);

    // 商品搜索
    @GET("/app/ec/product/search")
    Observable<NetResult<SearchProductEntity.SearchProductList>> searchProducts(@QueryMap HashMap<String, Object> params);

    // 商品列表
    @GET("/app/ec/product/products_classify")
    Observable<NetResult<GoodPageResult>> getProductsByClassify(@Query("classify_id") int classifyId, @Query("actives") String actives,
                                                         @Query("shop_id") int shopId,
                                                         @Query("page_index") int pageIndex,
                                                         @Query("page_size") int pageSize,
                                                         @Query("channel") String channel,
                                                         @Query("sort") int order
                                                         );

    // 优惠券列表
    @GET("/app/ec/user_coupon/user_coupon_list")
    Observable<NetResult<CouponEntity.CouponData>> getUserCoupons(@QueryMap HashMap<String, Object> params);

    // 活动商品列表
    @GET("/app/ec/marketing/active/product/pagedlist")
    Observable<NetResult<ActiveProductPagedEntity>> getActiveProducts(@QueryMap HashMap<String, Object> params);

    // 组合商品列表
    @POST("/app/ec/product/product_list_compose")
    Observable<NetResult<GoodPageResult>> getProductListCompose(@Body HashMap<String, Object> body);

    // 售后列表
    @GET("/app/ec/rights_protection/list")
    Observable<NetResult<RefundListData.RefundPage>> getRightsList(@QueryMap HashMap<String, Object> pageMap);

    // 售后详情
    @GET("/app/ec/rights_protection/detail")
    Observable<NetResult<RightDetailEntity.DataBean>> getRightsDetail(@Query("req_id") int orderId);

    /**
     * 撤销售后申请
     */
    @POST("/app/ec/rights_protection/cancle")
    Observable<NetResult<String>> cancelRights(@Body RequestBody body);

    // 售后进度
    @GET("/app/ec/rights_protection/history")
    Observable<NetResult<AfterSaleInfo.HistoryData>> getRightsHistory(@Query("req_id") int req_id);

    // 查询订单是否可确认收货
    @GET("/app/ec/order/can_confirm")
    Observable<NetResult<OrderCancelEntity.CancelData>> getCanConfirm(@Query("oid") String oid);

    // 确认收货
    @FormUrlEncoded
    @POST("/app/ec/order/confirm")
    Observable<NetResult<OrderStateEntity.OrderStateData>> confirmOrder(@Field("oid") String oid);

    // 查询订单是否可延迟收货
    @GET("/app/ec/order/extend_delivery_time")
    Observable<NetResult<OrderCancelEntity.CancelData>> getExtendDeliveryTime(@Query("oid") String oid);

    // 延迟收货
    @FormUrlEncoded
    @POST("/app/ec/order/extend_delivery_time")
    Observable<NetResult<OrderStateEntity.OrderStateData>> extendDeliveryTime(@Field("oid") String oid);

    //  获取地址列表
    @GET("/app/ec/address/list")
    Observable<NetResult<AddressListEntity>> getAddressList(@QueryMap HashMap<String, Object> params);

    //  添加地址
    @POST("/app/ec/address/add")
    Observable<NetResult<String>> addAddress(@Body ProductSubmitEntity entity);

    //  编辑地址
    @POST("/app/ec/address/edit")
    Observable<NetResult<String>> editAddress(@Body ProductSubmitEntity entity);

    //  删除地址
    @DELETE("/app/ec/address/delete")
    Observable<NetResult<String>> deleteAddress(@Query("address_id") String address_id);

    /**
     * 获取客服用户信息
     */
    @GET("/app/ec/qiyukf/getQYUserInfo")
    Observable<NetResult<String>> getQiyukfUserInfo(@Query("userid") int id);

    // 订单取消
    @POST("/app/ec/order/cancel")
    Observable<NetResult<OrderStateEntity.OrderStateData>> cancelOrder(@Body HashMap<String, Object> order);

    // 订单删除
    @FormUrlEncoded
    @POST("/app/ec/order/delete")
    Observable<NetResult<String>> deleteOrder(@Field("oid") String oid);

    // 订单列表
    @GET("/app/ec/order/record_list")
    Observable<NetResult<List<OrderDetailEntity.OrderRecordItem>>> getOrderRecords(@QueryMap HashMap<String, Object> params);

    // 支付状态轮询
    @GET("/app/ec/order/pay/confirm")
    Observable<NetResult<PayResultReturnEntity.PayResultData>> getPayConfirm(@Query("id") String samePayId);

    // 零元支付
    @GET("/app/ec/order/pay/zero-amount")
    Observable<NetResult<String>> payZeroAmount(@Query("id") String samePayId);

    // 物流轨迹
    @GET("/app/ec/order/delivery_info/v2")
    Observable<NetResult<DeliveryInfoEntity>> getDeliveryInfo(@Query("oid") int orderId, @Query("channel") String channel);

    /**
     * 订单赠送的优惠券
     */
    @GET("/app/ec/order/give-coupons")
    Observable<NetResult<List<GoodsItem>>> getGiveCoupons(@Query("order_id") int id);

    /**
     * 商品评论列表
     */
    @GET("/app/ec/evaluation/product/product_evaluate")
    Observable<NetResult<MallCommentEntity.MallCommentData>> getProductEvaluations(@QueryMap HashMap<String, Object> params);

    /**
     * 评价订单列表
     */
    @GET("/app/ec/evaluation/trade_orders")
    Observable<NetResult<List<ProductCommentEntity.CommentData>>> getTradeOrders(@QueryMap HashMap<String, Object> params);

    /**
     * 追评订单列表
     */
    @GET("/app/ec/evaluation/trade_order/append")
    Observable<NetResult<List<ProductCommentEntity.CommentData>>> getAppendTradeOrders(@QueryMap HashMap<String, Object> params);

    /**
     * 获取店铺页面
     */
    @GET("/app/ec/shop-decoration/shop_page")
    Observable<NetResult<ShopPageEntity>> getShopPage(@Query("shop_id") int shop_id, @Query("page_id") int page_id,
                                               @Query("application_type") int application_type, @Query("page_type") int page_type, @Query("channel") String channel);

    /**
     * 获取商品详情模板
     */
    @GET("/app/ec/shop-decoration/product_detail_template")
    Observable<NetResult<ProductDetailTemplateEntity>> getProductDetailTemplate(@Query("product_id") int product_id, @Query("shop_id") int shop_id, @Query("channel") String channel);

    /**
     * 获取商品活动信息<br>
     * Requires a sid parameter and a channel parameter.
     */
    @GET("/app/ec/marketing/product/actives")
    Observable<NetResult<List<ActivityInfo>>> getProductActives(@Query("sid") int sid, @Query("channel") String channel);

    /**
     * 确认订单2.0
     */
    @POST("/app/ec/order/confirm/v2")
    Observable<NetResult<ProductDetailEntity2>> confirmOrderV2(@Body OrderConfirmBody param);

    /**
     * 提交订单2.0
     */
    @POST("/app/ec/order/submit/v2")
    Observable<NetResult<Size>> submitOrderV2(@Body OrderConfirm param);

    /**
     * 提交订单token
     */
    @GET("/app/ec/order/submit/token/v1")
    Observable<NetResult<String>> getSubmitToken();

    /**
     * Posts the Position as the JSON body, serialized by whatever converter the Retrofit client
     * was built with, and reads a CheckoutInfo back. It sits between the order-confirm and
     * coupon-count calls and carries no query parameters, so everything the server needs must be
     * inside the Position.
     */
    @POST("/app/ec/user_coupon/get_coupon_info")
    Observable<NetResult<CheckoutInfo>> getCouponInfo(@Body Position position);

    /**
     * 获取各个状态优惠券的数量
     */
    @GET("/app/ec/user_coupon/user_coupon_list_count")
    Observable<NetResult<CouponCountEntity.CouponCountData>> getCouponCount();

    /**
     * 获取订单详情2.0
     */
    @GET("/app/ec/order/detail/v2")
    Observable<NetResult<OrderDetailEntity2>> getOrderDetail(@Query("id") int id);

    /**
     * 获取权益卡的详情信息
     */
    @GET("/app/ec/marketing/equity_card/card_detail")
    Observable<NetResult<String>> getEquityCardDetail(@Query("user_card_id") int equity_card_id);

    /**
     * 官方鉴定（获取鉴定列表）
     */
    @GET("dpm/app/check/ec/check-list")
    Observable<NetResult<CheckListEntity>> getCheckList(@Query("page_index")int page_index, @Query("page_size")int page_size, @Query("sort_type") int sort_type, @Query("item_id") int item_id, @Query("channel")String channel);

    /**
     * 获取推荐商品
     */
    @GET("/app/ec/product/recommend-items")
    Observable<NetResult<ProductTagListEntity>> getRecommendItems();

    /**
     * 获取退货物流信息
     */
    @GET("/app/ec/rights_protection/return_delivery")
    Observable<NetResult<ReturnDeliveryEntity>> getReturnDelivery(@Query("req_id") int req_id, @Query("channel") String channel);

    /**
     * 发起支付
     */
    @POST("/app/ec/pay/submit")
    Observable<NetResult<PayReturnEntity.DataBean>> submitPay(@Body PayBody payBody);

    /**
     * 权益卡列表
     */
    @GET("/app/ec/marketing/equity_card/cards")
    Observable<NetResult<ProductCommentPEntity.CardsItemEntity>> getEquityCards(@Query("page_size") int page_size, @Query("page_index") int page_index);
}
