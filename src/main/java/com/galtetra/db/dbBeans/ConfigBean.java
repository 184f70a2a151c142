/*
 * Stores one key/value setting and its owning user id as an ObjectBox entity, with id as the
 * store's identity. Values are kept only as strings.
 */
package com.galtetra.db.dbBeans;

import android.text.TextUtils;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class ConfigBean {

    private String key;

    private String value;
    @Id
    private long id;
    private String userId;

    public long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Never returns null: a null or empty value reads as "".
     */
    public String getValue() {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality looks only at key, so beans with the same key but different users or values
        // count as equal. A null key on either side makes them unequal.
        if (obj instanceof ConfigBean) {
            ConfigBean configBean = (ConfigBean) obj;
            if (configBean.getKey() != null && key != null && key.equals(configBean.getKey())) {
                return true;
            }
        }
        return false;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public ConfigBean(){

    }

    public ConfigBean(String key, Object value) {
        this.key = key;
        // A null value becomes "", and anything else is stored as its String.valueOf text, so 42
        // is stored as "42".
        this.value = String.valueOf(value == null? "":value);
    }
}
