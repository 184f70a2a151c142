/*
 * Activity base that ties one presenter to the activity lifecycle: onCreate asks the subclass to
 * build mPresenter, and onDestroy has it drop its held references.
 */
package com.galtetra.mvp;

import android.os.Bundle;

import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.mvp.presenter.BasePresenter;
import com.galtetra.mvp.base.MvpView;

public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity implements MvpView {
    public T mPresenter;

    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    protected abstract void initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the subclass builds its presenter once the base activity's
        // own setup is done.
        initPresenter();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check allows a subclass whose initPresenter leaves mPresenter unset.
        if (mPresenter != null) {
            mPresenter.clearMemory();
        }
    }
}
