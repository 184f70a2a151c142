package com.galtetra.contentcontroller.loginnew;

import android.content.Context;

import com.galtetra.daddylabbaselibrary.base.entity.LoginEntity;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;

/**
 * Answer of declining the WeChat binding: the login goes on as one that needs no binding guide.
 */
public class SkipBindObserver extends RxRetrofitObserver<LoginEntity.DataBean> {

    private final LoginNewView view;

    public SkipBindObserver(Context context, LoginNewView view) {
        super(context);
        this.view = view;
    }

    @Override
    public void onSuccess(LoginEntity.DataBean data) {
        data.not_guide = true;
        view.loginGSuccess(data);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }
}
