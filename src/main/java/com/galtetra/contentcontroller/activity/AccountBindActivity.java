/*
 * Shows the account security screen: a masked phone number, password and phone-change entries,
 * account cancellation, and which of WeChat, QQ and Weibo are linked. The user comes from the
 * "person" intent extra or, if it is absent, from a network load that refreshes the phone row when
 * it returns. The linked-account list is fetched on open and again whenever an EventBus "bind"
 * string arrives, which thirdBindQQ posts after a successful QQ link. Unlinking goes through a
 * confirmation dialog and resets the matching button label on success.
 */
package com.galtetra.contentcontroller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtetra.api.LoginService;
import com.galtetra.app.R;
import com.galtetra.contententity.ThirdEntity;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.entity.WechatStateEntity;
import com.galtetra.daddylabbaselibrary.entity.UserUgcEntity;
import com.galtetra.daddylabbaselibrary.fragment.BindPhoneDialogFragment;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.login.LoginRepository;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.dialog.DialogUtils;
import com.galtetra.httphelper.LoginRetrofitHelper;
import com.galtetra.httphelper.MineRetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountBindActivity extends BaseActivity {

    public static final String TAG = "AccountBindActivity";


    @BindView(R.id.btn_wechat)
    Button btnWechat;
    @BindView(R.id.btn_weibo)
    Button btnWeibo;
    @BindView(R.id.btn_qq)
    Button btnQq;
    /**
     * Latest linked-account list from the server; it is replaced wholesale on each successful
     * fetch.
     */
    List<ThirdEntity.DataBean> thirdAccounts = new ArrayList<>();

    /**
     * Stays null until the intent supplies it or the load returns; while it is null, clicks on the
     * phone and password rows do nothing.
     */
    private UserUgcEntity.DataBean user;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_edit_password)
    RelativeLayout rlEditPassword;
    @BindView(R.id.ll_user_name)
    LinearLayout llUserName;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        // When no user was passed in, the load is asynchronous, so the code below still sees null
        // and shows the bind-phone state until onUserLoaded updates it.
        this.user = getIntent().getParcelableExtra("person");
        if (user == null) {
            this.loadUserInfo();
        }

        // Registration here is paired with unregister in onDestroy. As a sticky subscriber, bind
        // also receives any sticky "bind" event already posted.
        EventBus.getDefault().register(mContext);
        getThirdAccount();

        if (user != null && !TextUtils.isEmpty(user.mobile)) {
            // Keeps the first three and last four characters of an 11-character number, e.g.
            // 12345678901 shows as 123****8901; the number must be at least 11 characters long.
            tvPhone.setText(this.user.mobile.substring(0, 3) + "****" + this.user.mobile.substring(7, 11));
            rlEditPassword.setVisibility(View.VISIBLE);

            tvUserName.setText("修改手机号");
        } else {
            tvUserName.setText("绑定手机号");
            rlEditPassword.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mContext != null) {
            EventBus.getDefault().unregister(mContext);
        }
    }

    /**
     * Runs on the main thread, so it may refresh the buttons directly; strings other than "bind"
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void bind(String bind) {
        if ("bind".equals(bind)) {
            getThirdAccount();
        }

    }

    private void loadUserInfo() {
        MineRetrofitHelper.loadUserUgc(this, (success, ugcEntity) -> onUserLoaded(success, ugcEntity));
    }

    /**
     * On failure, or when the mobile number is empty, the screen keeps the bind-phone state chosen
     * in initView.
     */
    private void onUserLoaded(boolean success, UserUgcEntity.DataBean ugcEntity) {
        if (success) {
            this.user = ugcEntity;
            if (!TextUtils.isEmpty(user.mobile)) {
                // Same masking as initView, and the label and password row are updated to match.
                tvPhone.setText(this.user.mobile.substring(0, 3) + "****" + this.user.mobile.substring(7, 11));
                rlEditPassword.setVisibility(View.VISIBLE);
                tvUserName.setText("修改手机号");
            }
        }
    }


    public void getThirdAccount() {
        LoginRetrofitHelper.fetchThirdPartyList(this, (success, thirdAccounts) -> onThirdAccountsLoaded(success, thirdAccounts));
    }

    /**
     * Only marks providers as bound; a provider absent from the list keeps its current label, so
     * unbinding relies on setBindThird to reset it. Keys other than wechat, qq and weibo are
     * ignored.
     */
    private void onThirdAccountsLoaded(boolean success, List<ThirdEntity.DataBean> ugcEntity) {
        if (success) {
            thirdAccounts = ugcEntity;
            for (int i = 0; i < ugcEntity.size(); i++) {
                if ("wechat".equals(ugcEntity.get(i).getKey())) {
                    btnWechat.setText("已绑定");
                }
                if ("qq".equals(ugcEntity.get(i).getKey())) {
                    btnQq.setText("已绑定");
                }
                if ("weibo".equals(ugcEntity.get(i).getKey())) {
                    btnWeibo.setText("已绑定");
                }
            }
        }
    }


    /**
     * With a phone number, the password row opens the forget-password flow in mode 1 and the phone
     * row checks the change limit; without one, both rows open the bind-phone dialog. Cancellation
     * always opens its own screen.
     */
    @OnClick({R.id.rl_change_phone, R.id.tv_cancel_account, R.id.rl_edit_password})
    public void onViewClicked(View view) {
        int vId = view.getId();
        if (vId == R.id.rl_edit_password) {
            if (user != null && !TextUtils.isEmpty(user.mobile)) {
                UgcRouterProxy.goForgetPwd(1);
            } else if (user != null) {
                BindPhoneDialogFragment.showDialog("", null, "", "");
            }
        } else if (vId == R.id.rl_change_phone) {
            if (user != null && !TextUtils.isEmpty(user.mobile)) {
                getChangePhoneTime();
            } else if (user != null) {
                BindPhoneDialogFragment.showDialog("", null, "", "");
            }
        } else if (vId == R.id.tv_cancel_account) {
            CancelAccountActivity.launch(this);
        }
    }

    /**
     * Fetches the auth-state value that decides, in onChangePhoneTimeLoaded, whether a phone
     * change is allowed.
     */
    public void getChangePhoneTime() {
        LoginRetrofitHelper.fetchAuthState(this, (success, time) -> onChangePhoneTimeLoaded(success, time));
    }

    private void onChangePhoneTimeLoaded(boolean success, String time) {
        // The returned string is parsed as a number and must be below 1: "0" opens the change
        // screen, while "1" shows the once-per-month toast. A failed request shows the same toast.
        if (success && Double.valueOf(time) < 1) {
            if (user != null) {
                ChangePhoneNumberActivity.launch(user.mobile, mContext);
            }
        } else {
            ToastUtils.showShort("一个自然月内只能修改一次手机号");
        }
    }

    /**
     * 解除绑定
     */
    public void setBindThird(int type) {
        // Type 2 is WeChat, 3 is QQ and 4 is Weibo. Any other value keeps the WeChat label but
        // still sends that type to the unbind request.
        String str = "微信";
        if (type == 2) {
            str = "微信";
        } else if (type == 3) {
            str = "QQ";
        } else if (type == 4) {
            str = "微博";
        }


        DialogUtils.showTitledConfirm(this, "确定要解绑此" + str + "？", "解绑后无法再用此" + str + "号进行账号的登陆", new DialogUtils.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                // The unbind request runs on the IO scheduler and reports on the main thread, so
                // the success handler can set button text. Only the button for the sent type
                // changes back to the unbound label.
                RxRetrofitHelper.getInstance().getRetrofitServer(LoginService.class)
                        .unbindAccount(type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxRetrofitObserver<String>(mContext) {
                            @Override
                            public void onSuccess(String s) {
                                handleBindResult(s);
                            }

                            public void handleBindResult(String s){
                                if (type == 2) {
                                    btnWechat.setText("去绑定");
                                }
                                if (type == 3) {
                                    btnQq.setText("去绑定");
                                }
                                if (type == 4) {
                                    btnWeibo.setText("去绑定");
                                }
                            }

                            @Override
                            public void onError(String errorMessage) {

                            }
                        });
            }
        });
    }

    /**
     * 不可解除绑定
     */
    public void showCanNotBind(String content) {
        // A single-button notice whose confirm only closes it; no unbinding happens from here.
        DialogUtils.showPhoneDialog(this, new DialogUtils.ConfirmListener() {
            @Override
            public void onConfirmClick() {

            }
        }, "不可解除与" + content + "账号的绑定", "解绑后您将无法登录该账号，请先选择其他的登录方式或注销", false, "我知道了");

    }

    /**
     * 微信等第三方登陆
     */
    public void getWechatState() {
        LoginRepository.getWechatLoginState(this, new Callback2<WechatStateEntity.DataBean>() {
            @Override
            public void onSuccess(WechatStateEntity.DataBean wechatStateEntity) {
                handleWechatState(wechatStateEntity);
            }

            public void handleWechatState(WechatStateEntity.DataBean wechatStateEntity){

            }

            @Override
            public void onFail(String error) {
                ToastUtils.showShort(error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    public void thirdBindQQ(String unionId, String appId) {
        // Links QQ through the third-party login endpoint. On success the result is cast to String
        // and a non-sticky "bind" event is posted, so currently registered subscribers refetch
        // linked accounts, and then the screen closes.
        LoginRetrofitHelper.thirdPartyLogin(this, unionId, appId, "qq", new Callback2() {
            @Override
            public void onSuccess(Object o) {
                handleBindSuccess((String) o);
            }

            public void handleBindSuccess(String s){
                EventBus.getDefault().post("bind");
                finish();
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showShort(error);
            }
        });
    }


}
