/*
 * Binds the edit form's text and count to its views. setText and setCount store a value, set a
 * dirty bit and request a rebind. executeBindings then takes and clears the bits under the lock
 * and recomputes only the affected views. Text drives the two inputs and the first clear button's
 * visibility. Count drives which container is visible and the title shown in the counter view.
 */
package com.galtetra.app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtetra.app.BR;
import com.galtetra.app.R;

public class EditFormBinding extends EditFormBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public EditFormBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root in slot 0 and nine views that are either tagged or listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private EditFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot-to-field mapping is positional; for example, slot 1 becomes counter and slots 2
        // and 5 become the two containers.
        super(bindingComponent, root, 0, (EditText) bindings[3], (EditText) bindings[6], (ImageView) bindings[4], (ImageView) bindings[7], (LinearLayout) bindings[2], (LinearLayout) bindings[5], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[1]);
        this.inputFirst.setTag(null);
        this.inputSecond.setTag(null);
        this.clearFirst.setTag(null);
        this.containerFirst.setTag(null);
        this.containerSecond.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.counter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.iv_back, 7);
        sViewsWithIds.put(R.id.tv_submit, 8);
        sViewsWithIds.put(R.id.tv_sign_count, 9);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 makes both the text mask (5) and the count mask (6) match, so the next pass
            // refreshes every bound view.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setText(String text) {
        // The field is stored before the dirty bit is set, so a pass that sees the bit also reads
        // the new value.
        this.text = text;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies property listeners first; requestRebind then schedules executeBindings and does
        // not run it at once.
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    public void setCount(Integer count) {
        // A null count is later unboxed to 0, which hides both containers.
        this.count = count;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a setter called during this pass sets
            // a new bit for a later pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String text = this.text;
        Integer count = this.count;
        // bit 1: text, bit 2: count, bit 4: invalidate all
        long textFlags = dirtyFlags & 5L;
        boolean textTooLong;
        int clearVisibility;
        if (textFlags != 0L) {
            // Null gives length 0, and TextUtils.isEmpty is true for both null and "".
            int textLength = text != null ? text.length() : 0;
            boolean textEmpty = TextUtils.isEmpty(text);
            if (textFlags != 0L) {
                dirtyFlags |= textEmpty ? 64L : 32L;
            }
            // 8 is View.GONE and 0 is View.VISIBLE, so the clear button shows only when there is
            // text.
            clearVisibility = textEmpty ? 8 : 0;
            // Both operands are always evaluated; for a 25-character text, 25 > 20 and not empty
            // gives true.
            textTooLong = textLength > 20 & !textEmpty;
            if ((dirtyFlags & 5L) != 0L) {
                if (textTooLong) {
                    // 0x400 marks that the first input needs the shortened text; 0x200 marks that
                    // it takes the text unchanged.
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            textTooLong = false;
            clearVisibility = 0;
        }
        long countFlags = dirtyFlags & 6L;
        boolean editNickname;
        boolean editIntro;
        int firstVisibility;
        int secondVisibility;
        if (countFlags != 0L) {
            // safeUnbox turns a null Integer into 0, so no NullPointerException occurs here.
            int countValue = ViewDataBinding.safeUnbox(count);
            // 2 edits the nickname, 3 edits the introduction
            editNickname = countValue == 2;
            editIntro = countValue == 3;
            if (countFlags != 0L) {
                if (editNickname) {
                    // For any count other than 2, bit 0x2000 is set, which later allows the intro
                    // title to be computed.
                    dirtyFlags = dirtyFlags | 0x1000L | 0x4000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x800L | 0x2000L;
                }
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= editIntro ? 16L : 8L;
            }
            if ((dirtyFlags & 0x2000L) != 0L) {
                dirtyFlags |= editIntro ? 256L : 128L;
            }
            // Exactly one container is visible for counts 2 and 3; for any other value, such as 0,
            // both are GONE.
            firstVisibility = editNickname ? 0 : 8;
            secondVisibility = editIntro ? 0 : 8;
        } else {
            firstVisibility = 0;
            secondVisibility = 0;
            editNickname = false;
            editIntro = false;
        }
        String title = null;
        // Only for non-nickname counts: 3 gives its fixed title string, and any other value such
        // as 0 gives "".
        String introTitle = (dirtyFlags & 0x2000L) != 0L ? editIntro ? "\u4fee\u6539\u7b80\u4ecb" : "" : null;
        // texts longer than 20 characters are cut in the first input
        String shortText = (0x400L & dirtyFlags) != 0L && text != null ? text.substring(0, 20) : null;
        // When only count changed (dirty 2), shortText becomes null here, but the inputs are then
        // skipped because textChanged is 0.
        long textChanged = 5L & dirtyFlags;
        if (textChanged != 0L) {
            if (!textTooLong) {
                // Short text goes through whole; a 25-character text keeps the first 20 characters
                // taken above.
                shortText = text;
            }
        } else {
            shortText = null;
        }
        long countChanged = dirtyFlags & 6L;
        if (countChanged != 0L) {
            // Count 2 gives the nickname title string, and otherwise the intro result is used, for
            // example "" for count 0.
            title = editNickname ? "\u4fee\u6539\u6635\u79f0" : introTitle;
        }
        if (textChanged != 0L) {
            TextViewBindingAdapter.setText(this.inputFirst, shortText);
            // The second input always receives the full text, so for a 25-character text the first
            // input shows 20 characters and the second shows all 25.
            TextViewBindingAdapter.setText(this.inputSecond, text);
            this.clearFirst.setVisibility(clearVisibility);
        }
        if (countChanged != 0L) {
            // Only runs when count or invalidate-all is dirty, so a text-only change leaves
            // container visibility and the title as they were.
            this.containerFirst.setVisibility(firstVisibility);
            this.containerSecond.setVisibility(secondVisibility);
            TextViewBindingAdapter.setText(this.counter, title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
