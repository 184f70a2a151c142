package com.galtetra.httphelper;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.galtetra.api.MessageService;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.ugcentity.MessageEntity;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MessageApi {
    public static void getTextByKey(BaseFragment mContext, String s, Callback<String> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MessageService.class)
                .markOneMessageRead(s)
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
                        callback.callBack(false, null);
                    }
                });
    }

    public static void getMessageList(Context mContext, int type, int page, Callback2<MessageEntity.DataBean> callback2) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> filter = new HashMap<>();
        filter.put("type", type);
        params.put("pageIndex", page);
        params.put("pageSize", 20);
        params.put("sort", "");
        params.put("descending", false);
        params.put("filter", JSON.toJSONString(filter));

        RxRetrofitHelper.getInstance().getRetrofitServer(MessageService.class)
                .fetchMessagePageList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(mContext) {
                    @Override
                    public void onSuccess(Object o) {
                        handleResult((MessageEntity.DataBean) o);
                    }

                    public void handleResult(MessageEntity.DataBean entity) {
                        callback2.onSuccess(entity);
                    }

                    @Override
                    public void onError(String msg) {
                        callback2.onFail(msg);
                    }
                });
    }
}
