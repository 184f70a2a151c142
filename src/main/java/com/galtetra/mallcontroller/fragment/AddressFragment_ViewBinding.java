/*
 * Wires AddressFragment's three view fields and its add-address click. The constructor looks up
 * the required views and attaches a listener to tv_add_address that calls onViewClick; unbind
 * undoes both. addAddressView is kept only so unbind can detach that listener.
 */
package com.galtetra.mallcontroller.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.view.TitleBar;

public class AddressFragment_ViewBinding implements Unbinder {

  private AddressFragment target;

  private View addAddressView;

  public AddressFragment_ViewBinding(final AddressFragment target, View source) {
    this.target = target;

    target.rlNoCollect = Utils.findRequiredViewAsType(source, R.id.rl_noCollect, "field 'rlNoCollect'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_collect, "field 'mRecyclerView'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'onViewClick'");
    addAddressView = view;
    // DebouncingOnClickListener drops a click that comes too soon after one already handled, so a
    // quick double tap opens AddAddressActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNoCollect = null;
    target.mRecyclerView = null;
    target.titleBar = null;

    addAddressView.setOnClickListener(null);
    addAddressView = null;
  }
}
