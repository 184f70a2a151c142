/*
 * run ignores its os argument and reads the listener, view and join point stored at construction,
 * in that order, then passes all three to handleSubmitClick on the listener's companion.
 */
package com.galtetra.contentcontroller.setting.feedback

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Around-advice closure: hands the intercepted click back to its original body.
class FeedBackAspectCallC (os : Array<out Any>) :AroundClosure(os){
    override fun run(os: Array<out Any?>): Any? {
        val state = this.state
        val target = state[0] as FeedBackActivity.SubmitClickListener
        val view = state[1] as android.view.View
        val join = state[2] as JoinPoint
        FeedBackActivity.SubmitClickListener.handleSubmitClick(target,view,join)
        return null
    }
}
