/*
 * Connects SearchCollectionFragment's fields and click handlers to its layout. The constructor
 * finds each required view in source, stores it in the matching fragment field, and routes clicks
 * on the back and search views to onViewClick. unbind nulls those fields and detaches the
 * listeners, and it may be called only once.
 */
package com.galtetra.mall.activity.collection;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.mall.R;

public class SearchCollectionFragment_ViewBinding implements Unbinder {
  private SearchCollectionFragment target;

  /**
   * Kept only so unbind can remove the click listeners again.
   */
  private View imageBackView;
  private View searchView;

  public SearchCollectionFragment_ViewBinding(
      SearchCollectionFragment target,  View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClick'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View v) {
        target.onViewClick(v);
      }
    });
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View v) {
        target.onViewClick(v);
      }
    });
    target.rlNoCollect = Utils.findRequiredViewAsType(source, R.id.rl_noCollect, "field 'rlNoCollect'", RelativeLayout.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    target.recycleCollect = Utils.findRequiredViewAsType(source, R.id.recycle_collect, "field 'recycleCollect'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchCollectionFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.edtComment = null;
    target.tvSearch = null;
    target.rlNoCollect = null;
    target.llCollect = null;
    target.recycleCollect = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the fragment.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
