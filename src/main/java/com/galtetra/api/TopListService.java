/*
 * Declares Retrofit calls for top lists: recording a product view, listing top lists and fetching
 * one list's detail. Each returns an Observable of NetResult.
 */
package com.galtetra.api;

import com.galtetra.daddylabbaselibrary.http.NetResult;
import com.galtetra.ugcentity.BillBoardArticleEntity;
import com.galtetra.ugcentity.BillBoardEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface TopListService {

    /**
     * Sends only the product id as id and answers a plain string.
     */
    @GET("/app/community/top/product/view")
    Observable<NetResult<String>> fetchTopProductView(@Query("id") int id);

    @GET("/app/community/top/top-list/list")
    Observable<NetResult<BillBoardEntity>> fetchTopList(@QueryMap HashMap<String, Object> params);

    /**
     * The detail is selected by whatever keys the caller puts in the map.
     */
    @GET("/app/community/top/top-list/detail")
    Observable<NetResult<BillBoardArticleEntity>> fetchTopListDetail(@QueryMap HashMap<String, Object> params);

}
