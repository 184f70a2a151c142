// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api; not served; plain stand-in).
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String authToken;
    /** The user's details as a JSON array string. */
    public String data;
}
