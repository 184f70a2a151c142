/*
 * Holds the receiver, arguments and join point of InputDialogFragment's show(...) in its state
 * array and, when run, unboxes them in that fixed order into InputDialogFragment.showAroundBody.
 */
package com.galtetra.view;

import androidx.appcompat.app.AppCompatActivity;

import com.galtetra.daddylabbaselibrary.http.Callback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Closure that lets the around advice proceed into InputDialogFragment's show body.
 */
public class InputDialogFragmentShowClosure extends AroundClosure {
    public InputDialogFragmentShowClosure(Object[] state) {
        super(state);
    }

    /**
     * The args passed in are ignored and only the state captured at construction is used; null is
     * returned because the show body returns nothing.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        InputDialogFragment.showAroundBody((InputDialogFragment) state[0], (AppCompatActivity) state[1],
                Conversions.intValue(state[2]), Conversions.intValue(state[3]), Conversions.intValue(state[4]),
                Conversions.intValue(state[5]), (String) state[6], (Callback) state[7], (JoinPoint) state[8]);
        return null;
    }
}
