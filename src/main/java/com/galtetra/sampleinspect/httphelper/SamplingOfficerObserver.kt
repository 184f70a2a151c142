/*
 * Forwards a SamplingOfficerEntity network result to a Callback as a success flag plus entity,
 * with onSuccess routing through handleResult.
 */
package com.galtetra.sampleinspect.httphelper

import android.content.Context

import com.galtetra.daddylabbaselibrary.http.Callback
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver
import com.galtetra.sampleinspect.entity.SamplingOfficerEntity

class SamplingOfficerObserver (private val callback: Callback<SamplingOfficerEntity?>, val mContext: Context, context: Context?) : RxRetrofitObserver<SamplingOfficerEntity?>(context) {

    override fun onSuccess(netResult: SamplingOfficerEntity?) {
        handleResult(netResult)
    }

    fun handleResult(entity: SamplingOfficerEntity?){
        callback.callBack(true, entity)
    }

    /**
     * The error message is dropped, so callers get false with null. Success may also deliver null,
     * so only the flag tells the two cases apart.
     */
    override fun onError(msg: String) {
        callback.callBack(false, null)
    }
}
