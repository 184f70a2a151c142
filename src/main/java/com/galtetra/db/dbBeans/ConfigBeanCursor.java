/*
 * Writes ConfigBean objects into the ObjectBox store through the native collect call, using the
 * property ids that ConfigBean_ publishes. After each put it copies the store-assigned id back
 * into the entity, so later puts update the same record.
 */
package com.galtetra.db.dbBeans;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ConfigBeanCursor extends Cursor<ConfigBean> {
    private static final ConfigBean_.ConfigBeanIdGetter ID_GETTER = ConfigBean_.idGetter;


    /**
     * These ids are read once from ConfigBean_ and decide which column each value in the collect
     * call lands in.
     */
    private final static int __ID_userId = ConfigBean_.USER_ID.id;
    private final static int __ID_key = ConfigBean_.KEY.id;
    private final static int __ID_value = ConfigBean_.VALUE.id;

    @Override
    public final long getId(ConfigBean entity) {
        return ID_GETTER.getId(entity);
    }

    public ConfigBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ConfigBean_.INSTANCE, boxStore);
    }

    /**
     * Writes the entity's properties and stores the id assigned to it.
     */
    @Override
    public final long put(ConfigBean entity) {
        String userId = entity.getUserId();
        // A zero property id marks the slot as unused, so a null userId or key is left out rather
        // than written.
        int __id1 = userId != null ? __ID_userId : 0;
        String key = entity.getKey();
        int __id2 = key != null ? __ID_key : 0;
        String value = entity.getValue();
        // getValue never yields null, so the value column is always written, at least as "".
        int __id3 = value != null ? __ID_value : 0;

        long __assignedId = collect313311(cursor, entity.getId(), 3, __id1, userId, __id2, key, __id3, value, 0, null, 0, 0L, 0, 0L, 0, 0L, 0,
                0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(__assignedId);
        return __assignedId;
    }


    static final class ConfigBeanCursorFactory implements CursorFactory<ConfigBean> {
        @Override
        public Cursor<ConfigBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ConfigBeanCursor(tx, cursor, boxStore);
        }
    }
}
