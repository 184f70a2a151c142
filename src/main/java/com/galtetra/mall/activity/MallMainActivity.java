/*
 * Hosts one mall fragment under a transparent status bar, chosen by MallRouterProxy from the
 * pageType, pageId and titleName launch values. initData first subscribes to GoToLoginEvent so
 * that any such event opens the default pre-login screen. It then adds the fragment to
 * fl_container.
 */
package com.galtetra.mall.activity;

import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.event.GoToLoginEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.router.AppRouter;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils2;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.FrameBinding;

import io.reactivex.functions.Consumer;

public class MallMainActivity extends BaseActivity<FrameBinding> {

    @Override
    protected void initStatusBar() {
        StatusBarUtils2.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true, true);
    }

    @Override
    protected void initData() {
        // The subscription is kept in disposables and observed on the main thread, so
        // handleGoToLogin runs there.
        disposables.add(Rx2Bus.getInstance().toObservable(GoToLoginEvent.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<GoToLoginEvent>) event -> {
                    handleGoToLogin(event);
                }));

        // commitAllowingStateLoss does not throw when the state has already been saved, but the
        // transaction may be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, MallRouterProxy.getMallFragmentByPage(pageType, pageId, titleName))
                .commitAllowingStateLoss();
    }



    /**
     * The event's contents are ignored, so every GoToLoginEvent leads to the same navigation.
     */
    private static void handleGoToLogin(GoToLoginEvent event) throws Exception {
        AppRouter.navigatePreLoginDefault();
    }

    int pageType;

    String titleName;

    int pageId;

    @Override
    protected boolean isDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mall_activity_main;
    }

}
