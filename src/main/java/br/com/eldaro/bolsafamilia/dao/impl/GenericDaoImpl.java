package br.com.eldaro.bolsafamilia.dao.impl;

import br.com.eldaro.bolsafamilia.dao.GenericDao;
import br.com.eldaro.bolsafamilia.util.Log;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each method here logs a SQLException and returns null or false instead of throwing, so callers
 * must handle a null result.
 */
public abstract class GenericDaoImpl<ID, T> extends BaseDaoImpl<T, ID> implements GenericDao<ID, T> {

    protected GenericDaoImpl(ConnectionSource connectionSource, Class<T> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Only the data class is taken from tableConfig. Its other settings are not passed on.
     */
    public GenericDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<T> tableConfig) throws SQLException {
        super(connectionSource, tableConfig.getDataClass());
    }

    /**
     * Method used to persist the object on database.
     *
     * @param object the object to persist
     */
    public void insert(T object) {
        try {
            super.create(object);
            // dataChanged runs only after a successful write.
            dataChanged();
        } catch (SQLException e) {
            Log.e("insert class: " + object.getClass().getCanonicalName(), e);
        }

    }

    /**
     * Method used to persist the object on database, if the object doesn't have
     * an id (an empty id) the insert method will be called, if the object has an
     * id the update method will be called.
     *
     * @param object a valid object
     */
    public void insertOrUpdate(T object) {
        try {
            super.createOrUpdate(object);
            dataChanged();
        } catch (SQLException e) {
            Log.e("insertOrUpdate class: " + object.getClass().getCanonicalName(), e);
        }
    }


    /**
     * Method used to persist the list of objects on database, if the object in the list doesn't have
     * an id (an empty id) the insert method will be called, if the object has an
     * id the update method will be called.
     *
     * @param list a valid list of objects
     */
    public void insert(final List<T> list) {
        try {
            // All items are written in one transaction, so if any createOrUpdate fails, none of
            // them are kept.
            TransactionManager.callInTransaction(connectionSource, new Callable<Object>() {

                @Override
                public Object call() throws Exception {
                    for (T t : list) {
                        createOrUpdate(t);
                    }
                    return true;
                }
            });
            // dataChanged runs once for the whole list, not once per item.
            dataChanged();
        } catch (SQLException e) {
            Log.e("insert List", e);
        }
    }

    /**
     * return a list of all the objects in the database
     *
     * @return list with all objects in database
     */
    public List<T> listAll() {
        // Stays null on a SQL error. An empty table gives an empty list instead.
        List<T> list = null;

        try {
            list = queryForAll();
        } catch (SQLException e) {
            Log.e("listAll ", e);
        }

        return list;
    }

    /**
     * Method used to return a list of objects of the entity T. It will return a
     * list with a number page and a number elements for one page
     *
     * @param numPage     the number page, 0 for the first
     * @param numElements the number of elements for one page
     * @return a list of objects of the entity T, or null on error
     */
    public List<T> listPaginated(int numPage, int numElements) {
        List<T> list = null;

        try {
            final List<T> all = queryForAll();
            final int start = Math.min(numPage*numElements, all.size());
            list = all.subList(start, Math.min(start + numElements, all.size()));
        } catch (SQLException e) {
            Log.e(String.format("listPaginated(%d, %d)", numPage, numElements), e);
        }

        return list;
    }

    /**
     * Method used to return an object based on the id
     *
     * @param id a number to search an object
     * @return the object found, or null on error
     */
    public T findById(ID id) {
        T t = null;

        try {
            t = queryForId(id);
        } catch (SQLException e) {
            Log.e(String.format("findById(%d)", id), e);
        }

        return t;
    }


    /**
     * Method used to delete an object
     *
     * @param id the id of an object
     * @return true if the object was deleted and false if the object wasn't deleted
     */
    public boolean removeById(ID id) {
        boolean isDeleted = true;

        try {
            isDeleted = deleteById(id) > 0;
            dataChanged();
        } catch (SQLException e) {
            isDeleted = false;
            Log.e(String.format("removeById(%d)", id), e);
        }

        return isDeleted;
    }

    /**
     * Called every time the generic persist methods are called. Used to alert
     * the subclasses to any changes on the data.
     */
    protected void dataChanged() {

    }
}
