/*
 * Builds and shows the module's two dialogs from BaseDialog custom layouts and returns each one
 * already showing. In both, the single button goes through OnConfirmClickListener, which receives
 * the dialog itself so the caller decides when to dismiss it.
 */
package com.galtetra.sampleinspect.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.galtetra.daddylabbaselibrary.base.dialog.BaseDialog;
import com.galtetra.sampleinspect.R;
import com.galtetra.sampleinspect.entity.TaskRewardEntity;

/**
 * Dialogs of the sampling-officer screens: a one-button result dialog and the reward-received
 * dialog.
 */
public class DialogHelper {

    /**
     * Receives the dialog so the handler can dismiss it or keep it open.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick(BaseDialog superDialog);
    }

    public static BaseDialog showSuccessDialog(Context context, String title, String content, String sureStr,
                                               OnConfirmClickListener listener) {
        // The shorter form always makes the dialog cancelable.
        return showSuccessDialog(context, title, content, sureStr, listener, true);
    }

    /**
     * An empty title hides the title row. The button calls the listener with the dialog, which the
     * listener dismisses; with no listener the button just dismisses.
     */
    public static BaseDialog showSuccessDialog(Context context, String title, String content, String sureStr,
                                               final OnConfirmClickListener listener, boolean cancelable) {
        final BaseDialog dialog = new BaseDialog.Builder(context).setCustomLayout(R.layout.sampleinspect_dialog_job_result)
                .setCancelable(cancelable).create();
        // The title row is hidden, but setText below still runs with the empty title.
        if (TextUtils.isEmpty(title)) {
            dialog.findView(R.id.tv_title).setVisibility(View.GONE);
        }
        dialog.setText(R.id.tv_title, title);
        dialog.setText(R.id.tv_content, content);
        dialog.setText(R.id.tv_sure, sureStr);
        // Hiding the cancel button and its divider leaves the layout with one button.
        dialog.findView(R.id.tv_cancel).setVisibility(View.GONE);
        dialog.findView(R.id.tv_line).setVisibility(View.GONE);
        dialog.setOnClickListener(R.id.tv_sure, v -> {
            if (listener != null) {
                listener.onConfirmClick(dialog);
            } else {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Shows what a claimed reward gave: "+experience 经验值 +points 积分" under the task name.
     */
    public static BaseDialog receiveSuccessDialog(Context context, TaskRewardEntity entity, final OnConfirmClickListener listener) {
        final BaseDialog dialog = new BaseDialog.Builder(context).setCustomLayout(R.layout.sampleinspect_dialog_receive_success)
                .setCancelable(true).create();
        // An empty task name gives the fixed title "领取成功"; otherwise the name gets "成功" appended.
        // For example, a task named "签到" gives the title "签到成功".
        dialog.setText(R.id.tv_title, TextUtils.isEmpty(entity.getTask_name()) ? "领取成功" : entity.getTask_name() + "成功");
        // entity must not be null, since it is read here. With 10 experience and 5 points this
        // shows "+10 经验值   +5 积分".
        dialog.setText(R.id.tv_sub_title, "+" + entity.getExperience() + " 经验值   +" + entity.getIntegral() + " 积分");
        dialog.setOnClickListener(R.id.tv_success, v -> {
            if (listener != null) {
                listener.onConfirmClick(dialog);
            } else {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }
}
