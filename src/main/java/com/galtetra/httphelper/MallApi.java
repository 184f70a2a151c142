package com.galtetra.httphelper;

import android.content.Context;

import com.galtetra.api.RightsMessageService;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.entity.PayBody;
import com.galtetra.daddylabbaselibrary.entity.PayReturnEntity;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.login.ParamUtil;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.mallentity.NegociationDetailEntity;
import com.galtetra.mallentity.RightProtecttionEntity;
import com.galtetra.ugcentity.MallMessageEntity;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MallApi extends ParamUtil {

    public static void getRightProtectionList(Context mContext, int pageIndex, int pageSize, Callback<RightProtecttionEntity.DataBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize);
        params.put("pageIndex", pageIndex);
        RxRetrofitHelper.getInstance().getRetrofitServer(RightsMessageService.class)
                .fetchRightsList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(mContext) {
                    @Override
                    public void onSuccess(Object o) {
                        handleResult((RightProtecttionEntity.DataBean) o);
                    }

                    public void handleResult(RightProtecttionEntity.DataBean entity) {
                        callback.callBack(true, entity);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.callBack(false, null);
                    }
                });
    }

    public static void requestPay(Context mContext, PayBody body, Callback<PayReturnEntity.DataBean> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(RightsMessageService.class)
                .submitPayment(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(mContext) {
                    @Override
                    public void onSuccess(Object o) {
                        handleResult((PayReturnEntity.DataBean) o);
                    }

                    public void handleResult(PayReturnEntity.DataBean entity) {
                        callback.callBack(true, entity);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showShort(msg);
                        callback.callBack(false, null);
                    }
                });
    }

    public static void getNegotiationDetail(BaseFragment mContext, int orderId, Callback<NegociationDetailEntity.DataBean> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(RightsMessageService.class)
                .fetchRightsHistory(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(mContext) {
                    @Override
                    public void onSuccess(Object o) {
                        handleResult((NegociationDetailEntity.DataBean) o);
                    }

                    public void handleResult(NegociationDetailEntity.DataBean entity) {
                        callback.callBack(true, entity);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.callBack(false, null);
                    }
                });
    }

    public static void getInfoById(String userId, Context mContext, Callback<String> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(RightsMessageService.class)
                .fetchQiyukfUserInfo(Integer.parseInt(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(mContext) {
                    @Override
                    public void onSuccess(Object o) {
                        handleResult((String) o);
                    }

                    public void handleResult(String entity) {
                        callback.callBack(true, entity);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.callBack(false, msg);
                    }
                });
    }

    public static void getUnreadCount(Context mContext, Callback2<Integer> callback2) {
        RxRetrofitHelper.getInstance().getRetrofitServer(RightsMessageService.class)
                .fetchMessageCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(mContext) {
                    @Override
                    public void onSuccess(Object o) {
                        handleResult((Integer) o);
                    }

                    public void handleResult(Integer entity) {
                        callback2.onSuccess(entity);
                    }

                    @Override
                    public void onError(String msg) {
                        callback2.onFail(msg);
                    }
                });
    }

    public static void getMallMessages(int pageIndex, Context mContext, Callback2<MallMessageEntity> callback2) {
        RxRetrofitHelper.getInstance().getRetrofitServer(RightsMessageService.class)
                .fetchMessagePage(pageIndex, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(mContext) {
                    @Override
                    public void onSuccess(Object o) {
                        handleResult((MallMessageEntity) o);
                    }

                    public void handleResult(MallMessageEntity entity) {
                        callback2.onSuccess(entity);
                    }

                    @Override
                    public void onError(String msg) {
                        callback2.onFail(msg);
                    }
                });
    }

    public static void checkFlag(String id, Context mContext, Callback2<Boolean> callback2) {
        RxRetrofitHelper.getInstance().getRetrofitServer(RightsMessageService.class)
                .deleteMessage(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(mContext) {
                    @Override
                    public void onSuccess(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean entity) {
                        callback2.onSuccess(entity);
                    }

                    @Override
                    public void onError(String msg) {
                        callback2.onFail(msg);
                    }
                });
    }

    public static void submitFlag(String id, Context mContext, Callback2<Boolean> callback2) {
        RxRetrofitHelper.getInstance().getRetrofitServer(RightsMessageService.class)
                .markMessageRead(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(mContext) {
                    @Override
                    public void onSuccess(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean entity) {
                        callback2.onSuccess(entity);
                    }

                    @Override
                    public void onError(String msg) {
                        callback2.onFail(msg);
                    }
                });
    }
}
