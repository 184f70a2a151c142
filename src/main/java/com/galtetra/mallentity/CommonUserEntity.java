/*
 * Holds one user record: an id, a nested user-info object reused from HomeUgcContentEntity and a
 * star marker, with fastjson's @JSONField mapping the snake_case JSON keys onto these camelCase
 * fields.
 */
package com.galtetra.mallentity;

import com.alibaba.fastjson.annotation.JSONField;
import com.galtetra.ugcentity.HomeUgcContentEntity;

public class CommonUserEntity {
    @JSONField(name = "user_id")
    private int userId;
    @JSONField(name = "user_info")
    private HomeUgcContentEntity.UserInfo userInfo;
    /**
     * Kept as an int rather than a boolean, so callers compare the raw number themselves.
     */
    @JSONField(name = "is_star")
    private int isStar;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public HomeUgcContentEntity.UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(HomeUgcContentEntity.UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public int getIsStar() {
        return isStar;
    }

    public void setIsStar(int isStar) {
        this.isStar = isStar;
    }
}
