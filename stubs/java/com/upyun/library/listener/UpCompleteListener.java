// Stand-in for the Upyun upload SDK (com.upyun.library; not served).
package com.upyun.library.listener;

public interface UpCompleteListener {
    /** result is the server's JSON answer, or the error text. */
    void onComplete(boolean isSuccess, String result);
}
