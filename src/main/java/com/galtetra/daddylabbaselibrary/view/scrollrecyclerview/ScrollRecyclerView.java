/*
 * RecyclerView that owns a Scroller and, while that Scroller is running, scrolls itself by each
 * frame's change in the Scroller's x position.
 */
package com.galtetra.daddylabbaselibrary.view.scrollrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollRecyclerView extends RecyclerView {
    private static final String TAG = ScrollRecyclerView.class.getSimpleName();
    private Scroller scroller;
    private int lastScrollX = 0;

    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    public ScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScroller(context);
    }

    private void initScroller(Context context) {
        scroller = new Scroller(context);
    }

    @Override
    public void computeScroll() {
        if (null != scroller) {
            if (scroller.computeScrollOffset()) {
                // The step is the previous x minus the current x, so the list moves opposite to
                // the Scroller. For example, with lastScrollX 0 and currX 30, it calls
                // scrollBy(-30, 0) and then stores 30. postInvalidate requests another frame so
                // computeScroll runs again until the Scroller finishes.
                scrollBy(lastScrollX - scroller.getCurrX(), 0);
                lastScrollX = scroller.getCurrX();
                postInvalidate();
            }
        }
    }
}
