/*
 * Concrete binding for the goods evaluation layout, which embeds an included rating layout at slot
 * 2. mapBindings fills a 5-slot array with the parent views and with a RatingBaseBinding created
 * for the include; the constructor passes them to the base class. Invalidation, pending checks and
 * execution are all passed down to the nested binding, so the child rebinds whenever the parent
 * does. A change reported by the child sets bit 0x1, while a full invalidation sets bit 0x2.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.mall.BR;
import com.galtetra.mall.R;

public class GoodsEvaluateBinding extends GoodsEvaluateBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        // Sized 5 to match the binding array; setIncludes says that view slot 0 contains one
        // include of R.layout.item_good_detail_evaluate whose binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
                , new String[]{"item_good_detail_evaluate"}
                , new int[]{2}
                , new int[]{R.layout.item_good_detail_evaluate});
        // Slots 1, 3 and 4 are found by id; slot 0 is the tagged root and slot 2 is the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line2, 1);
        sViewsWithIds.put(R.id.lin_user_evaluate, 3);
        sViewsWithIds.put(R.id.tv_comment_total, 4);
    }

    public GoodsEvaluateBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes,
                sViewsWithIds));
    }

    private GoodsEvaluateBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the nested rating binding, which
        // onFieldChange handles.
        super(bindingComponent, view, 1
                , (RatingBaseBinding) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[3]
                , (android.view.View) bindings[1]
                , (com.wanglu.photoviewerlibrary.TextDrawable) bindings[4]
        );
        // Slot 0 is linRoot, and it is also the root view, so clearing its binding tag comes
        // before setRootTag stores the binding there.
        this.linRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means a full invalidation, kept apart from bit 0x1, which onChangeEvaluate
            // sets for a child change.
            mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so a full refresh of this layout also
        // refreshes the rating block.
        includedEvaluate.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested binding counts too: with no flags set here, a dirty rating binding still
        // makes this return true.
        if (includedEvaluate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so none is ever set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included rating binding; any other id falls through and is
            // ignored.
            case 0:
                return onChangeEvaluate((RatingBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEvaluate(RatingBaseBinding Evaluate, int fieldId) {
        // Only a BR._all notification (the whole object changed) marks this binding dirty; a
        // change to a single property returns false and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings as part of this pass; the flags copied above are not
        // otherwise consulted because this layout binds no views itself.
        executeBindingsOn(includedEvaluate);

    }
}
