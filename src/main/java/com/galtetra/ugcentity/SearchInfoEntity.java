/*
 * Wraps a response with status fields code, msg and flag plus a DataBean holding the history_words
 * and hot_words string lists, read through the public fields. Either list is null when nothing
 * filled it.
 */
package com.galtetra.ugcentity;

import com.galtetra.daddylabbaselibrary.base.IEntity;

import java.util.List;

public class SearchInfoEntity implements IEntity {

    public int code;
    public String msg;
    public boolean flag;
    public DataBean data;

    public int getCode() {
        return 0;
    }

    public void setCode(int code) {

    }

    public String getMsg() {
        return null;
    }

    public void setMsg(String msg) {

    }

    public boolean isFlag() {
        return false;
    }

    public void setFlag(boolean flag) {

    }

  public String getToken() {
    return null;
  }

  public void setToken(String token) {

  }

  public static class DataBean {
        public List<String> history_words;
        public List<String> hot_words;
    }
}
