/*
 * Response envelope with data, code, message and two success flags, plus checks for success and
 * empty data.
 */
package com.galtetra.daddylabbaselibrary.http;

import android.text.TextUtils;

public class NetResult<T> {

    /**
     true : 成功  false : 失败
     */
    public boolean flag;
    public T data;
    public String code;
    public String msg;

    /**
     * true : 成功  false : 失败
     */
    public  boolean success;
    /**
     *
     * @return true 成功,false 失败
     *
     * 接口返回成功失败的标志
     */
    public boolean isSuccess() {

        // Reads flag only; the separate success field is not consulted.
        return flag;
    }

    public boolean isSuccessByCode() {

        // True only for the exact string "200"; a null code gives false.
        return "200".equals(code);
    }

    /**
     *返回的data字段是否为  null , {}, { }  "null", ""
     */
    public  boolean isNullData(){
        // The string comparisons match only when data is a String: a String "{}" counts as empty,
        // but another object whose toString prints {} does not.
        return  (data==null)
                ||(TextUtils.isEmpty(data.toString()))
                ||"{}".equals(data)
                ||"{ }".equals(data)
                ||"null".equals(data);

    }

    public  String getDefaultMsg(){
        if(!TextUtils.isEmpty(msg)){
            return  msg;
        }
        return "未知错误";
    }
}
