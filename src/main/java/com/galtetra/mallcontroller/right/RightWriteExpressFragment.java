/*
 * Lets the user enter return shipping for a request by picking a carrier from a popup built from
 * the express_company array and typing a tracking number. newInstance puts the detail data and
 * request id in the arguments, and initViews reads them back along with the views. The submit view
 * starts disabled and is enabled on the first text change. Clicks arrive in onViewClick through
 * the matching view binding. The carrier click shows the popup and dims the window, and dismissing
 * the popup writes the chosen name and restores the window. submitExpress posts an ExpressBody and
 * finishes the host activity on success.
 */
package com.galtetra.mallcontroller.right;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.galtetra.api.RefundService;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.mallentity.ExpressBody;
import com.galtetra.daddylabbaselibrary.entity.RightDetailEntity;
import com.galtetra.view.SingCheckPopupWindow;

import java.util.Arrays;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 填写物流单号
 */
public class RightWriteExpressFragment extends BaseFragment {

    TextView expressSelectorView;
    EditText expressNumEdit;
    TextView submitExpressView;

    SingCheckPopupWindow expressPopup;

    /**
     * Read from the arguments in initViews; submitExpress takes the rights id from its detail.
     */
    private RightDetailEntity.DataBean detailData;
    private int reqId;

    public static RightWriteExpressFragment newInstance(RightDetailEntity.DataBean detailData, int reqId) {
        Bundle args = new Bundle();
        args.putParcelable("rightDetailEntity", detailData);
        args.putInt("req_id", reqId);
        RightWriteExpressFragment fragment = new RightWriteExpressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_write_express;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * 初始化UI
     */
    private void initViews(View view) {
        detailData = getArguments().getParcelable("rightDetailEntity");
        reqId = getArguments().getInt("req_id");

        expressSelectorView = view.findViewById(R.id.tv_express_selector);
        expressNumEdit = view.findViewById(R.id.edt_express_num);
        submitExpressView = view.findViewById(R.id.tv_submit_express);

        expressPopup = new SingCheckPopupWindow(mContext);

        // Stays disabled until the tracking number field is first edited.
        submitExpressView.setEnabled(false);

        expressNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitExpressView.setEnabled(true);
                submitExpressView.setBackgroundColor(mContext.getColor(R.color.text_red));
            }
        });
    }

    /**
     * Reached through RightWriteExpressFragment_ViewBinding, which attaches debounced listeners
     * for these three ids; the branches match on the clicked view's id.
     */
    @OnClick({R.id.tv_express_selector, R.id.edt_express_num, R.id.tv_submit_express})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_express_selector) {
            // The same string array is read again on dismiss, and its index drives the code sent
            // in submitExpress, so all three uses depend on one order.
            expressPopup.setTitleText("物流公司")
                .setItemNames(Arrays.asList(mContext.getResources().getStringArray(R.array.express_company)), -1)
                .setAnimationStyle(R.style.mypopwindow_anim_style);
            expressPopup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            // Dims only after the popup is shown; setWindowAlpha also installs the dismiss
            // listener that undoes the dimming.
            setWindowAlpha(0.5f);
        } else if (id == R.id.edt_express_num) {
            expressNumEdit.setFocusable(true);
        } else if (id == R.id.tv_submit_express) {
            submitExpress();
        }
    }

    /**
     * 设置背景透明度
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
        // Each call replaces the popup's dismiss listener. On dismiss it sets the selector text
        // only for a non-negative checked position, then puts the window alpha back to 1.
        expressPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (expressPopup.getCheckedPosition() >= 0) {
                    // The checked position indexes express_company directly; for example, position
                    // 0 shows the array's first name.
                    expressSelectorView.setText(Arrays.asList(mContext.getResources().getStringArray(R.array.express_company))
                        .get(expressPopup.getCheckedPosition()));
                }
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * 提交物流信息
     */
    private void submitExpress() {
        // The carrier code is the checked position plus one, as a string: position 2 becomes "3".
        // The tracking number is sent exactly as typed.
        ExpressBody body = new ExpressBody(reqId, detailData.getDetail().getRights_id(), expressPopup.getCheckedPosition() + 1 + ""
            , expressNumEdit.getText().toString());

        RxRetrofitHelper.getInstance().getRetrofitServer(RefundService.class)
            .submitReturnDelivery(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new RxRetrofitObserver<String>(mContext) {
                @Override
                public void onSuccess(String model) {
                        onSubmitSuccess(model);
                }

                public void onSubmitSuccess(String model) {
                    Toast.makeText(mContext, "提交成功", Toast.LENGTH_LONG).show();
                    // Ends the host activity after the toast, so getActivity must still return the
                    // attached activity when the response arrives.
                    getActivity().finish();
                }

                @Override
                public void onError(String error) {

                }
            });
    }
}
