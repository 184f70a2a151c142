/*
 * Calls CommonService.checkCommunityVersion with an empty parameter map. The request runs on the
 * RxJava io scheduler, and the result comes back on the Android main thread through Callback2:
 * onSuccess with the update DataBean, or onFail with the error text.
 */
package com.galtetra.httphelper;

import android.content.Context;

import com.galtetra.api.CommonService;
import com.galtetra.contententity.UpdateEntity;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.login.ParamUtil;

import java.util.HashMap;

public class UpdateApi extends ParamUtil {

    public static void checkUpdate(Context context, final Callback2<UpdateEntity.DataBean> callback) {
        // The map stays empty: putParam is never called here, unlike in DiscoveryApi, so the
        // request carries no parameters from this method.
        HashMap<String, Object> map = new HashMap<>();
        RxRetrofitHelper.getInstance()
          .getRetrofitServer(CommonService.class)
          .checkCommunityVersion(map)
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new RxRetrofitObserver<UpdateEntity.DataBean>(context) {
            @Override
            public void onSuccess(UpdateEntity.DataBean body) {
              callback.onSuccess(body);
            }

            @Override
            public void onError(String err) {
              callback.onFail(err);
            }
          });
    }
}
