package com.wanglu.photoviewerlibrary

import androidx.appcompat.app.AppCompatActivity

/**
 * Exit listener that only posts an empty task to the UI thread
 */
class ShowExitActivityListener(private val activity: AppCompatActivity) : PhotoViewerFragment.OnExitListener {

    /**
     * Unlike ShowExitListener, this removes no views and notifies no destroy listener.
     */
    override fun exit() {
        activity.runOnUiThread(NoOpRunnable)
    }
}
