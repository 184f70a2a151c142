/*
 * Bridges AntiShakeAspect to the dialog's click handling: run takes the dialog, view and join
 * point from state by position and calls ConponFragmentDialog.onClickBody, returning null for the
 * void body.
 */
package com.galtetra.mall.activity.order.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConponFragmentDialogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ConponFragmentDialog.onClickBody((ConponFragmentDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

    public ConponFragmentDialogClosure(Object[] state) {
        super(state);
    }
}
