/*
 * Declares Retrofit endpoints for after-sales requests and payment confirmation. Each method
 * returns a cold RxJava Observable of NetResult, so a request is sent only when a caller
 * subscribes. The POST methods serialize their argument as the body through the configured
 * converter, and the GET methods pass their arguments in the query string. The leading slashes
 * make every path resolve from the host root, ignoring any path in the base URL.
 */
package com.galtetra.mall.api;

import com.galtetra.daddylabbaselibrary.entity.RefundCountEntity;
import com.galtetra.daddylabbaselibrary.http.NetResult;
import com.galtetra.mall.entity.ExpressRequest;
import com.galtetra.mall.entity.PayResultReturnEntity;
import com.galtetra.mall.entity.RefundRequest;
import com.galtetra.mall.entity.ShippingInfo;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RightsApi {
    /**
     * 提交售后申请
     */
    @POST("/app/ec/rights_protection/add")
    Observable<NetResult<String>> addRights(@Body RefundRequest refundRequest);

    /**
     * 编辑售后申请
     */
    @POST("/app/ec/rights_protection/edit")
    Observable<NetResult<String>> editRights(@Body RefundRequest refundRequest);

    /**
     * 提交售后物流
     */
    @POST("/app/ec/rights_protection/return_delivery")
    Observable<NetResult<String>> submitReturnDelivery(@Body ExpressRequest expressRequest);

    /**
     * 售后留言
     */
    @POST("/app/ec/rights_protection/leave_message")
    Observable<NetResult<String>> leaveRightsMessage(@Body ShippingInfo shippingInfo);

    /**
     * 发起交易结果轮询
     */
    @GET("/app/ec/order/pay/confirm")
    Observable<NetResult<PayResultReturnEntity.PayResultData>> getPayConfirmResult(@Query("id") int id);

    /**
     * 退款金额校验
     */
    @GET("/app/ec/rights_protection/amount_check")
    Observable<NetResult<RefundCountEntity.DataBean>> getRefundAmountCheck(@QueryMap HashMap<String, Object> pageMap);
}
