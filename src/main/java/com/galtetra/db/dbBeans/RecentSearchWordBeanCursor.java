/*
 * Writes RecentSearchWordBean objects into the ObjectBox store via the native collect call, using
 * property ids from RecentSearchWordBean_. It then writes the id the store assigns back into cid,
 * so later puts update the same record.
 */
package com.galtetra.db.dbBeans;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class RecentSearchWordBeanCursor extends Cursor<RecentSearchWordBean> {
    private static final RecentSearchWordBean_.RecentSearchWordBeanIdGetter ID_GETTER = RecentSearchWordBean_.idGetter;


    private final static int __ID_key = RecentSearchWordBean_.KEY.id;
    private final static int __ID_value = RecentSearchWordBean_.VALUE.id;
    private final static int __ID_type = RecentSearchWordBean_.TYPE.id;
    private final static int __ID_createTime = RecentSearchWordBean_.CREATE_TIME.id;

    @Override
    public final long getId(RecentSearchWordBean entity) {
        return ID_GETTER.getId(entity);
    }

    public RecentSearchWordBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RecentSearchWordBean_.INSTANCE, boxStore);
    }

    /**
     * Writes the entity's properties and stores the id assigned to it.
     */
    @Override
    public final long put(RecentSearchWordBean entity) {
        String key = entity.getKey();
        // A zero id leaves the slot unused, so a null key or value is simply not written.
        int __id1 = key != null ? __ID_key : 0;
        String value = entity.getValue();
        int __id2 = value != null ? __ID_value : 0;

        // createTime and type fill the long slots, with the int type widened to long. The string
        // slots after key and value stay empty with id 0. A cid of 0 asks the store for a new id.
        long __assignedId = collect313311(cursor, entity.getCid(), 3, __id1, key, __id2, value, 0, null, 0, null, __ID_createTime, entity.getCreateTime(), __ID_type, entity.getType(), 0,
                0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        entity.setCid(__assignedId);
        return __assignedId;
    }


    static final class RecentSearchWordBeanCursorFactory implements CursorFactory<RecentSearchWordBean> {
        @Override
        public Cursor<RecentSearchWordBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RecentSearchWordBeanCursor(tx, cursor, boxStore);
        }
    }
}
