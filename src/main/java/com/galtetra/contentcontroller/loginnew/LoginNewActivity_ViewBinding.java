/*
 * Connects the login screen's layout to a LoginNewActivity. The constructor looks up each required
 * view by id in the given root and stores it in the activity's package-visible fields. It also
 * wires every clickable view to the activity's single onViewClicked(View) method through
 * debouncing listeners. The clickable views are kept in this binder's private fields so that
 * unbind can later detach their listeners and drop every reference to the activity. The
 * constructor runs first and unbind runs once after it; a second unbind throws.
 */
package com.galtetra.contentcontroller.loginnew;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder, so the owner releases every binding below with one unbind
 * call.
 */
public class LoginNewActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value here marks the binding as already
     * cleared.
     */
    private LoginNewActivity target;

    /**
     * Each of these twelve fields keeps one view that got a click listener, so unbind can remove
     * exactly those listeners. Views bound only as activity fields are not kept here.
     */
    private View loginPhoneView;
    private View getCheckNumView;
    private View loginPassNumView;
    private View wechatView;
    private View weiBoView;
    private View qqView;
    private View lawView;
    private View clearView;
    private View guestLoginView;
    private View protocolView;
    private View extraClickView;
    private View forgetPasswordView;

    /**
     * Each lookup throws if the id is missing from source. A typed lookup also throws if the view
     * is of another class. The layout must therefore contain all of these ids, and the string
     * argument only names the binding in that error message.
     */
    public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
        this.target = target;

        View view;
        target.edtPhone = Utils.findRequiredViewAsType(source, com.galtetra.app.R.id.edt_phone, "field 'edtPhone'", EditText.class);
        // A view that is both a field and a click target is found once and then cast, so the field
        // and the listener refer to the same instance.
        view = Utils.findRequiredView(source, com.galtetra.app.R.id.tv_get_check_num, "field 'tvGetCheckNum' and method 'onViewClicked'");
        target.tvGetCheckNum = Utils.castView(view, com.galtetra.app.R.id.tv_get_check_num, "field 'tvGetCheckNum'", TextView.class);
        getCheckNumView = view;
        // Every listener in this constructor forwards to the same onViewClicked, so the activity
        // has to tell clicks apart by the view it receives. The debouncing base ignores a click
        // that comes right after another one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvWarningPhone = Utils.findRequiredViewAsType(source, com.galtetra.app.R.id.tv_warning_phone, "field 'tvWarningPhone'", TextView.class);
        target.edtCheckNum = Utils.findRequiredViewAsType(source, com.galtetra.app.R.id.edt_check_num, "field 'edtCheckNum'", EditText.class);
        target.tvWarningCheckNum = Utils.findRequiredViewAsType(source, com.galtetra.app.R.id.tv_warning_check_num, "field 'tvWarningCheckNum'", TextView.class);
        view = Utils.findRequiredView(source, com.galtetra.app.R.id.tv_login_phone, "field 'tvLoginPhone' and method 'onViewClicked'");
        target.tvLoginPhone = Utils.castView(view, com.galtetra.app.R.id.tv_login_phone, "field 'tvLoginPhone'", TextView.class);
        loginPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.galtetra.app.R.id.tv_login_passnum, "field 'tvLoginPassNum' and method 'onViewClicked'");
        target.tvLoginPassNum = Utils.castView(view, com.galtetra.app.R.id.tv_login_passnum, "field 'tvLoginPassNum'", TextView.class);
        loginPassNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.galtetra.app.R.id.rl_weChat, "field 'rlWechat' and method 'onViewClicked'");
        target.rlWechat = Utils.castView(view, com.galtetra.app.R.id.rl_weChat, "field 'rlWechat'", RelativeLayout.class);
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.galtetra.app.R.id.rl_weiBo, "field 'rlWeiBo' and method 'onViewClicked'");
        target.rlWeiBo = Utils.castView(view, com.galtetra.app.R.id.rl_weiBo, "field 'rlWeiBo'", RelativeLayout.class);
        weiBoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.galtetra.app.R.id.rl_QQ, "field 'rlQQ' and method 'onViewClicked'");
        target.rlQQ = Utils.castView(view, com.galtetra.app.R.id.rl_QQ, "field 'rlQQ'", RelativeLayout.class);
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLoginHead = Utils.findRequiredViewAsType(source, com.galtetra.app.R.id.tv_login_head, "field 'tvLoginHead'", TextView.class);
        // ll1, ll3 and the two area views are typed only as ViewGroup, so any layout container
        // with these ids satisfies the cast.
        target.ll1 = Utils.findRequiredViewAsType(source, com.galtetra.app.R.id.ll_1, "field 'll1'", ViewGroup.class);
        target.ll3 = Utils.findRequiredViewAsType(source, com.galtetra.app.R.id.ll_3, "field 'll3'", ViewGroup.class);
        target.vGetCodeArea = Utils.findRequiredViewAsType(source, com.galtetra.app.R.id.ll_get_code_area, "field 'vGetCodeArea'", ViewGroup.class);
        target.vClearArea = Utils.findRequiredViewAsType(source, com.galtetra.app.R.id.ll_clear_area, "field 'vClearArea'", ViewGroup.class);
        view = Utils.findRequiredView(source, com.galtetra.app.R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
        target.imgClear = Utils.castView(view, com.galtetra.app.R.id.img_clear, "field 'imgClear'", ImageView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.galtetra.app.R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
        target.tvForgetPassword = Utils.castView(view, com.galtetra.app.R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.galtetra.app.R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
        target.tvProtocol = Utils.castView(view, com.galtetra.app.R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.galtetra.app.R.id.tv_law, "field 'tvLaw' and method 'onViewClicked'");
        target.tvLaw = Utils.castView(view, com.galtetra.app.R.id.tv_law, "field 'tvLaw'", TextView.class);
        lawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.galtetra.app.R.id.tv_guest_login, "field 'tvGusetLogin' and method 'onViewClicked'");
        target.tvGusetLogin = Utils.castView(view, com.galtetra.app.R.id.tv_guest_login, "field 'tvGusetLogin'", TextView.class);
        guestLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // cb_password has no field on the activity and is bound only for its click. For that
        // reason its view is held only in extraClickView, which unbind needs in order to detach
        // the listener.
        extraClickView = Utils.findRequiredView(source, com.galtetra.app.R.id.cb_password, "method 'onViewClicked'");
        extraClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginNewActivity target = this.target;
        // A repeat call stops here because this.target is cleared right after the check, before
        // any other work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity fields drops the activity's references to the views, so the views
        // can be collected even if the activity outlives its layout.
        target.edtPhone = null;
        target.tvGetCheckNum = null;
        target.tvWarningPhone = null;
        target.edtCheckNum = null;
        target.tvWarningCheckNum = null;
        target.tvLoginPhone = null;
        target.tvLoginPassNum = null;
        target.rlWechat = null;
        target.rlWeiBo = null;
        target.rlQQ = null;
        target.tvLoginHead = null;
        target.ll1 = null;
        target.ll3 = null;
        target.vGetCodeArea = null;
        target.vClearArea = null;
        target.imgClear = null;
        target.tvForgetPassword = null;
        target.tvProtocol = null;
        target.tvLaw = null;
        target.tvGusetLogin = null;

        // The anonymous listeners capture the activity. Removing each one breaks the path from a
        // view back to the activity, and then the binder's own reference to that view is cleared
        // as well.
        getCheckNumView.setOnClickListener(null);
        getCheckNumView = null;
        loginPhoneView.setOnClickListener(null);
        loginPhoneView = null;
        loginPassNumView.setOnClickListener(null);
        loginPassNumView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        weiBoView.setOnClickListener(null);
        weiBoView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
        lawView.setOnClickListener(null);
        lawView = null;
        guestLoginView.setOnClickListener(null);
        guestLoginView = null;
        extraClickView.setOnClickListener(null);
        extraClickView = null;
    }
}
