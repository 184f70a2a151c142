// Stand-in for AndroidTagView (co.lujun.androidtagview; not served): lays tags (text chips) out in wrapping rows.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each tag is drawn as a plain TextView, and tags wrap left to right into rows. onMeasure and
 * onLayout use the same wrap rule, so measured size and placement agree. AndroidTagView's tags can
 * show a cross and can be dragged, but this stub has neither. Its listener therefore only receives
 * onTagClick and onTagLongClick, and onTagCrossClick and onSelectedTagDrag are never called.
 */
public class TagContainerLayout extends ViewGroup {

    private final List<String> mTags = new ArrayList<>();
    private OnTagClickListener mOnTagClickListener;
    private int mHorizontalInterval;
    private int mVerticalInterval;
    private float mTagTextSize = 12;
    private int mTagTextColor = 0xff666666;
    private int mTagBackgroundColor = 0xfff5f5f5;
    private int mTagBorderColor = 0xffdddddd;
    private float mTagCornerRadius;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mHorizontalInterval = (int) (5 * density);
        mVerticalInterval = (int) (5 * density);
        mTagCornerRadius = 3 * density;
    }

    public void setTags(List<String> tags) {
        mTags.clear();
        if (tags != null) {
            mTags.addAll(tags);
        }
        rebuild();
    }

    public void setTags(String... tags) {
        setTags(tags == null ? null : Arrays.asList(tags));
    }

    public List<String> getTags() {
        return new ArrayList<>(mTags);
    }

    public void addTag(String text) {
        mTags.add(text);
        rebuild();
    }

    public void removeTag(int position) {
        mTags.remove(position);
        rebuild();
    }

    public void removeAllTags() {
        mTags.clear();
        rebuild();
    }

    public String getTagText(int position) {
        return mTags.get(position);
    }

    public int size() {
        return mTags.size();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setTagTextSize(float sp) {
        mTagTextSize = sp;
        rebuild();
    }

    public void setTagTextColor(int color) {
        mTagTextColor = color;
        rebuild();
    }

    public void setTagBackgroundColor(int color) {
        mTagBackgroundColor = color;
        rebuild();
    }

    public void setTagBorderColor(int color) {
        mTagBorderColor = color;
        rebuild();
    }

    public void setHorizontalInterval(float px) {
        mHorizontalInterval = (int) px;
        requestLayout();
    }

    public void setVerticalInterval(float px) {
        mVerticalInterval = (int) px;
        requestLayout();
    }

    private void rebuild() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mTags.size(); i++) {
            final int position = i;
            final TextView tag = new TextView(getContext());
            tag.setText(mTags.get(i));
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTagTextSize);
            tag.setTextColor(mTagTextColor);
            tag.setSingleLine(true);
            int h = (int) (6 * density);
            int v = (int) (2 * density);
            tag.setPadding(h, v, h, v);
            GradientDrawable background = new GradientDrawable();
            background.setColor(mTagBackgroundColor);
            background.setStroke(Math.max(1, (int) (0.5f * density)), mTagBorderColor);
            background.setCornerRadius(mTagCornerRadius);
            tag.setBackground(background);
            tag.setOnClickListener(v1 -> {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(position, mTags.get(position));
                }
            });
            tag.setOnLongClickListener(v1 -> {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagLongClick(position, mTags.get(position));
                    return true;
                }
                return false;
            });
            addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight + mVerticalInterval;
                x = 0;
                rowHeight = 0;
            }
            x += w + mHorizontalInterval;
            widest = Math.max(widest, x - mHorizontalInterval);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight;
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight + mVerticalInterval;
                x = 0;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + mHorizontalInterval;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }
}
