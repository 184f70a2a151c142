/*
 * Holds one configuration entry as a string key and string value, with an optional userId, and
 * reads the value back as a boolean or a number. An empty value or a parse failure yields false or
 * 0 rather than an exception. Equality and hashing use the key alone.
 */
package com.galtetra.daddylabbaselibrary.db.dbBeans;

import android.text.TextUtils;

/**
 * 存储一些基本的配置信息
 */
public class ConfigBean {

    private long id;
    private String userId;//存储次value和用户相关
    private String key;
    private String value;

    public ConfigBean(){}
    public ConfigBean(String key,Object t) {
        this.key = key;
        // Stores any value as its string form: 3 becomes "3", true becomes "true", and null
        // becomes "".
        this.value = String.valueOf(t == null ? "" : t);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        // Never returns null; a null value reads as "".
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean getBoolean(){
        // Only the exact lowercase "true" counts, so "TRUE" or "1" read as false.
        return "true".equals(value);
    }

    public int getInt(){
        try {
            // For example "12" gives 12, while "1.5" or "3000000000" throw and fall through to 0.
            return TextUtils.isEmpty(value) ? 0 : Integer.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public long getLong(){
        try {
            return TextUtils.isEmpty(value) ? 0 : Long.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public float getFloat(){
        try {
            return TextUtils.isEmpty(value) ? 0 : Float.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public double getDouble(){
        try {
            // This getter has no emptiness check; a null or empty value throws here and the catch
            // returns 0 as well.
            return Double.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    public boolean isEmpty() {
        return TextUtils.isEmpty(value);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ConfigBean) {
            ConfigBean bean = (ConfigBean) obj;
            // A null key on either side is never equal, even when a bean is compared with itself.
            if (bean.getKey() == null || this.key == null) {
                return false;
            }
            return this.key.equals(bean.getKey());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Agrees with equals, which compares keys only, so userId and value play no part.
        return key == null ? 0 : key.hashCode();
    }
}
