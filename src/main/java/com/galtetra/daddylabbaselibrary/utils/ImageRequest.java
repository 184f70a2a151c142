/*
 * Wraps Glide loading behind a builder. ImageRequestBuilder collects a source, a target view, a
 * size, a listener and a RequestOptions object that it changes in place, and build() passes them
 * all to an ImageRequest. The request then loads once through load(), loadBitmap() or loadInto().
 * Each of these first does nothing when the context is null or is an Activity that is finishing or
 * destroyed. It then picks one source by a fixed priority and prints any exception rather than
 * throwing it. When no context was given, the builder uses the application context.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galtetra.BaseApplication;
import com.galtetra.daddylabbaselibrary.R;

public class ImageRequest {

    private Context context;
    private String url;
    private ImageView imageView;
    /**
     * The same object the builder changed. Transforms, placeholder and error image set there are
     * applied last in load() and loadBitmap().
     */
    private RequestOptions options;

    /**
     * Holds width then height, or null to let Glide size the image to the view.
     */
    private int[] overrideSize;
    private byte[] bytes;
    private Uri uri;
    private RequestListener listener;
    private Uri fallbackUri;

    /**
     * Only values above 0 count as a resource to load.
     */
    private int resId;

    /**
     * The builder's setUrl sets this to true. It matters only when url is empty and no resId or
     * bytes are set.
     */
    private boolean preferFallback = false;

    public ImageRequest(Context context, String id, ImageView view, RequestOptions options,
                        int resId, byte[] bytes, boolean preferFallback, Uri uri, int[] oversizeSize, Uri fallbackUri, RequestListener<Drawable> listener) {
        this.context = context;
        this.url = id;
        this.imageView = view;
        this.options = options;
        this.resId = resId;
        this.bytes = bytes;
        this.preferFallback = preferFallback;
        this.uri = uri;
        this.overrideSize = oversizeSize;
        this.listener = listener;
        this.fallbackUri = fallbackUri;
    }

    public static ImageRequestBuilder builder() {
        return new ImageRequestBuilder();
    }


    /**
     * Source priority is: non-empty url, positive resId, non-empty bytes, the preferFallback path,
     * uri, then fallbackUri. For example, a url and a resId together load only the url. With no
     * source set, nothing starts and the view is left unchanged.
     */
    public void load() {
        try {
            if (context == null) return;
            if (context instanceof Activity) {   // 使用activity必须要先判断下
                if (((Activity) context).isFinishing() || isActivityDestroyed((Activity) context))
                    return;
            } else if (context instanceof FragmentActivity) {
                if (((FragmentActivity) context).isFinishing() || isFragmentActivityDestroyed((FragmentActivity) context))
                    return;
            }

            RequestBuilder<Drawable> builder = null;

            if (!TextUtils.isEmpty(url)) {
                builder = Glide.with(context)
                        .load(url);
            } else if (resId > 0) {
                builder = Glide.with(context)
                        .load(resId);
            } else if (bytes != null && bytes.length > 0) {
                builder = Glide.with(context)
                        .load(bytes);
            } else if (preferFallback) {
                // This branch runs only when url is empty, so the url request built here is always
                // replaced by one for fallbackUri.
                builder = Glide.with(context)
                        .load(url);
                if (TextUtils.isEmpty(url)) {
                    builder = Glide.with(context)
                            .load(fallbackUri);
                }
            } else if (uri != null) {
                builder = Glide.with(context)
                        .load(uri);
            } else if (fallbackUri != null) {
                builder = Glide.with(context)
                        .load(fallbackUri);
            }
            if (builder != null) {
                // Default placeholder. Options are applied after it, so a placeholder set through
                // the builder replaces this one.
                builder.placeholder(R.mipmap.ic_occupation);
                // A null imageView throws here, the exception is caught below, and nothing loads.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (overrideSize != null) {
                    builder.override(overrideSize[0], overrideSize[1]);
                }
                if (listener != null)
                    builder.listener(listener);
                builder.apply(options).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Uses the same checks and priority as load() but decodes to a Bitmap. A request whose only
     * source is fallbackUri, without preferFallback, loads nothing.
     */
    public void loadBitmap() {
        try {
            if (context == null) return;
            if (context instanceof Activity) {   // 使用activity必须要先判断下
                if (((Activity) context).isFinishing() || isActivityDestroyed((Activity) context))
                    return;
            } else if (context instanceof FragmentActivity) {
                if (((FragmentActivity) context).isFinishing() || isFragmentActivityDestroyed((FragmentActivity) context))
                    return;
            }
            RequestBuilder<Bitmap> builder = null;
            if (!TextUtils.isEmpty(url)) {
                builder = Glide.with(context).asBitmap()
                        .load(url);
            } else if (resId > 0) {
                builder = Glide.with(context).asBitmap()
                        .load(resId);
            } else if (bytes != null && bytes.length > 0) {
                builder = Glide.with(context).asBitmap()
                        .load(bytes);
            } else if (preferFallback) {
                builder = Glide.with(context).asBitmap()
                        .load(url);
                if (TextUtils.isEmpty(url)) {
                    builder = Glide.with(context).asBitmap()
                            .load(fallbackUri);
                }
            } else if (uri != null) {
                builder = Glide.with(context).asBitmap()
                        .load(uri);
            }
            if (builder != null) {
                builder.placeholder(R.mipmap.ic_occupation);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (overrideSize != null) {
                    builder.override(overrideSize[0], overrideSize[1]);
                }
                if (listener != null) {
                    builder.listener(listener);
                }

                builder.apply(options).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Delivers a Bitmap to a caller's target instead of a view. Only the options are applied, with
     * no placeholder, override size or listener. The preferFallback branch loads fallbackUri
     * directly.
     */
    @SuppressLint("CheckResult")
    public void loadInto(SimpleTarget target) {
        try {
            if (context == null) return;
            if (context instanceof Activity) {   // 使用activity必须要先判断下
                if (((Activity) context).isFinishing() || isActivityDestroyed((Activity) context))
                    return;
            } else if (context instanceof FragmentActivity) {
                if (((FragmentActivity) context).isFinishing() || isFragmentActivityDestroyed((FragmentActivity) context))
                    return;
            }
            if (!TextUtils.isEmpty(url)) {
                Glide.with(context).asBitmap()
                        .load(url)
                        .apply(options)
                        .into(target);
            } else if (resId > 0) {
                Glide.with(context).asBitmap()
                        .load(resId)
                        .apply(options)
                        .into(target);
            } else if (bytes != null && bytes.length > 0) {
                Glide.with(context).asBitmap()
                        .load(bytes)
                        .apply(options)
                        .into(target);
            } else if (preferFallback) {
                Glide.with(context).asBitmap()
                        .load(fallbackUri)
                        .apply(options)
                        .into(target);
            } else if (uri != null) {
                Glide.with(context).asBitmap()
                        .load(uri)
                        .apply(options)
                        .into(target);
            } else if (fallbackUri != null) {
                Glide.with(context).asBitmap()
                        .load(fallbackUri)
                        .apply(options)
                        .into(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * isDestroyed exists only from API 17. On older devices this returns false, so only
     * isFinishing can stop the load.
     */
    private static boolean isActivityDestroyed(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }

    private static boolean isFragmentActivityDestroyed(FragmentActivity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }


    /**
     * Each setter returns the builder for chaining. The final RequestOptions object is passed to
     * the built request as is, not copied.
     */
    public static class ImageRequestBuilder {
        private final RequestOptions options = new RequestOptions();
        private Context context;
        private String url;
        private ImageView imageView;
        private int resId;
        private byte[] bytes;
        private Uri uri;
        private int[] overrideSize;
        private RequestListener listener;
        private Uri fallbackUri;
        private boolean preferFallback = false;


        public ImageRequestBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Creates a new array on each call, so the last call wins.
         */
        public ImageRequestBuilder setOverrideSize(int w, int h) {
            this.overrideSize = new int[2];
            overrideSize[0] = w;
            overrideSize[1] = h;
            return this;
        }

        public <T> ImageRequestBuilder setListener(RequestListener<T> listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Passing false leaves the options as they are; it does not undo an earlier circle crop.
         */
        public ImageRequestBuilder circleCrop(boolean isCircle) {
            if (isCircle)
                options.circleCrop();
            return this;
        }

        /**
         * The transformation needs a context, so the application context is taken if none was set
         * yet. Only the corners flagged true get the given radius.
         */
        public ImageRequestBuilder blur(boolean blurTopLeft, boolean blurTopRight, boolean blurBottomLeft, boolean blurBottomRight, int radius) {
            if (context == null)
                context = BaseApplication.getApp();
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(context, radius);
            transformation.setCorners(blurTopLeft, blurTopRight, blurBottomLeft, blurBottomRight);
            options.transform(transformation);
            return this;
        }

        public ImageRequestBuilder roundedCorners(int radius) {
            // Centre crop runs before rounding, so the corners are cut on the cropped image.
            options.transforms(new CenterCrop(), new RoundedCorners(radius));
            return this;
        }

        public ImageRequestBuilder markVideo() {
            // Requests the frame at time 0, so a video source shows its first frame as a still
            // image.
            options.frame(0);
            return this;
        }

        /**
         * Also sets preferFallback, so a request built through setUrl, even with an empty id,
         * takes the fallback path when no higher-priority source exists.
         */
        public ImageRequestBuilder setUrl(String id) {
            this.url = id;
            this.preferFallback = true;
            return this;
        }

        public ImageRequestBuilder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public ImageRequestBuilder setResId(int resId) {
            this.resId = resId;
            return this;
        }

        public ImageRequestBuilder into(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }


        public ImageRequestBuilder placeholder(int resId) {
            options.placeholder(resId);
            return this;
        }

        public ImageRequestBuilder centerCrop() {
            options.centerCrop();
            return this;
        }

        public ImageRequestBuilder fitCenter() {
            options.fitCenter();
            return this;
        }


        public ImageRequestBuilder error(int resId) {
            options.error(resId);
            return this;
        }

        public ImageRequestBuilder transform(Transformation<Bitmap> transformation) {
            options.transform(transformation);
            return this;
        }


        public ImageRequestBuilder setFallbackUri(Uri fallbackUri) {
            this.fallbackUri = fallbackUri;
            return this;
        }


        /**
         * Uses the application context when none was set. If that lookup throws, the error is
         * printed and the context stays null, so every load returns early.
         */
        public ImageRequest build() {
            try {
                if (context == null)
                    context = BaseApplication.getApp();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new ImageRequest(context, url, imageView, options, resId, bytes, preferFallback, fallbackUri, overrideSize, uri, listener);
        }
    }


}
