/*
 * Binds an article row layout to HomeArticleAdapter.UiData by copying its title and subtitle into
 * two text views. The constructor locates the views once through mapBindings. setUiData and
 * invalidateAll then mark bits in mDirtyFlags and request a rebind, and executeBindings later
 * reads and clears those bits under the lock. It applies text only when bit 0x1 or 0x2 is set. The
 * image and number views are exposed but never written here.
 */
package com.galtetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtetra.app.BR;
import com.galtetra.app.R;
import com.galtetra.ugccontroller.home.HomeArticleAdapter;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class ArticleItemBinding extends ArticleItemBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 3 and 4 of the bindings array; slots 0 to 2 are found by tag
     * instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 means uiData changed and 0x2 means full invalidation; -1 marks everything pending
     * until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_num, 3);
        sViewsWithIds.put(R.id.iv_img, 4);
    }

    public ArticleItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 is the bindings array size: root, title, subtitle, number and image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ArticleItemBinding(DataBindingComponent bindingComponent
            , View root
            , Object[] bindings) {
        super(bindingComponent
                , root
                , 0
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextDrawable) bindings[1]);
        // Clears the tags only on the three views located by tag (slots 0 to 2).
        this.rootLayout.setTag(null);
        this.subTitleView.setTag(null);
        this.titleView.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        long dirtyFlags = 0;
        // Snapshot and reset under the same lock the setters use, so a bit set while binding runs
        // is kept for the next pass instead of lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String uiDataTitle = null;
        String uiDataSubTitle = null;
        HomeArticleAdapter.UiData uiData = this.uiData;

        // Mask 0x3 covers both setUiData (0x1) and invalidateAll (0x2); a null uiData leaves both
        // strings null, which blanks both text views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (uiData != null) {
                // read uiData.title
                uiDataTitle = uiData.getTitle();
                // read uiData.subTitle
                uiDataSubTitle = uiData.getSubTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.subTitleView, uiDataSubTitle);
            TextViewBindingAdapter.setText(this.titleView, uiDataTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setUiData(HomeArticleAdapter.UiData UiData) {
        // Order is store, mark 0x1 under the lock, notify BR.uiData observers, then request a
        // rebind; executeBindings reads this.uiData at bind time, so only the latest value set
        // before a pass is shown.
        this.uiData = UiData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.uiData);
        super.requestRebind();
    }
}
