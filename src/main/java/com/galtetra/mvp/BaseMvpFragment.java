/*
 * Fragment base that builds a presenter on attach and hands it the context, host activity and
 * fragment, then inflates the subclass's layout and binds its views with ButterKnife.
 */
package com.galtetra.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.mvp.presenter.BaseFragmentPresenter;
import com.galtetra.mvp.base.MvpView;

public abstract class BaseMvpFragment<T extends BaseFragmentPresenter> extends BaseFragment implements MvpView {
    public T mPresenter;

    protected abstract void initPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // initPresenter must assign mPresenter, because the setter calls below dereference it
        // without a null check.
        initPresenter();
        mContext = context;
        mActivity = getActivity();
        mPresenter.setContext(context);
        mPresenter.setActivity(mActivity);
        mPresenter.setFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the inflated view to the container to the fragment
        // framework.
        View view = inflater.inflate(getLayoutResId(), container, false);
        // The unbinder is kept in the inherited field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
