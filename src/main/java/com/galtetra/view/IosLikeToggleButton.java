package com.galtetra.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * On/off switch of the notification settings rows. The row, not the switch, takes the tap:
 * the screen calls toggle() and reads isChecked(), so the switch itself is not clickable.
 */
public class IosLikeToggleButton extends SwitchCompat {

    public IosLikeToggleButton(Context context) {
        this(context, null);
    }

    public IosLikeToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(false);
        setFocusable(false);
    }
}
