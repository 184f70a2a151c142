/*
 * Binds the opened user info layout. It maps the inflated views into the fields of
 * LayoutUserinfoOpenBinding, attaches eight numbered PositionClickListener instances to clickable
 * views, and has every case of onItemClick forward the click to one ViewClickListener presenter.
 * The dirtyFlags field holds the pending work that the setters and executeBindings share:
 * invalidateAll sets bit 2 and setPresenter sets bit 1. Listeners are attached only for bit 2, and
 * the presenter is read when a click arrives, so replacing it needs no reattachment.
 */
package com.galtetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.app.R;
import com.galtetra.app.BR;
import com.galtetra.app.generated.callback.PositionClickListener;
import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.ugcview.DisInterceptNestedScrollView;
import com.galtetra.view.AvatarView;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class UserProfileBinding extends LayoutUserinfoOpenBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Nine ids fill slots 9 to 17, and mapBindings fills slots 0 to 8 from the views' binding
     * tags, which gives the 18 slots requested below.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.tv_name, 9);
        viewsWithIds.put(R.id.tv_professor, 10);
        viewsWithIds.put(R.id.ll_intro, 11);
        viewsWithIds.put(R.id.tv_sign, 12);
        viewsWithIds.put(R.id.tv_zan, 13);
        viewsWithIds.put(R.id.flview, 14);
        viewsWithIds.put(R.id.tv_label_sex, 15);
        viewsWithIds.put(R.id.tv_label_age, 16);
        viewsWithIds.put(R.id.tv_label_area, 17);
    }

    /**
     * Bit 2 asks for a full rebind and bit 1 records a presenter change. invalidateAll in the
     * constructor overwrites the -1 start value.
     */
    private long dirtyFlags = -1;
    /**
     * Built once in the constructor and reused on every full rebind; each number matches one case
     * of onItemClick.
     */
    private final View.OnClickListener clickCallback8;
    private final View.OnClickListener clickCallback6;
    private final View.OnClickListener clickCallback4;
    private final View.OnClickListener clickCallback2;
    private final View.OnClickListener clickCallback3;
    private final View.OnClickListener clickCallback7;
    private final View.OnClickListener clickCallback5;
    private final View.OnClickListener clickCallback1;

    public UserProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }

    private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root of the layout, is passed to the base as a DisInterceptNestedScrollView,
        // so this class keeps no separate root field. Arguments must follow the order of
        // LayoutUserinfoOpenBinding's constructor, and a type mismatch fails with
        // ClassCastException.
        super(bindingComponent, root, 0, (LinearLayout)bindings[14],
                (ImageView)bindings[2],
                (ImageView)bindings[3],
                (AvatarView)bindings[4],
                (ImageView)bindings[5],
                (LinearLayout)bindings[11],
                (DisInterceptNestedScrollView)bindings[0],
                (TextView)bindings[8],
                (TextView)bindings[7],
                (TextView)bindings[6],
                (TextView)bindings[16],
                (TextView)bindings[17],
                (TextView)bindings[15],
                (TextView)bindings[9],
                (TextView)bindings[10],
                (TextDrawable) bindings[12],
                (TextView)bindings[13],
                (LinearLayout)bindings[1]);

        this.imgBackOpen.setTag(null);
        this.imgShareOpen.setTag(null);
        this.ivAvatar.setTag(null);
        this.ivFansChecker.setTag(null);
        // Unlike the other views, the scroll view gets the tag "middle" instead of null, so code
        // that reads this tag sees that value.
        this.scrollView.setTag("middle");
        this.tvFensi.setTag(null);
        this.tvGuanzhu.setTag(null);
        this.tvEdit.setTag(null);
        this.headerContainer.setTag(null);

        // Stores this binding on the root view so the binding can be retrieved from the view
        // later.
        setRootTag(root);

        // The numbers tie each listener to a case of onItemClick. executeBindings decides which
        // view gets which number, for example headerContainer gets 1.
        clickCallback8 = new PositionClickListener(this, 8);
        clickCallback6 = new PositionClickListener(this, 6);
        clickCallback4 = new PositionClickListener(this, 4);
        clickCallback2 = new PositionClickListener(this, 2);
        clickCallback3 = new PositionClickListener(this, 3);
        clickCallback7 = new PositionClickListener(this, 7);
        clickCallback5 = new PositionClickListener(this, 5);
        clickCallback1 = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any pending presenter bit, and the full rebind that follows
            // does everything bit 1 would.
            this.dirtyFlags = 2;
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
    public void setPresenter(ViewClickListener presenter) {
        // Sets bit 1 only, so no listener is reattached, since onItemClick reads the field on each
        // click. Example: with flags at 0 this leaves 1, hasPendingBindings turns true, and the
        // next executeBindings clears the bit without touching the listeners.
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.userInfoListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under one lock, so a bit set concurrently is either in
            // this snapshot or kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewClickListener viewClickListener = this.presenter;

        // Click listeners are attached only on a full rebind.
        if ((dirtyFlags & 2) != 0) {
            // Worked example: the first pass after construction sees bit 2, and 2 & 2 is nonzero,
            // so all eight listeners are set. A pass triggered only by setPresenter sees 1, and 1
            // & 2 is 0.
            this.imgBackOpen.setOnClickListener(clickCallback2);
            this.imgShareOpen.setOnClickListener(clickCallback3);
            this.ivAvatar.setOnClickListener(clickCallback4);
            this.ivFansChecker.setOnClickListener(clickCallback5);
            this.tvFensi.setOnClickListener(clickCallback8);
            this.tvGuanzhu.setOnClickListener(clickCallback7);
            this.tvEdit.setOnClickListener(clickCallback6);
            this.headerContainer.setOnClickListener(clickCallback1);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (0 was passed to the base), so a field change is
        // never handled.
        return false;
    }

    @Override
    public final void onItemClick(int i, View clickView) {
        // Every case forwards the clicked view to the presenter, so the presenter must tell the
        // eight targets apart from the view alone. With no presenter set the click is dropped, and
        // a number outside 1 to 8 matches no case.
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
