/*
 * Abstract binding for a search page made of a title bar, a search bar, a refreshable content list
 * and several tappable images and text views. The constructor stores the view references; a
 * concrete subclass provides setPresenter, which stores the click receiver in the protected
 * mPresenter field.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wanglu.photoviewerlibrary.TextDrawable;

public abstract class SearchPageBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final TextDrawable textDrawableFirst;

  @NonNull
  public final TextDrawable textDrawableSecond;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Written by the subclass's setPresenter and read by its click dispatch; null means taps are
   * ignored.
   */
  protected ViewClickListener mPresenter;

  protected SearchPageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, ImageView imageSearch, ImageView imageFirst, ImageView imageSecond,
      TextDrawable textDrawableFirst, TextDrawable textDrawableSecond, LinearLayout searchBar,
      SmartRefreshLayout refreshLayout, RecyclerView contentList, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.imageSearch = imageSearch;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.textDrawableFirst = textDrawableFirst;
    this.textDrawableSecond = textDrawableSecond;
    this.searchBar = searchBar;
    this.refreshLayout = refreshLayout;
    this.contentList = contentList;
    this.titleBar = titleBar;
  }

  /**
   * Implementations store the presenter and request a rebind; the argument may be null.
   */
  public abstract void setPresenter(@Nullable ViewClickListener presenter);
}
