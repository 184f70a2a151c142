/*
 * Carries a server or network failure as an error code and message, taken from a NetResult, a JSON
 * error body or a wrapped cause. When a list of input errors is present, its first entry supplies
 * the reported message and code.
 */
package com.galtetra.http.exception;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.daddylabbaselibrary.http.exception.InputError;
import com.galtetra.http.NetResult;

import java.util.List;

public class NetException extends Exception {

    private String code;//错误码
    private String errorMsg;
    private List<InputError> inputErrors;

    public NetException(Exception e) {
        super(e);
    }

    public NetException(NetResult<?> netResult) {
        this.code = netResult.code;
        this.errorMsg = netResult.getDefaultMsg();
    }

    /**
     * Reads msg first, then message; when neither key is present, the message is the unknown-error
     * text.
     */
    public NetException(String resultErrorJson, String code) {
        this.code = code;
        JSONObject jsonObject = JSON.parseObject(resultErrorJson);
        if (jsonObject.containsKey("msg")) {
            errorMsg = jsonObject.getString("msg");
        } else if (jsonObject.containsKey("message")) {
            errorMsg = jsonObject.getString("message");
        } else {
            errorMsg = "未知错误";
        }
    }

    public boolean emptyErrorList() {
        return inputErrors == null || inputErrors.isEmpty();
    }

    public List<InputError> errorList() {
        return inputErrors;
    }

    public String errorMsg() {
        // Overwrites the field with the first input error's message when the list has entries, so
        // later calls keep that value.
        errorMsg = emptyErrorList() ? errorMsg : inputErrors.get(0).msg;
        return errorMsg;
    }

    public String code() {
        code = emptyErrorList() ? code : inputErrors.get(0).code;
        return code;
    }

    @Override
    public String getMessage() {
        String str = errorMsg();
        // Falls back to the Throwable message, which for the cause-only constructor is the cause's
        // text.
        return TextUtils.isEmpty(str) ? super.getMessage() : str;
    }


}
