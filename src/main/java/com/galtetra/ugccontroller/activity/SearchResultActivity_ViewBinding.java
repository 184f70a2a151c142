/*
 * Looks up SearchResultActivity's views by id, from its decor view or from a given root, and
 * writes them into its fields. Utils.findRequiredView fails when a required view is missing.
 * Clicks on the back image, search text and clear icon go to onViewClicked through debouncing
 * listeners. unbind clears the fields and removes the three listeners, and a second call throws
 * IllegalStateException.
 */
package com.galtetra.ugccontroller.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
    private SearchResultActivity target;
    /**
     * The three clickable views are kept so unbind can remove their listeners after the target
     * fields are cleared.
     */
    private View imageBackView;
    private View tvSearchView;
    private View clearView;

    public SearchResultActivity_ViewBinding(SearchResultActivity target) {
        // With no root given, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
        target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
        imageBackView = view;
        // DebouncingOnClickListener passes a click on to doClick only when its debounce allows it,
        // so quick repeated taps do not start several searches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRlSearchResultArea = Utils.findRequiredViewAsType(source, R.id.rl_search_result, "field 'mRlSearchResultArea'", RelativeLayout.class);
        target.mRlSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycleview, "field 'mRlSearchRecyclerView'", RecyclerView.class);
        target.mTvMoreDynamic = Utils.findRequiredViewAsType(source, R.id.tv_more_dynamic, "field 'mTvMoreDynamic'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_close, "field 'mIvClearSearchText' and method 'onViewClicked'");
        target.mIvClearSearchText = Utils.castView(view, R.id.img_close, "field 'mIvClearSearchText'", ImageView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SearchResultActivity target = this.target;
        // A null target marks bindings already cleared, so unbind works only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imageBack = null;
        target.edtComment = null;
        target.tvSearch = null;
        target.mRlSearchResultArea = null;
        target.mRlSearchRecyclerView = null;
        target.mTvMoreDynamic = null;
        target.mIvClearSearchText = null;

        // Removing the listeners drops their references to the activity.
        imageBackView.setOnClickListener(null);
        imageBackView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        clearView.setOnClickListener(null);
        clearView = null;
    }
}
