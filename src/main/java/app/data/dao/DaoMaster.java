/*
 * Defines schema version 3 with a contacts table and a search-record table, creates and drops
 * both, and opens the database through an open helper. createSession runs the whole chain: a
 * DevOpenHelper opens or creates the named database, a DaoMaster built on the writable handle
 * registers both DAO classes, and newSession turns that registry into a DaoSession. Because
 * DevOpenHelper upgrades by dropping and recreating every table, any schema version change
 * discards stored rows.
 */
package app.data.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.draravia.greendao.gen.ContactBeanDao;
import com.draravia.greendao.gen.SearchRecordBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper, so raising it makes an existing database on an older version, say
     * 2, go through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 3;

    public static void createAllTables(Database db, boolean ifNotExists) {
        ContactBeanDao.createTable(db, ifNotExists);
        SearchRecordBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        ContactBeanDao.dropTable(db, ifExists);
        SearchRecordBeanDao.dropTable(db, ifExists);
    }

    /**
     * Each call opens a new helper and returns a new session with a session-wide identity scope;
     * nothing is cached here.
     */
    public static DaoSession createSession(Context context, String databaseName) {
        DevOpenHelper helper = new DevOpenHelper(context, databaseName);
        Database db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        return daoSession;
    }

    public static abstract class DaoOpenHelper extends DatabaseOpenHelper {
        public DaoOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false since onCreate runs only on a database that has no tables yet.
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends DaoOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks up each of these classes in daoConfigMap and clones the result, so a
        // DAO not registered here makes session creation fail.
        registerDaoClass(ContactBeanDao.class);
        registerDaoClass(SearchRecordBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
