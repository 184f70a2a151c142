/*
 * Shows a list of image URLs, each loaded by Glide as a bitmap into a rounded image view, then
 * cropped and compressed before it is displayed.
 */
package com.galtetra.view.adapter;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.ImageUtils;
import com.galtetra.view.CustomRoundAngleImageView;

import java.util.List;

public class FourSienceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FourSienceAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(getContext())
                .asBitmap()
                .load(item)
                .into(new BitmapImageViewTarget((CustomRoundAngleImageView) helper.getView(R.id.img_round)) {
                    // Overriding onResourceReady without calling super stops the target from
                    // setting the full bitmap, so only the cropped version reaches the view.
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The crop multiplies before dividing: a 1000 px tall image keeps 800 rows
                        // (1000*4/5), a 7 px one keeps 5 (28/5 rounds down).
                        if (resource != null) {
                            // 只保留图片上方 4/5 的部分
                            Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight() * 4 / 5);
                            if (bitmap != null) {
                                // The result is set on the view looked up again from helper, the
                                // same view the target wraps.
                                Bitmap bitmapThum = ImageUtils.compressBitmap(bitmap, 100);
                                ((CustomRoundAngleImageView) helper.getView(R.id.img_round)).setImageBitmap(bitmapThum);
                            }
                        }
                    }
                });

    }
}
