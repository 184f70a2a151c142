/*
 * Wires an AddAddressActivity to its layout: the constructor looks up each required view under the
 * source view, fills the activity's fields and attaches click listeners, and unbind reverses all
 * of it. The three clickable views are also kept in fields of this binding, so unbind can detach
 * their listeners after the activity fields are cleared. Construct once per target and call unbind
 * once; a second call throws.
 */
package com.galtetra.mallcontroller.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks that the bindings were already cleared.
     */
    private AddAddressActivity target;

    private View viewAddAddress;

    private View viewDistrict;

    private View viewDeleteAddress;

    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        View view;
        target.edtReceiverName = Utils.findRequiredViewAsType(source, R.id.edt_receiver_name, "field 'edtReceiverName'", EditText.class);
        target.edtReceiverPhone = Utils.findRequiredViewAsType(source, R.id.edt_receiver_phone, "field 'edtReceiverPhone'", EditText.class);
        target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", TextView.class);
        target.editStreetRoad = Utils.findRequiredViewAsType(source, R.id.edt_street_road, "field 'editStreetRoad'", EditText.class);
        target.switchDefault = Utils.findRequiredViewAsType(source, R.id.switch_default, "field 'switchDefault'", Switch.class);
        // findRequiredView throws with this description string if the layout lacks the id, so a
        // renamed id fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'onViewClick'");
        target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
        viewAddAddress = view;
        // All three click targets route to the same onViewClick, which must tell them apart by the
        // clicked view's id; the debouncing listener drops a repeat click that arrives before the
        // previous one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete_address, "field 'tvDeleteAddress' and method 'onViewClick'");
        target.tvDeleteAddress = Utils.castView(view, R.id.tv_delete_address, "field 'tvDeleteAddress'", TextView.class);
        viewDeleteAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // The district row gets a click handler but no activity field, so only viewDistrict here
        // refers to it.
        view = Utils.findRequiredView(source, R.id.rl_district, "method 'onViewClick'");
        viewDistrict = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AddAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtReceiverName = null;
        target.edtReceiverPhone = null;
        target.tvDistrict = null;
        target.editStreetRoad = null;
        target.switchDefault = null;
        target.tvAddAddress = null;
        target.tvDeleteAddress = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // anonymous classes that point back to the activity.
        viewAddAddress.setOnClickListener(null);
        viewAddAddress = null;
        viewDeleteAddress.setOnClickListener(null);
        viewDeleteAddress = null;
        viewDistrict.setOnClickListener(null);
        viewDistrict = null;
    }
}
