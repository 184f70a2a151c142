/*
 * Binds a search layout with a RelativeLayout root. Five children are found by id, and the
 * BigAreaImageView and action TextView in slots 1 and 2 are found by binding tag. The constructor
 * makes two ClickListeners numbered 1 and 2, and invalidateAll sets dirty bit 2 so the first
 * executeBindings attaches them to bigImage and tvAction. Both clicks end in onItemClick, which
 * passes the view to mHandler as read at click time, so setHandler only needs to store the handler
 * and set bit 1.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.view.BigAreaImageView;
import com.galtetra.mall.BR;
import com.galtetra.mall.R;
import com.galtetra.mall.aspect.click.ClickListener;

public class SearchFragmentBinding extends SearchBaseBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout mboundView0;
    private final View.OnClickListener mImageClick;
    private final View.OnClickListener mTextClick;
    /**
     * Bit 1 marks a new handler and bit 2 a full rebind; the constructor's invalidateAll
     * overwrites the starting -1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 3 to 7 are looked up by id. Slots 0 to 2 are not listed here and come from the
        // views' binding tags.
        sViewsWithIds.put(R.id.ll_title_bar, 3);
        sViewsWithIds.put(R.id.image_search, 4);
        sViewsWithIds.put(R.id.edt_comment, 5);
        sViewsWithIds.put(R.id.fragmentContent, 6);
        sViewsWithIds.put(R.id.fl_mask, 7);
    }

    public SearchFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] visitedComponents) {
        super(bindingComponent, root, 0, (EditText) visitedComponents[5],
                (FrameLayout) visitedComponents[7], (FrameLayout) visitedComponents[6],
                (ImageView) visitedComponents[4],(BigAreaImageView) visitedComponents[1],
                (LinearLayout) visitedComponents[3], (TextView) visitedComponents[2]);
        // bigImage, the root and tvAction were found by their binding tags, and clearing each tag
        // leaves it free for other use.
        this.bigImage.setTag((Object) null);
        this.mboundView0 = (RelativeLayout) visitedComponents[0];
        this.mboundView0.setTag((Object) null);
        this.tvAction.setTag((Object) null);
        this.setRootTag(root);
        // The listeners are numbered 1 and 2, matching the two cases in onItemClick: 1 for the
        // image and 2 for the action text.
        this.mImageClick = new ClickListener(this, 1);
        this.mTextClick = new ClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void setHandler(ViewClickListener handler) {
        this.mHandler = handler;
        synchronized (this) {
            // Only bit 1 is set, so executeBindings does not attach the listeners again. The new
            // handler still takes effect, because onItemClick reads mHandler on every click.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ViewClickListener handler = this.mHandler;
        // Example: the constructor leaves the flags at 2, so the first pass attaches both
        // listeners; a later setHandler leaves them at 1, and this block is skipped.
        if ((dirtyFlags & 2L) != 0L) {
            this.bigImage.setOnClickListener(this.mImageClick);
            this.tvAction.setOnClickListener(this.mTextClick);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        boolean handlerNotNull;
        ViewClickListener handler;
        // Both cases behave the same. Any other position does nothing, and so does either case
        // while no handler is set.
        switch (position) {
            case 1:
                handler = this.mHandler;
                handlerNotNull = handler != null;
                if (handlerNotNull) {
                    handler.onClick(view);
                }
                break;
            case 2:
                handler = this.mHandler;
                handlerNotNull = handler != null;
                if (handlerNotNull) {
                    handler.onClick(view);
                }
                break;
        }
    }
}
