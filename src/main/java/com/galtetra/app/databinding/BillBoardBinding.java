/*
 * Wires the billboard layout's views into BillBoardBaseBinding without binding any data. The
 * constructor maps ten slots: nine by layout id and the root scroll view by tag. The dirty-flag
 * methods only satisfy the ViewDataBinding contract: invalidateAll sets one bit,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package com.galtetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.app.R;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class BillBoardBinding extends BillBoardBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds slots 1 to 9, keyed by layout id; slot 0 is absent because the root NestedScrollView
     * is found by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Only bit 0x1 is ever used; the initial -1 is overwritten by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_bill_notify, 1);
        sViewsWithIds.put(R.id.tv_bill_article_label, 2);
        sViewsWithIds.put(R.id.tv_bill_article, 3);
        sViewsWithIds.put(R.id.iv_top_bg, 4);
        sViewsWithIds.put(R.id.rv, 5);
        sViewsWithIds.put(R.id.lin_bottom, 6);
        sViewsWithIds.put(R.id.iv_arrow, 7);
        sViewsWithIds.put(R.id.tv_bottom, 8);
        sViewsWithIds.put(R.id.tv_next_bill_board, 9);
    }

    public BillBoardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private BillBoardBinding(DataBindingComponent bindingComponent
            , View root
            , Object[] bindings) {
        // Each cast assumes its slot holds the view type used in the layout; a mismatch throws
        // ClassCastException during construction.
        super(bindingComponent
                , root
                , 0
                , (ImageView) bindings[7]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[6]
                , (NestedScrollView) bindings[0]
                , (RecyclerView) bindings[5]
                , (TextDrawable) bindings[3]
                , (TextDrawable) bindings[2]
                , (TextDrawable) bindings[1]
                , (TextView) bindings[8]
                , (TextView) bindings[9]);
        // Slot 0 is the only view reached by tag, so it is the only tag cleared.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply, so a pass only marks the binding clean and hasPendingBindings
        // turns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
