/*
 * A text view that draws images on its left, top and right at fixed pixel sizes, can outline its
 * text, and splits single taps into left-image, right-image and text clicks. initAttributes reads
 * the images, their sizes and the outline width from XML. onMeasure applies the stored sizes as
 * image bounds, and onDraw sets the paint style, draws the text, then hands the three images to
 * setCompoundDrawables. The setters only change fields and invalidate, so changes show up through
 * those two callbacks. Once any click listener is set, touches go through a GestureDetector whose
 * onSingleTapUp decides by tap x which listener runs.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.galtetra.daddylabbaselibrary.R;

public class TextDrawable extends AppCompatTextView implements GestureDetector.OnGestureListener {
    /**
     * Handed to setCompoundDrawables on every draw, in the left, top, right slots; a null field
     * leaves that side empty and takes it out of tap handling.
     */
    protected   Drawable rightDrawable;
    protected   Drawable topDrawable;
    protected   Drawable leftDrawable;
    /**
     * Kept for the setters that load an image from a resource id.
     */
    private Context context;
  //描边距离
    protected float strokeWidth ;


    /**
     * Created at the end of initAttributes with this view as its listener, so touches passed to it
     * come back through onDown and onSingleTapUp below.
     */
    private GestureDetector gestureDetector;
    private OnClickListener leftClickListener;
    private OnClickListener rightClickListener;

    /**
     * Pixel sizes for the image bounds, from XML or 20dp each, also for a side whose image only a
     * setter gives.
     */
    protected int leftDrawableWidth;
    protected int leftDrawableHeight;
    protected int rightDrawableWidth;
    protected int rightDrawableHeight;
    protected int topDrawableHeight;
    protected int topDrawableWidth;



    /**
     * Runs for taps outside the image regions, or for any tap when no left or right image was
     * found.
     */
    private OnClickListener textClickListener;
    /**
     * Setting any of the three listeners makes onTouchEvent send touches to the gesture detector
     * instead of the normal text view handling.
     */
    public void setOnLeftDrawableClickListener(OnClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setOnRightDrawableClickListener(OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }
    public void setOnTextClickListener(OnClickListener textClickListener) {
        this.textClickListener = textClickListener;
    }

    /**
     * Each constructor stores the context before reading attributes; with null attrs every value
     * falls back to its default.
     */
    public TextDrawable(Context context) {
        super(context);
        this.context=context;
        initAttributes(context, null);
    }

    public TextDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initAttributes(context, attrs);
    }

    public TextDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initAttributes(context, attrs);
    }


    /**
     * Sizes are read for every side, with a default of 20dp each, whether or not XML gives its image.
     * The detector is created last, so it exists once any constructor returns.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        //从attrs中获取属性的值，转换成TypedArray
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.galtetra.daddylabbaselibrary.R.styleable.TextDrawable);
        //从typedArray中获取leftDrawable相应的Drawable
        leftDrawable =typedArray.getDrawable(com.galtetra.daddylabbaselibrary.R.styleable.TextDrawable_leftDrawable);
        rightDrawable = typedArray.getDrawable(com.galtetra.daddylabbaselibrary.R.styleable.TextDrawable_rightDrawable);
        topDrawable=typedArray.getDrawable(R.styleable.TextDrawable_topDrawable);

        // getDimensionPixelOffset gives a whole pixel count; the default is 20dp converted, e.g.
        // 60 px at density 3.
        leftDrawableWidth = typedArray.getDimensionPixelOffset(com.galtetra.daddylabbaselibrary.R.styleable.TextDrawable_leftDrawableWidth, convertDpToPx(context, 20));
        leftDrawableHeight = typedArray.getDimensionPixelOffset(com.galtetra.daddylabbaselibrary.R.styleable.TextDrawable_leftDrawableHeight, convertDpToPx(context,20));
        rightDrawableWidth= typedArray.getDimensionPixelOffset(com.galtetra.daddylabbaselibrary.R.styleable.TextDrawable_rightDrawableWidth, convertDpToPx(context, 20));
        rightDrawableHeight = typedArray.getDimensionPixelOffset(com.galtetra.daddylabbaselibrary.R.styleable.TextDrawable_rightDrawableHeight, convertDpToPx(context,20));

        topDrawableWidth= typedArray.getDimensionPixelOffset(R.styleable.TextDrawable_topDrawableWidth, convertDpToPx(context, 20));
        topDrawableHeight = typedArray.getDimensionPixelOffset(R.styleable.TextDrawable_topDrawableHeight, convertDpToPx(context,20));


        //同理,获取其它属性的值.
        this.strokeWidth = typedArray.getFloat(R.styleable.TextDrawable_text_stroke_Width, 0);
        //释放资源
        typedArray.recycle();
        //实例化手势操作
        gestureDetector = new GestureDetector(context, this);
    }

    /**
     * Returning true marks the down event as handled, so the view keeps receiving the rest of the
     * gesture and onSingleTapUp can fire.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // getCompoundDrawables returns left, top, right, bottom, so index 0 is the left image and
        // index 2 the right; a left image takes priority over a right one.
        Drawable drawable =null;;
         if(leftDrawable !=null){
            drawable  = getCompoundDrawables()[0];
        }else  if(rightDrawable !=null){
            drawable  = getCompoundDrawables()[2];
        }

         // Hit widths use the image's intrinsic width, not the bounds from onMeasure. Left
         // example: padding 16, intrinsic width 48, drawable padding 8 gives the left listener for
         // x from 16 to 64 and the text listener for x of 72 or more; a tap between 64 and 72
         // calls nothing.
         if(drawable!=null){
            //如果有drawable

            if (leftDrawable != null && e.getX() <= (getPaddingLeft() + drawable.getIntrinsicWidth())  && e.getX() >= getPaddingLeft()) {
                //左侧drawable点击事件
                if (leftClickListener != null) {
                    leftClickListener.onClick(this);
                }
            } else if (leftDrawable != null  && e.getX()>=(getPaddingLeft()+drawable.getIntrinsicWidth()+getCompoundDrawablePadding())) {
                //左侧drawable的padding也算是空白区域
                if (textClickListener != null) {
                    textClickListener.onClick(this);
                }
            } else if (rightDrawable != null  && e.getX() >= (getWidth() - drawable.getIntrinsicWidth() - getPaddingRight() - getCompoundDrawablePadding()) && e.getX() <= (getWidth()-getPaddingRight())) {
                //右侧drawable点击事件
                if (rightClickListener != null) {
                    rightClickListener.onClick(this);
                }
            } else if (rightDrawable != null  && e.getX() <= (getWidth() - drawable.getIntrinsicWidth() - getPaddingRight() - getCompoundDrawablePadding())) {
                //右侧drawable的padding也算是空白区域
                if (textClickListener != null) {
                    textClickListener.onClick(this);
                }
            }



        }else{
            // Reached when no image was found, either because neither side is set or because
            // onDraw has not yet passed the images to setCompoundDrawables; then any tap counts as
            // a text click.
            if( textClickListener != null) {
                textClickListener.onClick(this);
            }
        }

        // The tap is always reported as consumed, even when no listener was called.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * 获取描边宽度
     */
    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * 设置描边宽度
     * @param strokeWidth
     */
    public void setStrokeWidth(float strokeWidth) {
        //为属性赋值
        this.strokeWidth = strokeWidth;
        //设置完属性后必须调用ondraw方法.否则效果不会起作用
        //参考setCompoundDrawables方法的源码,同样调用了invalidate方法
        invalidate();
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel: 20dp at density
     * 2.625 is 52.5, plus 0.5 gives 53.
     */
    public int convertDpToPx(Context context,float dp)
    {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * Bounds are set only here, after super.onMeasure, and always from (0,0) to the stored width
     * and height; a size changed by a setter takes effect on the next measure pass.
     */
    @Override
    //为drawable指定它的高宽.
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        /**
         * @param left  left相关于View的左边缘，所以如果数值为0的话，会与TextView显示的内容重叠
         * @param top   top是相对于View的顶部，数值为0的话与TextView顶边齐平
         * @param right right数值如果为0的话，会与TextView显示内容重叠。
         * @param bottom bottom是相对于View底部的，如果数值为0,会与TextView的底部齐平。
         */
        if(leftDrawable!=null)
        leftDrawable.setBounds(
                0,
                0,
                leftDrawableWidth,
                leftDrawableHeight);

        if(rightDrawable!=null)
        rightDrawable.setBounds(
                0,
                0,
                rightDrawableWidth,
                rightDrawableHeight);


        if(topDrawable!=null)
            topDrawable.setBounds(
                    0,
                    0,
                    topDrawableWidth,
                    topDrawableHeight);


    }

    /**
     * The paint returned by getPaint is the one super.onDraw draws the text with, so its style
     * must be set before that call.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //如果描边大小不为0,那么画笔就要进行改变.
        if (strokeWidth != 0) {
            //得到画笔对象
            TextPaint paint = getPaint();
            //设置描边样式
            paint.setStrokeWidth(strokeWidth);
            //文字填充
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            // Both width and style are reset because the paint keeps its settings between draws;
            // without this, an earlier outline would stay after strokeWidth returns to 0.
            getPaint().setStrokeWidth(0);
            getPaint().setStyle(Paint.Style.FILL);
        }
        //文字绘制必须要处理的一句代码
        super.onDraw(canvas);
        //让我们要绘制的drawableLeft重绘
        setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, null);
    }
    /**
     * 从drawable对象设置它的左边的图片.
     * @param drawable
     */
    public void setDrawableLeft(Drawable drawable) {
        //将传递进来的图片赋值进去
        leftDrawable = drawable;
        //必须要调用一次绘制的方法.重绘
        invalidate();
    }

    /**
     * Stores the image and the size used for its bounds at the next onMeasure; invalidate alone
     * redraws but does not re-measure.
     */
    public void setLeftDrawableWithSize(Drawable drawable,int leftDrawableWidth,int leftDrawableHeight) {
        //将传递进来的图片赋值进去
        this.leftDrawable = drawable;
        this.leftDrawableHeight=leftDrawableHeight;
        this.leftDrawableWidth=leftDrawableWidth;
        //必须要调用一次绘制的方法.重绘
        invalidate();
    }

    /**
     * 重写这个方法可以实现点击事件
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // initAttributes always creates the detector, so normal text view touch handling runs only
        // while all three listeners are null. Once any is set, every event goes to the detector
        // and super.onTouchEvent is no longer called.
        if(this.leftClickListener==null&&this.rightClickListener==null&&(this.textClickListener==null||this.gestureDetector==null)){
            return super.onTouchEvent(event);
        }

        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Same as setLeftDrawableWithSize, but the image is loaded from a resource id through the
     * stored context.
     */
    public void setLeftDrawableResWithSize(int drawableLeftRes,int leftDrawableWidth,int leftDrawableHeight) {
        //将传递进来的图片id转化为drawable
        leftDrawable = context.getResources().getDrawable(drawableLeftRes);
        this.leftDrawableHeight=leftDrawableHeight;
        this.leftDrawableWidth=leftDrawableWidth;
        //必须要调用一次绘制的方法.重绘
        invalidate();
    }

    /**
     * 从id设置它的左边的图片
     * @param drawableLeftRes
     */
    public void setDrawableLeft(int drawableLeftRes) {
        //将传递进来的图片id转化为drawable
        leftDrawable = context.getResources().getDrawable(drawableLeftRes);
        //必须要调用一次绘制的方法.重绘
        invalidate();
    }

    /**
     * 从drawable对象设置它的右边的图片.
     * @param drawable
     */
    public void setDrawableRight(Drawable drawable) {
        //将传递进来的图片赋值进去
        rightDrawable = drawable;
        //必须要调用一次绘制的方法.重绘
        invalidate();
    }

    /**
     * Stores the right image and the size its bounds take at the next onMeasure.
     */
    public void setRightDrawableWithSize(Drawable drawable,int rightDrawableWidth,int rightDrawableHeight) {
        //将传递进来的图片赋值进去
        this.rightDrawable = drawable;
        this.rightDrawableHeight=rightDrawableHeight;
        this.rightDrawableWidth=rightDrawableWidth;
        //必须要调用一次绘制的方法.重绘
        invalidate();
    }

    /**
     * 从id设置它的右边的图片
     * @param drawableLeftRes
     */
    public void setDrawableRight(int drawableLeftRes) {
        //将传递进来的图片id转化为drawable
        rightDrawable = context.getResources().getDrawable(drawableLeftRes);
        //必须要调用一次绘制的方法.重绘
        invalidate();
    }

    public void setRightDrawableResWithSize(int drawableRightRes,int rightDrawableWidth,int rightDrawableHeight) {
        //将传递进来的图片id转化为drawable
        rightDrawable = context.getResources().getDrawable(drawableRightRes);
        this.rightDrawableHeight=rightDrawableHeight;
        this.rightDrawableWidth=rightDrawableWidth;
        //必须要调用一次绘制的方法.重绘
        invalidate();
    }


    /**
     * Only sized setter for the top image; setDrawableTop keeps the size from XML or the 20dp
     * default.
     */
    public void setTopDrawableWithSize(Drawable drawable,int topDrawableWidth,int topDrawableHeight) {
        //将传递进来的图片赋值进去
        this.topDrawable = drawable;
        this.topDrawableHeight=topDrawableHeight;
        this.topDrawableWidth=topDrawableWidth;
        //必须要调用一次绘制的方法.重绘
        invalidate();
    }

    /**
     * 从id设置它的上面的图片
     * @param drawableLeftRes
     */
    public void setDrawableTop(int drawableLeftRes) {
        //将传递进来的图片id转化为drawable
        topDrawable = context.getResources().getDrawable(drawableLeftRes);
        //必须要调用一次绘制的方法.重绘
        invalidate();
    }

}
