/*
 * Shows an image ad card's images stacked in a vlayout linear section. Each image is loaded at
 * screen width, with its height scaled by its own aspect ratio, and is center-cropped.
 * onItemClick2 reads the tapped image's link and routes by link type to a main-page tab, a product
 * page, a coupon page, a web view or a group tab. A missing link or any other type does nothing.
 */
package com.galtetra.mall.adapter;

import android.content.Context;

import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageRequest;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.AbstractImageBinding;
import com.galtetra.mall.entity.ShopPageImgAdCard;

public class ShopImgAdAdapter extends BindingVLayoutAdapter<ShopPageImgAdCard, AbstractImageBinding> {
    public ShopImgAdAdapter(Context context,
                            int imgCount,
                            ShopPageImgAdCard data) {
        // The caller supplies imgCount instead of it being taken from getImgs. bindData looks up
        // getImgs by position, so the count must not exceed the list size.
        super(context, imgCount,
                R.layout.mall_shop_page_item_img_ad1,
                new com.alibaba.android.vlayout.layout.LinearLayoutHelper(),
                data);
    }

    @Override
    public void bindData(AbstractImageBinding binding, int position) {
        // Binding is skipped when the view binding or the image list is missing.
        if (binding == null || data.getImgs() == null) {
            return;
        }
        ShopPageImgAdCard.ImgAdItem imgItem = data.getImgs().get(position);
        // The second size is screen width × image height ÷ image width, with the 1.0 forcing
        // floating-point division. For example, 1080 × 375 ÷ 750 = 540.
        ImageRequest
                .builder()
                .into(binding.image)
                .setOverrideSize(DensityUtils.screenWidth(context), (int) (DensityUtils.screenWidth(context) * imgItem.getHeight() * 1.0 / imgItem.getWidth()))
                .centerCrop()
                .setUrl(imgItem.getUrl())
                .setContext(context)
                .build()
                .load();
    }

    @Override
    void onItemClick2(int position) {
        ShopPageImgAdCard.ImgAdItem imgItem = data.getImgs().get(position);
        if (imgItem.getLink() != null) {
            if ("page".equals(imgItem.getLink().getType())) {
                // A "page" link opens main-page tab 2 with the link's page id and tab.
                MallRouterProxy.goMainPageWithTab(2, imgItem.getLink().getPageId(), imgItem.getLink().getTab());
            } else if ("product".equals(imgItem.getLink().getType())) {
                MallRouterProxy.goMallGoodDetailPage(imgItem.getLink().getProductId());
            } else if ("coupon".equals(imgItem.getLink().getType())) {
                // A "coupon" link passes the coupon's id, category and name to the coupon page.
                MallRouterProxy.goCouponGetPage(imgItem.getLink().getCouponId(), imgItem.getLink().getCouponCategory(),imgItem.getLink().getCouponName());
            } else if ("diy".equals(imgItem.getLink().getType())) {
                UgcRouterProxy.goWebViewByTag(imgItem.getLink().getDiyTag());
            } else if ("group".equals(imgItem.getLink().getType())) {
                // A "group" link opens tab 5. Integer.parseInt throws NumberFormatException if the
                // group id string is not a valid integer.
                MallRouterProxy.goMainPageWithTab(5, Integer.parseInt(imgItem.getLink().getGroupId()), imgItem.getLink().getGroupName());
            }
        }
    }


}
