/*
 * Binds a tabbed search layout with a RelativeLayout root. Eight views come from the id table, and
 * the BigAreaImageView, EditText and action TextView in slots 1, 2 and 3 come from binding tags.
 * The constructor builds three ClickListeners numbered 1 to 3, and invalidateAll sets dirty bit 2
 * so the first executeBindings attaches them to bigImage, etSearch and tvSearchAction. Every click
 * goes through onItemClick to mClickHandler, read at click time, so setHandler only stores the
 * handler and marks bit 1.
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
import androidx.viewpager.widget.ViewPager;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.view.BigAreaImageView;
import com.galtetra.daddylabbaselibrary.view.CustomSlidingTabLayout;
import com.galtetra.mall.BR;
import com.galtetra.mall.R;
import com.galtetra.mall.aspect.click.ClickListener;

public class SearchTabPageBinding extends SearchTabBaseBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout mboundView0;
    private final View.OnClickListener mSearchClick;
    private final View.OnClickListener mCancelClick;
    private final View.OnClickListener mImageClick;
    /**
     * Bit 1 means the handler changed and bit 2 a full rebind; invalidateAll sets bit 2 over this
     * starting -1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ll_title_bar, 4);
        sViewsWithIds.put(R.id.image_search, 5);
        sViewsWithIds.put(R.id.fragment_content, 6);
        sViewsWithIds.put(R.id.ll_main, 7);
        sViewsWithIds.put(R.id.cstl, 8);
        sViewsWithIds.put(R.id.line_divider, 9);
        sViewsWithIds.put(R.id.vp_order_type, 10);
        sViewsWithIds.put(R.id.fl_mask, 11);
    }

    public SearchTabPageBinding(DataBindingComponent bindingComponent, View root) {
        // Size 12 covers the root in slot 0, the tagged views in slots 1 to 3 and the id-mapped
        // views in slots 4 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SearchTabPageBinding(DataBindingComponent bindingComponent, View root, Object[] visitedComponents) {
        super(bindingComponent, root, 0, (CustomSlidingTabLayout) visitedComponents[8],
                (android.widget.EditText) visitedComponents[2], (FrameLayout) visitedComponents[11],
                (FrameLayout) visitedComponents[6], (ImageView) visitedComponents[5],
                (BigAreaImageView) visitedComponents[1], (View) visitedComponents[9],
                (LinearLayout) visitedComponents[7], (LinearLayout) visitedComponents[4],
                (TextView) visitedComponents[3], (ViewPager) visitedComponents[10]);
        // The views found by tag (etSearch, bigImage, the root and tvSearchAction) have their tags
        // cleared once captured.
        this.etSearch.setTag((Object) null);
        this.bigImage.setTag((Object) null);
        this.mboundView0 = (RelativeLayout) visitedComponents[0];
        this.mboundView0.setTag((Object) null);
        this.tvSearchAction.setTag((Object) null);
        this.setRootTag(root);
        // executeBindings attaches 2 to etSearch, 3 to tvSearchAction and 1 to bigImage, and
        // onItemClick has one case for each number.
        this.mSearchClick = new ClickListener(this, 2);
        this.mCancelClick = new ClickListener(this, 3);
        this.mImageClick = new ClickListener(this, 1);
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
        this.mClickHandler = handler;
        synchronized (this) {
            // Setting only bit 1 leaves the listeners in place. They already route to
            // mClickHandler, which is read again on every click.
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

        ViewClickListener handler = this.mClickHandler;
        // Example: flags of 2 after construction attach all three listeners; flags of 1 after a
        // later setHandler skip this block; flags of 3, from setHandler before the first pass,
        // attach them once.
        if ((dirtyFlags & 2L) != 0L) {
            this.etSearch.setOnClickListener(this.mSearchClick);
            this.bigImage.setOnClickListener(this.mImageClick);
            this.tvSearchAction.setOnClickListener(this.mCancelClick);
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
        // All three cases pass the clicked view on the same way, so the handler can only tell the
        // sources apart by the View it receives. Any other position, or a null handler, drops the
        // click.
        switch (position) {
            case 1:
                handler = this.mClickHandler;
                handlerNotNull = handler != null;
                if (handlerNotNull) {
                    handler.onClick(view);
                }
                break;
            case 2:
                handler = this.mClickHandler;
                handlerNotNull = handler != null;
                if (handlerNotNull) {
                    handler.onClick(view);
                }
                break;
            case 3:
                handler = this.mClickHandler;
                handlerNotNull = handler != null;
                if (handlerNotNull) {
                    handler.onClick(view);
                }
                break;
        }
    }
}
