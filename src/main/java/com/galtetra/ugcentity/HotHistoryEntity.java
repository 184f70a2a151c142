/*
 * Response shape with code, msg and flag fields plus a data holder of two string lists, hot_words
 * and history_words, reached through IEntity-style getters and setters.
 */
package com.galtetra.ugcentity;

import com.galtetra.daddylabbaselibrary.base.IEntity;

import java.util.List;

public class HotHistoryEntity implements IEntity {
    public int code;
    public String msg;
    /**
     * Unlike the public fields, token is private and reachable only through getToken and setToken.
     */
    private String token;
    public boolean flag;

    public HotHistoryEntity.DataBean data;

    public static class DataBean{
        public List<String> hot_words;
        public List<String> history_words;
    }



    public String getToken() {
        return token;
    }

    public int getCode() {
        return 0;
    }

    public boolean isFlag() {
        return false;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String message) {
        this.msg = message;
    }

    public String getMsg() {
        return msg;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setFlag(boolean flag) {

    }
}
