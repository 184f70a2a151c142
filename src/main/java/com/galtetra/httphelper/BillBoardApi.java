/*
 * Fetches ranking lists, and the articles under one list, from TopListService. Each call builds a
 * request map, runs the Retrofit request on the RxJava io scheduler and delivers the result on the
 * Android main thread. Callback.callBack gets true with the parsed entity on success, or false
 * with null on any error, so callers must check the flag before using the body.
 */
package com.galtetra.httphelper;

import android.content.Context;

import com.galtetra.api.TopListService;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.ugcentity.BillBoardArticleEntity;
import com.galtetra.ugcentity.BillBoardEntity;

import java.util.HashMap;

public class BillBoardApi {

    /**
     * Sends pageIndex unchanged, with no check for zero or negative values; sort and filter are
     * empty strings and descending is false.
     */
    public static void getBillBoard(Context context, int pageIndex, final Callback<BillBoardEntity> callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageIndex", pageIndex);
        body.put("pageSize", 20);//写定20
        body.put("sort", "");
        body.put("descending", false);
        body.put("filter", "");
        // subscribeOn moves the request off the caller's thread, and observeOn runs onSuccess and
        // onError on the main thread, so callbacks may update views directly.
        RxRetrofitHelper.getInstance()
          .getRetrofitServer(TopListService.class)
          .fetchTopList(body)
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new RxRetrofitObserver<BillBoardEntity>(context) {
            @Override
            public void onSuccess(BillBoardEntity body) {
              callback.callBack(true, body);
            }

            @Override
            public void onError(String err) {
              callback.callBack(false, null);
            }
          });
    }


    /**
     * Loads one page of 20 articles for list id; unlike getBillBoard, the map has no sort,
     * descending or filter keys.
     */
    public static void getBillBoardArticles(Context context, int id, int pageIndex, final Callback<BillBoardArticleEntity> callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("id", id);
        body.put("pageIndex", pageIndex);
        body.put("pageSize", 20);
        RxRetrofitHelper.getInstance()
          .getRetrofitServer(TopListService.class)
          .fetchTopListDetail(body)
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new RxRetrofitObserver<BillBoardArticleEntity>(context) {
            @Override
            public void onSuccess(BillBoardArticleEntity body) {
              callback.callBack(true, body);
            }

            @Override
            public void onError(String err) {
              callback.callBack(false, null);
            }
          });
    }

}
