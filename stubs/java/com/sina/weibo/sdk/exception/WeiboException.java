// Stand-in for the old Weibo SDK's com.sina.weibo.sdk.exception.WeiboException (not in the served 11.x SDK).
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException() {
    }

    public WeiboException(String message) {
        super(message);
    }

    public WeiboException(String message, Throwable cause) {
        super(message, cause);
    }
}
