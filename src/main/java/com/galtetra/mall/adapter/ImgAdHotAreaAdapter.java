/*
 * Shows shop-page ad images that carry tappable hot areas and sends a tap on an area to the route
 * its link names. The base adapter is used with raw types, so the card data is cast where it is
 * read. Each new holder gets an area-click listener on its HotAreaRoundedImageView. On bind, the
 * image is loaded at full screen width and the view is given its areas and the image's own width.
 */
package com.galtetra.mall.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.AbstractHotAreaImageBinding;
import com.galtetra.mall.entity.ShopPageImgAdCard;
import com.galtetra.mall.view.HotAreaRoundedImageView;

public class ImgAdHotAreaAdapter extends BindingVLayoutAdapter {

  public ImgAdHotAreaAdapter(Context content, int spanCount, ShopPageImgAdCard data) {
    super(content, spanCount, R.layout.mall_shop_page_item_img_ad4, new com.alibaba.android.vlayout.layout.LinearLayoutHelper(), data);
  }

  /**
   * Left empty; navigation comes from the area listener, not from row clicks.
   */
  @Override
  void onItemClick2(int position) {

  }

  @Override
  public BindingViewHolder createBindingViewHolder(ViewGroup viewGroup, int viewType) {
    // The base class creates the data binding, so getBinding on its item view works right after
    // this call.
    BindingViewHolder bindingViewHolder = super.createBindingViewHolder(viewGroup, viewType);
    AbstractHotAreaImageBinding binding = DataBindingUtil.getBinding(bindingViewHolder.itemView);
    HotAreaRoundedImageView imageView = binding.hotAreaImage;
    // The listener is set once per holder and receives the link of whichever area was tapped.
    imageView.setOnClickAreaListener(ImgAdHotAreaAdapter::handleAreaClick);
    return bindingViewHolder;
  }

  private static void handleAreaClick(ShopPageImgAdCard.ImgAdLink link) {
    // The link type string selects the route; an unrecognised type does nothing.
    if ("page".equals(link.getType())) {
      // 跳转页面
      MallRouterProxy.goMainPageWithTab(2, link.getPageId(), link.getPageTab());
    } else if ("product".equals(link.getType())) {
      // 跳转商品详情
      MallRouterProxy.goMallGoodDetailPage(link.getProductId());
    } else if ("coupon".equals(link.getType())) {
      // 跳转优惠券
      MallRouterProxy.goCouponGetPage(link.getCouponId(), link.getCouponType(), link.getCouponParam());
    } else if ("diy".equals(link.getType())) {
      // 使用tag跳转链接
      UgcRouterProxy.goWebViewByTag(link.getTag());
    } else if ("group".equals(link.getType())) {
      // 拼团
      MallRouterProxy.goMainPageWithTab(5, Integer.parseInt(link.getGroupId()), link.getGroupParam());
    }
  }

  @Override
  public void bindData(ViewDataBinding viewDataBinding, int position) {
    // The cast holds only while the layout passed to the base class inflates an
    // AbstractHotAreaImageBinding.
    AbstractHotAreaImageBinding binding = (AbstractHotAreaImageBinding) viewDataBinding;
    bindHotArea(binding, position);
  }

  public void bindHotArea(AbstractHotAreaImageBinding binding, int position) {
    if (binding == null) return;
    // A card with no image list leaves the row unbound.
    if (((ShopPageImgAdCard) data).getImgs() == null) return;
    // The row position is used directly as the index into the image list.
    ShopPageImgAdCard.ImgAdItem item = ((ShopPageImgAdCard) data).getImgs().get(position);
    // The height keeps the aspect ratio at screen width: on a 1080px screen, a 750x1500 image gets
    // 1080*1500/750 = 2160.
    ImageLoader.builder()
        .into(binding.hotAreaImage)
        .setOverrideSize(DensityUtils.getScreenWidth(context), (int)(DensityUtils.getScreenWidth(context) * item.getHeight() * 1.0 / item.getWidth()))
        .centerCrop()
        .setUrl(item.getImageUrl())
        .setContext(context)
        .build().load();
    // The view is given the image's own width together with its area list.
    binding.hotAreaImage.setStandardWidth(item.getWidth());
    binding.hotAreaImage.setAreas(((ShopPageImgAdCard) data).getImgs().get(position).getAreas());
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createBindingViewHolder(parent, viewType);
  }
}
