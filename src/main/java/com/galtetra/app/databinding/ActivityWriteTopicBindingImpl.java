/*
 * Connects an inflated view tree to the fields of ActivityWriteTopicBinding and sends clicks from
 * nine views to one ViewClickListener. The constructor fills a 17-slot array through mapBindings,
 * builds nine PositionClickListener objects with this object as callback and numbers 1 to 9, then
 * marks everything dirty. The first executeBindings pass attaches those listeners. A click reaches
 * onItemClick with its number and view, and onItemClick forwards the view to the current handler
 * if one is set. mDirtyFlags is read and written only while holding this object's lock.
 */
package com.galtetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.app.BR;
import com.galtetra.app.R;
import com.galtetra.app.generated.callback.PositionClickListener;
import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class ActivityWriteTopicBindingImpl extends ActivityWriteTopicBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives array slots to views found by id. Slots 10 to 16 come from this table, slot 0 is the
     * root, and slots 1 to 9, the clickable views, are filled from their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_top, 10);
        sViewsWithIds.put(R.id.ll_top, 11);
        sViewsWithIds.put(R.id.ll_topic, 12);
        sViewsWithIds.put(R.id.iv_mask, 13);
        sViewsWithIds.put(R.id.edt_think, 14);
        sViewsWithIds.put(R.id.img_recycle, 15);
        sViewsWithIds.put(R.id.ll_tools, 16);
    }

    private final RelativeLayout rootLayout;
    private final View.OnClickListener mClickListener9;
    private final View.OnClickListener mClickListener7;
    private final View.OnClickListener mClickListener5;
    private final View.OnClickListener mClickListener3;
    private final View.OnClickListener mClickListener8;
    private final View.OnClickListener mClickListener6;
    private final View.OnClickListener mClickListener4;
    private final View.OnClickListener mClickListener2;
    private final View.OnClickListener mClickListener1;
    // 0x1: handler changed, 0x2: listeners not yet bound
    private long mDirtyFlags = -1L;

    public ActivityWriteTopicBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 17 covers slots 0 through 16, and the private constructor unpacks each slot by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityWriteTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type its parameter needs: slot 14, edt_think in the table,
        // becomes editThink, and slot 1 becomes ivClose. The 0 means no observable fields are
        // tracked, matching onFieldChange, which always returns false.
        super(bindingComponent, root, 0
                , (EditText) bindings[14]
                , (ImageView) bindings[1]
                , (ImageView) bindings[6]
                , (RecyclerView) bindings[15]
                , (ImageView) bindings[3]
                , (ImageView) bindings[9]
                , (ImageView) bindings[8]
                , (ImageView) bindings[7]
                , (ImageView) bindings[13]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[12]
                , (RelativeLayout) bindings[10]
                , (TextDrawable) bindings[5]
                , (TextDrawable) bindings[4]
                , (TextView) bindings[2]
        );
        // These tagged views have already been mapped, so their binding tags are cleared.
        this.ivClose.setTag(null);
        this.ivPhoto.setTag(null);
        this.ivAdd.setTag(null);
        this.ivEmoji.setTag(null);
        this.ivDelete.setTag(null);
        this.ivTag.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPublish.setTag(null);
        this.tvCancel.setTag(null);
        this.tvSend.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener9 = new PositionClickListener(this, 9);
        // Listeners are created once and never replaced, which is why executeBindings attaches
        // them only on a full invalidation.
        mClickListener7 = new PositionClickListener(this, 7);
        mClickListener5 = new PositionClickListener(this, 5);
        mClickListener3 = new PositionClickListener(this, 3);
        mClickListener8 = new PositionClickListener(this, 8);
        mClickListener6 = new PositionClickListener(this, 6);
        mClickListener4 = new PositionClickListener(this, 4);
        mClickListener2 = new PositionClickListener(this, 2);
        mClickListener1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 bit is dropped. Nothing is lost,
            // because executeBindings acts only on 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction, or from any setHandler call, until the next
            // executeBindings pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.handler is accepted, and any other id returns false without changing state. A
        // value that is not a ViewClickListener throws ClassCastException at the cast, while null
        // passes and clears the handler.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((ViewClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(ViewClickListener Handler) {
        // onItemClick reads this field directly, so clicks handled after this assignment use the
        // new handler even before a rebind runs.
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared in one locked step, so a setHandler racing with this
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener handler = this.handler;
        // Only a full invalidation attaches listeners. For example, construction sets 0x2 and the
        // first pass attaches all nine; a later setHandler sets only 0x1, and the next pass simply
        // clears it.
        if ((dirtyFlags & 0x2L) != 0) {
            // Numbers map to views as follows: 1 ivClose, 2 tvSend, 3 ivAdd, 4 tvCancel, 5
            // tvPublish, 6 ivPhoto, 7 ivTag, 8 ivDelete, 9 ivEmoji.
            this.ivClose.setOnClickListener(mClickListener1);
            this.ivPhoto.setOnClickListener(mClickListener6);
            this.ivAdd.setOnClickListener(mClickListener3);
            this.ivEmoji.setOnClickListener(mClickListener9);
            this.ivDelete.setOnClickListener(mClickListener8);
            this.ivTag.setOnClickListener(mClickListener7);
            this.tvPublish.setOnClickListener(mClickListener5);
            this.tvCancel.setOnClickListener(mClickListener4);
            this.tvSend.setOnClickListener(mClickListener2);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int positon, View view) {
        // localize variables for thread safety
        ViewClickListener handler = this.handler;


        // Cases 1 to 9 all do the same thing, so the handler must tell views apart by the view it
        // receives. Any other number matches no case and is ignored.
        switch (positon) {
            case 1: {

                boolean handlerJavaLangObjectNull = false;


                // The null check and the call both use the local copy, so they see the same
                // reference even if setHandler runs in between; with no handler, the click is
                // dropped.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClick(view);
                }
                break;
            }
            case 2: {

                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClick(view);
                }
                break;
            }
            case 3: {

                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClick(view);
                }
                break;
            }
            case 4: {

                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClick(view);
                }
                break;
            }
            case 5: {

                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClick(view);
                }
                break;
            }
            case 6: {

                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClick(view);
                }
                break;
            }
            case 7: {

                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClick(view);
                }
                break;
            }
            case 8: {

                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClick(view);
                }
                break;
            }
            case 9: {

                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClick(view);
                }
                break;
            }
        }
    }
}
