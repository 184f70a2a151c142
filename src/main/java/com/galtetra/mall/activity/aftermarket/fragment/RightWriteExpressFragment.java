/*
 * Collects a shipping company and a tracking number for an after-sale request and submits them to
 * RightsApi. The arguments carry the detail entity and the request id, which bindViews reads along
 * with the views; the submit button stays disabled until the number field has text. Tapping the
 * selector opens a bottom popup of companies and dims the window; on dismiss the chosen name is
 * shown and the dimming is undone. submitExpress sends the request id, rights id, company code and
 * number, and closes the host activity once the server accepts.
 */
package com.galtetra.mall.activity.aftermarket.fragment;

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

import butterknife.OnClick;

import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.entity.RightDetailEntity;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.mall.R;
import com.galtetra.mall.R2;
import com.galtetra.mall.api.RightsApi;
import com.galtetra.mall.entity.ExpressRequest;
import com.galtetra.mall.view.SingCheckPopupWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

public class RightWriteExpressFragment extends BaseFragment {
    TextView expressSelector;
    EditText expressNumEdit;
    TextView submitButton;
    SingCheckPopupWindow companyPopup;
    private RightDetailEntity.DataBean detail;
    private int reqId;

    /**
     * Both values must be passed here, because bindViews reads them back from the arguments and
     * submitExpress dereferences the detail.
     */
    public static RightWriteExpressFragment newInstance(RightDetailEntity.DataBean data, int reqId) {
        Bundle args = new Bundle();
        args.putParcelable("rightDetailEntity", data);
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    private void bindViews(View view) {
        detail = getArguments().getParcelable("rightDetailEntity");
        reqId = getArguments().getInt("req_id");
        expressSelector = view.findViewById(R.id.tv_express_selector);
        expressNumEdit = view.findViewById(R.id.edt_express_num);
        submitButton = view.findViewById(R.id.tv_submit_express);
        companyPopup = new SingCheckPopupWindow(mContext);
        // Starts disabled because the number field is empty until the user types.
        submitButton.setEnabled(false);
        expressNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors whether the field is empty: typing the first character enables submit,
                // and deleting the last one disables it again.
                if (s.length() > 0) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R2.id.tv_express_selector, R2.id.edt_express_num, R2.id.tv_submit_express})
    public void onViewClick(View view) {
        int id = view.getId();
        // 物流公司
        if (id == R.id.tv_express_selector) {
            // Passing -1 shows the list with nothing preselected, so the selected index stays
            // negative until the user picks a company.
            companyPopup.setTitle("物流公司")
                    .setItems(Arrays.asList(mContext.getResources().getStringArray(R.array.express_company)), -1)
                    .setAnimationStyle(R.style.mypopwindow_anim_style);
            companyPopup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            setWindowAlpha(0.5f);

        }
        // 物流单号
        else if (id == R.id.edt_express_num) {
            // Only makes the field focusable; the click does nothing else.
            expressNumEdit.setFocusable(true);
        }
        // 提交
        else if (id == R.id.tv_submit_express) {
            submitExpress();
        }
    }

    /**
     * Dims the host window to the given alpha and arranges for it to return to fully opaque when
     * the company popup closes. Each call replaces the popup's dismiss listener with an equivalent
     * one.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
        companyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Handles a dismiss without a pick by leaving the text unchanged; with selected
                // index 2, for example, the third name from express_company is shown.
                if (companyPopup.getSelectedIndex() >= 0) {
                    expressSelector.setText(Arrays.asList(mContext.getResources().getStringArray(R.array.express_company)).get(companyPopup.getSelectedIndex()));
                }
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void submitExpress() {
        // The company code is the popup index plus one, as text: picking the first company sends
        // "1", and an index of -1 yields "0".
        ExpressRequest expressRequest = new ExpressRequest(reqId, detail.getDetail().getRights_id(),
                (companyPopup.getSelectedIndex() + 1) + "", expressNumEdit.getText().toString());
        RxRetrofitHelper.getInstance().getRetrofitServer(RightsApi.class).submitReturnDelivery(expressRequest)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RxRetrofitObserver(mContext) {
                    @Override
                    public void onSuccess(Object o) {
                        // The response body is cast to String, but its content is not used beyond
                        // reaching handleSuccess.
                        handleSuccess((String) o);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
                    }

                    public void handleSuccess(String data) {
                        Toast.makeText(mContext, "提交成功", Toast.LENGTH_LONG).show();
                        // Closing the host activity ends the flow; a failure only shows the
                        // server's message and leaves the form as it was.
                        getActivity().finish();
                    }
                });
    }
}
