/*
 * Loads the article categories from ArticleService with no request parameters, running the request
 * on the RxJava io scheduler and reporting on the Android main thread. The callback gets true with
 * the list on success, or false with null on error.
 */
package com.galtetra.httphelper;

import android.content.Context;

import com.galtetra.api.ArticleService;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.ugccontroller.home.HomeArticleFragment;

import java.util.List;

public class CategoryApi {

    public static void getCategories(Context context, final Callback<List<HomeArticleFragment.Category>> callback) {
        RxRetrofitHelper.getInstance()
          .getRetrofitServer(ArticleService.class)
          .fetchArticleCategories()
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new RxRetrofitObserver<List<HomeArticleFragment.Category>>(context) {
            @Override
            public void onSuccess(List<HomeArticleFragment.Category> body) {
              callback.callBack(true, body);
            }

            @Override
            public void onError(String err) {
              // The error text is dropped here, so only the false flag tells the caller that the
              // load failed.
              callback.callBack(false, null);
            }
          });
    }
}
