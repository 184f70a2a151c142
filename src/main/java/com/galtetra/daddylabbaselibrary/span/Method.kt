/*
 * Mention renderer contract: call init with the text view before the other two methods.
 */
package com.galtetra.daddylabbaselibrary.span

import android.text.Spannable
import android.widget.TextView

interface Method {

    fun init(editText: TextView)

    fun setTextSize(textSize: Float)

    fun newSpannable(user: UserMentionSpan): Spannable
}
