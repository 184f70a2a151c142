/*
 * Concrete binding for the question form. It maps the inflated layout into a 17-slot array, casts
 * each slot to its view type and passes the views to QuestionFormBaseBinding in that class's
 * parameter order. There are no variables or observable fields, so the single dirty bit only marks
 * that the initial pass is pending. invalidateAll sets the bit in the constructor and
 * executeBindings clears it.
 */
package com.galtetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.google.android.flexbox.FlexboxLayout;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class QuestionFormBinding extends QuestionFormBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Sixteen ids map to slots 1 to 16. Slot 0 holds the root LinearLayout, which makes the array
     * size 17 used below.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.title_bar, 1);
        viewsWithIds.put(R.id.lin_usual_questions, 2);
        viewsWithIds.put(R.id.tvQuestionType, 3);
        viewsWithIds.put(R.id.flex_question, 4);
        viewsWithIds.put(R.id.tvBackLabel, 5);
        viewsWithIds.put(R.id.tv_text_count, 6);
        viewsWithIds.put(R.id.edt_content, 7);
        viewsWithIds.put(R.id.v_line, 8);
        viewsWithIds.put(R.id.tv_img_top_label, 9);
        viewsWithIds.put(R.id.tv_img_hint, 10);
        viewsWithIds.put(R.id.rcy_add_photo, 11);
        viewsWithIds.put(R.id.tv_contract_label, 12);
        viewsWithIds.put(R.id.tv_contract_hint, 13);
        viewsWithIds.put(R.id.edt_wx_num, 14);
        viewsWithIds.put(R.id.v_line_bottom, 15);
        viewsWithIds.put(R.id.tv_submit, 16);
    }

    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    public QuestionFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }

    private QuestionFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are matched by slot index, not by listing order. edt_content is put at 7 in
        // viewsWithIds, so bindings[7] becomes editContent, and tv_submit at 16 becomes
        // submitButton. Moving an id to another slot means changing the matching cast here; a type
        // mismatch fails with ClassCastException at construction.
        super(bindingComponent, root, 0, (EditText)bindings[7],
                (EditText)bindings[14],
                (FlexboxLayout)bindings[4],
                (LinearLayout)bindings[2],
                (RecyclerView)bindings[11],
                (TitleBar)bindings[1],
                (TextDrawable)bindings[5],
                (TextView)bindings[13],
                (TextDrawable)bindings[12],
                (TextView)bindings[10],
                (TextDrawable)bindings[9],
                (TextDrawable)bindings[3],
                (TextView)bindings[16],
                (TextView)bindings[6],
                (View)bindings[8],
                (View)bindings[15]);

        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);

        setRootTag(root);

        // Schedules the first bind; until that bind runs, hasPendingBindings returns true.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor was given 0 observable fields, so there is never a field change to
        // handle.
        return false;
    }
}
