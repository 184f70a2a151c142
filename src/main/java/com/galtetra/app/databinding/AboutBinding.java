/*
 * Binds the about screen layout. It maps the inflated views into the fields of AboutBaseBinding,
 * attaches eight numbered PositionClickListener instances to the rows and texts, and has every
 * case of onItemClick forward the click to one ViewClickListener presenter. The dirtyFlags field
 * holds the pending work that the setters and executeBindings share: invalidateAll sets bit 2,
 * setPresenter sets bit 1, and executeBindings reads and clears the bits under the object lock.
 * Listeners are attached only when bit 2 was set. onItemClick reads the presenter when a click
 * arrives, so a presenter set after the first bind takes effect without reattaching anything.
 */
package com.galtetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.app.R;
import com.galtetra.app.BR;
import com.galtetra.app.generated.callback.PositionClickListener;
import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.view.TitleBar;

public class AboutBinding extends AboutBaseBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the two views found by id, title_bar and tv_version, to slots 9 and 10 of the bindings
     * array. mapBindings fills slots 0 to 8 from the views' binding tags.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.title_bar, 9);
        viewsWithIds.put(R.id.tv_version, 10);
    }

    /**
     * Bit field of pending work: 2 asks for a full rebind and 1 records a presenter change. The
     * constructor's call to invalidateAll replaces the -1 start value with 2.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    /**
     * Eight listeners are built once in the constructor and reused on every full rebind. Each
     * carries the number that onItemClick switches on.
     */
    private final android.view.View.OnClickListener clickCallback7;
    private final View.OnClickListener clickCallback8;
    private final View.OnClickListener clickCallback5;
    private final View.OnClickListener clickCallback6;
    private final View.OnClickListener clickCallback3;
    private final View.OnClickListener clickCallback4;
    private final View.OnClickListener clickCallback1;
    private final View.OnClickListener clickCallback2;

    public AboutBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an 11-slot array, one more than the highest slot index used, which
        // is 10 for tv_version.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private AboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the parameter order of AboutBaseBinding's constructor. Slots are
        // picked by index, so bindings[3] becomes the first RelativeLayout argument. If a view's
        // type differs from its cast, construction fails with ClassCastException. The 0 means no
        // observable fields are declared.
        super(bindingComponent, root, 0, (RelativeLayout)bindings[3],
                (RelativeLayout)bindings[4],
                (RelativeLayout)bindings[2],
                (RelativeLayout)bindings[6],
                (RelativeLayout) bindings[5], (TitleBar) bindings[9],
                (TextView) bindings[8],
                (TextView) bindings[7],
                (TextView) bindings[1],
                (TextView) bindings[10]);

        this.rootLayout = ((LinearLayout) bindings[0]);
        // Clears the tags that mapBindings used to locate these views.
        this.rootLayout.setTag(null);
        this.secondRowLayout.setTag(null);
        this.thirdRowLayout.setTag(null);
        this.firstRowLayout.setTag(null);
        this.fifthRowLayout.setTag(null);
        this.fourthRowLayout.setTag(null);
        this.thirdText.setTag(null);
        this.secondText.setTag(null);
        this.firstText.setTag(null);

        // Stores this binding on the root view so the binding can be retrieved from the view
        // later.
        setRootTag(root);

        // Each number matches one case in onItemClick. Which view gets which number is decided in
        // executeBindings, for example firstText gets 1.
        clickCallback7 = new PositionClickListener(this, 7);
        clickCallback8 = new PositionClickListener(this, 8);
        clickCallback5 = new PositionClickListener(this, 5);
        clickCallback6 = new PositionClickListener(this, 6);
        clickCallback3 = new PositionClickListener(this, 3);
        clickCallback4 = new PositionClickListener(this, 4);
        clickCallback1 = new PositionClickListener(this, 1);
        clickCallback2 = new PositionClickListener(this, 2);
        // Marks everything dirty and schedules the first bind, so the first executeBindings
        // attaches the listeners.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 instead of OR-ing drops a pending presenter bit. This does no harm,
            // since the full rebind does everything bit 1 would.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.aboutListener is accepted; any other id returns false and changes nothing. A
        // value that is not a ViewClickListener fails the cast with ClassCastException, while null
        // passes and clears the presenter.
        if (BR.aboutListener == variableId) {
            setPresenter((ViewClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(ViewClickListener presenter) {
        // Sets bit 1 only, so executeBindings does not reattach listeners, and onItemClick picks
        // up the new presenter at click time. Example: with flags at 0 this leaves 1, and the next
        // executeBindings finds bit 2 clear and skips the listener block.
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.aboutListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and reset in one locked step, so a bit that a setter sets
            // concurrently is either in this snapshot or kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewClickListener viewClickListener = this.presenter;

        // Click listeners are attached only on a full rebind.
        if ((dirtyFlags & 2) != 0) {
            // Worked example: after construction plus setPresenter the flags are 2|1 = 3, and 3 &
            // 2 is nonzero, so all eight listeners are set. A later setPresenter alone leaves 1,
            // and 1 & 2 is 0.
            this.secondRowLayout.setOnClickListener(clickCallback3);
            this.thirdRowLayout.setOnClickListener(clickCallback4);
            this.firstRowLayout.setOnClickListener(clickCallback2);
            this.fifthRowLayout.setOnClickListener(clickCallback6);
            this.fourthRowLayout.setOnClickListener(clickCallback5);
            this.thirdText.setOnClickListener(clickCallback8);
            this.secondText.setOnClickListener(clickCallback7);
            this.firstText.setOnClickListener(clickCallback1);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final void onItemClick(int i, View clickView) {
        // All eight cases forward the clicked view to the presenter, so the presenter can tell the
        // clicks apart only by the view itself. With no presenter set the click is dropped, and a
        // number outside 1 to 8 matches no case.
        switch (i) {
            case 1: {
                ViewClickListener presenter = this.presenter;
                if (presenter != null) {
                    presenter.onClick(clickView);
                }
                break;
            }
            case 2: {
                ViewClickListener presenter = this.presenter;
                if (presenter != null) {
                    presenter.onClick(clickView);
                }
                break;
            }
            case 3: {
                ViewClickListener presenter = this.presenter;
                if (presenter != null) {
                    presenter.onClick(clickView);
                }
                break;
            }
            case 4: {
                ViewClickListener presenter = this.presenter;
                if (presenter != null) {
                    presenter.onClick(clickView);
                }
                break;
            }
            case 5: {
                ViewClickListener presenter = this.presenter;
                if (presenter != null) {
                    presenter.onClick(clickView);
                }
                break;
            }
            case 6: {
                ViewClickListener presenter = this.presenter;
                if (presenter != null) {
                    presenter.onClick(clickView);
                }
                break;
            }
            case 7: {
                ViewClickListener presenter = this.presenter;
                if (presenter != null) {
                    presenter.onClick(clickView);
                }
                break;
            }
            case 8: {
                ViewClickListener presenter = this.presenter;
                if (presenter != null) {
                    presenter.onClick(clickView);
                }
                break;
            }
        }
    }
}
