/*
 * Binds SearchCollectionFragment's six view fields and routes clicks on image_back and tv_search
 * to onViewClick, which tells them apart by id. The two clickable views are also kept in fields so
 * unbind can detach their listeners. unbind clears every bound field on the target and can run
 * only once.
 */
package com.galtetra.mallcontroller.fragment;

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

import com.galtetra.app.R;

public class SearchCollectionFragment_ViewBinding implements Unbinder {

  private SearchCollectionFragment target;

  private View imageBackView;

  private View tvSearchView;

  public SearchCollectionFragment_ViewBinding(final SearchCollectionFragment target, View source
  ) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks image_back. castView then checks that the view is
    // an ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClick'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // The debouncing listener ignores a click that comes too soon after one already handled, so a
    // quick double tap on back runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlNoCollect = Utils.findRequiredViewAsType(source, R.id.rl_noCollect, "field 'rlNoCollect'", RelativeLayout.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    target.recycleCollect = Utils.findRequiredViewAsType(source, R.id.recycle_collect, "field 'recycleCollect'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchCollectionFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.edtComment = null;
    target.tvSearch = null;
    target.rlNoCollect = null;
    target.llCollect = null;
    target.recycleCollect = null;

    // The listeners capture the target, so they are removed before the view references are
    // dropped.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
