package com.wanglu.photoviewerlibrary

import android.view.View

/**
 * Click listener for QR download button
 */
internal class QrDownloadClickListener(private val position: Int) : View.OnClickListener {

    /**
     * Uses the position captured when the button was bound, not currentPosition.
     */
    override fun onClick(it: View) {
        PhotoViewer.qrDownloadListener?.download(PhotoViewer.photoUrls[position])
    }
}
