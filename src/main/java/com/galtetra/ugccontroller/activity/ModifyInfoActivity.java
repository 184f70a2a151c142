/*
 * Edits one profile value chosen by type. Type 2 edits through inputFirst with a clear button, and
 * type 3 edits through inputSecond with a character counter. The text watchers keep currentValue
 * in step with the field and enable labelSecond only when the text passes that type's check.
 * Tapping labelSecond sends the value to updateName or updateSignature; on success it posts a
 * CodeMessageHolder on Rx2Bus and closes. type and initValue are bound right after super.onCreate,
 * so they must be set by then.
 */
package com.galtetra.ugccontroller.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.galtetra.app.R;
import com.galtetra.app.databinding.EditFormBaseBinding;
import com.galtetra.data.holder.CodeMessageHolder;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.utils.LoadingDialog;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.httphelper.MineRetrofitHelper;

public class ModifyInfoActivity extends BaseActivity<EditFormBaseBinding> {

    /**
     * Stays null until a watcher fires; it holds the untrimmed text that is sent.
     */
    private String currentValue;

    int type;

    String initValue;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_modify_info;
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DB.setText(initValue);
        DB.setCount(type);
        if (type == 2) {
            DB.inputFirst.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // For example, with initValue "Tom": "T" disables saving (length 1), "Tim"
                    // enables it, and "Tom" disables it again.
                    if (initValue.equals(s.toString()) || TextUtils.isEmpty(s.toString()) || s.toString().length() <= 1) {
                        DB.labelSecond.setEnabled(false);
                    } else {
                        DB.labelSecond.setEnabled(true);
                    }

                    if (s.toString().length() == 0) {
                        DB.clearFirst.setVisibility(View.GONE);
                    } else {
                        DB.clearFirst.setVisibility(View.VISIBLE);
                    }
                    currentValue = s.toString();
                }
            });
            // Setting empty text also runs the watcher, which disables labelSecond and records an
            // empty currentValue.
            DB.clearFirst.setOnClickListener(v -> {
                DB.inputFirst.setText("");
                DB.clearFirst.setVisibility(View.GONE);
            });

        } else if (type == 3) {
            DB.inputSecond.setOnEditorActionListener((v, actionId, event) -> {
                // Enter hides the soft keyboard and consumes the event; other editor actions
                // return false and keep their default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            });
            DB.inputSecond.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The counter shows the trimmed length, so " hi " shows 2/100.
                    DB.labelFirst.setText(String.format("%s/100", DB.inputSecond.getText().toString().trim().length()));
                    // Unlike type 2, any text that differs from initValue enables saving, empty
                    // text included.
                    if (initValue.equals(s.toString())) {
                        DB.labelSecond.setEnabled(false);
                    } else {
                        DB.labelSecond.setEnabled(true);
                    }
                    currentValue = s.toString();
                }
            });
        }

        DB.labelSecond.setOnClickListener(v -> {
            // The toast means no nickname was entered, please fill it in again; this check trims,
            // but the value sent is not trimmed.
            if (type == 2 && TextUtils.isEmpty(DB.inputFirst.getText().toString().trim())) {
                ToastUtils.showShort("没有输入昵称，请重新填写");
                return;
            }
            // The dialog cannot be cancelled, and each callback dismisses it, whether the request
            // succeeds or fails.
            LoadingDialog.getInstance().showCancelable(false);
            if (type == 2) {
                MineRetrofitHelper.updateName(this, currentValue, (flag, msg) -> {
                    if (flag) {
                        Rx2Bus.getInstance().post(new CodeMessageHolder(type, currentValue));
                        finish();
                    }
                    LoadingDialog.getInstance().dismiss();
                });
            }
            if (type == 3) {
                MineRetrofitHelper.updateSignature(this, currentValue, (flag, msg) -> {
                    if (flag) {
                        Rx2Bus.getInstance().post(new CodeMessageHolder(type, currentValue));
                        finish();
                    }
                    LoadingDialog.getInstance().dismiss();
                });
            }
        });
         // Closes without saving or posting anything.
         DB.clearSecond.setOnClickListener(v -> {
             finish();
         });
    }

}
