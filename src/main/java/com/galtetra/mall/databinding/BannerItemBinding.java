/*
 * Binds a CategoryNodeEntity banner to a banner item layout. setBanner stores the entity and marks
 * it dirty, requestRebind schedules executeBindings, and that pass copies the title and subtitle
 * into two text views. The three head images are only located and exposed, never written here.
 * mDirtyFlags is the state shared between the setter and the binding pass, and it is only touched
 * while synchronized on this binding.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtetra.mall.BR;
import com.galtetra.mall.R;
import com.galtetra.mall.entity.CategoryNodeEntity;

public class BannerItemBinding extends BaseBannerItemBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mRoot;
    private final TextView tvName2;
    /**
     * Bit 0x1 means a new banner was set and bit 0x2 means a full invalidation. Starting at -1
     * keeps hasPendingBindings true until the constructor's invalidateAll sets the flags to 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 3);
        sViewsWithIds.put(R.id.iv_head1, 4);
        sViewsWithIds.put(R.id.iv_head2, 5);
    }

    public BannerItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 6 slots: the root is at 0, tagged views are at 1 and 2, and the IDs
        // in sViewsWithIds put the three head images at 3, 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BannerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[1]
        );
        mRoot = (RelativeLayout) bindings[0];
        mRoot.setTag(null);
        tvName2 = (TextView) bindings[2];
        tvName2.setTag(null);
        tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setBanner(CategoryNodeEntity banner) {
        this.mBanner = banner;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.banner);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String bannerTitle = null;
        String bannerSubtitle = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared under the lock, so a setBanner that runs during this
            // pass sets a fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        CategoryNodeEntity banner = mBanner;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null banner both texts are set to null. Otherwise the title goes to tvName2
            // and the subtitle goes to tvName.
            if (banner != null) {
                bannerTitle = banner.title;
                bannerSubtitle = banner.subtitle;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvName2, bannerTitle);
            TextViewBindingAdapter.setText(this.tvName, bannerSubtitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
