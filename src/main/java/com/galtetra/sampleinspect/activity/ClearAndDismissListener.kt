/*
 * Hides the keyboard for the dialog's code field, then dismisses the dialog; wired to its cancel
 * view.
 */
package com.galtetra.sampleinspect.activity

import android.view.View
import com.galtetra.daddylabbaselibrary.utils.AppUtils

internal class ClearAndDismissListener(private val dialog: SampleVeryCodeDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppUtils.hideSoftInputFromView(dialog.binding?.edtCode)
        dialog.dismiss()
    }

}
