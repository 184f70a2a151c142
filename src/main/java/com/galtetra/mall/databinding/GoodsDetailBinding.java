/*
 * Concrete binding for the goods detail layout: it builds a static map from view ids to slots in a
 * 52-entry array, lets ViewDataBinding.mapBindings fill that array from the inflated tree, then
 * casts each slot into the base class's fields. The two root layouts are kept as private fields.
 * The layout declares no variables and observes no fields, so the dirty-flag cycle (invalidateAll
 * sets a bit, executeBindings reads and clears it) updates no views. Its only effect is that
 * hasPendingBindings turns false once a binding pass has run.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.mall.R;

public class GoodsDetailBinding extends GoodsDetailBaseBinding {

    /**
     * Stays null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slots 0 and 1 are missing
     * from the map because those views are located by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ConstraintLayout consRoot;
    /**
     * Slot 1, the inner linear root, held privately because no code outside this class reads it.
     */
    private final LinearLayout linRoot;
    /**
     * Starts with every bit set, so the object counts as dirty before the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots run from 2 to 51 with no gaps, which together with tagged slots 0 and 1 accounts
        // for the 52 entries passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line1, 2);
        sViewsWithIds.put(R.id.nes_scroll, 3);
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(R.id.tv_bottom_num, 5);
        sViewsWithIds.put(R.id.rag_tags, 6);
        sViewsWithIds.put(R.id.tv_video_tag, 7);
        sViewsWithIds.put(R.id.tv_img_tag, 8);
        sViewsWithIds.put(R.id.cons_limit_activity, 9);
        sViewsWithIds.put(R.id.tv_price_label, 10);
        sViewsWithIds.put(R.id.tv_limit_price, 11);
        sViewsWithIds.put(R.id.tv_limit_advertise_price, 12);
        sViewsWithIds.put(R.id.tv_limit_label_name, 13);
        sViewsWithIds.put(R.id.cons_activity_bottom, 14);
        sViewsWithIds.put(R.id.tv_count_limit_start, 15);
        sViewsWithIds.put(R.id.view_limit_count_down, 16);
        sViewsWithIds.put(R.id.tv_remain_limt_start_time, 17);
        sViewsWithIds.put(R.id.cons_book_activity, 18);
        sViewsWithIds.put(R.id.tv_book_price, 19);
        sViewsWithIds.put(R.id.tv_book_advertise_price, 20);
        sViewsWithIds.put(R.id.tv_book_size, 21);
        sViewsWithIds.put(R.id.tv_count_start_ing, 22);
        sViewsWithIds.put(R.id.tv_count_start, 23);
        sViewsWithIds.put(R.id.view_count_down, 24);
        sViewsWithIds.put(R.id.tv_remain_start_time, 25);
        sViewsWithIds.put(R.id.tv_label_name, 26);
        sViewsWithIds.put(R.id.cos_price, 27);
        sViewsWithIds.put(R.id.tv_good_price, 28);
        sViewsWithIds.put(R.id.lin_original_price, 29);
        sViewsWithIds.put(R.id.tv_original_price, 30);
        sViewsWithIds.put(R.id.tv_collect, 31);
        sViewsWithIds.put(R.id.tv_good_title, 32);
        sViewsWithIds.put(R.id.tv_collect_inner, 33);
        sViewsWithIds.put(R.id.frame_recommend, 34);
        sViewsWithIds.put(R.id.lin_sale_key, 35);
        sViewsWithIds.put(R.id.tv_sale_key, 36);
        sViewsWithIds.put(R.id.lin_book_list, 37);
        sViewsWithIds.put(R.id.tv_book_title, 38);
        sViewsWithIds.put(R.id.rcy_book_group, 39);
        sViewsWithIds.put(R.id.lin_book_rule, 40);
        sViewsWithIds.put(R.id.tv_rule_content, 41);
        sViewsWithIds.put(R.id.lin_good_remain, 42);
        sViewsWithIds.put(R.id.tv_delivery_fee, 43);
        sViewsWithIds.put(R.id.tv_sale_count, 44);
        sViewsWithIds.put(R.id.tv_remain_count, 45);
        sViewsWithIds.put(R.id.lin_good_promotion, 46);
        sViewsWithIds.put(R.id.rcy_promotion, 47);
        sViewsWithIds.put(R.id.lin_good_activity, 48);
        sViewsWithIds.put(R.id.tv_shop_activity, 49);
        sViewsWithIds.put(R.id.lin_sku_choose, 50);
        sViewsWithIds.put(R.id.tv_sku_detail, 51);
    }

    /**
     * Public entry point: mapBindings walks the view tree and returns an Object[52] in which each
     * slot holds the view found by tag or by id, and the private constructor then unpacks that
     * array.
     */
    public GoodsDetailBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 52, sIncludes,
                sViewsWithIds));
    }

    /**
     * Each cast must match the class of the view that the layout places at that slot; for example
     * slot 4 must be the banner type, or the cast throws.
     */
    private GoodsDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (com.youth.banner.Banner) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
                , (android.widget.FrameLayout) bindings[34]
                , (android.widget.LinearLayout) bindings[37]
                , (android.widget.LinearLayout) bindings[40]
                , (android.widget.LinearLayout) bindings[48]
                , (android.widget.LinearLayout) bindings[46]
                , (android.widget.LinearLayout) bindings[42]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.LinearLayout) bindings[35]
                , (android.widget.LinearLayout) bindings[50]
                , (android.view.View) bindings[2]
                , (androidx.core.widget.NestedScrollView) bindings[3]
                , (android.widget.RadioGroup) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[39]
                , (androidx.recyclerview.widget.RecyclerView) bindings[47]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[21]
                , (com.wanglu.photoviewerlibrary.TextDrawable) bindings[38]
                , (android.widget.TextView) bindings[5]
                , (com.wanglu.photoviewerlibrary.TextDrawable) bindings[31]
                , (com.wanglu.photoviewerlibrary.TextDrawable) bindings[33]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[43]
                , (com.wanglu.photoviewerlibrary.TextDrawable) bindings[28]
                , (android.widget.TextView) bindings[32]
                , (android.widget.RadioButton) bindings[8]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[11]
                , (com.wanglu.photoviewerlibrary.TextDrawable) bindings[30]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[49]
                , (android.widget.TextView) bindings[51]
                , (android.widget.RadioButton) bindings[7]
                , (com.galtetra.daddylabbaselibrary.view.CountDownDayView) bindings[24]
                , (com.galtetra.daddylabbaselibrary.view.CountDownDayView) bindings[16]
        );
        // Slot 0 is the outer constraint root; it was found by its binding tag, and clearing that
        // tag leaves the view's tag free for other uses.
        this.consRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.consRoot.setTag(null);
        this.linRoot = (android.widget.LinearLayout) bindings[1];
        this.linRoot.setTag(null);
        // Stores this binding as the root view's tag, which is how an existing binding is found
        // again from the view.
        setRootTag(view);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are written under the object's lock because they can be set from one thread
        // and read during a binding pass on another.
        synchronized (this) {
            // Plain assignment rather than OR: a full invalidation replaces any earlier partial
            // flags with the single 0x1 bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the initial 0x1, reports pending work; after
            // executeBindings the value is 0 and this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An empty switch, because with a local field count of 0 no field change is ever routed
        // here, so the method always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so an invalidation that arrives during
        // the pass sets a fresh bit and is not lost; the copied value is not used because no view
        // depends on a variable.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
