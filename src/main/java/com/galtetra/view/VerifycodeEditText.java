/*
 * Verification-code EditText that keeps the cursor after the last character and swallows touch
 * presses that follow the previous press too quickly.
 */
package com.galtetra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class VerifycodeEditText extends AppCompatEditText {
    public VerifycodeEditText(Context context) {
        super(context);
    }

    public VerifycodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerifycodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Time of the previous ACTION_DOWN in milliseconds; the starting value of 0 lets the first
     * press through.
     */
    private long lastTime = 0;

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        setSelection(getText().length());//使光标的位置始终位于所有文字的末尾
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //禁止多次重复点击
            long currentTime = System.currentTimeMillis();
            // lastTime is updated even when a press is swallowed, so steady tapping stays blocked.
            // Presses at t, t+300 and t+700 ms go through, drop and drop, because each gap to the
            // press before it is under 500.
            if (currentTime - lastTime < 500) {
                lastTime = currentTime;
                return true;
            }
            lastTime = currentTime;
        }
        return super.onTouchEvent(event);
    }
}
