package com.galtetra.mall.api;

import com.galtetra.daddylabbaselibrary.http.NetResult;
import com.galtetra.mall.entity.CouponCountEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Order and coupon checks used by the coupon page, the order list and the order detail.
 * checkOrderPaid answers the string "true" once the order is paid; checkOrderPayable answers
 * whether the order may still be paid.
 */
public interface MallService {

    @GET("/app/ec/user_coupon/user_coupon_list_count")
    Observable<NetResult<CouponCountEntity.CouponCountData>> getCouponCount();

    @GET("/app/ec/order/check_payable")
    Observable<NetResult<String>> checkOrderPayable(@Query("oid") String oid);

    @GET("/app/ec/order/is_paid")
    Observable<NetResult<String>> checkOrderPaid(@Query("oid") String oid);
}
