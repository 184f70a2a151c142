/*
 * Declares Retrofit calls for shopping rights-protection requests. It covers checking the
 * refundable amount, adding or editing a request, reading or submitting the return shipment, and
 * leaving a negotiation message. Writes post typed bodies through the configured converter, and
 * reads send query values. Each method returns an Observable of NetResult.
 */
package com.galtetra.api;

import com.galtetra.daddylabbaselibrary.http.NetResult;
import com.galtetra.mallentity.ExpressBody;
import com.galtetra.mallentity.ExpressDetailEntity;
import com.galtetra.mallentity.NegotiationBody;
import com.galtetra.daddylabbaselibrary.entity.RefundCountEntity;
import com.galtetra.mallentity.RightAddBody;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RefundService {

    /**
     * Query values from the map decide which order and amount the server checks.
     */
    @GET("/app/ec/rights_protection/amount_check")
    Observable<NetResult<RefundCountEntity.DataBean>> fetchRefundAmount(@QueryMap HashMap<String, Object> params);

    @POST("/app/ec/rights_protection/add")
    Observable<NetResult<String>> addRightsRequest(@Body RightAddBody addBody);

    /**
     * Editing posts the same RightAddBody type as adding, so both calls share one request shape.
     */
    @POST("/app/ec/rights_protection/edit")
    Observable<NetResult<String>> editRightsRequest(@Body RightAddBody editBody);

    /**
     * The same path serves both directions: this GET reads the return shipment by req_id, and
     * submitReturnDelivery POSTs an ExpressBody there.
     */
    @GET("/app/ec/rights_protection/return_delivery")
    Observable<NetResult<ExpressDetailEntity.DataBean>> fetchReturnDelivery(@Query("req_id") int reqId);

    @POST("/app/ec/rights_protection/return_delivery")
    Observable<NetResult<String>> submitReturnDelivery(@Body ExpressBody expressBody);

    @POST("/app/ec/rights_protection/leave_message")
    Observable<NetResult<String>> leaveNegotiationMessage(@Body NegotiationBody negotiationBody);

}
