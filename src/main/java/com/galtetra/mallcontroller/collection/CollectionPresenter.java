/*
 * Builds the query for one page of favourites and sends it through Retrofit on an IO thread. A
 * non-null reply is passed to the attached view on the main thread.
 */
package com.galtetra.mallcontroller.collection;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.galtetra.daddylabbaselibrary.http.NetResult;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.mallentity.CollectionProductEntity;
import com.galtetra.mvp.presenter.BasePresenter;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Loads the user's favourite goods page by page and hands each page to the view. A failed page
 * shows nothing new.
 */
public class CollectionPresenter extends BasePresenter<CollectionView> {

    /**
     * Retrofit turns each map entry into one query parameter of this GET.
     */
    public interface Service {
        @GET("/app/ec/user/product_collection_list")
        Observable<NetResult<CollectionProductEntity.DataBean>> getCollectionProducts(@QueryMap HashMap<String, Object> params);
    }

    /**
     * @param filterWord a name to filter by, or empty for all
     * @param type       a positive value keeps only normal goods; 0 or less keeps all
     */
    public void loadCollectionProducts(int page, int pageSize, String filterWord, int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(page));
        params.put("pageSize", pageSize);
        // Both conditions go into one JSON text under filter, which is sent only when at least one
        // applies. For example, filterWord "cup" with type 1 gives both name and normal_product,
        // while an empty word with type 0 sends no filter at all.
        JSONObject filter = new JSONObject();
        if (!TextUtils.isEmpty(filterWord)) {
            filter.put("name", filterWord);
        }
        if (type > 0) {
            filter.put("normal_product", type);
        }
        if (!filter.isEmpty()) {
            params.put("filter", filter.toJSONString());
        }
        // The call runs on the IO thread and the result arrives on the main thread, so
        // showCollectionProduct may touch views.
        RxRetrofitHelper.getInstance().getRetrofitServer(Service.class).getCollectionProducts(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<CollectionProductEntity.DataBean>(mContext) {
                    @Override
                    public void onSuccess(CollectionProductEntity.DataBean entity) {
                        // Skipped when no view is attached or the reply carries no data.
                        if (mView != null && entity != null) {
                            mView.showCollectionProduct(entity);
                        }
                    }

                    // The error message is dropped, and the view gets no call.
                    @Override
                    public void onError(String errorMsg) {
                    }
                });
    }
}
