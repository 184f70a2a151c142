/*
 * Clickable text span that passes clicks to an optional listener. It draws its text in light blue
 * with no underline, on a dark gray background while highlighted and a transparent one otherwise.
 */
package com.galtetra.daddylabbaselibrary.view.showalltextview;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ClickableTextSpan extends ClickableSpan {
    private boolean highlighted=false;
    private Context context;
    private OnSpanClickListener listener;
    public interface OnSpanClickListener{
        void onSpanClick(View view);
    }


    public ClickableTextSpan(Context context,OnSpanClickListener listener) {
        this.context=context;
        this.listener=listener;
    }

    @Override
    public void onClick(View widget) {
        // With no listener, a click does nothing.
        if (listener!=null){
            listener.onSpanClick(widget);
        }

    }

    /**
     * Only the flag is stored. The background changes the next time the span is drawn and
     * updateDrawState runs.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (highlighted){
            //设置span被选中时的背景
            ds.bgColor = context.getResources().getColor(android.R.color.darker_gray);
        }else{
            //默认span的背景
            ds.bgColor = context.getResources().getColor(android.R.color.transparent);
        }
        //设置文字颜色
        ds.setColor(context.getResources().getColor(android.R.color.holo_blue_light));
        //去掉下划线
        ds.setUnderlineText(false);

    }
}
