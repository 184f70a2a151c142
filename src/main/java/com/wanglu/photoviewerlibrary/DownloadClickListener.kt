/*
 * Sends the URL of the photo now shown to the registered download listener, if there is one.
 */
package com.wanglu.photoviewerlibrary

import android.view.View

/**
 * Click listener for download button
 */
internal object DownloadClickListener : View.OnClickListener {

    override fun onClick(it: View) {
        PhotoViewer.downloadListener?.download(PhotoViewer.photoUrls[PhotoViewer.currentPosition])
    }
}
