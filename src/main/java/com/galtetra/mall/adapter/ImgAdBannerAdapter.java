/*
 * Shows a shop-page image-ad card as one auto-playing banner with a rectangle indicator and routes
 * banner taps by link type. The base adapter is given a count of 1, so bindData is used for a
 * single row. That call builds a fresh banner adapter from the card's images and attaches the
 * shared click listener.
 */
package com.galtetra.mall.adapter;

import android.content.Context;

import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.AbstractBannerBinding;
import com.galtetra.mall.entity.ShopPageImgAdCard;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

public class ImgAdBannerAdapter extends BindingVLayoutAdapter<ShopPageImgAdCard, AbstractBannerBinding> {

  public ImgAdBannerAdapter(Context content, ShopPageImgAdCard data) {
    // A single row with a linear layout helper holds the whole banner.
    super(content, 1, R.layout.mall_shop_page_item_img_ad2, new com.alibaba.android.vlayout.layout.LinearLayoutHelper(), data);
  }

  @Override
  public void bindData(AbstractBannerBinding viewDataBinding, int position) {
    // The banner is rebuilt and restarted on every bind, so it always reflects the current card's
    // image list.
    if (viewDataBinding != null) {
      viewDataBinding.banner
          .setAdapter(new ImgAdBannerViewAdapter(data.getImgs()))
          .setIndicator(new RectangleIndicator(context))
          .start();
      viewDataBinding.banner.setOnBannerListener(bannerListener);
    }
  }

  /**
   * A single listener instance is created per adapter and reused on every rebind.
   */
  private OnBannerListener<ShopPageImgAdCard.ImgAdItem> bannerListener = (data, position) -> handleImgAdClick(data, position);

  @Override
  void onItemClick2(int position) {

  }

  /**
   * The position argument is not used; only the tapped item's link decides the destination.
   */
  private static void handleImgAdClick(ShopPageImgAdCard.ImgAdItem data, int position) {
    if (data.getLink() == null) {
      // A null link means the image has no destination.
      return;
    }

    // The type string selects the route, and an unrecognised type does nothing.
    if (data.getLink() != null && "page".equals(data.getLink().getType())) {
      // 跳转页面
      MallRouterProxy.goMainPageWithTab(2, data.getLink().getPageId(), data.getLink().getPageTab());
    } else if (data.getLink() != null && "product".equals(data.getLink().getType())) {
      // 跳转商品详情
      MallRouterProxy.goMallGoodDetailPage(data.getLink().getProductId());
    } else if ("coupon".equals(data.getLink().getType())) {
      // 跳转优惠券
      MallRouterProxy.goCouponGetPage(data.getLink().getCouponId(), data.getLink().getCouponType(), data.getLink().getCouponParam());
    } else if ("diy".equals(data.getLink().getType())) {
      // 使用tag跳转链接
      UgcRouterProxy.goWebViewByTag(data.getLink().getTag());
    } else if ("group".equals(data.getLink().getType())) {
      // 拼团
      MallRouterProxy.goMainPageWithTab(5, Integer.parseInt(data.getLink().getGroupId()), data.getLink().getGroupParam());
    }
  }

}
