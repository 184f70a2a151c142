/*
 * Passes the current photo's URL to the QR download listener, and does nothing when none is
 * registered.
 */
package com.wanglu.photoviewerlibrary

import android.view.View

/**
 * Click listener for secondary download button
 */
internal object SecondaryDownloadClickListener : View.OnClickListener {

    override fun onClick(it: View) {
        PhotoViewer.qrDownloadListener?.download(PhotoViewer.photoUrls[PhotoViewer.currentPosition])
    }
}
