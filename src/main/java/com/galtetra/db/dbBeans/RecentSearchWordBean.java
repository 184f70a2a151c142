/*
 * Stores a recent search entry as an ObjectBox entity identified by cid: a key, a value, an
 * integer type and a creation time in milliseconds.
 */
package com.galtetra.db.dbBeans;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class RecentSearchWordBean {

    @Id
    private long cid;
    private String key;
    private String value;
    private int type;
    private long createTime;

    public long getCid() {
        return cid;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }


    /**
     * Leaves both type and createTime at 0. Only the constructor that takes a type stamps the
     * current time.
     */
    public RecentSearchWordBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public RecentSearchWordBean(String key, String value, int type) {
        this.key = key;
        this.value = value;
        this.type = type;
        createTime = System.currentTimeMillis();
    }

    /**
     * Which overload runs depends on the third argument's type. new RecentSearchWordBean(k, v, 2)
     * sets type, while passing 2L sets createTime and leaves type at 0.
     */
    public RecentSearchWordBean(String key, String value, long createTime) {
        this.key = key;
        this.value = value;
        this.createTime = createTime;
    }

    public RecentSearchWordBean() {

    }
}
