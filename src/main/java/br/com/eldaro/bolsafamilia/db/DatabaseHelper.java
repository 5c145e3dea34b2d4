/*
 * Creates and seeds the app's SQLite database through ORMLite and hands out the DAO for NisData
 * rows. When the platform first opens the database file, onCreate builds five tables, and then
 * startDB inserts a fixed set of 120 NisData rows. startDB reaches its DAO through the
 * DatabaseManager singleton rather than through this object, so DatabaseManager must be configured
 * before the first open or the seeding throws. getNisDataDao caches its DAO in a field, and
 * clearTables empties only the NisData table.
 */
package br.com.eldaro.bolsafamilia.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.eldaro.bolsafamilia.db.dao.NisDataDao;
import br.com.eldaro.bolsafamilia.model.NisData;
import br.com.eldaro.bolsafamilia.repository.statment.model.Attributes;
import br.com.eldaro.bolsafamilia.repository.statment.model.Beneficio;
import br.com.eldaro.bolsafamilia.repository.statment.model.Session;
import br.com.eldaro.bolsafamilia.repository.statment.model.Usuario;
import br.com.eldaro.bolsafamilia.util.DateUtil;
import br.com.eldaro.bolsafamilia.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Database helper class used to create the database and it's tables.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    // name of the database file for your application
    public static final String DATABASE_NAME = "bolsafamilia.db";

    // any time you make changes to your database objects,
    // you may have to increase the database version
    private static final int DATABASE_VERSION = 1;

    // the DAO object we use to acces the table
    private NisDataDao nisDataDao;

    private Context context;

    /**
     * Passes a null cursor factory, so the default cursors are used. The name and version decide
     * which file is opened and whether onCreate or onUpgrade runs on first access.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Runs only when the database file does not yet exist. Tables are created before startDB so
     * that the inserts find the NisData table. If any create fails, the SQLException skips the
     * seeding and is only logged, leaving some or none of the tables and no rows. An exception
     * from startDB that is not an SQLException, such as DatabaseManager's "Context not
     * initialized.", is not caught here.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            Log.d("Creating Tables.");
            // createTableIfNotExists does nothing for a table that is already there, so rerunning
            // this sequence does not fail on existing tables.
            TableUtils.createTableIfNotExists(connectionSource, NisData.class);
            TableUtils.createTableIfNotExists(connectionSource, Session.class);
            TableUtils.createTableIfNotExists(connectionSource, Attributes.class);
            TableUtils.createTableIfNotExists(connectionSource, Beneficio.class);
            TableUtils.createTableIfNotExists(connectionSource, Usuario.class);
            Log.d("Created Tables.");

            Log.d("Populating DB");
            // Seeding inside onCreate means the rows are inserted once for each new database file,
            // not on every open.
            startDB();
            Log.d("Populated DB");
        }
        catch (SQLException e) {
            Log.e("Can't create database", e);
        }
    }

    /**
     * The platform calls this when DATABASE_VERSION is raised above the version stored in the
     * file. The statement list is empty, so execMultipleSQL runs nothing and the existing schema
     * and rows stay as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int
            newVersion) {
        List<String> allSql = new LinkedList<String>();
        execMultipleSQL(db, allSql);
    }

    /**
     * Returns the Database Access Object (DAO) for our NisData class.
     *
     * @return The Database Access Object (DAO) for our NisData class.
     */
    public NisDataDao getNisDataDao() {
        // Creates the DAO on the first call and reuses it afterwards. If getDao fails, the error
        // is logged and null is returned to the caller. The field stays null, so the next call
        // tries again.
        if (null == nisDataDao) {
            try {
                nisDataDao = getDao(NisData.class);
            }
            catch (SQLException e) {
                Log.e("Can't create DAO", e);
            }
        }

        return nisDataDao;
    }


    /**
     * Runs each statement in list order with execSQL and skips strings that are empty or only
     * whitespace; for example, "  " is ignored. A null element would throw a NullPointerException
     * at trim.
     */
    protected void execMultipleSQL(SQLiteDatabase db, List<String> sql) {
        for (String s : sql) {
            if (s.trim().length() > 0) {
                db.execSQL(s);
            }
        }
    }

    /**
     * Deletes every row of the NisData table only. Session, Attributes, Beneficio and Usuario keep
     * their rows, and every table keeps its structure. A failure is logged and not passed to the
     * caller.
     */
    public void clearTables() {
        try {
            TableUtils.clearTable(getConnectionSource(), NisData.class);
        }
        catch (SQLException e) {
            Log.e("Can't clear databases", e);
        }
    }

    /**
     * Builds the seed rows in memory and writes them with one insert call. The list holds ten
     * groups of twelve entries: the first constructor argument takes 1 through 9 and then 0, and
     * each group has one date for each month from 1 to 12. The date is passed to
     * DateUtil.dateByDayAndMonth with the day first and the month second; for example, group 3
     * pairs March with day 21 and December with day 14.
     */
    public void startDB() {
        List<NisData> nisDataList = new ArrayList<NisData>();
        // Within each month the day rises strictly from group 1 through group 9 to group 0; for
        // example, January runs 18, 19, 20, 21, 22, 25, 26, 27, 28, 29. December holds the
        // earliest day in every group. Edits that keep this order must change the matching line in
        // every group.
        nisDataList.add(new NisData(1, DateUtil.dateByDayAndMonth(18, 1)));
        nisDataList.add(new NisData(1, DateUtil.dateByDayAndMonth(16, 2)));
        nisDataList.add(new NisData(1, DateUtil.dateByDayAndMonth(17, 3)));
        nisDataList.add(new NisData(1, DateUtil.dateByDayAndMonth(15, 4)));
        nisDataList.add(new NisData(1, DateUtil.dateByDayAndMonth(17, 5)));
        nisDataList.add(new NisData(1, DateUtil.dateByDayAndMonth(17, 6)));
        nisDataList.add(new NisData(1, DateUtil.dateByDayAndMonth(18, 7)));
        nisDataList.add(new NisData(1, DateUtil.dateByDayAndMonth(18, 8)));
        nisDataList.add(new NisData(1, DateUtil.dateByDayAndMonth(19, 9)));
        nisDataList.add(new NisData(1, DateUtil.dateByDayAndMonth(18, 10)));
        nisDataList.add(new NisData(1, DateUtil.dateByDayAndMonth(17, 11)));
        nisDataList.add(new NisData(1, DateUtil.dateByDayAndMonth(12, 12)));
        nisDataList.add(new NisData(2, DateUtil.dateByDayAndMonth(19, 1)));
        nisDataList.add(new NisData(2, DateUtil.dateByDayAndMonth(17, 2)));
        nisDataList.add(new NisData(2, DateUtil.dateByDayAndMonth(18, 3)));
        nisDataList.add(new NisData(2, DateUtil.dateByDayAndMonth(18, 4)));
        nisDataList.add(new NisData(2, DateUtil.dateByDayAndMonth(18, 5)));
        nisDataList.add(new NisData(2, DateUtil.dateByDayAndMonth(20, 6)));
        nisDataList.add(new NisData(2, DateUtil.dateByDayAndMonth(19, 7)));
        nisDataList.add(new NisData(2, DateUtil.dateByDayAndMonth(19, 8)));
        nisDataList.add(new NisData(2, DateUtil.dateByDayAndMonth(20, 9)));
        nisDataList.add(new NisData(2, DateUtil.dateByDayAndMonth(19, 10)));
        nisDataList.add(new NisData(2, DateUtil.dateByDayAndMonth(18, 11)));
        nisDataList.add(new NisData(2, DateUtil.dateByDayAndMonth(13, 12)));
        nisDataList.add(new NisData(3, DateUtil.dateByDayAndMonth(20, 1)));
        nisDataList.add(new NisData(3, DateUtil.dateByDayAndMonth(18, 2)));
        nisDataList.add(new NisData(3, DateUtil.dateByDayAndMonth(21, 3)));
        nisDataList.add(new NisData(3, DateUtil.dateByDayAndMonth(19, 4)));
        nisDataList.add(new NisData(3, DateUtil.dateByDayAndMonth(19, 5)));
        nisDataList.add(new NisData(3, DateUtil.dateByDayAndMonth(21, 6)));
        nisDataList.add(new NisData(3, DateUtil.dateByDayAndMonth(20, 7)));
        nisDataList.add(new NisData(3, DateUtil.dateByDayAndMonth(22, 8)));
        nisDataList.add(new NisData(3, DateUtil.dateByDayAndMonth(21, 9)));
        nisDataList.add(new NisData(3, DateUtil.dateByDayAndMonth(20, 10)));
        nisDataList.add(new NisData(3, DateUtil.dateByDayAndMonth(21, 11)));
        nisDataList.add(new NisData(3, DateUtil.dateByDayAndMonth(14, 12)));
        nisDataList.add(new NisData(4, DateUtil.dateByDayAndMonth(21, 1)));
        nisDataList.add(new NisData(4, DateUtil.dateByDayAndMonth(19, 2)));
        nisDataList.add(new NisData(4, DateUtil.dateByDayAndMonth(22, 3)));
        nisDataList.add(new NisData(4, DateUtil.dateByDayAndMonth(20, 4)));
        nisDataList.add(new NisData(4, DateUtil.dateByDayAndMonth(20, 5)));
        nisDataList.add(new NisData(4, DateUtil.dateByDayAndMonth(22, 6)));
        nisDataList.add(new NisData(4, DateUtil.dateByDayAndMonth(21, 7)));
        nisDataList.add(new NisData(4, DateUtil.dateByDayAndMonth(23, 8)));
        nisDataList.add(new NisData(4, DateUtil.dateByDayAndMonth(22, 9)));
        nisDataList.add(new NisData(4, DateUtil.dateByDayAndMonth(21, 10)));
        nisDataList.add(new NisData(4, DateUtil.dateByDayAndMonth(22, 11)));
        nisDataList.add(new NisData(4, DateUtil.dateByDayAndMonth(15, 12)));
        nisDataList.add(new NisData(5, DateUtil.dateByDayAndMonth(22, 1)));
        nisDataList.add(new NisData(5, DateUtil.dateByDayAndMonth(22, 2)));
        nisDataList.add(new NisData(5, DateUtil.dateByDayAndMonth(23, 3)));
        nisDataList.add(new NisData(5, DateUtil.dateByDayAndMonth(22, 4)));
        nisDataList.add(new NisData(5, DateUtil.dateByDayAndMonth(23, 5)));
        nisDataList.add(new NisData(5, DateUtil.dateByDayAndMonth(23, 6)));
        nisDataList.add(new NisData(5, DateUtil.dateByDayAndMonth(22, 7)));
        nisDataList.add(new NisData(5, DateUtil.dateByDayAndMonth(24, 8)));
        nisDataList.add(new NisData(5, DateUtil.dateByDayAndMonth(23, 9)));
        nisDataList.add(new NisData(5, DateUtil.dateByDayAndMonth(24, 10)));
        nisDataList.add(new NisData(5, DateUtil.dateByDayAndMonth(23, 11)));
        nisDataList.add(new NisData(5, DateUtil.dateByDayAndMonth(16, 12)));
        nisDataList.add(new NisData(6, DateUtil.dateByDayAndMonth(25, 1)));
        nisDataList.add(new NisData(6, DateUtil.dateByDayAndMonth(23, 2)));
        nisDataList.add(new NisData(6, DateUtil.dateByDayAndMonth(24, 3)));
        nisDataList.add(new NisData(6, DateUtil.dateByDayAndMonth(25, 4)));
        nisDataList.add(new NisData(6, DateUtil.dateByDayAndMonth(24, 5)));
        nisDataList.add(new NisData(6, DateUtil.dateByDayAndMonth(24, 6)));
        nisDataList.add(new NisData(6, DateUtil.dateByDayAndMonth(25, 7)));
        nisDataList.add(new NisData(6, DateUtil.dateByDayAndMonth(25, 8)));
        nisDataList.add(new NisData(6, DateUtil.dateByDayAndMonth(26, 9)));
        nisDataList.add(new NisData(6, DateUtil.dateByDayAndMonth(25, 10)));
        nisDataList.add(new NisData(6, DateUtil.dateByDayAndMonth(24, 11)));
        nisDataList.add(new NisData(6, DateUtil.dateByDayAndMonth(19, 12)));
        nisDataList.add(new NisData(7, DateUtil.dateByDayAndMonth(26, 1)));
        nisDataList.add(new NisData(7, DateUtil.dateByDayAndMonth(24, 2)));
        nisDataList.add(new NisData(7, DateUtil.dateByDayAndMonth(28, 3)));
        nisDataList.add(new NisData(7, DateUtil.dateByDayAndMonth(26, 4)));
        nisDataList.add(new NisData(7, DateUtil.dateByDayAndMonth(25, 5)));
        nisDataList.add(new NisData(7, DateUtil.dateByDayAndMonth(27, 6)));
        nisDataList.add(new NisData(7, DateUtil.dateByDayAndMonth(26, 7)));
        nisDataList.add(new NisData(7, DateUtil.dateByDayAndMonth(26, 8)));
        nisDataList.add(new NisData(7, DateUtil.dateByDayAndMonth(27, 9)));
        nisDataList.add(new NisData(7, DateUtil.dateByDayAndMonth(26, 10)));
        nisDataList.add(new NisData(7, DateUtil.dateByDayAndMonth(25, 11)));
        nisDataList.add(new NisData(7, DateUtil.dateByDayAndMonth(20, 12)));
        nisDataList.add(new NisData(8, DateUtil.dateByDayAndMonth(27, 1)));
        nisDataList.add(new NisData(8, DateUtil.dateByDayAndMonth(25, 2)));
        nisDataList.add(new NisData(8, DateUtil.dateByDayAndMonth(29, 3)));
        nisDataList.add(new NisData(8, DateUtil.dateByDayAndMonth(27, 4)));
        nisDataList.add(new NisData(8, DateUtil.dateByDayAndMonth(27, 5)));
        nisDataList.add(new NisData(8, DateUtil.dateByDayAndMonth(28, 6)));
        nisDataList.add(new NisData(8, DateUtil.dateByDayAndMonth(27, 7)));
        nisDataList.add(new NisData(8, DateUtil.dateByDayAndMonth(29, 8)));
        nisDataList.add(new NisData(8, DateUtil.dateByDayAndMonth(28, 9)));
        nisDataList.add(new NisData(8, DateUtil.dateByDayAndMonth(27, 10)));
        nisDataList.add(new NisData(8, DateUtil.dateByDayAndMonth(28, 11)));
        nisDataList.add(new NisData(8, DateUtil.dateByDayAndMonth(21, 12)));
        nisDataList.add(new NisData(9, DateUtil.dateByDayAndMonth(28, 1)));
        nisDataList.add(new NisData(9, DateUtil.dateByDayAndMonth(26, 2)));
        nisDataList.add(new NisData(9, DateUtil.dateByDayAndMonth(30, 3)));
        nisDataList.add(new NisData(9, DateUtil.dateByDayAndMonth(28, 4)));
        nisDataList.add(new NisData(9, DateUtil.dateByDayAndMonth(30, 5)));
        nisDataList.add(new NisData(9, DateUtil.dateByDayAndMonth(29, 6)));
        nisDataList.add(new NisData(9, DateUtil.dateByDayAndMonth(28, 7)));
        nisDataList.add(new NisData(9, DateUtil.dateByDayAndMonth(30, 8)));
        nisDataList.add(new NisData(9, DateUtil.dateByDayAndMonth(29, 9)));
        nisDataList.add(new NisData(9, DateUtil.dateByDayAndMonth(28, 10)));
        nisDataList.add(new NisData(9, DateUtil.dateByDayAndMonth(29, 11)));
        nisDataList.add(new NisData(9, DateUtil.dateByDayAndMonth(22, 12)));
        // The group for 0 comes last and holds the latest day of each month, reaching 31 in March,
        // May, August and October.
        nisDataList.add(new NisData(0, DateUtil.dateByDayAndMonth(29, 1)));
        nisDataList.add(new NisData(0, DateUtil.dateByDayAndMonth(29, 2)));
        nisDataList.add(new NisData(0, DateUtil.dateByDayAndMonth(31, 3)));
        nisDataList.add(new NisData(0, DateUtil.dateByDayAndMonth(29, 4)));
        nisDataList.add(new NisData(0, DateUtil.dateByDayAndMonth(31, 5)));
        nisDataList.add(new NisData(0, DateUtil.dateByDayAndMonth(30, 6)));
        nisDataList.add(new NisData(0, DateUtil.dateByDayAndMonth(29, 7)));
        nisDataList.add(new NisData(0, DateUtil.dateByDayAndMonth(31, 8)));
        nisDataList.add(new NisData(0, DateUtil.dateByDayAndMonth(30, 9)));
        nisDataList.add(new NisData(0, DateUtil.dateByDayAndMonth(31, 10)));
        nisDataList.add(new NisData(0, DateUtil.dateByDayAndMonth(30, 11)));
        nisDataList.add(new NisData(0, DateUtil.dateByDayAndMonth(23, 12)));
        // getInstance throws a RuntimeException when configureInstance has not run. The DAO comes
        // from the manager's own helper, not from this object's getNisDataDao.
        DatabaseManager.getInstance().getNisDataDao().insert(nisDataList);
    }
}
