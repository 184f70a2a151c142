/*
 * Sends two MallApiService requests through RxRetrofitHelper, each subscribed on the io scheduler
 * and observed on Android's main thread, so the callbacks can touch views and show toasts.
 * loadRightDetail hands the returned detail to the attached RightDetailView; cancelRight posts the
 * id as a form and shows a toast on success.
 */
package com.galtetra.mallcontroller.aftermartketdetail;

import android.widget.Toast;

import com.galtetra.mall.api.MallApiService;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.entity.RightDetailEntity;
import com.galtetra.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;

public class AfterMarketDetailPresenter extends BasePresenter<RightDetailView> {

  public void loadRightDetail(int reqId) {
    RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
        .getRightsDetail(reqId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RxRetrofitObserver(mContext) {
          @Override
          public void onSuccess(Object object) {
            // The observer hands results over as Object; this request's result is cast to
            // RightDetailEntity.DataBean.
            showDetail((RightDetailEntity.DataBean) object);
          }

          @Override
          public void onError(String msg) {

          }

          public void showDetail(RightDetailEntity.DataBean data) {
            // The response can arrive after the view has detached, so mView is checked first.
            if (AfterMarketDetailPresenter.this.mView != null) {
              AfterMarketDetailPresenter.this.mView.showRightDetail(data);
            }
          }
        });
  }

  public void cancelRight(int reqId) {
    // The int id is sent as a form field named id, e.g. 42 becomes "42".
    FormBody build = new okhttp3.FormBody.Builder().add("id", "" + reqId).build();
    RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
        .cancelRights(build)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RxRetrofitObserver(mContext) {
          @Override
          public void onSuccess(Object object) {
            // The returned string is cast but not shown; the toast text is fixed.
            showCancelSuccess((String) object);
          }

          @Override
          public void onError(String msg) {

          }

          public void showCancelSuccess(String data) {
            Toast.makeText(AfterMarketDetailPresenter.this.mContext, "撤销成功", Toast.LENGTH_LONG).show();
          }
        });

  }
}
