/*
 * Gives the picture library's ImageEngine interface Glide-based loading for full previews, album
 * folder covers, grid thumbnails and GIFs. One lazily created shared instance serves all callers.
 * Each method starts a Glide request bound to the given Context. The result goes into the passed
 * ImageView either directly or through a custom target that processes the bitmap first. The
 * preview path also picks between a normal ImageView and a subsampling view for long images, and
 * reports loading state through an optional callback.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.galtetra.daddylabbaselibrary.R;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class GlideImageLoader implements com.luck.picture.lib.engine.ImageEngine {

    /**
     * Created on first use by getInstance and shared from then on.
     */
    private static GlideImageLoader instance;

    private GlideImageLoader() {
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from each creating an instance.
     */
    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, com.luck.picture.lib.listener.OnImageCompleteCallback callback) {
        // Loads as a bitmap so its dimensions can be checked before choosing the view. The
        // callback gets onShowLoading at start and onHideLoading on either success or failure.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget(imageView) {
                    @Override
                    protected void setResource(@Nullable Object resource) {
                        // The target is raw-typed, so Glide hands over the decoded bitmap as an
                        // Object, hence the cast.
                        showBitmap((Bitmap) resource);
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    protected void showBitmap(Bitmap resource) {
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        if (resource != null) {
                            // Uses the library's own long-image test on width and height. Exactly
                            // one of the two views is left visible afterwards.
                            boolean isLongImage = com.luck.picture.lib.tools.MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(isLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(!isLongImage ? View.VISIBLE : View.GONE);
                            if (isLongImage) {
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                // Enables quick scale, zoom and pan before showing the bitmap,
                                // starting from scale 0 at point (0,0) with orientation 0.
                                longImageView.setImage(com.luck.picture.lib.widget.longimage.ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Asks for a 180 by 180 centre crop, and sizeMultiplier 0.5 halves that, so the bitmap is
        // decoded at about 90 by 90 pixels.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Wraps the bitmap in a drawable with 8-pixel rounded corners instead of
                        // setting it on the view directly.
                        RoundedBitmapDrawable decorator = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        decorator.setCornerRadius(8);
                        imageView.setImageDrawable(decorator);
                    }
                });
    }

    /**
     * Not an engine override. asGif makes Glide decode the source as an animated GIF.
     */
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells get a 200 by 200 centre crop with the same placeholder as folder covers.
        Glide.with(context).load(url).override(200, 200).centerCrop().apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder)).into(imageView);
    }


}
