// Stand-in for an outside span-binding helper (com.spannable.binding.span; not served): text whose spans cover it
// whole, with a data object bound to it (DataBindingSpan) so the text can be told apart and read back later.
package com.spannable.binding.span

import android.text.Spannable
import android.text.SpannableString

class DataBindingSpan<T>(val data: T)

fun <T> bindSpan(text: CharSequence, data: T, vararg spans: Any): Spannable {
    val spannable = SpannableString(text)
    for (span in spans) {
        spannable.setSpan(span, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    spannable.setSpan(DataBindingSpan(data), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}
