package com.wanglu.photoviewerlibrary

/**
 * Callback invoked when photo viewer is destroyed
 */
class PhotoViewerDestroyCallback(private val callback: () -> Unit) : PhotoViewer.OnPhotoViewerDestroyListener {

    /**
     * Adapts a plain Kotlin lambda to the destroy listener interface.
     */
    override fun onDestroy() {
        callback()
    }
}
