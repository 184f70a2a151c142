package com.galtetra.daddylabbaselibrary.http;

public interface Callback2<T> {

    void onSuccess(T data);

    void onFail(String msg);
}
