/*
 * Relays a TaskRewardEntity network result to a Callback as a boolean flag plus entity, with
 * success going through handleResult.
 */
package com.galtetra.sampleinspect.httphelper

import android.content.Context

import com.galtetra.daddylabbaselibrary.http.Callback
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver
import com.galtetra.sampleinspect.entity.TaskRewardEntity

class SignTaskObserver(private val callback: Callback<TaskRewardEntity?>, val mContext: Context, context: Context?) : RxRetrofitObserver<TaskRewardEntity?>(context) {
    override fun onSuccess(netResult: TaskRewardEntity?) {
        handleResult(netResult)
    }

    fun handleResult(entity: TaskRewardEntity?){
        callback.callBack(true, entity)
    }

    /**
     * Failure sends false with null and discards msg. A successful response can also carry null,
     * so the flag, not the entity, decides success.
     */
    override fun onError(msg: String) {
        callback.callBack(false, null)
    }
}
