/*
 * Holds the view references of the question form layout as public final fields, so callers reach
 * the views directly. A subclass locates the views and passes them to the protected constructor,
 * which stores each one once. The localFieldCount argument goes straight to ViewDataBinding.
 */
package com.galtetra.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.google.android.flexbox.FlexboxLayout;
import com.wanglu.photoviewerlibrary.TextDrawable;

public abstract class QuestionFormBaseBinding extends ViewDataBinding {

    public final EditText editContent;
    public final EditText editWxNum;
    public final FlexboxLayout flexQuestion;
    public final LinearLayout usualQuestionsLayout;
    public final RecyclerView photoRecycler;
    public final TitleBar titleBar;
    public final TextDrawable backLabel;
    public final TextView contractHint;
    public final TextDrawable contractLabel;
    public final TextView imgHint;
    public final TextDrawable imgTopLabel;
    public final TextDrawable questionTypeLabel;
    public final TextView submitButton;
    public final TextView textCount;
    public final View lineTop;
    public final View lineBottom;

    /**
     * Parameters are positional, and several share a type: two EditTexts, four TextViews, four
     * TextDrawables and two plain Views. A subclass must pass the views in exactly this order,
     * because swapping two views of the same type compiles but binds the wrong view.
     */
    protected QuestionFormBaseBinding(Object bindingComponent, View root, int localFieldCount, EditText editContent, EditText editWxNum, FlexboxLayout flexQuestion, LinearLayout usualQuestionsLayout, RecyclerView photoRecycler, TitleBar titleBar, TextDrawable backLabel, TextView contractHint, TextDrawable contractLabel, TextView imgHint, TextDrawable imgTopLabel, TextDrawable questionTypeLabel, TextView submitButton, TextView textCount, View lineTop, View lineBottom) {
        // localFieldCount is the number of observable fields the subclass tracks;
        // QuestionFormBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.editContent = editContent;
        this.editWxNum = editWxNum;
        this.flexQuestion = flexQuestion;
        this.usualQuestionsLayout = usualQuestionsLayout;
        this.photoRecycler = photoRecycler;
        this.titleBar = titleBar;
        this.backLabel = backLabel;
        this.contractHint = contractHint;
        this.contractLabel = contractLabel;
        this.imgHint = imgHint;
        this.imgTopLabel = imgTopLabel;
        this.questionTypeLabel = questionTypeLabel;
        this.submitButton = submitButton;
        this.textCount = textCount;
        this.lineTop = lineTop;
        this.lineBottom = lineBottom;
    }
}
