/*
 * ObjectBox cursor that writes a RecentSearchWordBean into the recent_search_word entity, keyed by
 * cid, and returns the assigned cid to the bean. Its property ids are read from
 * RecentSearchWordBean_.
 */
package com.galtetra.daddylabbaselibrary.db.dbBeans;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

@SuppressWarnings("unused")
public final class RecentSearchWordBeanCursor extends Cursor<RecentSearchWordBean> {
  private static final RecentSearchWordBean_.RecentSearchWordBeanIdGetter ID_GETTER = RecentSearchWordBean_.__ID_GETTER;

  private final static int __ID_key = RecentSearchWordBean_.key.id;
  private final static int __ID_value = RecentSearchWordBean_.value.id;
  private final static int __ID_type = RecentSearchWordBean_.type.id;
  private final static int __ID_createTime = RecentSearchWordBean_.createTime.id;

  @Override
  public final long getId(RecentSearchWordBean entity) {
    return ID_GETTER.getId(entity);
  }

  public RecentSearchWordBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, RecentSearchWordBean_.__INSTANCE, boxStore);
  }

  @Override
  public final long put(RecentSearchWordBean entity) {
    String key = entity.getKey();
    // A property id of zero makes the write skip that field, so a null key or value is left unset.
    int __id1 = key != null ? __ID_key : 0;
    String value = entity.getValue();
    int __id2 = value != null ? __ID_value : 0;

    // cid is the id passed in. key and value fill the string slots, while createTime and type go
    // into long slots, with type widened from int; both are primitives and so are always written.
    long __assignedId = collect313311(cursor, entity.getCid(), 3,
        __id1, key, __id2, value, 0, null, 0, null,
        __ID_createTime, entity.getCreateTime(), __ID_type, entity.getType(), 0, 0L,
        0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

    // A bean put with cid 0 gets its new cid here, so putting it again updates that row.
    entity.setCid(__assignedId);
    return __assignedId;
  }

  static final class Factory implements CursorFactory<RecentSearchWordBean> {
    @Override
    public Cursor<RecentSearchWordBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new RecentSearchWordBeanCursor(tx, cursor, boxStore);
    }
  }
}
