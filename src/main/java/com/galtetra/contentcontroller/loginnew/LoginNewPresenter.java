package com.galtetra.contentcontroller.loginnew;

import android.content.Context;

import com.galtetra.api.LoginService;
import com.galtetra.contentcontroller.activity.BindPhoneDialogFragment;
import com.galtetra.daddylabbaselibrary.base.entity.LoginEntity;
import com.galtetra.daddylabbaselibrary.base.entity.ThirdLoginEntity;
import com.galtetra.daddylabbaselibrary.base.entity.WechatStateEntity;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.login.LoginRepository;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.mvp.presenter.BasePresenter;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests of the login screen: SMS-code login, QQ and Weibo login, the WeChat authorisation
 * state, and declining the WeChat binding. Failures are shown as a toast.
 */
public class LoginNewPresenter extends BasePresenter<LoginNewView> {

    /** Asks the server for the WeChat state, then lets the screen start authorisation of this type. */
    public void requestWechatAuth(String type) {
        LoginRepository.getWechatLoginState(mContext, new Callback2<WechatStateEntity.DataBean>() {
            @Override
            public void onSuccess(WechatStateEntity.DataBean data) {
                if (mView != null) {
                    mView.loginWechat(data.getState(), type);
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    public void loginByCode(String phone, String code) {
        LoginRepository.loginWithCode(mContext, phone.trim(), code.trim(), new Callback2<LoginEntity.DataBean>() {
            @Override
            public void onSuccess(LoginEntity.DataBean data) {
                CacheManager.getInstance().putPersistent("TOKEN", data.token);
                if (mView != null) {
                    mView.loginGSuccess(data);
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    public void loginByQQ(String openId, String accessToken) {
        loginThird("qq", openId, accessToken);
    }

    public void loginByWeibo(Oauth2AccessToken token) {
        loginThird("weibo", token.getUid(), token.getAccessToken());
    }

    /** Password login answered "offer WeChat binding" but WeChat is not installed: decline it. */
    public void loginWithoutWechat(Context context, String phone, String password) {
        RxRetrofitHelper.getInstance().getRetrofitServer(LoginService.class)
                .skipBindWechat(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SkipBindObserver(context, mView));
    }

    /** A new account, or one without a phone, binds a phone first; others are logged in. */
    private void loginThird(String provider, String openId, String accessToken) {
        LoginRepository.loginWithThirdParty(mContext, accessToken, openId, provider, new Callback2<ThirdLoginEntity.DataBean>() {
            @Override
            public void onSuccess(ThirdLoginEntity.DataBean data) {
                if (data.isNew_user() || "".equals(data.getMobile())) {
                    BindPhoneDialogFragment.showDialog(provider, data, accessToken, openId);
                } else if (mView != null) {
                    mView.loginThirdSuccess(data);
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }
}
