package com.chad.library.adapter.base.module

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Around-advice closure: hands the intercepted click back to its original body.
class LoadMoreClickClosure(os: Array<out Any>) : AroundClosure(os) {

    override fun run(os: Array<out Any>?): Any? {
        val state = this.state
        // State slots are positional (target, view, join point); any other order fails these
        // casts.
        // The served library's load-more click listener is not woven, so the click goes back to the
        // listener itself.
        val target = state[0] as View.OnClickListener
        val view = state[1] as View
        val join = state[2] as JoinPoint
        target.onClick(view)
        return null
    }
}
