/*
 * Declares Retrofit calls to list community topics and to subscribe to a topic. Each returns an
 * Observable of NetResult.
 */
package com.galtetra.api;

import com.galtetra.daddylabbaselibrary.http.NetResult;
import com.galtetra.ugcentity.TopicListEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface TopicService {

    /**
     * Map entries become the list's query parameters.
     */
    @GET("/app/community/topic/list")
    Observable<NetResult<TopicListEntity.DataBean>> fetchTopicList(@QueryMap Map<String, Object> params);

    /**
     * 话题订阅
     *
     * @param topicId topicId
     * @param op  操作
     * @return
     */
    @GET("/app/community/topic/sub")
    Observable<NetResult<String>> subscribeTopic(@Query("topic_id") int topicId, @Query("op") int op);
}
