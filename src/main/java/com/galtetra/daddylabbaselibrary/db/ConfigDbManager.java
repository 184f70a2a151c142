package com.galtetra.daddylabbaselibrary.db;

import com.galtetra.BaseApplication;
import com.galtetra.daddylabbaselibrary.db.dbBeans.ConfigBean;
import com.galtetra.daddylabbaselibrary.db.dbBeans.ConfigBean_;

/**
 * Key/value settings kept in the ObjectBox table "key_value_table": one ConfigBean per key.
 */
public class ConfigDbManager extends BaseDao<ConfigBean> {

    private ConfigDbManager() {
        box = BaseApplication.getBoxStore().boxFor(ConfigBean.class);
    }

    private static class SingletonHolder {
        private static final ConfigDbManager INSTANCE = new ConfigDbManager();
    }

    public static ConfigDbManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Stores the bean under its key, replacing the value already stored for that key.
     */
    public void saveConfig(ConfigBean bean) {
        ConfigBean old = find(bean.getKey());
        if (old != null) {
            bean.setId(old.getId());
        }
        put(bean);
    }

    public void save(ConfigBean bean) {
        saveConfig(bean);
    }

    /**
     * Never null: a key that is not stored gives a bean with an empty value.
     */
    public ConfigBean getConfig(String key) {
        return getConfig(key, "");
    }

    public ConfigBean getConfig(String key, Object defaultValue) {
        ConfigBean bean = find(key);
        return bean != null ? bean : new ConfigBean(key, defaultValue);
    }

    private ConfigBean find(String key) {
        if (key == null) {
            return null;
        }
        return box.query().equal(ConfigBean_.key, key).build().findFirst();
    }
}
