/*
 * A Runnable whose run does nothing, for use as an empty task.
 */
package com.wanglu.photoviewerlibrary

internal object NoOpRunnable : Runnable {

    override fun run() {}
}
