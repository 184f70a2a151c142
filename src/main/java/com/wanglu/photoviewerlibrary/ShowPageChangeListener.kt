/*
 * Keeps PhotoViewer's shared state and on-screen indicators in step with the ViewPager. Scrolling
 * slides an indicator across the dot row. Selecting a page records currentPosition, sets the
 * fragment's dismiss setting, scrolls a RecyclerView source to show the item, and updates the
 * counter. About 200 ms later a timer thread calls showFrom on that fragment. The QR button
 * follows the is_qr parameter of the page's URL.
 */
package com.wanglu.photoviewerlibrary

import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import java.net.URLDecoder
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/**
 * Keeps the dot indicator, counter, source list and QR button in step with the pager
 */
class ShowPageChangeListener(
    private val sliderRef: Ref.ObjectRef<View>,
    private val dotGroupRef: Ref.ObjectRef<LinearLayout>,
    private val fragments: MutableList<PhotoViewerFragment>,
    private val counterRef: Ref.ObjectRef<TextView>
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // The spacing is measured between the first two dots, so at least two photos are needed.
        if (sliderRef.element != null && PhotoViewer.photoUrls.size > 1) {
            val unselectedPosition = dotGroupRef.element!!.getChildAt(1).x
            val unselectedLeftMargin = unselectedPosition - dotGroupRef.element!!.getChildAt(0).x
            // Offset = (position + positionOffset) * spacing. For example, 20 px spacing at
            // position 1 with offset 0.5 gives 30 px.
            sliderRef.element!!.translationX =
                (position * unselectedLeftMargin + positionOffset * unselectedLeftMargin)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
        PhotoViewer.currentPosition = position
        val content = PhotoViewer.contentRef.get()
        // fragments is indexed like photoUrls. Dismissing is turned off when the source is an
        // AbsListView or RecyclerView, or when the page equals previousPosition.
        fragments[position].setDismissEnabled(
            content !is AbsListView &&
                    content !is RecyclerView &&
                    PhotoViewer.previousPosition != position
        )
        // The source list scrolls only when the selected item lies outside its visible range.
        if (content is RecyclerView) {
            val layoutManager = content.layoutManager
            if (layoutManager is LinearLayoutManager) {
                if (PhotoViewer.currentPosition < layoutManager.findFirstVisibleItemPosition() ||
                    PhotoViewer.currentPosition > layoutManager.findLastVisibleItemPosition()
                ) {
                    layoutManager.scrollToPosition(PhotoViewer.currentPosition)
                }
            } else if (layoutManager is GridLayoutManager) {
                if (PhotoViewer.currentPosition < layoutManager.findFirstVisibleItemPosition() ||
                    PhotoViewer.currentPosition > layoutManager.findLastVisibleItemPosition()
                ) {
                    layoutManager.scrollToPosition(PhotoViewer.currentPosition)
                }
            }
        }
        // The counter is one-based, so position 0 of 5 photos shows 1/5.
        counterRef.element?.text = "${PhotoViewer.currentPosition + 1}/${PhotoViewer.photoUrls.size}"
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // The bounds are checked again because currentPosition or the lists may change
                // during the 200 ms delay.
                if (PhotoViewer.currentPosition < PhotoViewer.photoUrls.size && PhotoViewer.currentPosition < fragments.size) {
                    val fragment = fragments[PhotoViewer.currentPosition]
                    fragment.showFrom(
                        PhotoViewer.getLocationRect(PhotoViewer.targetView),
                        intArrayOf(
                            PhotoViewer.targetView?.measuredWidth ?: 0,
                            PhotoViewer.targetView?.measuredHeight ?: 0
                        ),
                        PhotoViewer.thumbnailEnabled,
                        PhotoViewer.photoUrls[PhotoViewer.currentPosition],
                        false
                    )
                }
                // One-shot task: release the timer thread
                timer.cancel()
            }
        }, 200)
        PhotoViewer.qrButton?.let { button ->
            val url = PhotoViewer.photoUrls[position]
            // The URL is percent-decoded before parsing, so an encoded is_qr=1 still matches. The
            // button is shown only when the value is exactly 1.
            if (!TextUtils.isEmpty(url) && "1" == Uri.parse(URLDecoder.decode(url, "UTF-8")).getQueryParameter("is_qr")) {
                button.visibility = View.VISIBLE
                // The listener keeps this position instead of reading currentPosition when
                // clicked.
                button.setOnClickListener(
                    QrDownloadClickListener(
                        position
                    )
                )
            } else {
                button.visibility = View.GONE
            }
        }
    }
}
