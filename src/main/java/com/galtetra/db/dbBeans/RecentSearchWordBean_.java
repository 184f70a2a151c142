/*
 * Describes RecentSearchWordBean to ObjectBox: its class, the recent_search_word table, its entity
 * id, five properties, cid as the id property, a cursor factory and an id getter.
 * RecentSearchWordBeanCursor reads the key, value, type and createTime ids from here, so
 * renumbering a property changes which column the cursor writes.
 */
package com.galtetra.db.dbBeans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class RecentSearchWordBean_ implements EntityInfo<RecentSearchWordBean> {

    public static final Class<RecentSearchWordBean> entityClass = RecentSearchWordBean.class;
    public static final CursorFactory<RecentSearchWordBean> cursorFactory = new RecentSearchWordBeanCursor.RecentSearchWordBeanCursorFactory();
    static final RecentSearchWordBeanIdGetter idGetter = new RecentSearchWordBeanIdGetter();
    /**
     * INSTANCE must be created before the Property fields below, which pass it to their
     * constructors. Otherwise they would hold null.
     */
    public static final RecentSearchWordBean_ INSTANCE = new RecentSearchWordBean_();

    /**
     * Arguments are entity info, ordinal, property id, type and name, and the extra true and name
     * mark cid as the id property. Ordinals run 0 to 4 and ids run 1 to 5.
     */
    public static final Property<RecentSearchWordBean> CID = new Property<>(INSTANCE, 0, 1, long.class, "cid", true, "cid");
    public static final Property<RecentSearchWordBean> KEY = new Property<>(INSTANCE, 1, 2, String.class, "key");
    public static final Property<RecentSearchWordBean> VALUE = new Property<>(INSTANCE, 2, 3, String.class, "value");
    public static final Property<RecentSearchWordBean> TYPE = new Property<>(INSTANCE, 3, 4, int.class, "type");
    public static final Property<RecentSearchWordBean> CREATE_TIME = new Property<>(INSTANCE, 4, 5, long.class, "createTime");

    @Override
    public IdGetter<RecentSearchWordBean> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<RecentSearchWordBean>[] getAllProperties() {

        return __ALL_PROPERTIES;
    }

    /**
     * Listed in ordinal order. It must come after the Property fields, since static fields
     * initialise from top to bottom and an earlier placement would fill the array with nulls.
     */
    @SuppressWarnings("unchecked")
    public static final Property<RecentSearchWordBean>[] __ALL_PROPERTIES = new Property[]{

            CID,
            KEY,
            VALUE,
            TYPE,
            CREATE_TIME
    };

    @Override
    public Class<RecentSearchWordBean> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return "recent_search_word";
    }

    @Override
    public int getEntityId() {
        return 1;
    }

    @Override
    public CursorFactory<RecentSearchWordBean> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "RecentSearchWordBean";
    }

    @Override
    public Property<RecentSearchWordBean> getIdProperty() {
        return CID;
    }

    static final class RecentSearchWordBeanIdGetter implements IdGetter<RecentSearchWordBean> {
        @Override
        public long getId(RecentSearchWordBean entity) {
            return entity.getCid();
        }
    }
}
