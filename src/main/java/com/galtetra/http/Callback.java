/*
 * Reports a result as a success flag plus a value of type T.
 */
package com.galtetra.http;

public interface Callback<T> {
    void callBack(boolean isSuccess, T t);
}
