// Stand-in for Android-PickerView (com.bigkoo.pickerview; not served): a dialog with the picker's wheels
// (NumberPickers here) under the custom layout if one is set (it then holds the buttons), else with cancel / confirm.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.builder.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected View contentView;
    private AlertDialog dialog;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
    }

    protected abstract View createContent();

    /** Hands the current selection to the select listener. */
    public abstract void returnData();

    public void show() {
        contentView = createContent();
        contentView.setBackgroundColor(mPickerOptions.bgColorWheel);
        AlertDialog.Builder builder = new AlertDialog.Builder(mPickerOptions.context);
        if (mPickerOptions.layoutRes != 0) {
            LinearLayout column = new LinearLayout(mPickerOptions.context);
            column.setOrientation(LinearLayout.VERTICAL);
            View custom = LayoutInflater.from(mPickerOptions.context).inflate(mPickerOptions.layoutRes, column, false);
            column.addView(custom);
            column.addView(contentView);
            if (mPickerOptions.customListener != null) {
                mPickerOptions.customListener.customLayout(custom);
            }
            builder.setView(column);
        } else {
            builder.setTitle(mPickerOptions.textContentTitle)
                    .setView(contentView)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (d, which) -> returnData());
        }
        dialog = builder.create();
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
