// Stand-in for the PhotoViewer library fork (com.wanglu.photoviewerlibrary; not served): long press on a shown image.
package com.wanglu.photoviewerlibrary;

import android.view.View;

public interface OnLongClickListener {
    void onLongClick(View view);
}
