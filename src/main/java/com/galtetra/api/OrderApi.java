package com.galtetra.api;

import com.galtetra.daddylabbaselibrary.http.NetResult;
import com.galtetra.mallentity.PayResultReturnEntity;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The order endpoint that the payment wait screen polls.
 */
public interface OrderApi {

    @GET("/app/ec/order/pay/confirm")
    Observable<NetResult<PayResultReturnEntity.DataBean>> getPayResult(@Query("id") int orderId);
}
