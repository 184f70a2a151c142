/*
 * Reloads the fragment's bound web view on every click, whichever view was clicked.
 */
package com.galtetra.youzan

import android.view.View

internal class ReloadClickListener(private val fragment: YouzanFragment) : View.OnClickListener {

    override fun onClick(it: View?) {
        fragment.binding.webView.reload()
    }

}
