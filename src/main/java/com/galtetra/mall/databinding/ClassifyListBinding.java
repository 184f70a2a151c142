/*
 * Abstract holder for a top ImageView, a RecyclerView and two TextViews, each supplied once by a
 * subclass through the constructor.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ClassifyListBinding extends ViewDataBinding {
    public final ImageView ivTop;//顶部图标
    public final RecyclerView rcyClassify; //分类recyclerview
    public final TextView tvBottomTitle;

    public final TextView tvTitle;

    /**
     * tvBottomTitle comes before tvTitle in this list, so the two TextViews must be passed in that
     * order.
     */
    protected ClassifyListBinding(Object _bindingComponent, View root,
                                  int _localFieldCount, ImageView ivTop, RecyclerView rcyClassify ,
                                  TextView tvBottomTitle ,TextView tvTitle) {
        super(_bindingComponent, root, _localFieldCount);
        this.ivTop = ivTop;
        this.rcyClassify = rcyClassify;
        this.tvBottomTitle = tvBottomTitle;
        this.tvTitle = tvTitle;
    }
}
