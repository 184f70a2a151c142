package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of the goods detail page (mall_activity_good_detail): the title bar with its tabs, the
 * content list and the bottom bar (service, home, cart, add to cart, buy).
 */
public abstract class ProductDetailBinding extends ViewDataBinding {
  public final FrameLayout llCart;
  public final ImageView ivBack;
  public final ImageView btnToDetail;
  public final ImageView ivShare;
  public final ImageView btnToTop;
  public final LinearLayout bottomBar;
  public final LinearLayout titleBar;
  public final RecyclerView recyclerView;
  public final TabLayout tabLayout;
  public final TextView tvAddCart;
  public final TextView tvBuy;
  public final TextView tvCartCount;
  public final TextView llService;
  public final TextView llHome;
  public final TextView tvCart;
  /** The add-to-cart button under its group-buy name, "单独购买". */
  public final TextView tvSingleBuy;
  /** The buy button under its group-buy name, "发起拼团". */
  public final TextView tvGroupStart;

  protected ProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout llCart, ImageView ivBack, ImageView btnToDetail, ImageView ivShare, ImageView btnToTop,
      LinearLayout bottomBar, LinearLayout titleBar, RecyclerView recyclerView, TabLayout tabLayout,
      TextView tvAddCart, TextView tvBuy, TextView tvCartCount, TextView llService, TextView llHome,
      TextView tvCart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCart = llCart;
    this.ivBack = ivBack;
    this.btnToDetail = btnToDetail;
    this.ivShare = ivShare;
    this.btnToTop = btnToTop;
    this.bottomBar = bottomBar;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.tvAddCart = tvAddCart;
    this.tvBuy = tvBuy;
    this.tvCartCount = tvCartCount;
    this.llService = llService;
    this.llHome = llHome;
    this.tvCart = tvCart;
    this.tvSingleBuy = tvAddCart;
    this.tvGroupStart = tvBuy;
  }
}
