/*
 * Holds the views of a scrollable user-info form together with two bound variables, a
 * ViewClickListener presenter and a SampleUserInfoEntity. The form has five EditText fields, eight
 * RelativeLayout rows, ten TextViews, a TitleBar and a NestedScrollView. The constructor only
 * stores the view references it is given and binds no values. Every displayed value and click
 * handler therefore comes from a subclass through setPresenter and setUserInfo. The views are
 * public final fields, so callers reach them directly.
 */
package com.galtetra.sampleinspect.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.galtetra.sampleinspect.entity.SampleUserInfoEntity;

public abstract class SampleUserInfoBinding extends ViewDataBinding {
    public final EditText editText1;
    public final EditText editText2;
    public final EditText editText3;
    public final EditText editText4;
    public final EditText editText5;
    public final RelativeLayout rowLayout1;
    public final RelativeLayout rowLayout2;
    public final RelativeLayout rowLayout3;
    public final RelativeLayout rowLayout4;
    public final RelativeLayout rowLayout5;
    public final RelativeLayout rowLayout6;
    public final RelativeLayout rowLayout7;
    public final RelativeLayout rowLayout8;
    public final NestedScrollView scrollView;
    public final TitleBar titleBar;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;
    public final TextView textView10;
    /**
     * Click target bound into the layout; it has no value here until setPresenter runs.
     */
    protected ViewClickListener presenter;
    /**
     * This is the payload type of PersonalInfoApi.getPersonalInfo, so a fetched result can be
     * handed to setUserInfo once it is taken out of its NetResult.
     */
    protected SampleUserInfoEntity userInfo;

    protected SampleUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText editText1, EditText editText2, EditText editText3, EditText editText4
        , EditText editText5, RelativeLayout rowLayout1, RelativeLayout rowLayout2
        , RelativeLayout rowLayout3, RelativeLayout rowLayout4, RelativeLayout rowLayout5
        , RelativeLayout rowLayout6, RelativeLayout rowLayout7, RelativeLayout rowLayout8
        , NestedScrollView scrollView, TitleBar titleBar, TextView textView1, TextView textView2
        , TextView textView3, TextView textView4, TextView textView5, TextView textView6
        , TextView textView7, TextView textView8, TextView textView9, TextView textView10) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each parameter is stored unchanged under the field of the same name. A caller that swaps
        // two arguments of the same type gets mismatched views without any error.
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.editText5 = editText5;
        this.rowLayout1 = rowLayout1;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.rowLayout4 = rowLayout4;
        this.rowLayout5 = rowLayout5;
        this.rowLayout6 = rowLayout6;
        this.rowLayout7 = rowLayout7;
        this.rowLayout8 = rowLayout8;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
    }

    public abstract void setPresenter(ViewClickListener presenter);

    public abstract void setUserInfo(SampleUserInfoEntity userInfo);
}
