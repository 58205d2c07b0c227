/*
 * Owns the process-wide greenDAO objects: one open helper, one DaoMaster over its writable
 * database and one DaoSession. Each is created lazily on first request and then reused. init must
 * run first, because the helper is built from the context and database name that init stores.
 */
package io.primas.db;

import android.content.Context;

import io.primas.greenDao.DaoMaster;
import io.primas.greenDao.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Manage greenDAO with database operation
 */
public class DBManager {

    private static Context appContext;
    private static DaoMaster daoMaster;
    private static DBHelper dbHelper;
    private static DaoSession daoSession;

    private static String dbName;

    public static void init(Context context, boolean logging) {
        init(context, "primas.db", logging);
    }

    /**
     * Only the application context is kept, so an activity passed in is not retained. getDaoMaster
     * is then called so the database opens during init rather than on first query.
     */
    public static void init(Context context, String dbName, boolean logging) {
        if (context == null) throw new IllegalArgumentException("context can't be null");
        DBManager.appContext = context.getApplicationContext();
        DBManager.dbName = dbName;
        if (logging) {
            enableSqlLogging();
        }
        getDaoMaster();
    }

    /**
     * Once built, the master is reused even if init is later called with a different database
     * name.
     */
    public static DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            daoMaster = new DaoMaster(getDbHelper().getWritableDb());
        }
        return daoMaster;
    }

    private static DBHelper getDbHelper() {
        if (dbHelper == null) {
            dbHelper = new DBHelper(appContext, dbName);
        }
        return dbHelper;
    }

    /**
     * The session is created once from the master and shared by every caller, including the
     * AccountDao that DbUtil wraps.
     */
    public static DaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            daoSession = daoMaster.createSession();
        }
        return daoSession;
    }

    /**
     * Drops all tables and creates them again
     */
    public static void recreateTables() {
        DaoMaster daoMaster = getDaoMaster();
        // Both calls pass true, so dropping skips tables that are missing and creating skips
        // tables that exist; every stored row is lost.
        DaoMaster.dropAllTables(daoMaster.getDatabase(), true);
        DaoMaster.createAllTables(daoMaster.getDatabase(), true);
    }

    private static void enableSqlLogging() {
        // These greenDAO flags are static and global, and nothing here sets them back to false.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

}
