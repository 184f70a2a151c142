package com.galtetra.db.dbBeans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ConfigBean_ implements EntityInfo<ConfigBean> {

    public static final Class<ConfigBean> entityClass = ConfigBean.class;
    public static final CursorFactory<ConfigBean> cursorFactory = new ConfigBeanCursor.ConfigBeanCursorFactory();
    static final ConfigBeanIdGetter idGetter = new ConfigBeanIdGetter();
    public static final ConfigBean_ INSTANCE = new ConfigBean_();

    public static final Property<ConfigBean> ID = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<ConfigBean> USER_ID = new Property<>(INSTANCE, 1, 2, String.class, "userId");
    public static final Property<ConfigBean> KEY = new Property<>(INSTANCE, 2, 3, String.class, "key");
    public static final Property<ConfigBean> VALUE = new Property<>(INSTANCE, 3, 4, String.class, "value");

    @Override
    public IdGetter<ConfigBean> S() {
        return idGetter;
    }

    @Override
    public Property<ConfigBean>[] T() {

        return __ALL_PROPERTIES;
    }

    @SuppressWarnings("unchecked")
    public static final Property<ConfigBean>[] __ALL_PROPERTIES = new Property[]{

            ID,
            USER_ID,
            KEY,
            VALUE
    };

    @Override
    public Class<ConfigBean> V() {
        return entityClass;
    }

    @Override
    public String W() {
        return "key_value_table";
    }

    @Override
    public CursorFactory<ConfigBean> X() {
        return cursorFactory;
    }

    @Override
    public int Y() {
        return 2;
    }

    static final class ConfigBeanIdGetter implements IdGetter<ConfigBean> {
        @Override
        public long getId(ConfigBean entity) {
            // Reads the entity's own id field, the same field the cursor sets after a put.
            return entity.getId();
        }
    }
}
