/*
 * Base DAO for the ORMLite tables. Every query and write method catches SQLException, logs it, and
 * returns null, false or nothing instead of throwing. After each write, dataChanged is called as a
 * hook for subclasses. The shown subclasses add lookups by session and save linked rows after
 * calling these writes.
 */
package br.com.eldaro.bolsafamilia.db.dao.impl;

import br.com.eldaro.bolsafamilia.util.Logger;
import br.com.eldaro.bolsafamilia.dao.GenericDao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public abstract class GenericDaoImpl<ID, T> extends BaseDaoImpl<T, ID> implements GenericDao<ID, T> {

    public GenericDaoImpl(final ConnectionSource connectionSource, final DatabaseTableConfig<T> tableConfig) throws SQLException {
        super(connectionSource, tableConfig.getDataClass());
    }

    protected GenericDaoImpl(final ConnectionSource connectionSource, final Class<T> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Empty hook run after each write that did not throw; subclasses can override it to react to
     * table changes.
     */
    protected void dataChanged() {}

    /**
     * Looks up by primary key; both a missing row and an SQLException give null.
     */
    @Override
    public T findById(final ID id) {
        T generic = null;
        try {
            generic = super.queryForId(id);
        } catch (SQLException e) {
            Logger.log(String.format(Locale.US, "findById(%s)", id), e);
        }
        return generic;
    }

    public void insert(final T object) {
        try {
            super.create(object);
            dataChanged();
        } catch (SQLException e) {
            Logger.log("insert class: " + object.getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void insert(final List<T> objects) {
        try {
            // All items are saved by createOrUpdate in one transaction, so a failure rolls back
            // the whole batch. It then surfaces as an SQLException that is only logged.
            TransactionManager.callInTransaction(connectionSource, new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    for (T object : objects) {
                        GenericDaoImpl.this.createOrUpdate(object);
                    }
                    return true;
                }
            });
            // Also runs for an empty list, where nothing was written.
            dataChanged();
        } catch (SQLException e) {
            Logger.log("insert List", e);
        }
    }

    @Override
    public void insertOrUpdate(final T object) {
        try {
            super.createOrUpdate(object);
            dataChanged();
        } catch (SQLException e) {
            Logger.log("insertOrUpdate class: " + object.getClass().getCanonicalName(), e);
        }
    }

    @Override
    public List<T> listAll() {
        // A failure returns null rather than an empty list, so callers must check for null.
        List<T> list = null;
        try {
            list = super.queryForAll();
        } catch (SQLException e) {
            Logger.log("listAll ", e);
        }
        return list;
    }

    public List<T> listPaginated(final int offset, final int limit) {
        List<T> list = null;
        try {
            final List<T> all = queryForAll();
            // Loads every row and slices it in memory. Example: 12 rows with offset 10 and limit 5
            // give subList(10, 12), which is 2 rows; offset 20 gives an empty list. A negative
            // offset or limit makes subList throw, and that exception is not caught here.
            list = all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()));
        } catch (SQLException e) {
            Logger.log(String.format(Locale.US, "listPaginated(%d, %d)", offset, limit), e);
        }
        return list;
    }

    /**
     * True when a row with that id was deleted.
     */
    public boolean removeById(final ID id) {
        boolean result = true;
        try {
            // deleteById returns the count of removed rows. Zero, for an unknown id, returns
            // false, but dataChanged still runs.
            result = deleteById(id) > 0;
            dataChanged();
        } catch (SQLException e) {
            Logger.log(String.format(Locale.US, "removeById(%s)", id), e);
            result = false;
        }
        return result;
    }
}
