/*
 * Declares two Retrofit GET calls: one fetches the user's label strings, and the other checks the
 * community version using caller-supplied query values.
 */
package com.galtetra.api;

import com.galtetra.contententity.UpdateEntity;
import com.galtetra.daddylabbaselibrary.http.NetResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CommonService {
    /**
     * 获取可能喜欢标签
     *
     * @return
     */
    @GET("/app/user/labels")
    Observable<NetResult<List<String>>> fetchUserLabels();

    /**
     * 版本更新检测
     *
     * @param map map
     * @return
     */
    @GET("/app/community/version/check")
    Observable<NetResult<UpdateEntity.DataBean>> checkCommunityVersion(@QueryMap Map<String, Object> map);
}
