/*
 * Binds the order detail layout and routes a click on tdYuan to the ViewClickListener held in
 * mEntity. The constructor maps nine slots and creates one ClickListener, given this binding as
 * callback and the number 1. invalidateAll sets flag 0x2, so the first executeBindings attaches
 * that listener. setEntity only stores the listener and flags 0x1, and onItemClick looks mEntity
 * up at click time, so a later setEntity takes effect without reattaching anything.
 */
package com.galtetra.mall.databinding;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.mall.BR;
import com.galtetra.mall.R;

public class OrderDetailBindingBaseImpl extends com.galtetra.mall.databinding.OrderDetailBindingBase implements com.galtetra.mall.aspect.click.ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 8 are found by these ids; slot 0 is the root LinearLayout, and slot 1, with no id
     * entry, becomes tdYuan.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_receiver, 2);
        sViewsWithIds.put(R.id.ll_money, 3);
        sViewsWithIds.put(R.id.tv_coupon_money, 4);
        sViewsWithIds.put(R.id.tv_yuan, 5);
        sViewsWithIds.put(R.id.ll_detail, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
        sViewsWithIds.put(R.id.tv_time, 8);
    }
    private long mDirtyFlags = -1L;
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback4;

    public OrderDetailBindingBaseImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OrderDetailBindingBaseImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // By index: 3 llMoney, 6 llDetail, 2 tvReceiver, 4 tdCouponMoney (id tv_coupon_money), 1
        // tdYuan, 7 tvContent, 8 tvTime, and 5 tdMoney, which is the view with id tv_yuan.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.wanglu.photoviewerlibrary.TextDrawable) bindings[4]
            , (com.wanglu.photoviewerlibrary.TextDrawable) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.wanglu.photoviewerlibrary.TextDrawable) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tdYuan.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.galtetra.mall.aspect.click.ClickListener(this, 1);
        // Sets flag 0x2 so that the first pass attaches mCallback4 to tdYuan.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.entity is accepted. A value that is not a ViewClickListener makes the cast throw
        // ClassCastException, and any other id returns false without storing anything.
        if (BR.entity == variableId) {
            setEntity((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEntity(@androidx.annotation.Nullable ViewClickListener Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // Flag 0x1 does not reattach the click listener; that is not needed, because the
            // listener reads mEntity only when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener entity = mEntity;
        // The listener is set only on full invalidation (flag 1, 0x2), which the constructor
        // triggers, so it is attached once unless invalidateAll is called again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tdYuan.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void onItemClick(int num, android.view.View callbackArg_1) {
        ViewClickListener entity = mEntity;
        // entity != null
        boolean entityJavaLangObjectNull = false;



        entityJavaLangObjectNull = (entity) != (null);
        // A null mEntity makes the click a no-op instead of a NullPointerException; otherwise the
        // clicked view is passed on unchanged.
        if (entityJavaLangObjectNull) {




            entity.onClick(callbackArg_1);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, as the local field count given to the base is 0.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
