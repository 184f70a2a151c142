/*
 * Reports a string network result to a Callback, logging error messages under SaRetrofitHelper's
 * tag before sending false with null, and intercepts one server error code in onFault.
 */
package com.galtetra.sampleinspect.httphelper

import android.content.Context
import android.util.Log

import com.galtetra.daddylabbaselibrary.http.Callback
import com.galtetra.daddylabbaselibrary.http.exception.NetException
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver
import com.galtetra.daddylabbaselibrary.router.SampleRouterProxy
import com.galtetra.daddylabbaselibrary.utils.CacheManager
import com.galtetra.daddylabbaselibrary.utils.ToastUtils

class VerifyBeCheckerObserver(private val callback: Callback<String?>, val mContext: Context, context: Context?) : RxRetrofitObserver<String?>(context) {
    override fun onSuccess(netResult: String?) {
        handleResult(netResult)
    }

    fun handleResult(s: String?){
        callback.callBack(true, s)
    }

    override fun onError(msg: String) {
        Log.d(SaRetrofitHelper.tag, msg)
        callback.callBack(false, null)
    }

    /**
     * Only code 800107 is handled here; a null exception or any other code falls through to
     * super.onFault. The matched branch skips super.onFault and does not call callback itself.
     */
    override fun onFault(exception: NetException?) {
        // Error code 800107: store the sample flag, show the message and open the sample main page
        if (exception != null && exception.code() == "800107"){
            // The persistent flag is written before navigation, so it is already stored when the
            // sample main page opens.
            CacheManager.getInstance().putPersistent("SAMPLE",1)
            ToastUtils.showShort(exception.errorMsg())
            SampleRouterProxy.goSampleMainPage()
        }else{
            super.onFault(exception)
        }
    }
}
