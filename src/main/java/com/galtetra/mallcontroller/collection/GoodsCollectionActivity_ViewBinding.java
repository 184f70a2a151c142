/*
 * Connects the collection activity to its layout with ButterKnife. The constructor looks up each
 * required view by id, assigns it to the activity's field, and routes the checkbox and three click
 * targets to onViewChecked and onViewClicked. It keeps its own references to the views that carry
 * listeners so that unbind can detach them. unbind clears every field and listener once; a second
 * call throws.
 */
package com.galtetra.mallcontroller.collection;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class GoodsCollectionActivity_ViewBinding implements Unbinder {
    private GoodsCollectionActivity target;
    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    private View viewCheckBox;
    private View viewCancelCollect;
    private View viewToolbarImage;
    private View viewGotoMall;

    public GoodsCollectionActivity_ViewBinding(final GoodsCollectionActivity goodsCollectionActivity, View view) {
        this.target = goodsCollectionActivity;
        // A layout lacking this id, or holding a view of another type, fails here with an
        // exception naming the field.
        goodsCollectionActivity.rlNoCollect = Utils.findRequiredViewAsType(view, R.id.rl_noCollect, "field 'rlNoCollect'", RelativeLayout.class);
        goodsCollectionActivity.llCollect = Utils.findRequiredViewAsType(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
        // cb is both a field and a listener target, so it is looked up once and then cast for the
        // field.
        View checkBoxView = Utils.findRequiredView(view, R.id.cb, "field 'checkBox' and method 'onViewChecked'");
        goodsCollectionActivity.checkBox = Utils.castView(checkBoxView, R.id.cb, "field 'checkBox'", CheckBox.class);
        this.viewCheckBox = checkBoxView;
        ((CompoundButton) checkBoxView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                goodsCollectionActivity.onViewChecked(compoundButton, isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        goodsCollectionActivity.contentRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycle_collect, "field 'contentRecyclerView'", RecyclerView.class);
        goodsCollectionActivity.mRoot = Utils.findRequiredViewAsType(view, R.id.root, "field 'mRoot'", RelativeLayout.class);
        goodsCollectionActivity.rlCancelCollectArea = Utils.findRequiredViewAsType(view, R.id.rl_cancel_collect, "field 'rlCancelCollectArea'", RelativeLayout.class);
        goodsCollectionActivity.tvChooseCount = Utils.findRequiredViewAsType(view, R.id.tv_choose_count, "field 'tvChooseCount'", TextView.class);
        View cancelCollectView = Utils.findRequiredView(view, R.id.tv_cancel_collect, "field 'tvCancelCollect' and method 'onViewClicked'");
        goodsCollectionActivity.tvCancelCollect = Utils.castView(cancelCollectView, R.id.tv_cancel_collect, "field 'tvCancelCollect'", TextView.class);
        this.viewCancelCollect = cancelCollectView;
        // ButterKnife's debouncing listener ignores further clicks until the main thread
        // re-enables it, so a quick double tap runs onViewClicked once.
        cancelCollectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                goodsCollectionActivity.onViewClicked(v);
            }
        });
        // This view has no field; the activity finds it again with findViewById when hiding it.
        View toolbarImageView = Utils.findRequiredView(view, R.id.tv_toolbar_image, "method 'onViewClicked'");
        this.viewToolbarImage = toolbarImageView;
        toolbarImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                goodsCollectionActivity.onViewClicked(v);
            }
        });
        View gotoMallView = Utils.findRequiredView(view, R.id.tv_goto_mall, "method 'onViewClicked'");
        this.viewGotoMall = gotoMallView;
        gotoMallView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                goodsCollectionActivity.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
        GoodsCollectionActivity goodsCollectionActivity = this.target;
        if (goodsCollectionActivity != null) {
            // Clearing target first makes any repeat call fall through to the exception below.
            this.target = null;
            goodsCollectionActivity.rlNoCollect = null;
            goodsCollectionActivity.llCollect = null;
            goodsCollectionActivity.checkBox = null;
            goodsCollectionActivity.contentRecyclerView = null;
            goodsCollectionActivity.mRoot = null;
            goodsCollectionActivity.rlCancelCollectArea = null;
            goodsCollectionActivity.tvChooseCount = null;
            goodsCollectionActivity.tvCancelCollect = null;
            ((CompoundButton) this.viewCheckBox).setOnCheckedChangeListener(null);
            this.viewCheckBox = null;
            this.viewCancelCollect.setOnClickListener(null);
            this.viewCancelCollect = null;
            this.viewToolbarImage.setOnClickListener(null);
            this.viewToolbarImage = null;
            this.viewGotoMall.setOnClickListener(null);
            this.viewGotoMall = null;
            return;
        }
        // Reached only when unbind was already called on this binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
