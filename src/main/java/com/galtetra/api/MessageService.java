/*
 * Declares Retrofit calls for community messages: a paged list, the unread count, and marking one
 * message or all messages read. Each returns an Observable of NetResult.
 */
package com.galtetra.api;

import com.galtetra.daddylabbaselibrary.http.NetResult;
import com.galtetra.ugcentity.MessageCountEntity;
import com.galtetra.ugcentity.MessageEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MessageService {

    /**
     * Paging and filter values come entirely from the map, so the caller chooses which keys are
     * sent.
     */
    @GET("/app/community/message/page")
    Observable<NetResult<MessageEntity.DataBean>> fetchMessagePageList(@QueryMap HashMap<String, Object> params);

    /**
     * Takes no arguments, and the counts are decoded into MessageCountEntity.DataBean.
     */
    @GET("/app/community/message/num")
    Observable<NetResult<MessageCountEntity.DataBean>> fetchMessageUnreadCount();

    /**
     * 标记一条消息为已读
     *
     * @param id
     * @return
     */
    @GET("/app/community/message/read")
    Observable<NetResult<String>> markOneMessageRead(@Query("id") String id);

    /**
     * 标记全部消息已读
     * @return
     */
    @POST("/app/community/message/read_all")
    Observable<NetResult<String>> markAllMessagesRead();
}
