/*
 * Carries a failed request's code and message, built from a wrapped exception, a NetResult
 * envelope, or a raw JSON error body plus an error code. Callers read code() and errorMsg(), which
 * prefer the first InputError whenever that list is non-empty and write the chosen value back into
 * the fields. getMessage() goes through errorMsg(), so logging and the Exception contract report
 * the same text.
 */
package com.galtetra.daddylabbaselibrary.http.exception;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.daddylabbaselibrary.http.NetResult;

import java.util.List;

// 封装网络和errorMsg
public class NetException extends Exception {

    private String code;
    private String errorMsg;
    private List<InputError> inputErrors;

    public NetException(Exception e) {
        super(e);
    }

    public NetException(NetResult<?> baseResult) {
        this.code = baseResult.code;
        this.errorMsg = baseResult.getDefaultMsg();
    }

    /**
     * The message comes from "msg" first, then from "message", and falls back to "未知错误" (unknown
     * error) when the body has neither key.
     */
    public NetException(String json, String errCode) {
        this.code = errCode;
        JSONObject jsonObject = JSON.parseObject(json);
        if (jsonObject.containsKey("msg")) {
            this.errorMsg = jsonObject.getString("msg");
        } else if (jsonObject.containsKey("message")) {
            this.errorMsg = jsonObject.getString("message");
        } else {
            this.errorMsg = "未知错误";
        }
    }

    public String code() {
        String code = this.emptyErrorList() ? this.code : inputErrors.get(0).code;
        this.code = code;
        return code;
    }

    public String errorMsg() {
        String msg = this.emptyErrorList() ? this.errorMsg : inputErrors.get(0).msg;
        this.errorMsg = msg;
        return msg;
    }

    @Override
    public String getMessage() {
        String msg = this.errorMsg();
        // The Exception-wrapping constructor sets no errorMsg, so this falls back to the
        // superclass message, which is the cause's toString().
        return TextUtils.isEmpty(msg) ? super.getMessage() : msg;
    }

    public boolean emptyErrorList() {
        return inputErrors == null || inputErrors.isEmpty();
    }

    public List<InputError> errorList() {
        return inputErrors;
    }
}
