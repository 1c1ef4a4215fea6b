/*
 * Sets up the app's greenDAO database. It registers the config of each of the ten DAO classes on
 * construction and hands those configs to every new DaoSession. The static helpers create or drop
 * all ten tables in one fixed order. The nested open helpers call them when the SQLite file is
 * first created or when its version changes.
 */
package com.calvonex.chengdu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all ten DAOs and creates their tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers as the database version; raising it makes DevOpenHelper drop and
     * recreate every table on the next open.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Adding an entity means adding its DAO here, in dropAllTables and in the constructor's
        // registrations.
        AppDatasBeanDao.createTable(db, ifNotExists);
        ChineseBeanDao.createTable(db, ifNotExists);
        ChineseUnitBeanDao.createTable(db, ifNotExists);
        EnglishBeanDao.createTable(db, ifNotExists);
        EnglishUnitBeanDao.createTable(db, ifNotExists);
        Filemd5BeanDao.createTable(db, ifNotExists);
        MapBeanDao.createTable(db, ifNotExists);
        TemporaryChineseBeanDao.createTable(db, ifNotExists);
        TemporaryListBeanDao.createTable(db, ifNotExists);
        TemporaryMapBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AppDatasBeanDao.dropTable(db, ifExists);
        ChineseBeanDao.dropTable(db, ifExists);
        ChineseUnitBeanDao.dropTable(db, ifExists);
        EnglishBeanDao.dropTable(db, ifExists);
        EnglishUnitBeanDao.dropTable(db, ifExists);
        Filemd5BeanDao.dropTable(db, ifExists);
        MapBeanDao.dropTable(db, ifExists);
        TemporaryChineseBeanDao.dropTable(db, ifExists);
        TemporaryListBeanDao.dropTable(db, ifExists);
        TemporaryMapBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw SQLiteDatabase in greenDAO's Database interface, so both constructors
        // share one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig with table and column metadata into daoConfigMap,
        // which newSession passes on; a DAO not registered here has no config in any session.
        registerDaoClass(AppDatasBeanDao.class);
        registerDaoClass(ChineseBeanDao.class);
        registerDaoClass(ChineseUnitBeanDao.class);
        registerDaoClass(EnglishBeanDao.class);
        registerDaoClass(EnglishUnitBeanDao.class);
        registerDaoClass(Filemd5BeanDao.class);
        registerDaoClass(MapBeanDao.class);
        registerDaoClass(TemporaryChineseBeanDao.class);
        registerDaoClass(TemporaryListBeanDao.class);
        registerDaoClass(TemporaryMapBeanDao.class);
    }

    public DaoSession newSession() {
        // Uses the Session identity scope by default; the overload below lets the caller choose
        // another scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false because onCreate runs only for a new database file, where none
            // of the tables exist yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Dropping with IF EXISTS means a table missing from the old version does not stop the
            // upgrade. All stored rows are lost before onCreate recreates empty tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
