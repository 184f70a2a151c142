/*
 * ObjectBox cursor that writes a ConfigBean's three string fields into the key_value_table entity
 * and hands the assigned id back to the bean. Property ids are read from ConfigBean_, so they stay
 * in step with the model.
 */
package com.galtetra.daddylabbaselibrary.db.dbBeans;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

@SuppressWarnings("unused")
public final class ConfigBeanCursor extends Cursor<ConfigBean> {
  private static final ConfigBean_.ConfigBeanIdGetter ID_GETTER = ConfigBean_.__ID_GETTER;

  private final static int __ID_userId = ConfigBean_.userId.id;
  private final static int __ID_key = ConfigBean_.key.id;
  private final static int __ID_value = ConfigBean_.value.id;

  @Override
  public final long getId(ConfigBean entity) {
    return ID_GETTER.getId(entity);
  }

  public ConfigBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, ConfigBean_.__INSTANCE, boxStore);
  }

  @Override
  public final long put(ConfigBean entity) {
    String userId = entity.getUserId();
    // A property id of zero tells the write to skip that field, so a null userId or key is left
    // unset.
    int __id1 = userId != null ? __ID_userId : 0;
    String key = entity.getKey();
    int __id2 = key != null ? __ID_key : 0;
    // getValue never returns null, so value is always written, as "" when it is empty.
    String value = entity.getValue();
    int __id3 = value != null ? __ID_value : 0;

    // Only the three string slots are filled; the remaining slots stay zero.
    long __assignedId = collect313311(cursor, entity.getId(), 3,
        __id1, userId, __id2, key, __id3, value,
        0, null, 0, 0L, 0, 0L, 0, 0L,
        0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

    // Writing the id back means a bean first put with id 0 updates that same row on its next put.
    entity.setId(__assignedId);
    return __assignedId;
  }

  static final class Factory implements CursorFactory<ConfigBean> {
    @Override
    public Cursor<ConfigBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new ConfigBeanCursor(tx, cursor, boxStore);
    }
  }
}
