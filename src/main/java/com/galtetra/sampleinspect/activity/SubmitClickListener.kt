/*
 * Reads the typed code and trims it, then stops with a toast if it is empty. Otherwise it sends
 * the code for verification with a SubmitCallback that holds this listener and reaches its dialog.
 */
package com.galtetra.sampleinspect.activity

import android.text.TextUtils
import android.view.View
import com.galtetra.daddylabbaselibrary.utils.ToastUtils
import com.galtetra.sampleinspect.httphelper.SaRetrofitHelper

class SubmitClickListener(val dialog: SampleVeryCodeDialog) : View.OnClickListener {


    override fun onClick(v: View?) {
        val code = dialog.binding?.edtCode?.text.toString().trim()
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("专属代码不能为空")
            return
        }
        SaRetrofitHelper.verifyCode(dialog.context, code, SubmitCallback(this))
    }

}
