/*
 * Handles the result of the code check that SubmitClickListener starts. On success it shows a
 * success dialog whose button hides the keyboard, opens the sample main page and calls the
 * fragment's onConfirm. It also stores the verified flag, posts a refresh event and hides the
 * error tip. On failure it only shows the tip.
 */
package com.galtetra.sampleinspect.activity

import android.view.View
import com.galtetra.daddylabbaselibrary.base.dialog.BaseDialog
import com.galtetra.daddylabbaselibrary.event.RefreshEvent
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus
import com.galtetra.daddylabbaselibrary.http.Callback
import com.galtetra.daddylabbaselibrary.router.SampleRouterProxy
import com.galtetra.daddylabbaselibrary.utils.AppUtils
import com.galtetra.daddylabbaselibrary.utils.CacheManager
import com.galtetra.sampleinspect.utils.DialogHelper

class SubmitCallback(private val listener: SubmitClickListener) : Callback<String?> {


    override fun callBack(isSuccess: Boolean, data: String?) {
        if (isSuccess) {
            // Skipped if the dialog was detached before the response arrived.
            val context = listener.dialog.context
            if (context != null) DialogHelper.showSuccessDialog(context, "恭喜您验证成功", "参与完成任务即获经验值，更有任务完成积分兑换大奖", "立即做任务", object : DialogHelper.OnConfirmClickListener {
                override fun onConfirmClick(superDialog: BaseDialog) {
                    superDialog.dismiss()
                    AppUtils.hideSoftInputFromView(listener.dialog.binding?.edtCode)
                    SampleRouterProxy.goSampleMainPage()
                    listener.dialog.onConfirm?.onConfirmClick(listener.dialog)
                }
            })
            // Stores 1 under "SAMPLE" in the persistent cache, and runs even when the success
            // dialog was skipped for a null context.
            CacheManager.getInstance().putPersistent("SAMPLE", 1)
            // Subscribers are told to refresh whether or not the fragment was still attached.
            Rx2Bus.getInstance().post(RefreshEvent(1))
            listener.dialog.binding?.tvErrorTips?.visibility = View.GONE
        } else {
            listener.dialog.binding?.tvErrorTips?.visibility = View.VISIBLE
        }
    }


}
