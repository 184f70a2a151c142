/*
 * Delivers a TaskRewardEntity to a ResultCallback on success; on error it may show a long toast
 * before reporting false with a null entity.
 */
package com.galtetra.sampleinspect.httphelper

import android.content.Context
import android.text.TextUtils

import com.galtetra.daddylabbaselibrary.base.ResultCallback
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver
import com.galtetra.daddylabbaselibrary.utils.ToastUtils
import com.galtetra.sampleinspect.entity.TaskRewardEntity

/**
 * The observer is typed on non-null TaskRewardEntity while the callback accepts null, so only the
 * error path passes null.
 */
class TaskRewardObserver(private val callback: ResultCallback<TaskRewardEntity?>,
                         val mContext: Context, context: Context?) : RxRetrofitObserver<TaskRewardEntity>(context) {
    override fun onSuccess(netResult: TaskRewardEntity) {
        handleResult(netResult)
    }

    fun handleResult(netResult: TaskRewardEntity) {
        callback.callBack(true, netResult)
    }

    override fun onError(s: String?) {
        // Show the server message unless it is the generic "unknown error"
        if (!TextUtils.isEmpty(s) && s != "未知错误") {
            ToastUtils.showLong(s)
        }
        // This runs whether or not a toast was shown, so empty or filtered messages still end with
        // false.
        callback.callBack(false, null)
    }
}
