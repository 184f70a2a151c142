/*
 * Connects the fragment's four view fields to views found by id in the inflated layout, and clears
 * them again on unbind. Binding must happen before the fragment uses those fields, and unbind may
 * run only once.
 */
package com.galtetra.ugccontroller.newmine;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galtetra.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineUgcFragment_ViewBinding implements Unbinder {
  private MineUgcFragment target;

  public MineUgcFragment_ViewBinding(MineUgcFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; Butter Knife throws if a
    // required view is missing, naming the field in the message.
    target.lotDynamic = Utils.findRequiredViewAsType(source, R.id.lot_dynamic, "field 'lotDynamic'", LottieAnimationView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefressLayout_dynamic, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * A second call throws because target was already set to null; nulling the fields stops the
   * fragment from holding views after they are torn down.
   */
  @Override
  public void unbind() {
    MineUgcFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lotDynamic = null;
    target.mRoot = null;
    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
  }
}
