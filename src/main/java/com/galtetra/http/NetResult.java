/*
 * Holds one parsed server reply (status flags, code, message and typed payload), with helpers that
 * supply a fallback message and detect an empty payload.
 */
package com.galtetra.http;

import android.text.TextUtils;

public class NetResult<T> {

    public boolean flag;
    public boolean success;
    public String msg;// 消息提示
    public String code;
    public T data;// 返回数据

    public String getDefaultMsg() {
        return !TextUtils.isEmpty(msg) ? msg : "未知错误";
    }

    public boolean isNullData() {
        return data == null || TextUtils.isEmpty(data.toString()) || "{}".equals(data) || "{ }".equals(data) || "null".equals(data);
    }

    /**
     * Success is read from the flag field; the success field is not read here.
     */
    public boolean isSuccess() {
        return flag;
    }
}
