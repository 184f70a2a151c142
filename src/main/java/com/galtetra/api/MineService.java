/*
 * Declares Retrofit calls for the "mine" area. It covers profile and home info, follow, fans, @
 * and star lists, the user's feeds, likes and comments, profile updates, feedback and account
 * cancellation. Paged lists take a map of query parameters, and updates post a body. The feedback
 * call takes a ready-made okhttp RequestBody. Each method returns an Observable of NetResult.
 */
package com.galtetra.api;

import com.alibaba.fastjson.JSONObject;
import com.galtetra.contententity.SmallToolsBean;
import com.galtetra.daddylabbaselibrary.entity.UserUgcEntity;
import com.galtetra.daddylabbaselibrary.http.NetResult;
import com.galtetra.mallentity.CommonUserEntity;
import com.galtetra.ugcentity.BasePageEntity;
import com.galtetra.ugcentity.BgBody;
import com.galtetra.ugcentity.CollectEntity;
import com.galtetra.ugcentity.CommentUgcEntity;
import com.galtetra.ugcentity.DynamicListEntity;
import com.galtetra.ugcentity.FeedTypeEntity;
import com.galtetra.ugcentity.FollowEntity;
import com.galtetra.ugcentity.MineV2Entity;
import com.galtetra.ugcentity.OtherDynamicEntity;
import com.galtetra.ugcentity.SubscribeUGCEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Both home-info methods send home_user_id to the same path and differ only in name. The two
 * follow methods share one path but decode the reply into different entity types.
 */
public interface MineService {

    /**
     * 我的 接口
     *
     * @return
     */
    @GET("/app/community/mine/home-info")
    Observable<NetResult<MineV2Entity>> fetchMineHomeInfo(@Query("home_user_id") int visitUserId);

    /**
     * 我的 游客信息 接口
     *
     * @return
     */
    @GET("/app/community/mine/home-info")
    Observable<NetResult<MineV2Entity>> fetchHomeInfoForGuest(@Query("home_user_id") int visitUserId);

    /**
     * 关注or fans
     *
     * @return
     */
    @GET("/app/community/mine/follow")
    Observable<NetResult<SubscribeUGCEntity.DataBean>> fetchFollowList(@QueryMap Map<String, Object> params);

    /**
     * 关注or fans
     *
     * @return
     */
    @GET("/app/community/mine/follow")
    Observable<NetResult<FollowEntity>> fetchFollowEntity(@QueryMap Map<String, Object> params);

    /**
     * The fans, @ and star lists all decode into BasePageEntity of CommonUserEntity, so the three
     * share one page shape.
     */
    @GET("/app/community/mine/fans/list")
    Observable<NetResult<BasePageEntity<CommonUserEntity>>> fetchFansList(@QueryMap Map<String, Object> params);

    /**
     * 获取@列表
     *
     * @param params params
     */
    @GET("/app/community/mine/at-list")
    Observable<NetResult<BasePageEntity<CommonUserEntity>>> fetchAtList(@QueryMap Map<String, Object> params);

    /**
     * Takes no arguments, and the reply is decoded directly into a list of SmallToolsBean.
     */
    @GET("/app/community/mine/add-chat")
    Observable<NetResult<List<SmallToolsBean>>> fetchAddChatTools();

    @GET("/app/community/mine/star/list")
    Observable<NetResult<BasePageEntity<CommonUserEntity>>> fetchStarList(@QueryMap Map<String, Object> params);

    /**
     * 更新用户信息 接口
     *
     * @param body body
     * @return
     */
    @POST("/app/community/mine/user/update")
    Observable<NetResult<String>> updateUser(@Body JSONObject body);

    /**
     * 更新背景图
     *
     * @return
     */
    @POST("/app/community/mine/user/update-bg")
    Observable<NetResult<String>> updateUserBackground(@Body BgBody bgBody);

    /**
     * Both the target user id and op are sent as query values, so one endpoint handles whatever
     * action op names.
     */
    @GET("/app/community/mine/star")
    Observable<NetResult<String>> starUser(@Query("star_user_id") int starUserId, @Query("op") int op);

    /**
     * 获取我的动态
     *
     * @param options options
     * @return
     */
    @GET("/app/community/mine/feed")
    Observable<NetResult<DynamicListEntity.DataBean>> fetchFeed(@QueryMap Map<String, Object> options);

    /**
     * 获取用户详情
     *
     * @return
     */
    @GET("/app/community/mine/user/detail")
    Observable<NetResult<UserUgcEntity.DataBean>> fetchUserDetail();

    /**
     * Takes a concrete HashMap, whereas most list methods in this interface accept any Map.
     */
    @GET("/app/community/mine/like")
    Observable<NetResult<CollectEntity.DataBean>> fetchLikes(@QueryMap HashMap<String, Object> params);

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's own path
     * rather than the host root. A RequestBody is sent as given, with its own content type and no
     * converter.
     */
    @POST("app/community/mine/feedback/add")
    Observable<NetResult<String>> addFeedback(@Body RequestBody requestBody);

    /**
     * 获取反馈类型
     *
     * @return
     */
    @GET("/app/community/mine/feedback/type-list")
    Observable<NetResult<List<FeedTypeEntity>>> fetchFeedbackTypes();

    /**
     * 注销账号
     *
     * @return
     */
    @POST("/app/user/cancel-account")
    Observable<NetResult<String>> cancelAccount();

    /**
     * The reply data is a raw string, so any parsing is left to the caller.
     */
    @GET("/app/community/mine/tools-list")
    Observable<NetResult<String>> fetchToolsList();

    /**
     * Other users' feeds use a separate path from fetchFeed and decode into OtherDynamicEntity.
     */
    @GET("/app/community/mine/other-feed")
    Observable<NetResult<OtherDynamicEntity>> fetchOtherFeed(@QueryMap Map<String, Object> params);

    /**
     * Map entries become query parameters, and the reply decodes into CommentUgcEntity.DataBean.
     */
    @GET("/app/community/mine/comment")
    Observable<NetResult<CommentUgcEntity.DataBean>> fetchComments(@QueryMap Map<String, Object> params);


}
