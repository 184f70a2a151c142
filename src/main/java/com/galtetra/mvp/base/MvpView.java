/*
 * Contract that lets a presenter trigger a view's setup through initView.
 */
package com.galtetra.mvp.base;

public interface MvpView {
    void initView();
}
