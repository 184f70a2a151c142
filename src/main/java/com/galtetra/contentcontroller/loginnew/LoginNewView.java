package com.galtetra.contentcontroller.loginnew;

import com.galtetra.daddylabbaselibrary.base.entity.LoginEntity;
import com.galtetra.daddylabbaselibrary.base.entity.ThirdLoginEntity;
import com.galtetra.mvp.base.MvpView;

/**
 * What the login presenter hands back to its screen.
 */
public interface LoginNewView extends MvpView {

    /** A phone login (code, password or declined binding) answered this account. */
    void loginGSuccess(LoginEntity.DataBean data);

    /** A QQ or Weibo login answered an account that has a phone. */
    void loginThirdSuccess(ThirdLoginEntity.DataBean data);

    /** Starts WeChat authorisation with the server's state, for type "login", "bind" or "Andbind". */
    void loginWechat(String state, String type);
}
