/*
 * Describes the ConfigBean entity to ObjectBox: its class, table name, entity id, the four
 * properties with their ids, the id property, and how to create cursors and read ids.
 * ConfigBeanCursor takes its property ids from these fields, so renumbering one changes where the
 * cursor writes.
 */
package com.galtetra.db.dbBeans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ConfigBean_ implements EntityInfo<ConfigBean> {

    public static final Class<ConfigBean> entityClass = ConfigBean.class;
    public static final CursorFactory<ConfigBean> cursorFactory = new ConfigBeanCursor.ConfigBeanCursorFactory();
    static final ConfigBeanIdGetter idGetter = new ConfigBeanIdGetter();
    /**
     * INSTANCE has to be declared before the Property fields, because each of them passes it to
     * its constructor. Placed below them, they would capture null during static initialisation.
     */
    public static final ConfigBean_ INSTANCE = new ConfigBean_();

    /**
     * Arguments are entity info, ordinal, property id, type and name. The trailing true and name
     * mark id as the id property.
     */
    public static final Property<ConfigBean> ID = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<ConfigBean> USER_ID = new Property<>(INSTANCE, 1, 2, String.class, "userId");
    public static final Property<ConfigBean> KEY = new Property<>(INSTANCE, 2, 3, String.class, "key");
    public static final Property<ConfigBean> VALUE = new Property<>(INSTANCE, 3, 4, String.class, "value");

    @Override
    public IdGetter<ConfigBean> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<ConfigBean>[] getAllProperties() {

        return __ALL_PROPERTIES;
    }

    /**
     * Listed in ordinal order, 0 to 3. It is declared after the properties so that none of the
     * entries is still null when it is built.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ConfigBean>[] __ALL_PROPERTIES = new Property[]{

            ID,
            USER_ID,
            KEY,
            VALUE
    };

    @Override
    public Class<ConfigBean> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return "key_value_table";
    }

    @Override
    public CursorFactory<ConfigBean> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public int getEntityId() {
        return 2;
    }

    @Override
    public String getEntityName() {
        return "ConfigBean";
    }

    @Override
    public Property<ConfigBean> getIdProperty() {
        return ID;
    }

    static final class ConfigBeanIdGetter implements IdGetter<ConfigBean> {
        @Override
        public long getId(ConfigBean entity) {
            return entity.getId();
        }
    }
}
