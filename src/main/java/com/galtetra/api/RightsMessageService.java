/*
 * Declares Retrofit calls for shop messages, rights-protection records, cycle-purchase schedules
 * and payment submission. Reads send query values. Schedule changes and payment post typed bodies,
 * and cancelRights posts a prebuilt RequestBody. Every method returns an Observable of NetResult
 * that runs when subscribed.
 */
package com.galtetra.api;

import com.galtetra.daddylabbaselibrary.entity.PayBody;
import com.galtetra.daddylabbaselibrary.entity.PayReturnEntity;
import com.galtetra.daddylabbaselibrary.http.NetResult;
import com.galtetra.mallentity.CycleDateEntity;
import com.galtetra.mallentity.DelayPostEntity;
import com.galtetra.mallentity.NegociationDetailEntity;
import com.galtetra.daddylabbaselibrary.entity.RightDetailEntity;
import com.galtetra.mallentity.RightProtecttionEntity;
import com.galtetra.ugcentity.MallMessageEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RightsMessageService {

    /**
     * The rights list takes its paging and filter values from the map.
     */
    @GET("/app/ec/rights_protection/list")
    Observable<NetResult<RightProtecttionEntity.DataBean>> fetchRightsList(@QueryMap HashMap<String, Object> params);

    /**
     * Unlike the map-based lists, paging is passed as two explicit ints sent as page_index and
     * page_size.
     */
    @GET("/app/ec/c_message/page")
    Observable<NetResult<MallMessageEntity>> fetchMessagePage(@Query("page_index") int pageIndex, @Query("page_size") int pageSize);

    /**
     * The calendar for one order product is selected by order_product_id.
     */
    @GET("/app/ec/order/get_cycle_schedule_calendar")
    Observable<NetResult<CycleDateEntity>> fetchCycleCalendar(@Query("order_product_id") int orderProductId);

    /**
     * 删除消息
     *
     * @param messageId messageId
     * @return
     */
    @POST("/app/ec/c_message/del")
    Observable<NetResult<Boolean>> deleteMessage(@Query("message_id") String messageId);

    /**
     * 提交支付
     *
     * @param body body
     * @return
     */
    @POST("/app/ec/pay/submit")
    Observable<NetResult<PayReturnEntity.DataBean>> submitPayment(@Body PayBody body);

    /**
     * Postponing posts a DelayPostEntity, and cancelDelayCycle below posts the same type, so one
     * object describes the schedule in both calls.
     */
    @POST("/app/ec/order/put_off_cycle_purchase_schedule")
    Observable<NetResult<String>> putOffCycle(@Body DelayPostEntity delayPostEntity);

    @POST("/app/ec/order/cancel_put_off_cycle_purchase_schedule")
    Observable<NetResult<String>> cancelDelayCycle(@Body DelayPostEntity delayPostEntity);

    /**
     * 消息红标标记已读
     *
     * @param messageId 消息ID
     * @return
     */
    @POST("/app/ec/c_message/read")
    Observable<NetResult<Boolean>> markMessageRead(@Query("message_id") String messageId);

    /**
     * 消息数量
     *
     * @return
     */
    @GET("/app/ec/c_message/num")
    Observable<NetResult<Integer>> fetchMessageCount();

    /**
     * 维权协商历史
     *
     * @param reqId 维权申请ID
     * @return
     */
    @GET("/app/ec/rights_protection/history")
    Observable<NetResult<NegociationDetailEntity.DataBean>> fetchRightsHistory(@Query("req_id") int reqId);

    /**
     * Takes a prebuilt RequestBody, so no converter runs and the caller sets the content type and
     * payload.
     */
    @POST("/app/ec/rights_protection/cancle")
    Observable<NetResult<String>> cancelRights(@Body RequestBody map);

    @GET("/app/ec/rights_protection/detail")
    Observable<NetResult<RightDetailEntity.DataBean>> fetchRightsDetail(@Query("req_id") int reqId);

    /**
     * Sends the user id as userid, and the reply is a raw string.
     */
    @GET("/app/ec/qiyukf/getQYUserInfo")
    Observable<NetResult<String>> fetchQiyukfUserInfo(@Query("userid") int userId);

}
