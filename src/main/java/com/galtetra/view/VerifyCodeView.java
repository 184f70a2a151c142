/*
 * Builds a row of equal boxes with a transparent, cursorless edit field on top of it. The edit
 * field takes the taps and keystrokes, and the boxes only mirror its text one character each. On
 * every text change the listener hears either that the code is full or that it is not.
 */
package com.galtetra.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * SMS code input: one box per digit over a transparent edit field (VerifycodeEditText keeps the
 * cursor at the end). A full code calls inputComplete, anything shorter invalidContent.
 */
public class VerifyCodeView extends FrameLayout {

    /**
     * Sets the number of boxes and the largest text length accepted.
     */
    private static final int CODE_LENGTH = 4;

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }

    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private final VerifycodeEditText editText;
    /**
     * Stays null until set, and then text changes only redraw the boxes.
     */
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < CODE_LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            // The float setTextSize counts in sp, so 22 is scaled sp, not pixels.
            boxes[i].setTextSize(22);
            boxes[i].setTextColor(Color.BLACK);
            boxes[i].setBackgroundColor(Color.parseColor("#F0F1F2"));
            // A width of 0 with weight 1 splits the row equally among the boxes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // These margins are raw pixels, not dp.
            lp.setMargins(8, 0, 8, 0);
            row.addView(boxes[i], lp);
        }
        // The box row is added before the edit field, so in this FrameLayout the edit field is
        // drawn over the boxes and receives the touches.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText = new VerifycodeEditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Typed or pasted text longer than CODE_LENGTH is cut to that length before the watcher
        // sees it.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // All boxes are rewritten on each change, so deleting a digit also clears its box:
                // text "12" fills boxes 0 and 1 and empties 2 and 3.
                for (int i = 0; i < CODE_LENGTH; i++) {
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (inputCompleteListener != null) {
                    // Any change calls one of the two methods, so "123" calls invalidContent and
                    // "1234" calls inputComplete, and deleting back from "1234" calls
                    // invalidContent again.
                    if (s.length() == CODE_LENGTH) {
                        inputCompleteListener.inputComplete();
                    } else {
                        inputCompleteListener.invalidContent();
                    }
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * May be shorter than CODE_LENGTH, or empty, since nothing here waits for a full code.
     */
    public String getEditContent() {
        return editText.getText().toString();
    }
}
