/*
 * setAdapter stores the adapter, registers changeAdapter as its data-changed listener and builds
 * the tags at once. Every later notifyDataChanged on that adapter runs changeAdapter again.
 * changeAdapter drops all children and creates one view per item, each with a new click listener
 * that holds its index. A click ends in performTagClick, which passes the view and the index to
 * the OnTagClickListener.
 */
package com.galtetra.mall.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout whose children are the tags of a TagAdapter. A tap on a tag is reported to the
 * OnTagClickListener with the tag's position.
 */
public class TagFlowLayout extends FlowLayout {
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    /**
     * adapter must not be null, because it is dereferenced right away.
     */
    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        tagAdapter.setOnDataChangedListener(this::changeAdapter);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Removing all views first keeps the number of children equal to the adapter's count.
        // Going from 5 items to 3, for example, leaves exactly 3 tags with indexes 0 to 2.
        removeAllViews();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            tagView.setOnClickListener(new TagFlowLayout$1(this, i));
            addView(tagView);
        }
    }

    void performTagClick(View view, int position) {
        if (onTagClickListener != null) {
            // The boolean returned by the listener is ignored here, and nothing happens when no
            // listener is set.
            onTagClickListener.onTagClick(view, position, this);
        }
    }
}
