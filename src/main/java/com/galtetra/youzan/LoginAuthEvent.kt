/*
 * Answers the SDK's auth event by opening the default pre-login route when login is needed, and
 * otherwise does nothing.
 */
package com.galtetra.youzan

import android.content.Context
import com.galtetra.daddylabbaselibrary.router.AppRouter
import com.youzan.androidsdk.event.AbsAuthEvent

class LoginAuthEvent : AbsAuthEvent() {
    override fun call(context: Context, needLogin: Boolean) {
        if (needLogin) {
            AppRouter.navigatePreLoginDefault()
        }
    }
}
