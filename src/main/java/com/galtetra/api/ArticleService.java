/*
 * Declares Retrofit calls for article categories, article details and the home collect action.
 * Each returns an Observable of NetResult that sends its request only when subscribed.
 */
package com.galtetra.api;

import com.alibaba.fastjson.JSONObject;
import com.galtetra.daddylabbaselibrary.http.NetResult;
import com.galtetra.ugccontroller.home.HomeArticleFragment;
import com.galtetra.ugcentity.ArticleV2Entity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ArticleService {
    @GET("/app/community/article/cate-list")
    Observable<NetResult<List<HomeArticleFragment.Category>>> fetchArticleCategories();

    /**
     * A fastjson JSONObject is a Map, so each of its entries becomes one query parameter of this
     * GET.
     */
    @GET("/app/community/home/collect")
    Observable<NetResult<String>> collectHome(@QueryMap JSONObject params);

    /**
     * 文章详情接口
     *
     * @param params params
     * @return
     */
    @GET("/app/community/article/info")
    Observable<NetResult<ArticleV2Entity>> fetchArticleInfo(@QueryMap HashMap<String, Object> params);

}
