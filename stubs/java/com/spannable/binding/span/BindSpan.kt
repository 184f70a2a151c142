// Stand-in for an outside span-binding helper (com.spannable.binding.span; not served): text whose spans cover it
// whole, with the data object itself bound to it as a span, so the text can be told apart and read back later
// by the data's own class (the app reads its mentions back with getSpans(..., UserMentionSpan.class)).
package com.spannable.binding.span

import android.text.Spannable
import android.text.SpannableString

fun <T : Any> bindSpan(text: CharSequence, data: T, vararg spans: Any): Spannable {
    val spannable = SpannableString(text)
    for (span in spans) {
        spannable.setSpan(span, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    spannable.setSpan(data, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}
