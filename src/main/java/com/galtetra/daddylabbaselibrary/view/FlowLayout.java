/*
 * Lays children out left to right and wraps to a new row when the next child doesn't fit, up to
 * maxLines rows. onMeasure measures each child, groups the children into Line objects in lines and
 * computes the height. onLayout reuses those rows, so it depends on the measure pass before it.
 * addItems fills the layout from a list: it inflates one item view per element and lets a Binder
 * fill it through a ViewHolder. The spacing and alignment setters schedule a new layout pass on
 * the main looper.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 1.设置水平间距和垂直间距
 * 2.支持自动换行
 * 3.支持wrap或者match_parent
 */

public class FlowLayout extends ViewGroup {
    //当前正在放置的行
    private Line current_line = null;
    //水平间距和垂直间距
    private int horizontalSpacing = 20;
    private int verticalSpacing = 20;
    /**
     * Running width of the row being filled: each child's width plus the spacing after it.
     */
    private int current_layout_width = 0;
    /**
     * Rows built by the latest onMeasure and read by onLayout.
     */
    private final List<Line> lines = new ArrayList<>();
    //对齐方式
    private int gravity = 1;
    private SparseArray<View> viewCache;
    /**
     * Children past this many rows are left out of lines, so onLayout doesn't position them.
     */
    private int maxLines = 5;


    /**
     * 构造器
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //设置对齐方式
    public void setAlignByCenter(int pos) {
        this.gravity = pos;
        refreshLayout();
    }

    private void refreshLayout() {
        // Defers requestLayout to a later turn of the main looper, so the request is made on the
        // main thread whichever thread called the setter.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    public void addItems(List<?> list, int item, Binder binder) {
        if (list == null) {
            return;
        }
        // Replaces both spacings, the 20 px defaults or any earlier values, with 8dp.
        int space = dpToPx(getContext(), 8);
        setHorizontalSpacing(space);
        setVerticalSpacing(space);
        for (int i = 0, count = list.size(); i < count; i++) {
            Object object = list.get(i);
            // Inflated without a parent, so the item root's layout_ attributes are ignored and
            // addView gives it default params.
            View view = LayoutInflater.from(getContext()).inflate(item, null);
            binder.bind(object, new ViewHolder(view), view, i);
            addView(view);
        }
        // Replaces this layout's own params with LinearLayout params that are match_parent wide
        // and wrap_content tall.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(params);
    }

    public static abstract class Binder<T> {
        /**
         * Called once per element in list order, before the view is added; pos is the element's
         * index.
         */
        public abstract void bind(T item, ViewHolder holder, final View convertView, int pos);
    }

    /**
     * addItems under the name the mall's search and decoration lists use.
     */
    public void setAdapter(List<?> list, int item, ItemView itemView) {
        addItems(list, item, itemView);
    }

    /**
     * A Binder whose callback is named getCover.
     */
    public static abstract class ItemView<T> extends Binder<T> {
        public abstract void getCover(T item, ViewHolder holder, View convertView, int position);

        @Override
        public void bind(T item, ViewHolder holder, final View convertView, int pos) {
            getCover(item, holder, convertView, pos);
        }
    }


    public class ViewHolder {

        View itemView;
        SparseArray<View> viewCache;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            viewCache = new SparseArray<>();
        }

        //根据ID来找到对应控件，这一句还可以用继承来做.
        public <T extends View> T findView(int id) {
            // A missing id caches null, which reads as absent, so that id is searched again on
            // every call.
            View view = viewCache.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                viewCache.put(id, view);
            }
            return (T) view;
        }

        public void setText2(int id, String txt) {
            final TextView textView = findView(id);
            textView.setText(txt);
        }

        public void setText(int id, String txt) {
            setText2(id, txt);
        }

    }

    /**
     * E.g. 8dp at density 2.75 gives 22.0, truncated to 22.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    /**
     * 设置水平间距
     *
     * @param pixel
     */
    public void setHorizontalSpacing(int pixel) {
        // An unchanged value skips the layout request.
        if (this.horizontalSpacing != pixel) {
            this.horizontalSpacing = pixel;
            refreshLayout();
        }
    }

    /**
     * 设置垂直间距
     *
     * @param pixel
     */
    public void setVerticalSpacing(int pixel) {
        if (this.verticalSpacing != pixel) {
            this.verticalSpacing = pixel;
            refreshLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content size after padding; it is the row width limit and the bound given to each child.
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // Rows are rebuilt from scratch on every measure pass.
        resetLines();

        //动态设置width-spec，height-spec
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                //measure
                child.measure(MeasureSpec.makeMeasureSpec(sizeWidth, (modeWidth == MeasureSpec.EXACTLY) ? MeasureSpec.AT_MOST : modeWidth),
                        MeasureSpec.makeMeasureSpec(sizeHeight, (modeHeight == MeasureSpec.EXACTLY) ? MeasureSpec.AT_MOST : modeHeight)
                );
                //需要创建，如果为空
                if (current_line == null) {
                    current_line = new Line();
                }
                final int childWidth = child.getMeasuredWidth();
                current_layout_width += childWidth;
                // For width 300, spacing 20 and three 100 px children: the first fits (120), the
                // second fits (240), and the third makes 340, so it opens a second row at 120.
                if (current_layout_width <= sizeWidth) {
                    current_line.addView(child);
                    current_layout_width += horizontalSpacing;
                    //不能超过windowWidth的右边缘
                    if (current_layout_width >= sizeWidth) {
                        boolean succeed = startNewLine();
                        // startNewLine returns false once maxLines rows exist; the remaining
                        // children are not placed.
                        if (!succeed) {
                            break;
                        }
                    }
                } else {
                    //说明一行放不下一个View
                    if (current_line.getViewCount() == 0) {
                        current_line.addView(child);
                        boolean succeed = startNewLine();
                        if (!succeed) {
                            break;
                        }
                    } else {
                        boolean succeed = startNewLine();
                        if (!succeed) {
                            break;
                        }
                        current_line.addView(child);
                        current_layout_width += childWidth + horizontalSpacing;
                    }
                }
            }
        }
        // The unfinished row is added when it has children; contains stops a second add when a
        // failed startNewLine left it as current_line.
        if (current_line != null && current_line.getViewCount() > 0
                && !lines.contains(current_line)) {
            lines.add(current_line);
        }

        // Width always takes the spec size, even for wrap_content.
        int normalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0, size = lines.size(); i < size; i++) {
            height += lines.get(i).lineHeight;
        }
        // Height is the sum of the row heights, plus one verticalSpacing between each pair of rows
        // and the vertical padding, resolved against the spec.
        setMeasuredDimension(
                normalWidth,
                resolveSize(
                        height + verticalSpacing * (lines.size() - 1) + getPaddingTop() + getPaddingBottom(),
                        heightMeasureSpec
                ));
    }

    private void resetLines() {
        lines.clear();
        current_line = new Line();
        current_layout_width = 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are repositioned on every layout pass.
        {
            int currentX = getPaddingLeft();
            int currentY = getPaddingTop();
            for (int i = 0, size = lines.size(); i < size; i++) {
                final Line line = lines.get(i);
                line.layoutViews(currentX, currentY);
                // Rows stack down from the top padding, each one advancing by its height plus
                // verticalSpacing.
                currentY += line.lineHeight + verticalSpacing;
            }
        }
    }

    //startNewLine
    private boolean startNewLine() {
        // The row is added before the limit check, so with maxLines 5 the fifth call adds the
        // fifth row and then reports no room.
        lines.add(current_line);
        if (lines.size() < maxLines) {
            current_line = new Line();
            current_layout_width = 0;
            return true;
        } else {
            return false;
        }
    }


    /*
     * 辅助类
     * */
    class Line {
        //line的宽和高
        int lineWidth = 0;
        int lineHeight = 0;
        //保存一行所有的View
        List<View> views = new ArrayList<View>();

        public Line() {

        }

        //add view to line
        public void addView(View view) {
            views.add(view);
            // lineWidth sums only the child widths, since layoutViews subtracts the spacing
            // itself; lineHeight keeps the tallest child.
            this.lineWidth += view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();
            lineHeight = lineHeight < childHeight ? childHeight : lineHeight;
        }

        public int getViewCount() {
            return this.views.size();
        }

        /*
         * @param startLeft: line left
         * @param startTop: line top
         * */
        public void layoutViews(int startLeft, int startTop) {
            final int size = getViewCount();
            int left = startLeft;
            int top = startTop;
            // Space left after the children and the gaps: content 300 and two children totalling
            // 200 with 20 spacing leave 80, so right alignment starts at +80 and center at +40.
            // When this is negative, as for one child wider than the content, nothing in the row
            // is positioned.
            int lineRemainWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - this.lineWidth - horizontalSpacing * (size - 1);
            if (lineRemainWidth >= 0) {
                for (int i = 0; i < size; i++) {
                    View view = views.get(i);
                    int width = view.getMeasuredWidth();
                    int height = view.getMeasuredHeight();
                    // Centers each child vertically, rounding halves up: a row 60 tall and a child
                    // 45 tall give an offset of 8.
                    int startPosY = ((double) (this.lineHeight - height)) / 2 + 0.5 > 0 ? (int) (((double) (this.lineHeight - height)) / 2 + 0.5) : 0;
                    top = startTop + startPosY;
                    // Alignment shifts only the first child; each later one follows at the
                    // previous width plus horizontalSpacing.
                    if (i == 0) {
                        // 0: right, 2: center, otherwise from the left padding
                        switch (gravity) {
                            case 0:
                                left = startLeft + lineRemainWidth;
                                break;
                            case 2:
                                left = startLeft + lineRemainWidth / 2;
                                break;
                            default:
                                left = startLeft;
                                break;
                        }
                    }
                    view.layout(left, top, left + width, top + height);
                    left += width + horizontalSpacing;
                }
            }
        }

    }
}
