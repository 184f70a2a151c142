/*
 * Declares Retrofit calls behind the home screen: the tab content list, articles, banners, tools,
 * daily push subscription, and the comment and feed write actions. List endpoints take a HashMap
 * of query parameters, and the tracking and delete calls send a single id. The write calls post a
 * body serialized by the configured converter. Every method returns an Observable of NetResult
 * that runs when subscribed.
 */
package com.galtetra.api;

import com.alibaba.fastjson.JSONObject;
import com.galtetra.contententity.DailySienceEntity;
import com.galtetra.contententity.SubscribeEntity;
import com.galtetra.daddylabbaselibrary.http.NetResult;
import com.galtetra.ugcentity.ArticleEntity;
import com.galtetra.ugcentity.BannerEntity;
import com.galtetra.ugcentity.DynamicCommentEntity;
import com.galtetra.ugcentity.FeedBody;
import com.galtetra.ugcentity.HomeUgcContentEntity;
import com.galtetra.ugcentity.ToolsInfo;
import com.galtetra.ugcentity.TypeMallEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface HomeService {

    /**
     * 获取主页Tab 列表
     *
     * @param params params 列表信息
     * @return
     */
    @GET("/app/community/home/list")
    Observable<NetResult<HomeUgcContentEntity>> fetchHomeList(@QueryMap HashMap<String, Object> params);

    /**
     * 记录广告浏览
     *
     * @param id id
     * @return
     */
    @GET("/app/community/promote/ad/view")
    Observable<NetResult<String>> recordAdView(@Query("id") int id);

    @GET("/app/community/article/list")
    Observable<NetResult<ArticleEntity>> fetchArticleList(@QueryMap HashMap<String, Object> params);

    @GET("/app/community/promote/banner/banner-list")
    Observable<NetResult<BannerEntity>> fetchBannerList(@QueryMap HashMap<String, Object> params);

    /**
     * The only input is the banner id, and the reply data is a plain string.
     */
    @GET("/app/community/promote/banner/click-banner")
    Observable<NetResult<String>> recordBannerClick(@Query("id") int id);


    @GET("/app/community/home/tools/v2")
    Observable<NetResult<ToolsInfo>> fetchToolsV2();

    @GET("/app/community/home/change_bottom")
    Observable<NetResult<TypeMallEntity>> changeBottomTab();

    /**
     * The subscription status is read separately through fetchDailySubscribeStatus, which answers
     * a Boolean.
     */
    @GET("/app/daily_push/sub")
    Observable<NetResult<SubscribeEntity.DataBean>> subscribeDailyPush(@QueryMap HashMap<String, Object> params);

    @GET("/app/daily_push/all")
    Observable<NetResult<DailySienceEntity.DataBean>> fetchDailyPushAll(@QueryMap HashMap<String, Object> params);


    @GET("/app/daily_push/is_sub")
    Observable<NetResult<Boolean>> fetchDailySubscribeStatus();

    /**
     * The delete calls in this interface are GETs. This one sends the id as comment_id, and
     * deleteReply below sends reply_id.
     */
    @GET("/app/community/comment/delete")
    Observable<NetResult<String>> deleteComment(@Query("comment_id") int commentId);

    /**
     * The whole FeedBody object becomes the request body through the configured converter.
     */
    @POST("/app/community/feed/write")
    Observable<NetResult<String>> writeFeed(@Body FeedBody feedBody);

    @GET("/app/community/comment/reply-delete")
    Observable<NetResult<String>> deleteReply(@Query("reply_id") int replyId);

    /**
     * Answers the created reply in the same nested ReplysBean shape used inside a comment's reply
     * list.
     */
    @POST("/app/community/comment/reply")
    Observable<NetResult<DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean>> replyComment(@Body JSONObject body);

}
