/*
 * Glide bitmap transformation that crops the source to the output's aspect ratio around its centre
 * and paints that crop as a rounded rectangle, optionally squaring chosen corners. The constructor
 * captures Glide's bitmap pool and the radius, setCorners picks which corners stay square, and
 * transform reads those fields on every run. The pool supplies the output bitmap when it can, and
 * the result is wrapped with that pool so Glide can take it back later.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

/**
 * Glide 圆角图片变换，可指定需要保持直角的角
 */

public class RoundedCornersTransformation implements Transformation<Bitmap> {

    private BitmapPool bitmapPool;

    /**
     * Radius in output pixels; transform rescales it into source pixels before drawing.
     */
    private float radius;

    /**
     * 左上角是否保持直角
     */
    private boolean cornerTopLeft;

    /**
     * 右上角是否保持直角
     */
    private boolean cornerTopRight;

    /**
     * 左下角是否保持直角
     */
    private boolean cornerBottomLeft;

    /**
     * 右下角是否保持直角
     */
    private boolean cornerBottomRight;

    /**
     * The flags are read on each later transform call, so changing them affects only bitmaps
     * produced afterwards.
     */
    public void setCorners(boolean cornerTopLeft, boolean cornerTopRight, boolean cornerBottomLeft, boolean cornerBottomRight){
        this.cornerTopLeft = cornerTopLeft;
        this.cornerTopRight = cornerTopRight;
        this.cornerBottomLeft = cornerBottomLeft;
        this.cornerBottomRight = cornerBottomRight;
    }

    public RoundedCornersTransformation(Context context, float radius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int sWidth;//图片宽度
        int sHeight;//图片高度
        // 根据原图和期望的图像大小计算出最大范围
        float w = (float) outWidth/ (float) outHeight;
        // Landscape output keeps the full source width and derives the height from the output
        // ratio, capping it at the source height if needed; a 1000x800 source and 400x200 output
        // give a 1000x500 crop.
        if (outWidth > outHeight) {
            sHeight = (int) (source.getWidth() * (outHeight / (float) outWidth));
            sWidth = source.getWidth();
            if(sHeight > source.getHeight()){
                sHeight = source.getHeight();
                sWidth = (int) (sHeight * w);
            }
        } else if (outWidth < outHeight) {
            // Portrait output mirrors that: full source height, width from the ratio, capped at
            // the source width; an 800x1000 source and 200x400 output give a 500x1000 crop.
            sHeight = source.getHeight();
            sWidth = (int) (source.getHeight() * (outWidth / (float) outHeight));
            if(sWidth > source.getWidth()){
                sWidth = source.getWidth();
                sHeight = (int) (sWidth * (outHeight / (float) outWidth));
            }
        } else {
            // A square output uses the shorter source side for both sides.
            sHeight = sWidth = Math.min(source.getWidth(), source.getHeight());
        }
        // Scaled by crop height over output height so the corners match the requested size once
        // Glide scales the result; radius 20, sHeight 500 and outHeight 200 give 50.
        float radius = this.radius * ((float) sHeight / outHeight);
        // If the pool hands back null, a fresh bitmap of the same size and config is allocated.
        Bitmap bitmap = bitmapPool.get(sWidth,sHeight, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(sWidth, sHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        // Shifting the shader by -dx,-dy draws the middle of the source; for a 1000x800 source and
        // a 1000x500 crop, dx is 0 and dy is 150.
        int dx = (source.getWidth() - sWidth) / 2;//设置图片居中
        int dy = (source.getHeight() - sHeight) / 2;//设置图片居中
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        // The rounded rectangle fills the whole bitmap; each corner patch below is radius by
        // radius and uses the same shader, so it paints the source pixels over the rounded corner.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        //画正常的矩形
        if(this.cornerTopLeft) {
            //左上角矩形
            canvas.drawRect( 0, 0, radius, radius, paint);
        }
        if(this.cornerTopRight) {
            //右上角矩形
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if(this.cornerBottomLeft) {
            //左下角矩形
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if(this.cornerBottomRight) {
            //右下角矩形
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        // Wrapping with the pool lets Glide return the bitmap to it when the resource is released.
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @Override
    public int hashCode() {
        // Combines only the class name and the radius.
        return Util.hashCode(getClassId().hashCode(), Util.hashCode(radius));
    }

    private String getClassId() {
        return getClass().getName();
    }
}
