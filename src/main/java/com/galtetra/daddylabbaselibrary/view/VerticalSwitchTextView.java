/*
 * TextView-based banner that shows one text of a list at a time, pausing idleDuration ms on each
 * and then sliding to the next over switchDuration ms. setTextContent stores the list and starts a
 * ValueAnimator; each frame stores the fraction and invalidates, and onDraw turns that fraction
 * into a vertical offset. When the animator ends, the index advances, the callback gets showNext
 * and the animator restarts with the idle delay. onMeasure reads paddings, sets the baseline and,
 * when an ellipsize mode is set, cuts each text to the free width once per list. A click reports
 * the current index through onItemClick after a repeat-click check.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.galtetra.aop.annotation.NoAntiShake;
import com.galtetra.daddylabbaselibrary.R;
import com.wanglu.photoviewerlibrary.TextDrawable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;

public class VerticalSwitchTextView extends TextDrawable implements View.OnClickListener {
    private List<String> textList; // 文字列表
    private List<String> truncatedList; // 截取过后的列表（如果不需要退段不影响textList）
    private String currentText; // 当前文字
    private String nextText; // 下一个文字
    private String ellipsisText; // 省略号文字
    private float ellipsisWidth = 0.f; // 省略号文字宽度
    private int switchDuration = 500; // 文字切换动画时长
    private int idleDuration = 2000; // next和current文字滚动切换间隔
    private ValueAnimator switchAnimator; // next和current文字滚动切换动画
    private int switchOrientation = 0; // 文字切换方向-默认方向向上
    /**
     * Index into textList of the text on show; it wraps to 0 after the last text.
     */
    private int currentIndex = 0;
    /**
     * 0 centers in the padded width, 1 aligns left after the left drawable, 2 aligns right; any
     * other value keeps the x positions from the last draw.
     */
    private int alignment = 0; // 对齐方式
    private Paint textPaint;
    private float currentTextX;
    private float nextTextX;
    /**
     * 0 shows currentText at rest, and each switch runs it from 0 to 1.
     */
    private float animationFraction = 0.f; // 动画完成比例
    private int textCount; // 文字列表长度
    private boolean switchCancelled; // 动画被取消（视图离开窗口）
    private int offsetY = 0; // Y方向偏移值
    private int paddingLeft = 0;
    private int paddingRight = 0;
    private int paddingBottom = 0;
    private int paddingTop = 0;
    /**
     * y of the baseline that centers the text box vertically, worked out in onMeasure.
     */
    private float baseline;
    private int measuredWidth;
    private int measuredHeight;
    private TextUtils.TruncateAt ellipsizeMode; // 省略号位置
    private Context context;

    // constructor
    public VerticalSwitchTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    // constructor
    public VerticalSwitchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The attributes are read before init because init builds the animator with switchDuration
        // and idleDuration.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VerticalSwitchTextView);
        try {
            switchDuration = ta.getInt(R.styleable.VerticalSwitchTextView_switchDuaration, 500);
            idleDuration = ta.getInt(R.styleable.VerticalSwitchTextView_idleDuaration, 2000);
            switchOrientation = ta.getInt(R.styleable.VerticalSwitchTextView_switchOrientation, 0); // 默认向上
            alignment = ta.getInt(R.styleable.VerticalSwitchTextView_alignment, 0); // 默认居中
        }finally {
            ta.recycle();
        }
        init();
    }

    private void init(){
        this.setOnClickListener(this);
        textPaint = this.getPaint();
        // With CENTER alignment every drawText x is the text's horizontal center, which is why
        // onDraw adds half the text width to a left edge.
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 初始化省略号文字和它的宽度
        ellipsisText = getContext().getString(R.string.ellipsis);
        // Measured once with the paint's text size at construction; a later text size change
        // leaves this width as it was.
        ellipsisWidth = textPaint.measureText(ellipsisText);
        // 初始化省略号位置
        ellipsizeMode = getEllipsize();
        // 初始化动画
        switchAnimator = ValueAnimator.ofFloat(0, 1).setDuration(switchDuration);
        // The start delay is the pause each text stays still before it slides away.
        switchAnimator.setStartDelay(idleDuration);
        switchAnimator.addUpdateListener(animation -> onAnimationFrame(animation));
        switchAnimator.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {}
            // 动画结束时抛出当前播放id
            @Override public void onAnimationEnd(Animator animation) {
                // A cancel (the view left its window) ends the animator too: no switch, no restart.
                if(switchCancelled){ switchCancelled = false; return; }
                // With 3 texts, index 2 becomes 0, so the list loops; nextText below wraps the
                // same way.
                currentIndex = ++currentIndex % textCount;
                if(callback != null){
                    callback.showNext(currentIndex);
                }
                currentText = textList.get(currentIndex);
                nextText = textList.get((currentIndex + 1) % textCount);
                // Restarting from the end listener chains the switches until a cancel stops the
                // loop.
                switchAnimator.setStartDelay(idleDuration);
                switchAnimator.start();
            }
            @Override public void onAnimationCancel(Animator animation) { switchCancelled = true; }
            @Override public void onAnimationRepeat(Animator animation) {}
        });
    }

    private void onAnimationFrame(ValueAnimator animator){
        animationFraction = (float)animator.getAnimatedValue();
        // The last frame, at 1, doesn't invalidate; the next draw comes after the end listener has
        // made the arriving text current.
        if(animationFraction < 1){
            invalidate();
        }
    }

    /**
     * Null or empty input is ignored: the texts and their switching stay as they were. A single text
     * is drawn still, and two or more start the switch animation, from the first text.
     */
    public void setTextContent(List<String> texts){
        if(texts == null || texts.size() == 0){ return; }
        this.textList = texts;
        truncatedList = null; // the next measure truncates these texts
        textCount = textList.size();
        currentIndex = 0;
        animationFraction = 0.f;
        if(textCount > 1){
            nextText = textList.get(1);
            currentText = textList.get(0);
            switchAnimator.start();
        }else{
            currentText = textList.get(0);
        }
        // Texts set after the view was measured need a new measure for the paddings and baseline.
        requestLayout();
    }

    // 按照省略位置截取适当字符
    private void truncateTexts(){
        // 如果结果列表存在则直接退出
        if(truncatedList != null){ return; }
        // 初始化
        truncatedList = new ArrayList<>();
        // 数据已初始化时才截取
        if(textList != null && textList.size() != 0){
            // 遍历所有文字
            for(String text: textList){
                // 文字总区域宽度
                float allTextWidth = measuredWidth - paddingLeft - paddingRight;
                // 文字总有效区域宽度
                float textWidth = allTextWidth - ellipsisWidth;
                // 如果没有可显示区域，将文字设置为空
                if(allTextWidth <= 0){
                    truncatedList.add("");
                    continue;
                }
                // 如果文字宽度小于文字区域宽度，显示全部文字
                if(textPaint.measureText(text, 0, text.length()) < allTextWidth){
                    truncatedList.add(text);
                    continue;
                }
                // 如果文字有效区域没有宽度，则显示省略号
                if(textWidth <= 0){
                    truncatedList.add(ellipsisText);
                    continue;
                }
                // 生成对应长度长度的数值
                float[] widths = new float[text.length()];
                // 将文字对应的宽度保存到数组
                textPaint.getTextWidths(text, 0, text.length(), widths);
                // 当前宽度和
                float sum = 0f;
                // 从左到后截取字符
                if(ellipsizeMode == TextUtils.TruncateAt.END){
                    // END example: with textWidth 50 and every character 10 wide, the sum first
                    // passes 50 at i = 5, so the first five characters are kept, then the
                    // ellipsis.
                    for(int i = 0; i < widths.length; i++){
                        sum += widths[i];
                        if(sum > textWidth){
                            String sbr = text.substring(0, i) + ellipsisText;
                            truncatedList.add(sbr);
                            break;
                        }
                    }
                }else if(ellipsizeMode == TextUtils.TruncateAt.START){ // 从右到左截取字符
                    // START runs the same walk from the right end, summing widths until they
                    // exceed textWidth, and keeps the characters after the one that overflows.
                    for(int i = widths.length - 1; i >= 0; --i){
                        sum += widths[i];
                        if(sum > textWidth){
                            // With length 8, widths of 10 and textWidth 50, the sum passes 50 at i
                            // = 2, so the last five characters follow the ellipsis.
                            String sbr = ellipsisText + text.substring(i + 1, widths.length);
                            truncatedList.add(sbr);
                            break;
                        }
                    }
                }else if(ellipsizeMode == TextUtils.TruncateAt.MIDDLE){ // 从中间截取字符
                    // MIDDLE adds one character from each end per step (the middle one of an odd
                    // length counts twice). On overflow the right one is taken back out of the sum
                    // and dropped, and the left one is kept only if the sum is then below textWidth.
                    for(int i = 0, j = widths.length - 1; i <= j; i++, j--){
                        // Example: length 8, widths of 10, textWidth 50; the sums are 20, 40, then
                        // 60 at i = 2, j = 5; taking back 10 leaves 50, not below 50, so two
                        // characters from each end surround the ellipsis.
                        sum += widths[i] + widths[j];
                        if(sum > textWidth){
                            sum -= widths[j];
                            if(sum < textWidth){
                                String sbr = text.substring(0, i + 1) + ellipsisText + text.substring(j + 1, widths.length);
                                truncatedList.add(sbr);
                                break;
                            }else{
                                String sbr = text.substring(0, i) + ellipsisText + text.substring(j + 1, widths.length);
                                truncatedList.add(sbr);
                                break;
                            }
                        }
                    }
                }else{ // MARQUEE is not cut: the text stays whole, so every text keeps its place
                    truncatedList.add(text);
                }
            }
        }
        // 将截取文字数据copy到文本数据
        textList = truncatedList;
        // the texts on show are taken again from the truncated list
        currentText = textList.get(currentIndex);
        nextText = textList.get((currentIndex + 1) % textCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view takes the spec sizes whatever their mode, and setMeasuredDimension below
        // replaces what super measured.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        Rect measureRect = new Rect();
        // 如果没有文字数据则退出
        if(textCount <= 0){ return; }
        // 获取文字信息
        final String text = textList.get(0);
        textPaint.getTextBounds(text, 0, text.length(), measureRect);
        // 获取文字内边距数据
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
        paddingTop = getPaddingTop();
        // 如果有省略号位置则需要最大宽度
        if(ellipsizeMode != null){
            // This runs once per setTextContent. truncateTexts returns early once truncatedList
            // exists and points textList at its result.
            truncateTexts();
        }
        // 获取文字基线
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = metrics.bottom - metrics.top;
        // Centers the font box: with height 100, top -40 and bottom 10, textHeight is 50 and
        // baseline is 100 - 25 - 10 = 65, so the box runs from 25 to 75.
        baseline = measuredHeight - (measuredHeight - textHeight) / 2 - metrics.bottom;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 计算Y方向偏移值
        offsetY = Math.round(baseline * 2.0f * (0.5f - animationFraction));
        // 如果只有一个文本则直接绘制
        if(textCount == 1 && currentText != null){
            // A single text never moves and is always placed left after padding, drawable padding
            // and left drawable, whatever alignment says.
            currentTextX = (paddingLeft + textPaint.measureText(currentText) / 2.f + getCompoundDrawablePadding() + leftDrawableWidth());
            canvas.drawText(currentText, currentTextX, baseline, textPaint);
            return;
        }
        // textCount不能为0，如果nextText或者currentText没有值直接退出
        if(textCount <= 0 || nextText == null || currentText == null){ return; }
        // 需要计算nextText或者currentText的实际x值
        switch (alignment){
            case 0:
                // Centered: with width 200 and paddings 10 and 30, both x values are 10 + 160 / 2
                // = 90; the integer division drops any half pixel.
                nextTextX = currentTextX = paddingLeft + (measuredWidth - paddingLeft - paddingRight) / 2;
                break;
            case 1:
                // Left-aligned: the center x is the left edge after padding, drawable padding and
                // left drawable, plus half the text's own width.
                nextTextX = (paddingLeft + textPaint.measureText(nextText) / 2.f + getCompoundDrawablePadding() + leftDrawableWidth());
                currentTextX = (paddingLeft + textPaint.measureText(currentText) / 2.f + getCompoundDrawablePadding() + leftDrawableWidth());
                break;
            case 2:
                // Right-aligned: the center sits half the text's width in from the right padding.
                nextTextX = measuredWidth - paddingRight - textPaint.measureText(nextText) / 2.f;
                currentTextX = measuredWidth - paddingRight - textPaint.measureText(currentText) / 2.f;
                break;
        }
        // 如果动画未播放完成则需要绘制两次文字
        if (switchOrientation == 0){ // 切换方向为从下向上播放
            // With baseline 30 the offset is 30 at fraction 0, 0 at 0.5 and -30 at 1. The current
            // text's baseline rises from 30 to 0 in the first half, the next text's from 60 to 30
            // in the second, and each frame draws one text.
            if(animationFraction == 1){ // 播放完成渲染当前聚焦文字
                // At fraction 1 the end listener has already made the arriving text current, so it
                // is drawn at rest on the baseline.
                canvas.drawText(currentText, currentTextX, baseline + baseline + offsetY, textPaint);
                return;
            }
            if(offsetY > 0){ // 如果偏移量大于零，渲染上一段文字并且输出动画
                canvas.drawText(currentText, currentTextX, offsetY, textPaint);
            }else{ // 如果偏移量小与零，渲染下一段文本并且输出动画
                canvas.drawText(nextText, nextTextX, baseline + baseline + offsetY, textPaint);
            }
        }else{ // 切换方向为从上向下播放
            if(offsetY > 0){
                // Downward: the current text's baseline drops from baseline to twice it in the
                // first half, and the next text comes down from 0 to the baseline in the second.
                canvas.drawText(currentText, currentTextX, baseline + baseline - offsetY, textPaint);
            }else{
                canvas.drawText(nextText, nextTextX, -offsetY, textPaint);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Back in a window (a recycled row, a page shown again), the switching goes on.
        if(textCount > 1 && !switchAnimator.isStarted()){ switchAnimator.start(); }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        context = null;
        if(switchAnimator != null){ switchAnimator.cancel(); }
    }

    /**
     * showNext gets each new current index after a switch; onItemClick gets the index on show when
     * the view is clicked.
     */
    public interface SwitchCallback{
        void onItemClick(int position);
        void showNext(int position);
    }

    /**
     * While null, switches and clicks are not reported to anyone.
     */
    public SwitchCallback callback;
    public void setCbInterface(SwitchCallback callback){
        this.callback = callback;
    }

    // === AOP ===
    private static JoinPoint.StaticPart clickJoinPoint = null;

    /**
     * Runs once from the static initializer, so every click reuses this one static join point for
     * onClick.
     */
    private static void initPointcut() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("VerticalSwitchTextView.java", VerticalSwitchTextView.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.daddylabbaselibrary.view.VerticalSwitchTextView", "android.view.View", "v", "", "void"), 300);
    }

    static {
        initPointcut();
    }

    @Override
    public void onClick(View v) {
        // Each click gets a join point for this call and goes through the repeat-click check with
        // the shared AntiShakeAspect instance.
        JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(clickJoinPoint, this, this, v);
        handleAntiShakeClick(this, v, point, com.galtetra.aop.antishake.AntiShakeAspect.aspectOf(), (org.aspectj.lang.ProceedingJoinPoint) point);
    }

    private static final void handleAntiShakeClick(VerticalSwitchTextView _this, View v, JoinPoint joinPoint, com.galtetra.aop.antishake.AntiShakeAspect aspect, org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint) {
        try {
            org.aspectj.lang.Signature signature = proceedingJoinPoint.getSignature();
            // A NoAntiShake annotation on the join point's method lets the click through with no
            // interval check.
            if (signature instanceof org.aspectj.lang.reflect.MethodSignature) {
                Method method = ((org.aspectj.lang.reflect.MethodSignature) signature).getMethod();
                if (method != null) {
                    NoAntiShake noAntiShake = method.getAnnotation(NoAntiShake.class);
                    if (noAntiShake != null) {
                        Log.d("AntiShakeAspect", "ignore this method");
                        dispatchItemClick(_this, v, proceedingJoinPoint);
                        return;
                    }
                }
            }
            // The interval check needs a View among the call's arguments; when there is none the
            // click goes through unchecked.
            View view = com.galtetra.aop.antishake.AntiShakeAspect.findView(aspect, proceedingJoinPoint.getArgs());
            if (view == null) {
                Log.d("AntiShakeAspect", "unknown type method");
                dispatchItemClick(_this, v, proceedingJoinPoint);
                return;
            }
            // The time of the last accepted click is kept in a view tag: a first click, or one
            // that checkInterval accepts, is dispatched and stamps the current time; any other
            // click is dropped.
            Long tag = (Long) view.getTag(com.galtetra.aop.antishake.AntiShakeAspect.getTagKey());
            if (tag == null || com.galtetra.aop.antishake.AntiShakeAspect.checkInterval(aspect, tag)) {
                Log.d("AntiShakeAspect", "the click event is useful");
                view.setTag(com.galtetra.aop.antishake.AntiShakeAspect.getTagKey(), SystemClock.elapsedRealtime());
                dispatchItemClick(_this, v, proceedingJoinPoint);
                return;
            }
            Log.e("AntiShakeAspect", "the click event is unUseful");
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("AntiShakeAspect", e.getMessage() + "");
            dispatchItemClick(_this, v, proceedingJoinPoint);
        }
    }

    private static final void dispatchItemClick(VerticalSwitchTextView _this, View v, JoinPoint joinPoint) {
        // Before any texts are set, textCount and currentIndex are both 0, so nothing is
        // dispatched.
        if(_this.textCount > _this.currentIndex && _this.callback != null){
            _this.callback.onItemClick(_this.currentIndex);
        }
    }
    // === AOP ===

    /**
     * Width of the left compound drawable, 0 when there is none.
     */
    private int leftDrawableWidth() {
        android.graphics.drawable.Drawable left = getCompoundDrawables()[0];
        // Uses the bounds the drawable was given, not its intrinsic size.
        return left == null ? 0 : left.getBounds().width();
    }
}
