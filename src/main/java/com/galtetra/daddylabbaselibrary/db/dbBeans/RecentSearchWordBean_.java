/*
 * Describes the RecentSearchWordBean entity to ObjectBox: table recent_search_word, entity id 1,
 * five properties with ordinals and ids, cid as the id property, and the cursor factory and id
 * getter. RecentSearchWordDao builds its queries from the key, type and createTime properties
 * here, and RecentSearchWordBeanCursor takes its property ids from them. Every name and id must
 * match MyObjectBox's model.
 */
package com.galtetra.daddylabbaselibrary.db.dbBeans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "RecentSearchWordBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class RecentSearchWordBean_ implements EntityInfo<RecentSearchWordBean> {

  public static final String __DB_NAME = "recent_search_word";

  public static final int __ENTITY_ID = 1;

  public static final String __ENTITY_NAME = "RecentSearchWordBean";

  public static final Class<RecentSearchWordBean> __ENTITY_CLASS = RecentSearchWordBean.class;

  public static final CursorFactory<RecentSearchWordBean> __CURSOR_FACTORY = new RecentSearchWordBeanCursor.Factory();

  @SuppressWarnings("unchecked")
  static final RecentSearchWordBeanIdGetter __ID_GETTER = new RecentSearchWordBeanIdGetter();

  /**
   * Declared before the Property fields because each of them passes __INSTANCE; moved below them,
   * it would still be null when they are built.
   */
  public static final RecentSearchWordBean_ __INSTANCE = new RecentSearchWordBean_();

  /**
   * Ordinal 0 and id 1; the true argument marks cid as the id property in place of a field named
   * id.
   */
  public static final Property<RecentSearchWordBean> cid = new Property<>(__INSTANCE, 0, 1, long.class, "cid", true, "cid");
  public static final Property<RecentSearchWordBean> key = new Property<>(__INSTANCE, 1, 2, String.class, "key");
  public static final Property<RecentSearchWordBean> value = new Property<>(__INSTANCE, 2, 3, String.class, "value");
  /**
   * Declared as int, so RecentSearchWordDao casts its type argument to long for equal.
   */
  public static final Property<RecentSearchWordBean> type = new Property<>(__INSTANCE, 3, 4, int.class, "type");
  public static final Property<RecentSearchWordBean> createTime = new Property<>(__INSTANCE, 4, 5, long.class, "createTime");

  /**
   * Array order follows the ordinals 0 to 4.
   */
  public static final Property<RecentSearchWordBean>[] __ALL_PROPERTIES = new Property[]{
    cid,
    key,
    value,
    type,
    createTime
  };

  public static final Property<RecentSearchWordBean> __ID_PROPERTY = cid;

  @Override
  public Property<RecentSearchWordBean>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public Property<RecentSearchWordBean> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public Class<RecentSearchWordBean> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return "RecentSearchWordBean";
  }

  @Override
  public int getEntityId() {
    // This must equal __ENTITY_ID and the entity id 1 given in MyObjectBox.
    return 1;
  }

  @Override
  public IdGetter<RecentSearchWordBean> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<RecentSearchWordBean> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  static final class RecentSearchWordBeanIdGetter implements io.objectbox.internal.IdGetter<RecentSearchWordBean> {
    @Override
    public long getId(RecentSearchWordBean object) {
      // Reads cid, the field that RecentSearchWordBeanCursor.put assigns.
      return object.getCid();
    }
  }
}
