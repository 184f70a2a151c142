/*
 * Supplies the pages of the image-ad banner: each page is a plain ImageView built in code and
 * filled by URL through ImageLoader. Creating and binding the pages are split into two public
 * methods, which the banner overrides call.
 */
package com.galtetra.mall.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.mall.entity.ShopPageImgAdCard;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImgAdBannerViewAdapter extends BannerAdapter<ShopPageImgAdCard.ImgAdItem, ImgAdBannerViewAdapter.ImageHolder> {

  public ImgAdBannerViewAdapter(List<ShopPageImgAdCard.ImgAdItem> data) {
    super(data);
  }

  @Override
  public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
    return createImageHolder(parent, viewType);
  }

  @Override
  public void onBindView(ImageHolder holder, ShopPageImgAdCard.ImgAdItem data, int position, int size) {
    bindImage(holder, data, position, size);
  }

  public ImageHolder createImageHolder(ViewGroup parent, int viewType) {
    ImageView imageView = new ImageView(parent.getContext());
    // FIT_XY stretches the image to the page size, ignoring its aspect ratio.
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    // MATCH_PARENT in both directions makes each page fill the banner area.
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);

    imageView.setLayoutParams(layoutParams);

    return new ImageHolder(imageView);
  }

  /**
   * The position and size arguments are unused, so each page's content depends only on its item.
   */
  public void bindImage(ImageHolder holder, ShopPageImgAdCard.ImgAdItem data, int position, int size) {
    ImageLoader.builder()
        .setUrl(data.getImageUrl())
        .into(holder.imageView)
        .setContext(holder.imageView.getContext())
        .build().loadBitmap();
  }

  static class ImageHolder extends RecyclerView.ViewHolder {
    /**
     * Holds the root view typed as ImageView, so binding avoids a lookup or a cast.
     */
    ImageView imageView;
    public ImageHolder(ImageView itemView) {
      super(itemView);
      this.imageView = itemView;
    }
  }
}
