// Stand-in for Android-PickerView (com.bigkoo.pickerview; not served): a dialog with the picker's wheels
// (NumberPickers here), a title, and cancel / confirm.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.view.View;

import com.bigkoo.pickerview.builder.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    private AlertDialog dialog;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
    }

    protected abstract View createContent();

    protected abstract void returnData(View v);

    public void show() {
        View content = createContent();
        content.setBackgroundColor(mPickerOptions.bgColorWheel);
        dialog = new AlertDialog.Builder(mPickerOptions.context)
                .setTitle(mPickerOptions.textContentTitle)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> returnData(content))
                .create();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
