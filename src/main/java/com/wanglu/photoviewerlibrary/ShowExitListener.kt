/*
 * On exit, on the UI thread, clears the dot group and container, detaches the container from its
 * parent, empties the shared list, then notifies PhotoViewer's destroy listener.
 */
package com.wanglu.photoviewerlibrary

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Ref

/**
 * Exit listener that tears down the viewer's views and notifies the destroy listener
 */
class ShowExitListener(
    private val activity: AppCompatActivity,
    private val dotGroupRef: Ref.ObjectRef<LinearLayout>,
    private val container: FrameLayout,
    private val parent: ViewGroup,
    private val list: MutableList<*>
) : PhotoViewerFragment.OnExitListener {

    override fun exit() {
        activity.runOnUiThread {
            dotGroupRef.element?.removeAllViews()
            container.removeAllViews()
            // The container's children are cleared before it leaves the parent, and the destroy
            // callback runs only after all teardown.
            parent.removeView(container)
            list.clear()
            PhotoViewer.destroyListener?.onDestroy()
        }
    }
}
