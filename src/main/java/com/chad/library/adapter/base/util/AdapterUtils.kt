/*
 * Inflates a layout with this group as parent for its layout params, without attaching the view to
 * it.
 */
package com.chad.library.adapter.base.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.getItemView(layoutResId: Int): View = LayoutInflater.from(context).inflate(layoutResId, this, false)
