/*
 * Callback pair for paging: one call when paging starts, one with the adapter position of the page
 * reached.
 */
package com.galtetra.daddylabbaselibrary.view;

public interface ScrollListener {
    void onPageStart();

    void onPageChanged(int childAdapterPosition);

}
