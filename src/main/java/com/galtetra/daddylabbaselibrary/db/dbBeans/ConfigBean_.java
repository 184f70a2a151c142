/*
 * Describes the ConfigBean entity to ObjectBox: table key_value_table, entity id 2, four
 * properties with their ids, the id property, and the factory and id getter that cursors use.
 * ConfigBeanCursor reads its property ids from here, and every name and id must match
 * MyObjectBox's model.
 */
package com.galtetra.daddylabbaselibrary.db.dbBeans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

public final class ConfigBean_ implements EntityInfo<ConfigBean> {

  public static final String __DB_NAME = "key_value_table";

  public static final int __ENTITY_ID = 2;

  public static final String __ENTITY_NAME = "ConfigBean";

  public static final Class<ConfigBean> __ENTITY_CLASS = ConfigBean.class;

  public static final CursorFactory<ConfigBean> __CURSOR_FACTORY = new ConfigBeanCursor.Factory();

  @SuppressWarnings("unchecked")
  static final ConfigBeanIdGetter __ID_GETTER = new ConfigBeanIdGetter();

  /**
   * This must stay above the Property fields, which pass __INSTANCE; placed below them, it would
   * still be null while they are built.
   */
  public final static ConfigBean_ __INSTANCE = new ConfigBean_();

  /**
   * Ordinal 0 and property id 1; the true argument marks this as the id property.
   */
  public static final Property<ConfigBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public static final Property<ConfigBean> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");
  public static final Property<ConfigBean> key = new Property<>(__INSTANCE, 2, 3, String.class, "key");
  public static final Property<ConfigBean> value = new Property<>(__INSTANCE, 3, 4, String.class, "value");

  public static final Property<ConfigBean>[] __ALL_PROPERTIES = new Property[]{
    id,
    userId,
    key,
    value
  };

  public static final Property<ConfigBean> __ID_PROPERTY = id;

  @Override
  public Property<ConfigBean>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public Property<ConfigBean> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public Class<ConfigBean> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    // This literal must stay equal to __ENTITY_NAME.
    return "ConfigBean";
  }

  @Override
    public int getEntityId() {
      // This literal must stay equal to __ENTITY_ID and to the entity id in MyObjectBox.
      return 2;
    }

  @Override
  public io.objectbox.internal.IdGetter<ConfigBean> getIdGetter() {
      return __ID_GETTER;
      }

  @Override
    public io.objectbox.internal.CursorFactory<ConfigBean> getCursorFactory() {
      return __CURSOR_FACTORY;
        }

  @Override
    public String getDbName() {
      return __DB_NAME;
        }

  static final class ConfigBeanIdGetter implements io.objectbox.internal.IdGetter<ConfigBean> {

    @Override
    public long getId(ConfigBean object) {
      // Reads the id that ConfigBeanCursor.put writes back.
      return object.getId();
    }
  }
}
