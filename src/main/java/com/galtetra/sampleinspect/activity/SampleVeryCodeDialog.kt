/*
 * Shows a centered, non-cancelable dialog fragment where the user types a code. onCreateDialog
 * configures the window, onCreateView keeps the data-bound layout in binding, and onViewCreated
 * attaches the cancel and submit listeners and opens the keyboard. Callers chain newDialog with
 * setOnConfirmListener.
 */
package com.galtetra.sampleinspect.activity

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.galtetra.daddylabbaselibrary.fragment.BaseDialogFragment
import com.galtetra.daddylabbaselibrary.utils.AppUtils
import com.galtetra.sampleinspect.R
import com.galtetra.sampleinspect.binding.InputCodeBinding

class SampleVeryCodeDialog : BaseDialogFragment() {

    /**
     * Null until onCreateView runs; the listeners and SubmitCallback reach the code field and
     * error tip through it, hence the null-safe calls.
     */
    internal var binding: InputCodeBinding? = null
    /**
     * Invoked only from the success dialog's button, after verification has succeeded.
     */
    internal var onConfirm: OnConfirmClickListener? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!, R.style.super_dialog)
        val view = LayoutInflater.from(activity).inflate(R.layout.sampleinspect_dialog_checker_code, null)
        dialog.setContentView(view)
        // Touches outside do not close the dialog, so it is left through the key listener below or
        // the cancel button.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        // ADJUST_PAN shifts the window when the keyboard opens, so the focused code field stays in
        // view.
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setGravity(Gravity.CENTER)
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The back key still closes the dialog although it is not cancelable
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Allowing state loss lets the back key dismiss the dialog even after the
                    // host's state is saved.
                    dismissAllowingStateLoss()
                    return true
                }
                return false
            }
        })
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.sampleinspect_dialog_checker_code, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.tvCancel?.setOnClickListener(ClearAndDismissListener(this))
        binding?.tvSure?.setOnClickListener(SubmitClickListener(this))
        AppUtils.showSoftInput(binding?.edtCode)
    }

    fun setOnConfirmListener(onConfirm: OnConfirmClickListener): SampleVeryCodeDialog {
        this.onConfirm = onConfirm
        // Returns this so the call can be chained after newDialog().
        return this
    }

    interface OnConfirmClickListener {
        fun onConfirmClick(dialog: SampleVeryCodeDialog)
    }

    companion object {
        fun newDialog(): SampleVeryCodeDialog {
            return SampleVeryCodeDialog()
        }
    }
}
