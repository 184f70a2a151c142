/*
 * Generic callback that receives a success flag and a typed result.
 */
package com.galtetra.daddylabbaselibrary.base;

public interface ResultCallback<T> {

    void callBack(boolean success, T t);

}
