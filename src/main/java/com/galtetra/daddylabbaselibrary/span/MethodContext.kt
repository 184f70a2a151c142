/*
 * Forwards each call to the Method held in method. While method is null, init and setTextSize do
 * nothing, but newSpannable throws NullPointerException.
 */
package com.galtetra.daddylabbaselibrary.span

import android.text.Spannable
import android.widget.TextView

class MethodContext : Method {

    var method: Method? = null

    override fun init(editText: TextView) {
        method?.init(editText)
    }

    override fun setTextSize(textSize: Float) {
        method?.setTextSize(textSize)
    }

    override fun newSpannable(user: UserMentionSpan): Spannable {
        return method?.newSpannable(user) ?: throw NullPointerException("method: null")
    }
}
