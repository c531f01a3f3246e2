/*
 * Builds and checks the SQLite schema behind LRDataBase: the log_records and crash_records tables.
 * It also hands out one DAO per table. createOpenHelper wraps a RoomOpenHelper.Delegate whose
 * callbacks do the work at the right moments: createAllTables on a new file, dropAllTables on a
 * destructive migration, and onOpen on every open. onValidateSchema compares the file's columns
 * with the expected ones after a migration. The CREATE statements and the validation maps describe
 * the same columns and must change together. clearAllTables and the DAO accessors use the open
 * helper and the mDatabase field that onOpen sets.
 */
package com.landaria.echatsdk.logs.db;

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

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database wiring of log_records and crash_records (hand-written like the SDK's other
 * *_Impl classes). An older file is recreated (the database falls back to a destructive
 * migration).
 */
public final class LRDataBase_Impl extends LRDataBase {

    /**
     * Written into room_master_table when the tables are created, and passed to RoomOpenHelper as
     * both the current and the legacy hash. When opening, the helper compares it with the stored
     * row, and a mismatch makes the open fail, so a schema change needs a new hash.
     */
    public static final String IDENTITY_HASH = "3b9c4e1f7a2d6c8e0f5a9b3d7e1c4a62";

    /**
     * Volatile so the unsynchronized first check in logRecordDao() sees a DAO that is fully built.
     * The same holds for crashRecordDao below.
     */
    public volatile LogRecordDao logRecordDao;

    public volatile CrashRecordDao crashRecordDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 4 is the schema version. RoomOpenHelper compares it with the file's version to decide
        // between plain open, migration and destructive recreation.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column types, NOT NULL flags and the primary key here must match the map in
                // onValidateSchema exactly, or validation fails after a migration.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `log_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` TEXT, `app_package` TEXT, `company_id` INTEGER, `visitor_id` TEXT, `staff_id` INTEGER, `action` INTEGER NOT NULL, `log_level` INTEGER NOT NULL, `content` TEXT, `file` TEXT, `log_type` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL, `interval_type` INTEGER NOT NULL, `interval` INTEGER, `update_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `crash_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` TEXT NOT NULL, `app_package` TEXT NOT NULL, `company_id` INTEGER, `visitor_id` TEXT, `staff_id` INTEGER, `hasEChat` INTEGER NOT NULL, `content` TEXT, `file` TEXT, `log_dir` TEXT, `log_name_prefix` TEXT, `uploaded` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
                // One row, id 42, holds the hash. INSERT OR REPLACE makes a recreation overwrite
                // that row instead of adding a second one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the two data tables are dropped; createAllTables then rebuilds them and
                // replaces the hash row. Callbacks are told after the drop.
                _db.execSQL("DROP TABLE IF EXISTS `log_records`");
                _db.execSQL("DROP TABLE IF EXISTS `crash_records`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs after createAllTables, so user onCreate callbacks see both tables.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are set up before the user onOpen
                // callbacks run, so those callbacks work against a ready database.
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
                // Removes any FTS sync triggers before migrations run. This schema declares no FTS
                // tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The capacity 16 equals the number of log_records columns; the crash map below
                // uses 14 for its 14 columns.
                final HashMap<String, TableInfo.Column> _columnsLogRecords = new HashMap<String, TableInfo.Column>(16);
                put(_columnsLogRecords, "id", "INTEGER", true, 1);
                put(_columnsLogRecords, "device_id", "TEXT", false, 0);
                put(_columnsLogRecords, "app_package", "TEXT", false, 0);
                put(_columnsLogRecords, "company_id", "INTEGER", false, 0);
                put(_columnsLogRecords, "visitor_id", "TEXT", false, 0);
                put(_columnsLogRecords, "staff_id", "INTEGER", false, 0);
                put(_columnsLogRecords, "action", "INTEGER", true, 0);
                put(_columnsLogRecords, "log_level", "INTEGER", true, 0);
                put(_columnsLogRecords, "content", "TEXT", false, 0);
                put(_columnsLogRecords, "file", "TEXT", false, 0);
                put(_columnsLogRecords, "log_type", "INTEGER", true, 0);
                put(_columnsLogRecords, "uploaded", "INTEGER", true, 0);
                put(_columnsLogRecords, "interval_type", "INTEGER", true, 0);
                put(_columnsLogRecords, "interval", "INTEGER", false, 0);
                put(_columnsLogRecords, "update_time", "INTEGER", true, 0);
                put(_columnsLogRecords, "create_time", "INTEGER", true, 0);
                // Returns on the first failing table, so a broken log_records hides any
                // crash_records mismatch from the message.
                RoomOpenHelper.ValidationResult logs = validate(_db, "log_records", _columnsLogRecords, LogRecord.class);
                if (!logs.isValid) {
                    return logs;
                }
                final HashMap<String, TableInfo.Column> _columnsCrashRecords = new HashMap<String, TableInfo.Column>(14);
                put(_columnsCrashRecords, "id", "INTEGER", true, 1);
                put(_columnsCrashRecords, "device_id", "TEXT", true, 0);
                put(_columnsCrashRecords, "app_package", "TEXT", true, 0);
                put(_columnsCrashRecords, "company_id", "INTEGER", false, 0);
                put(_columnsCrashRecords, "visitor_id", "TEXT", false, 0);
                put(_columnsCrashRecords, "staff_id", "INTEGER", false, 0);
                put(_columnsCrashRecords, "hasEChat", "INTEGER", true, 0);
                put(_columnsCrashRecords, "content", "TEXT", false, 0);
                put(_columnsCrashRecords, "file", "TEXT", false, 0);
                put(_columnsCrashRecords, "log_dir", "TEXT", false, 0);
                put(_columnsCrashRecords, "log_name_prefix", "TEXT", false, 0);
                put(_columnsCrashRecords, "uploaded", "INTEGER", true, 0);
                put(_columnsCrashRecords, "update_time", "INTEGER", true, 0);
                put(_columnsCrashRecords, "create_time", "INTEGER", true, 0);
                return validate(_db, "crash_records", _columnsCrashRecords, CrashRecord.class);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The helper factory from the configuration opens the file under config.name, with
        // RoomOpenHelper as its callback.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * primaryKeyPosition is 1 for id, the single-column key, and 0 for every other column. No
     * default value is recorded.
     */
    private static void put(Map<String, TableInfo.Column> columns, String name, String type, boolean notNull, int primaryKeyPosition) {
        columns.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY));
    }

    private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase _db, String table,
                                                            HashMap<String, TableInfo.Column> columns, Class<?> entity) {
        // The expected table declares no foreign keys or indices, only the given columns.
        final TableInfo expected = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo existing = TableInfo.read(_db, table);
        if (!expected.equals(existing)) {
            // For example, a missing column yields "log_records(<LogRecord class name>).\n
            // Expected:\n…\n Found:\n…" with both table descriptions.
            return new RoomOpenHelper.ValidationResult(false, table + "(" + entity.getName() + ").\n"
                    + " Expected:\n" + expected + "\n"
                    + " Found:\n" + existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views. The tracker watches both tables, so observers of either one
        // get notified.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "log_records", "crash_records");
    }

    @Override
    public void clearAllTables() {
        // Room throws when this runs on the main thread, unless main-thread queries were allowed.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `log_records`");
            _db.execSQL("DELETE FROM `crash_records`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full checkpoint moves the WAL into the main file first. VACUUM then runs only
            // when no outer transaction is still open, since SQLite refuses VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO class maps to the converter classes its implementation lists, so Room can check
        // that they were supplied.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(LogRecordDao.class, LogRecordDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CrashRecordDao.class, CrashRecordDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations exist, so the spec set and the migration list are both empty.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public LogRecordDao logRecordDao() {
        // The first check skips locking once the DAO exists. The second check, inside the lock,
        // keeps two threads from each building one, so every caller shares a single instance.
        if (logRecordDao != null) {
            return logRecordDao;
        }
        synchronized (this) {
            if (logRecordDao == null) {
                logRecordDao = new LogRecordDao_Impl(this);
            }
            return logRecordDao;
        }
    }

    @Override
    public CrashRecordDao crashRecordDao() {
        if (crashRecordDao != null) {
            return crashRecordDao;
        }
        synchronized (this) {
            if (crashRecordDao == null) {
                crashRecordDao = new CrashRecordDao_Impl(this);
            }
            return crashRecordDao;
        }
    }
}
