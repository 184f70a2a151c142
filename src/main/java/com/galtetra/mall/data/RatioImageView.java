/*
 * Image view that can size one side from the other using a width-to-height ratio. While mode is 1,
 * the ratio is taken from each drawable's intrinsic size. With any other mode, setRatioWithMode
 * fixes it. onMeasure then derives height from width when fixBy is 0, or width from height when
 * fixBy is 1, and keeps the plain measurement while the ratio is NaN.
 */
package com.galtetra.mall.data;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RatioImageView extends AppCompatImageView {
    private float ratio = Float.NaN;//比例
    private int fixBy = 0;//调整模式 0 按宽算高 1 按高算宽

    private int mode = 1; //ratio模式 1 自动算出 其他 固定宽高比

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs,0);

    }

    /**
     * Java runs field initializers only after the superclass constructor returns, so a ratio
     * stored by setImageDrawable during that constructor is reset to NaN; reading the drawable
     * again here restores it.
     */
    public void init(Context context, AttributeSet attrs, int defStyleAttr){
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicHeight() > 0) {
            setRatio((float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight());
        }
    }


    /**
     * Resets mode to 1, so the next drawable with a positive intrinsic height replaces this ratio.
     */
    public void setRatio(float ratio) {
        setRatioWithMode(ratio,1);
    }

    public void setRatioWithMode(float ratio,int mode){
        this.ratio = ratio;
        this.mode = mode;
    }

    public float getRatio() {
        return ratio;
    }

    public void setFixBy(int fixBy) {
        this.fixBy = fixBy;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {

        if (drawable != null){// 设置比率
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // Skipping non-positive heights avoids dividing by zero; a 200x100 drawable gives
            // ratio 2.
            if (height > 0) {
                if (mode == 1) {
                    setRatio((float) width/ (float) height);
                }
            }
        }
        super.setImageDrawable(drawable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!Float.isNaN(ratio)){
            final int fixBy = this.fixBy;
            if (fixBy == 0) {//根据宽度计算高度
                int sizeSpecMode = MeasureSpec.getMode(heightMeasureSpec);
                int sizeSpecSize = MeasureSpec.getSize(heightMeasureSpec);
                // An exact height from the parent wins. For example, width 300 with ratio 1.5
                // gives 300 / 1.5 + 0.5 = 200.5, truncated to 200, then capped to the spec size
                // under AT_MOST.
                if (sizeSpecMode != MeasureSpec.EXACTLY) {
                    int width = getMeasuredWidth();
                    int height;
                    if (sizeSpecMode == MeasureSpec.AT_MOST) {
                        height = Math.min(sizeSpecSize, (int) (width / ratio + 0.5f));
                    } else {
                        height = (int) (width / ratio + 0.5f);
                    }
                    setMeasuredDimension(width, height);
                }

            }else if (fixBy == 1){//根据高度计算宽度
                int sizeSpecMode = MeasureSpec.getMode(widthMeasureSpec);
                int sizeSpecSize = MeasureSpec.getSize(widthMeasureSpec);

                if (sizeSpecMode != MeasureSpec.EXACTLY) {
                    int height = getMeasuredHeight();
                    int width;
                    if (sizeSpecMode == MeasureSpec.AT_MOST) {
                        width = Math.min(sizeSpecSize, (int) (height * ratio + 0.5f));
                    } else {
                        width = (int) (height * ratio + 0.5f);
                    }
                    setMeasuredDimension(width, height);
                }
            }
        }
    }

}
