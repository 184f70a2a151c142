/*
 * Builds a bottom-anchored text input dialog from the dialog_input layout. The constructor
 * inflates the view and wires its widgets. setContent and getContent move text into and out of the
 * edit field, and tapping the send view hands the trimmed text to the registered OnSendListener.
 * show() focuses the field, asks for the soft keyboard and stretches the window to full width
 * before displaying. Widgets are public fields, so callers reach them directly once the
 * constructor has run.
 */
package com.galtetra.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.view.BigAreaImageView;

public class InputDialog extends Dialog {
    private Context context;
    public EditText edtComment;
    public BigAreaImageView ivDel;
    public TextView tvSend;
    public View mRootView;
    public int type = 1;
    public BigAreaImageView ivAddAt, ivAddImg;
    public RelativeLayout rlImage;
    public ImageView iv1, ivGif;
    public Context mContext;

    /**
     * Only one listener is kept, so a later call replaces the earlier one, and null makes the send
     * view do nothing.
     */
    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    private OnSendListener onSendListener;

    /**
     * Trims the given text before showing it and moves the cursor to its end, while null clears
     * the field; focus is requested either way.
     */
    public void setContent(String content) {
        if (content != null) {
            edtComment.setText(content.trim());
            edtComment.setSelection(edtComment.getText().length());
        } else {
            edtComment.setText("");
        }
        edtComment.requestFocus();
    }

    /**
     * Returns plain trimmed text, so spans are dropped, unlike getContentC, which returns the
     * Editable as it is.
     */
    public String getContent() {
        return edtComment.getText().toString().trim();
    }

    public CharSequence getContentC() {
        return edtComment.getText();
    }

    public InputDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        init(context);
    }

    public void init(Context context) {
        mContext = context;
        // Inflated with a null parent, so the XML root's layout params are not applied; the window
        // params set in show() size the dialog instead.
        mRootView = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        setContentView(mRootView);
        Window w = getWindow();

        setCanceledOnTouchOutside(true);

        edtComment = mRootView.findViewById(R.id.edt_comment);
        ivDel = mRootView.findViewById(R.id.iv_del);
        tvSend = mRootView.findViewById(R.id.tv_send);
        ivAddAt = mRootView.findViewById(R.id.iv_add_at);
        ivAddImg = mRootView.findViewById(R.id.iv_add_img);
        rlImage = mRootView.findViewById(R.id.rl_image);
        iv1 = mRootView.findViewById(R.id.iv_1);
        ivGif = mRootView.findViewById(R.id.iv_gif);

        w.setGravity(Gravity.BOTTOM);

        // Text is trimmed at send time, so leading and trailing whitespace never reaches the
        // listener.
        tvSend.setOnClickListener(v -> {
            if (onSendListener != null) {
                onSendListener.onSend(edtComment.getText().toString().trim());
            }
        });
    }


    @Override
    public void show() {
        // The field is made focusable and focused before the keyboard is requested, so the request
        // has a focused target.
        edtComment.setFocusable(true);
        edtComment.setFocusableInTouchMode(true);
        edtComment.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) edtComment.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(edtComment, 0);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        // FILL_PARENT is the older name of MATCH_PARENT; with the zero decor padding below, the
        // dialog spans the full screen width.
        params.width = LinearLayout.LayoutParams.FILL_PARENT;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);

        AppUtils.showSoftInput(edtComment);

        super.show();
    }

    public interface OnSendListener {
        void onSend(String text);
    }
}
