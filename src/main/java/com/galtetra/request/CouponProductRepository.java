/*
 * Three static requests share one pattern: the Service interface declared here is obtained from
 * RxRetrofitHelper, the call subscribes on the io scheduler, and an RxRetrofitObserver tied to the
 * given Context reports back on the Android main thread. The coupon list sends its paging in a
 * query map, the rights cards send it as two query parameters, and the coupon goods ask for a
 * fixed first page.
 */
package com.galtetra.request;

import android.content.Context;

import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.http.NetResult;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.mallentity.CouponEntity;
import com.galtetra.mallentity.CouponImageEntity;
import com.galtetra.mallentity.malldtoentity.RightsCardListServerEntity;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The user's coupons and rights cards, one page at a time. Each callback gets (true, page) on
 * success and (false, null) on any failure.
 */
public class CouponProductRepository {

    /**
     * A Retrofit service local to this class; each path begins with a slash, so Retrofit resolves
     * it from the host of the base URL rather than appending it to the base URL's path.
     */
    public interface Service {
        @GET("/app/ec/user_coupon/user_coupon_list")
        Observable<NetResult<CouponEntity.DataBean>> getUserCoupons(@QueryMap HashMap<String, Object> params);

        @GET("/app/ec/marketing/equity_card/cards")
        Observable<NetResult<RightsCardListServerEntity>> getRightsCards(@Query("page_index") int pageIndex, @Query("page_size") int pageSize);

        @GET("/app/ec/user_coupon/coupon_recommend_products_list")
        Observable<NetResult<CouponImageEntity.DataBean>> getCouponProducts(@Query("coupon_id") int couponId, @Query("page_index") int pageIndex, @Query("page_size") int pageSize);
    }

    /**
     * @param useState the coupon list's status: "not_use", "used" or "invalid"
     */
    public static void getCouponList(Context context, String useState, int pageIndex, int pageSize, Callback<CouponEntity.DataBean> callback) {
        // All three keys go into the query string; for example getCouponList(ctx, "used", 2, 10,
        // cb) asks with use_state=used, page_index=2 and page_size=10.
        HashMap<String, Object> params = new HashMap<>();
        params.put("use_state", useState);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        // A fresh service is fetched from the helper on each call; nothing is cached in this
        // class.
        RxRetrofitHelper.getInstance().getRetrofitServer(Service.class).getUserCoupons(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<CouponEntity.DataBean>(context) {
                    @Override
                    public void onSuccess(CouponEntity.DataBean entity) {
                        callback.callBack(true, entity);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // The error text is dropped here, so the callback learns only that the
                        // request failed.
                        callback.callBack(false, null);
                    }
                });
    }

    public static void fetchRightsCards(Context context, int pageIndex, int pageSize, Callback<RightsCardListServerEntity> callback) {
        // Paging is passed as two @Query values instead of a map, and the
        // RightsCardListServerEntity reply is handed straight to the callback.
        RxRetrofitHelper.getInstance().getRetrofitServer(Service.class).getRightsCards(pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<RightsCardListServerEntity>(context) {
                    @Override
                    public void onSuccess(RightsCardListServerEntity entity) {
                        callback.callBack(true, entity);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        callback.callBack(false, null);
                    }
                });
    }

    /**
     * The first goods a coupon applies to: the coupon row shows at most four, and a "more" mark when
     * the total is larger.
     */
    public static void getCouponProducts(Context context, int couponId, Callback<CouponImageEntity.DataBean> callback) {
        // Page index 1 and page size 4 are fixed, so only the first four goods are requested,
        // however many the coupon covers.
        RxRetrofitHelper.getInstance().getRetrofitServer(Service.class).getCouponProducts(couponId, 1, 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<CouponImageEntity.DataBean>(context) {
                    @Override
                    public void onSuccess(CouponImageEntity.DataBean entity) {
                        callback.callBack(true, entity);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        callback.callBack(false, null);
                    }
                });
    }
}
