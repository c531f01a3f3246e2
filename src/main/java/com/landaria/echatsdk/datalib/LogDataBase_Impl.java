/*
 * Implements LogDataBase in Room's generated form. createOpenHelper gives SQLite a RoomOpenHelper
 * whose delegate creates, drops and validates the single `logs` table at version 3, and it stores
 * IDENTITY_HASH in room_master_table so a later open can tell whether the file matches this
 * schema. onOpen publishes the opened database and starts the invalidation tracker that watches
 * `logs`. getLogDao lazily creates one LogDaoImpl bound to this database. LogDataBase registers no
 * migrations, so a version change ends in dropAllTables followed by createAllTables.
 */
package com.landaria.echatsdk.datalib;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.landaria.echatsdk.sdk.pro.LogDao;
import com.landaria.echatsdk.sdk.pro.LogDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database wiring of the `logs` table (hand-written like EChatDatabase_Impl).
 */
public final class LogDataBase_Impl extends LogDataBase {

    /**
     * Written into room_master_table when the tables are created and compared by RoomOpenHelper on
     * each open. A file carrying another hash at the same version is rejected, so this value has
     * to change together with the table definition.
     */
    public static final String IDENTITY_HASH = "8d3f0c2b6a1e4f5d9c7b2a3e1f0d4c6b";

    /**
     * volatile for the double-checked creation in getLogDao.
     */
    public volatile LogDao logDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(3) is the schema version. It has to match the version in LogDataBase's
        // @Database, because Room compares it with the file's user_version to decide whether to
        // create, open or migrate.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The NOT NULL columns (id, hasEChat, isUpload, createTime) back primitive fields,
                // and the TEXT columns are nullable. Any change here must be mirrored in
                // onValidateSchema and in IDENTITY_HASH.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT, `crashPath` TEXT, `logPath` TEXT, `errorMessage` TEXT, `hasEChat` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL, `sdk_version` TEXT, `h5_version` TEXT, `app_version` TEXT, `createTime` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // 42 is the fixed row key that room_master_table uses. INSERT OR REPLACE keeps a
                // single row no matter how often the tables are created.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs only on a destructive migration; the registered callbacks are told after
                // the table is gone.
                _db.execSQL("DROP TABLE IF EXISTS `logs`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the open handle in RoomDatabase and sets up the invalidation tracker on
                // it before any user callback runs, so a callback that queries finds a ready
                // database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Room's standard step before a migration. This schema has no FTS tables, so there
                // are no such triggers to drop.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The expected shape of `logs`, with each column given as (name, type, notNull,
                // primary-key position, default, origin). Only id has position 1, and the map
                // capacity of 11 matches the eleven columns.
                final HashMap<String, TableInfo.Column> _columnsLogs = new HashMap<String, TableInfo.Column>(11);
                _columnsLogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogs.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogs.put("crashPath", new TableInfo.Column("crashPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogs.put("logPath", new TableInfo.Column("logPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogs.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogs.put("hasEChat", new TableInfo.Column("hasEChat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogs.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogs.put("sdk_version", new TableInfo.Column("sdk_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogs.put("h5_version", new TableInfo.Column("h5_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogs.put("app_version", new TableInfo.Column("app_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogs.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoLogs = new TableInfo("logs", _columnsLogs,
                        new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // Reads the live table through SQLite's table info. A missing or differently typed
                // column makes the comparison fail, and the message then carries both shapes while
                // Room refuses to open the file.
                final TableInfo _existingLogs = TableInfo.read(_db, "logs");
                if (!_infoLogs.equals(_existingLogs)) {
                    return new RoomOpenHelper.ValidationResult(false, "logs(com.landaria.echatsdk.datalib.entity.LogModel).\n"
                            + " Expected:\n" + _infoLogs + "\n"
                            + " Found:\n" + _existingLogs);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The SQLite helper comes from whichever factory the Room builder was given, and the name
        // is the one LogDataBase passed (echat-log.db).
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only `logs` is tracked, and there are no views or FTS shadow tables to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "logs");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread. The DELETE runs in a transaction. A full WAL
        // checkpoint and a VACUUM then shrink the file, but VACUUM is skipped while an outer
        // transaction is still open, because SQLite cannot vacuum inside one.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `logs`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // LogDao needs no type converters, so its list is empty.
        _typeConvertersMap.put(LogDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // There are no auto-migrations, so version changes go through the destructive fallback
        // that LogDataBase sets.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public LogDao getLogDao() {
        // Fast path without locking once the DAO exists. The synchronized re-check keeps two
        // threads from each creating a LogDaoImpl.
        if (logDao != null) {
            return logDao;
        }
        synchronized (this) {
            if (logDao == null) {
                logDao = new LogDaoImpl(this);
            }
            return logDao;
        }
    }
}
