/*
 * Declares Retrofit calls for community search: initial search info, a keyword search, paged
 * further results and clearing history. Each returns an Observable of NetResult.
 */
package com.galtetra.api;

import com.galtetra.daddylabbaselibrary.http.NetResult;
import com.galtetra.ugcentity.SearchInfoEntity;
import com.galtetra.ugcentity.SearchMoreResultNewEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface SearchService {

    @GET("/app/community/search/info")
    Observable<NetResult<SearchInfoEntity.DataBean>> fetchSearchInfo();

    /**
     * The query text is sent as q, and the reply is a plain string rather than a parsed entity.
     */
    @GET("/app/community/search/search")
    Observable<NetResult<String>> search(@Query("q") String search);

    /**
     * Paging and filter values for further results come from the map.
     */
    @GET("/app/community/search/more")
    Observable<NetResult<SearchMoreResultNewEntity>> fetchMoreSearchResults(@QueryMap HashMap<String, Object> params);

    @GET("/app/community/search/clean")
    Observable<NetResult<String>> cleanSearchHistory();

}
