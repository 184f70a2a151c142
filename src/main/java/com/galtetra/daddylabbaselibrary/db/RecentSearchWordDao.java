/*
 * Singleton DAO for recent search words, stored by text and grouped by an int type. put overwrites
 * the row that has the same key instead of adding a second one. The type queries read one group
 * newest first, or clear that group.
 */
package com.galtetra.daddylabbaselibrary.db;

import android.text.TextUtils;
import android.util.Log;

import com.galtetra.BaseApplication;
import com.galtetra.daddylabbaselibrary.db.dbBeans.RecentSearchWordBean;
import com.galtetra.daddylabbaselibrary.db.dbBeans.RecentSearchWordBean_;

import java.util.List;

public class RecentSearchWordDao extends BaseDao<RecentSearchWordBean> {

    private final String logTag = getClass().getCanonicalName();

    private RecentSearchWordDao() {
        box = BaseApplication.getBoxStore().boxFor(RecentSearchWordBean.class);
    }

    private static class SingletonHolder {
        /**
         * Built on the first getInstance call, because the holder class is initialized only once
         * and only on first use; BaseApplication's box store must be ready by then.
         */
        private static final RecentSearchWordDao INSTANCE = new RecentSearchWordDao();
    }

    public static RecentSearchWordDao getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void put(RecentSearchWordBean t) {
        // A bean whose key is null or empty is dropped without a write.
        if (!TextUtils.isEmpty(t.getKey())) {
            RecentSearchWordBean recentSearchWordBean = null;
            try {
                recentSearchWordBean = box.query().equal(RecentSearchWordBean_.key, t.getKey()).build().findFirst();
                if(recentSearchWordBean != null){
                    // Reusing the stored cid makes the put overwrite that row; with no match the
                    // cid stays as given, so a cid of 0 inserts a new row.
                    t.setCid(recentSearchWordBean.getCid());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(logTag, "查询出错 key = " + t.getKey() + "，错误原因：" + e.getMessage());
            }
            // This runs even when the lookup failed, so a query error can leave a duplicate key
            // rather than lose the word.
            super.put(t);
        }
    }

    public void deleteByType(int type) {
        box.query().equal(RecentSearchWordBean_.type, (long) type).build().remove();
    }

    public List<RecentSearchWordBean> queryByType(int type) {
        // Rows come back with the newest createTime first.
        return box.query().equal(RecentSearchWordBean_.type, (long) type).orderDesc(RecentSearchWordBean_.createTime).build().find();
    }

}
