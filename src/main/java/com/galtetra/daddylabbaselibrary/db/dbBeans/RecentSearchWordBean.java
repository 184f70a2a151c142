/*
 * Records one search word with its value, its kind and its creation time in milliseconds. The two
 * three-argument constructors differ only in whether the caller supplies the time or the current
 * clock is used. Only the int overload sets type.
 */
package com.galtetra.daddylabbaselibrary.db.dbBeans;

/**
 * A recent search word (ObjectBox entity "recent_search_word"; see RecentSearchWordBean_ and
 * RecentSearchWordBeanCursor). type 0 is a goods search, 1 an order search.
 */
public class RecentSearchWordBean {

    private long cid;
    private String key;
    private String value;
    private int type;
    private long createTime;

    public RecentSearchWordBean() {
    }

    /**
     * type stays 0 here, so a bean built this way counts as a goods search.
     */
    public RecentSearchWordBean(String key, String value, long createTime) {
        this.key = key;
        this.value = value;
        this.createTime = createTime;
    }

    /**
     * Java picks this overload when the third argument is an int and the one above when it is a
     * long. A time passed as an int literal would therefore set type instead.
     */
    public RecentSearchWordBean(String key, String value, int type) {
        // Stamps the current time first, then sets type, which the delegated constructor leaves at
        // 0.
        this(key, value, System.currentTimeMillis());
        this.type = type;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
