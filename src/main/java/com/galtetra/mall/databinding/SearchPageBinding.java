/*
 * Concrete binding for the search page layout. Slots 0 to 5 of an 11-slot array are found by
 * binding tags and slots 6 to 10 through an id map; the constructor passes them to the base class
 * and wraps itself in five ClickListener objects. The first full binding pass attaches those
 * listeners to the title and to four of the image and text views. onItemClick then forwards each
 * tap to whichever presenter is set at that moment.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.mall.BR;
import com.galtetra.mall.R;
import com.galtetra.mall.aspect.click.ClickListener;

public class SearchPageBinding extends SearchPageBaseBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the five views with no binding tag are listed, at slots 6 to 10; the search icon at
     * slot 7 is found this way and gets no click listener.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    private final RelativeLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback2;
    /**
     * The source ids differ from the numbers in the field names: mCallback0 carries id 2 and
     * mCallback6 carries id 5.
     */
    private final View.OnClickListener mCallback0;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private long mDirtyFlags = -1L;

    static {

        sViewsWithIds.put(R.id.ll_search_bar, 6);
        sViewsWithIds.put(R.id.image_search, 7);
        sViewsWithIds.put(R.id.title_bar, 8);
        sViewsWithIds.put(R.id.mall_smartrefresh, 9);
        sViewsWithIds.put(R.id.rv_content, 10);
    }

    public SearchPageBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes,
                sViewsWithIds));
    }
    private SearchPageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots must line up with the base constructor's parameter order: for example tvTitle is
        // slot 1, imageFirst slot 2, imageSecond slot 5 and titleBar slot 8.
        super(bindingComponent, view, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (com.wanglu.photoviewerlibrary.TextDrawable) bindings[3]
                , (com.wanglu.photoviewerlibrary.TextDrawable) bindings[4]
                , (android.widget.LinearLayout) bindings[6]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (com.galtetra.daddylabbaselibrary.view.TitleBar) bindings[8]
                );
        // Binding tags are cleared only on the tagged views (slots 0 to 5); the views found by id
        // carry no such tag.
        this.tvTitle.setTag(null);
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        this.textDrawableFirst.setTag(null);
        this.textDrawableSecond.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Source ids by view: tvTitle gets 1, imageFirst 2, textDrawableFirst 3,
        // textDrawableSecond 4 and imageSecond 5; each matches a case in onItemClick.
        mCallback2 = new ClickListener(this, 1);
        mCallback0 = new ClickListener(this, 2);
        mCallback6 = new ClickListener(this, 5);
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 triggers the listener wiring in executeBindings; bit 0x1 comes from
            // setPresenter.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable ViewClickListener Other) {
        this.mPresenter = Other;
        synchronized(this) {
            // executeBindings does not act on bit 0x1; the new presenter still takes effect
            // because onItemClick reads mPresenter at each tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener presenter = mPresenter;
        // Only a full invalidation attaches the listeners; after the constructor the flags are
        // 0x2, so the five views are wired once, and a later setPresenter alone (flags 0x1) skips
        // this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvTitle.setOnClickListener(mCallback2);
            this.imageFirst.setOnClickListener(mCallback0);
            this.imageSecond.setOnClickListener(mCallback6);
            this.textDrawableFirst.setOnClickListener(mCallback3);
            this.textDrawableSecond.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        com.galtetra.daddylabbaselibrary.base.ViewClickListener presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // All five cases do the same thing: they pass the tapped view to the presenter if one is
        // set, so the presenter identifies the view from that argument.
        switch(sourceId) {
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
