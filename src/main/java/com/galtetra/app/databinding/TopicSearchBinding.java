/*
 * Concrete binding for the topic search layout. It maps the inflated views into an 11-slot array,
 * casts them and passes them to TopicSearchBaseBinding, keeping the root LinearLayout itself. It
 * declares no variables and no observable fields, so its dirty flag only marks that the initial
 * pass, scheduled from the constructor, has not run yet.
 */
package com.galtetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class TopicSearchBinding extends TopicSearchBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ten ids fill slots 1 to 10 and slot 0 is the root, which gives the array size of 11.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.title_bar, 1);
        viewsWithIds.put(R.id.image_search, 2);
        viewsWithIds.put(R.id.edt_comment, 3);
        viewsWithIds.put(R.id.img_close, 4);
        viewsWithIds.put(R.id.tv_search, 5);
        viewsWithIds.put(R.id.smartRefresh, 6);
        viewsWithIds.put(R.id.topic_recycle, 7);
        viewsWithIds.put(R.id.ll_null, 8);
        viewsWithIds.put(R.id.img_null, 9);
        viewsWithIds.put(R.id.tv_content, 10);
    }

    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    public TopicSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private TopicSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are matched by slot index, not by listing order. edt_comment sits at slot 3 and
        // becomes editComment, the first argument, while image_search at slot 2 comes second. A
        // view of another type at a slot fails the cast with ClassCastException.
        super(bindingComponent, root, 0, (EditText)bindings[3],
                (ImageView)bindings[2],
                (ImageView)bindings[4],
                (ImageView)bindings[9],
                (LinearLayout)bindings[8],
                (SmartRefreshLayout)bindings[6],
                (TitleBar)bindings[1],
                (RecyclerView)bindings[7],
                (TextView)bindings[10],
                (TextDrawable)bindings[5]);

        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);

        setRootTag(root);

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
        // Only the flag is reset, since there are no expressions to evaluate.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
