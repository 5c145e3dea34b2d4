/*
 * Holds one process-wide DatabaseManager whose helper comes from ConnectionFactory, and forwards
 * DAO lookups and table clearing to that helper. configureInstance must run before getInstance,
 * which throws otherwise.
 */
package br.com.eldaro.bolsafamilia.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.eldaro.bolsafamilia.db.dao.NisDataDao;
import br.com.eldaro.bolsafamilia.util.Log;

import java.util.List;

public class DatabaseManager {

    private static DatabaseManager instance;

    private DatabaseHelper helper;

    private DatabaseManager(Context ctx, boolean clearConnection) {
        helper = ConnectionFactory.getDatabaseHelper(ctx, clearConnection);
    }

    /**
     * Builds a new instance when none exists or when clearConnection is true; otherwise returns
     * the current instance and ignores ctx.
     */
    public static DatabaseManager configureInstance(Context ctx, boolean clearConnection) {
        if (clearConnection || instance == null) {
            instance = new DatabaseManager(ctx, clearConnection);
        }
        return instance;
    }

    public static DatabaseManager configureInstance(Context ctx) {
        return configureInstance(ctx, false);
    }

    public static DatabaseManager getInstance() {
        if (instance == null) {
            throw new RuntimeException("Context not initialized.");
        }
        return instance;
    }

    public NisDataDao getNisDataDao() {
        return getHelper().getNisDataDao();
    }

    protected void execMultipleSQL(SQLiteDatabase db, List<String> sql) {
        for (String s : sql) {
            if (s.trim().length() > 0) {
                db.execSQL(s);
            }
        }
    }

    public void clearTables() {
        Log.d("Clean tables");
        getHelper().clearTables();
    }

    /**
     * A null helper from ConnectionFactory is reported here, when first used, rather than when the
     * manager is built.
     */
    private DatabaseHelper getHelper() {
        if (helper == null) {
            throw new RuntimeException("DatabaseHelper can't be initialized.");
        }
        return helper;
    }
}
