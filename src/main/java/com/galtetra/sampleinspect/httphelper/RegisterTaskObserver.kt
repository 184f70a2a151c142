/*
 * Adapts a string network response to a ResultCallback, passing true with the response body on
 * success.
 */
package com.galtetra.sampleinspect.httphelper

import android.content.Context

import com.galtetra.daddylabbaselibrary.base.ResultCallback
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver

class RegisterTaskObserver(private val callback: ResultCallback<String?>,
                           val  mContext: Context, context: Context?) : RxRetrofitObserver<String>(context) {
    override fun onSuccess(netResult: String?) {
        handleResult(netResult)
    }

    fun handleResult(s: String?){
        callback.callBack(true,s)
    }

    /**
     * On failure the error text itself is the payload, sent with false, so callers must check the
     * flag before using the string.
     */
    override fun onError(s: String?) {
        callback.callBack(false,s)
    }
}
