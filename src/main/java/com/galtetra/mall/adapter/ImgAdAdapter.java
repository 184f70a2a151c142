/*
 * Shows a row of image ads whose height comes from the first image and is capped at 200dp, and
 * opens a destination page when an image is tapped. The constructor fixes the common height.
 * bindImage scales each image's width to that height. A click listener, set once per holder, reads
 * the tapped item's link and dispatches on its type to a router call.
 */
package com.galtetra.mall.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.mall.R;
import com.galtetra.mall.entity.ShopPageImgAdCard;

import java.util.List;

public class ImgAdAdapter extends BaseQuickAdapter<ShopPageImgAdCard.ImgAdItem, BaseViewHolder> {

  /**
   * Despite its name, this value is passed as the target height of every image.
   */
  int maxWidth;

  @Override
  protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
    //绑定item点击事件
    DataBindingUtil.bind(viewHolder.itemView);
    // The listener receives the holder, so the clicked row is found from its current adapter
    // position.
    viewHolder.itemView.setOnClickListener(v -> handleItemClick(viewHolder, v));
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, ShopPageImgAdCard.ImgAdItem data) {
    bindImage(baseViewHolder, data);
  }

  public ImgAdAdapter(List<ShopPageImgAdCard.ImgAdItem> data) {
    super(R.layout.mall_shop_page_item_img_ad3, data);
    // Reads element 0, so an empty list throws here.
    int itemHeight = data.get(0).getHeight();
    int screenHeight = DensityUtils.dpToPx(200);
    // Takes the first image's height if it is below 200dp in pixels. For example, at a density of
    // 3 the cap is 600: a height of 300 is used as is, while 900 becomes 600.
    maxWidth = itemHeight < screenHeight ? data.get(0).getHeight() : DensityUtils.dpToPx(200);
  }

  private void handleItemClick(BaseViewHolder viewHolder, View v) {
    int position = viewHolder.getAdapterPosition();
    // A negative position means the holder is not attached to a row any more, so the click is
    // ignored.
    if (position < 0) {
      return;
    }
    ShopPageImgAdCard.ImgAdItem data = getData().get(position);
    if (data.getLink() != null) {
      // The link type is compared against fixed strings, and a type that matches none of them does
      // nothing.
      if ("page".equals(data.getLink().getType())) {
        // 跳转页面
        MallRouterProxy.goMainPageWithTab(2, data.getLink().getPageId(), data.getLink().getPageTab());
      } else if ("product".equals(data.getLink().getType())) {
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

  protected void bindImage(BaseViewHolder holder, ShopPageImgAdCard.ImgAdItem imgAdItem) {
    ImageLoader.builder()
        .into((ImageView) holder.getView(R.id.iv))
        .setOverrideSize((int)(imgAdItem.getWidth() * 1.0 * maxWidth / imgAdItem.getHeight()), maxWidth)
        .centerCrop()
        .setUrl(imgAdItem.getImageUrl())
        .setContext(getContext())
        .build().load();
  }
}
