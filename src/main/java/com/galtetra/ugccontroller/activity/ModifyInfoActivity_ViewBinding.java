/*
 * Binds the profile-editing screen's views into ModifyInfoActivity fields. Each view is looked up
 * by ID under a root view, checked against the expected widget class and assigned. unbind() later
 * nulls every field, so the activity no longer holds references into the layout. The constructors
 * must run only after the activity's content view is set, and unbind() may run just once.
 */
package com.galtetra.ugccontroller.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class ModifyInfoActivity_ViewBinding implements Unbinder {
    private ModifyInfoActivity target;

    public ModifyInfoActivity_ViewBinding(ModifyInfoActivity target) {
        // Uses the window's decor view as the lookup root, so every ID below must exist somewhere
        // in the activity's inflated layout, and this constructor must not run before
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binding stores target for unbind() and writes straight into the activity's package-visible
     * fields, so those fields must not be private.
     */
    public ModifyInfoActivity_ViewBinding(ModifyInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if no view has the ID or the view is not of the given class. The
        // quoted field description goes into that exception's message, so it should name the field
        // it fills.
        target.mLlModifyGender = Utils.findRequiredViewAsType(source, R.id.ll_modify_gender, "field 'mLlModifyGender'", LinearLayout.class);
        target.mLlModifySign = Utils.findRequiredViewAsType(source, R.id.ll_modify_sign, "field 'mLlModifySign'", LinearLayout.class);
        target.mLlModifyNickname = Utils.findRequiredViewAsType(source, R.id.ll_modify_nickname, "field 'mLlModifyNickname'", LinearLayout.class);
        target.cbMale = Utils.findRequiredViewAsType(source, R.id.cb_sign_male, "field 'cbMale'", CheckBox.class);
        target.cbFemale = Utils.findRequiredViewAsType(source, R.id.cb_sign_female, "field 'cbFemale'", CheckBox.class);
        target.mRlMale = Utils.findRequiredViewAsType(source, R.id.rl_male, "field 'mRlMale'", RelativeLayout.class);
        target.mRlFemale = Utils.findRequiredViewAsType(source, R.id.rl_female, "field 'mRlFemale'", RelativeLayout.class);
        target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickName'", EditText.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'ivClear'", ImageView.class);
        target.etSign = Utils.findRequiredViewAsType(source, R.id.et_sign, "field 'etSign'", EditText.class);
        target.tvSignCount = Utils.findRequiredViewAsType(source, R.id.tv_sign_count, "field 'tvSignCount'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copying target and clearing it before nulling the fields makes a second call fail fast
        // with IllegalStateException instead of silently running again.
        ModifyInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlModifyGender = null;
        target.mLlModifySign = null;
        target.mLlModifyNickname = null;
        target.cbMale = null;
        target.cbFemale = null;
        target.mRlMale = null;
        target.mRlFemale = null;
        target.etNickName = null;
        target.ivClear = null;
        target.etSign = null;
        target.tvSignCount = null;
        target.mTvTitle = null;
        target.mTvSubmit = null;
        target.ivBack = null;
    }
}
