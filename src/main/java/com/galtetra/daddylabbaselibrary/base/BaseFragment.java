package com.galtetra.daddylabbaselibrary.base;

import androidx.databinding.ViewDataBinding;

/**
 * The fragment base that most pages name: the same base as BaseFragmentV2 (layout id, data binding
 * or ButterKnife, lazy load, disposables), under the older name.
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends BaseFragmentV2<T> {
}
