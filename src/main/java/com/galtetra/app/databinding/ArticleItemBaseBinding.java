/*
 * Base binding for an article list row. It holds final references to the row's image, root layout,
 * number, subtitle and title views, plus the row's UiData, which subclasses store through
 * setUiData and read when they bind.
 */
package com.galtetra.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtetra.ugccontroller.home.HomeArticleAdapter;
import com.wanglu.photoviewerlibrary.TextDrawable;

public abstract class ArticleItemBaseBinding extends ViewDataBinding {
    /**
     * Protected so the subclass's executeBindings can read it directly; null until setUiData is
     * first called.
     */
    protected HomeArticleAdapter.UiData uiData;
    public final ImageView imageView;
    public final LinearLayout rootLayout;
    public final TextView numView;
    public final TextView subTitleView;
    public final TextDrawable titleView;

    protected ArticleItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, LinearLayout rootLayout, TextView numView, TextView subTitleView, TextDrawable titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.numView = numView;
        this.subTitleView = subTitleView;
        this.titleView = titleView;
    }

    /**
     * Implementations store the value and schedule a rebind rather than writing the views at once.
     */
    public abstract void setUiData(HomeArticleAdapter.UiData uiData);
}
