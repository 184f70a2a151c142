/*
 * Reports either a value on success or a message string on failure.
 */
package com.galtetra.http;

public interface Callback2<T> {

    /**
     * 成功
     */
    void onSuccess(T bean);

    /**
     * 失败
     */
    void onFail(String msg);
}
