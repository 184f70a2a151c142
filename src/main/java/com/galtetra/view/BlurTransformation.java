package com.galtetra.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 毛玻璃效果
 */
public class BlurTransformation extends BitmapTransformation {

    private float blurRadius;
    private Context context;

    public BlurTransformation(Context context, float blurRadius) {
        this.context = context;
        this.blurRadius = blurRadius;

    }


    /**
     * The result is always scaled to outWidth x outHeight before blurring. The pool is not used,
     * so every call allocates new bitmaps.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return blurBitmap(context, toTransform, blurRadius, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("com.galtetra.view.BlurTransformation" + blurRadius).getBytes(Charset.forName("UTF-8")));
    }

    /**
     * Takes the radius from the radis parameter, not from the field, and blurs a copy scaled to
     * width x height.
     */
    public Bitmap blurBitmap(Context context, Bitmap bitmap, float radis, int width, int height) {

        //Scale the source to the target size and create the output bitmap from it
        Bitmap bitmapa = Bitmap.createScaledBitmap(bitmap, width, height, false);
        Bitmap outBitmap = Bitmap.createBitmap(bitmapa);

        //Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(context);

        //Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        //Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, bitmapa);
        Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);

        //Set the radius of the blur
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The intrinsic blur accepts only radii above 0 and up to 25; values outside that
            // range make setRadius throw.
            blurScript.setRadius(radis);
        }

        //Perform the Renderscript
        blurScript.setInput(allIn);
        // The blur is written only into allOut. The copyTo below moves it into outBitmap.
        blurScript.forEach(allOut);

        //Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(outBitmap);
        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        rs.destroy();

        return outBitmap;
    }
}
