package com.galtetra.daddylabbaselibrary.http;

public interface Callback<T> {

    void callBack(boolean isSuccess, T data);
}
