/*
 * Single-method callback receiving a View; it does not extend View.OnClickListener.
 */
package com.galtetra.daddylabbaselibrary.base;

import android.view.View;

public interface ViewClickListener {
    void onClick(View view);
}
