/*
 * Declares Retrofit calls for comments, replies, likes, feeds, topics and upload tokens. Query
 * maps carry paging and filter values, and the single-id methods send one named query value.
 * addComment posts a JSON body, which goes through the converter Retrofit is configured with.
 * Every method returns a cold Observable of NetResult.
 */
package com.galtetra.api;

import com.alibaba.fastjson.JSONObject;
import com.galtetra.daddylabbaselibrary.entity.UpLoadEntity;
import com.galtetra.daddylabbaselibrary.http.NetResult;
import com.galtetra.ugcentity.DynamicCommentEntity;
import com.galtetra.ugcentity.DynamicReplyEntity;
import com.galtetra.ugcentity.DynamicV2Entity;
import com.galtetra.ugcentity.HomeUgcContentEntity;
import com.galtetra.ugcentity.TopicDetailEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CommentService {

    @GET("/app/community/comment/list")
    Observable<NetResult<DynamicCommentEntity.DataBean>> fetchCommentList(@QueryMap Map<String, Object> params);

    @GET("/app/community/comment/more")
    Observable<NetResult<DynamicReplyEntity.DataBean>> fetchMoreComments(@QueryMap Map<String, Object> params);

    @GET("/app/community/home/like")
    Observable<NetResult<String>> likeFeed(@QueryMap JSONObject params);

    /**
     * This map is typed String to String, unlike the Object-valued maps elsewhere in this
     * interface, so every value must already be text.
     */
    @GET("/third/upload/gen_token")
    Observable<NetResult<UpLoadEntity.DataBean>> fetchUploadToken(@QueryMap Map<String, String> params);

    /**
     * body 是json
     *
     * @param body
     * @return
     */
    @POST("/app/community/comment/add")
    Observable<NetResult<DynamicCommentEntity.DataBean.AllCommentListBean>> addComment(@Body JSONObject body);

    @GET("/app/community/topic/info_list")
    Observable<NetResult<HomeUgcContentEntity>> fetchTopicInfoList(@QueryMap Map<String, Object> params);

    @GET("/app/community/feed/info")
    Observable<NetResult<DynamicV2Entity>> fetchFeedInfo(@Query("feed_id") int feedId);

    /**
     * Deletion is a GET here, and the feed id travels only in the query string as feed_id.
     */
    @GET("/app/community/feed/delete")
    Observable<NetResult<String>> deleteFeed(@Query("feed_id") int feedId);

    /**
     * Targets the same path as ArticleService.collectHome, with the JSONObject entries sent as
     * query parameters.
     */
    @GET("/app/community/home/collect")
    Observable<NetResult<String>> collectFeed(@QueryMap JSONObject params);

    @GET("/app/community/topic/info")
    Observable<NetResult<TopicDetailEntity.DataBean>> fetchTopicInfo(@Query("topic_id") int topicId);

}
