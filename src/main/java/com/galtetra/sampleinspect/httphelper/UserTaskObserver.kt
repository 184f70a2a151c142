/*
 * Passes a SampleTaskEntity network result to a Callback as a success flag plus entity, with
 * success routed through handleResult.
 */
package com.galtetra.sampleinspect.httphelper

import android.content.Context

import com.galtetra.daddylabbaselibrary.http.Callback
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver
import com.galtetra.sampleinspect.entity.SampleTaskEntity

class UserTaskObserver(private val callback: Callback<SampleTaskEntity?>, val mContext: Context, context: Context?) : RxRetrofitObserver<SampleTaskEntity?>(context) {
    override fun onSuccess(netResult: SampleTaskEntity?) {
        handleResult(netResult)
    }

    fun handleResult(entity: SampleTaskEntity?){
        callback.callBack(true, entity)
    }

    /**
     * Both null and the false flag are sent here, and msg is ignored; a successful response may
     * also be null, so callers must read the flag.
     */
    override fun onError(msg: String) {
        callback.callBack(false, null)
    }
}
