/*
 * Concrete Room database for the companys and messages tables. It supplies the open helper whose
 * delegate creates, drops and validates the schema at version 2, plus an invalidation tracker over
 * both tables, a clear-all routine and lazily made DAOs. When the stored version differs and no
 * migration exists, the destructive fallback set in EDatabase runs dropAllTables and then
 * createAllTables. onValidateSchema compares the real tables with the expected column sets,
 * checking companys before messages, and reports the first mismatch.
 */
package com.brilaria.xtrendlite.moudle.echat.entity;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EDatabase_Impl extends EDatabase {
  /**
   * Volatile so the unlocked null check in companyDao sees a fully built DAO published by another
   * thread.
   */
  private volatile com.brilaria.xtrendlite.moudle.echat.entity.CompanyDao companyDaoRef;

  private volatile com.brilaria.xtrendlite.moudle.echat.entity.MessageDao messageDaoRef;

  @Override
  @NonNull
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(
      @NonNull final DatabaseConfiguration config) {
    // 2 is the schema version and must match the version in the @Database annotation on EDatabase.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // companyId is a nullable INTEGER PRIMARY KEY and timestamp is NOT NULL, matching the
        // Company field types; any change here needs the same change in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `companys` (`companyId` INTEGER, `companyName` TEXT, `lastContent` TEXT, `unreadCount` INTEGER, `bigIconPath` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`companyId`))");
        // Same pattern for messages: id is the key, and timestamp and msgType are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER, `title` TEXT, `content` TEXT, `timestamp` INTEGER NOT NULL, `companyId` INTEGER, `msgType` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table; the identity hash stored here is compared on later opens with
        // the one passed to RoomOpenHelper, to detect schema changes.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '64e1a5be6d73f161d46b7cd93f0381c9')");
      }

      @Override
      public void dropAllTables(@NonNull final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Drops only the app's two tables, then tells each registered callback about the
        // destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `companys`");
        db.execSQL("DROP TABLE IF EXISTS `messages`");
        // Builder-registered callbacks, null-checked because the list may be unset.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final androidx.sqlite.db.SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // mDatabase is set first so RoomDatabase has a live connection before the tracker and user
        // callbacks run.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before migrating; this schema has no FTS tables, so there are
        // none of its own to remove.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final androidx.sqlite.db.SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Column arguments are name, type, notNull, primary key position, default value and
        // origin; companyId sits at key position 1 and is nullable, while timestamp is not null.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCompanys = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        _columnsCompanys.put("companyId", new androidx.room.util.TableInfo.Column("companyId", "INTEGER", false, 1, null, 1));
        _columnsCompanys.put("companyName", new androidx.room.util.TableInfo.Column("companyName", "TEXT", false, 0, null, 1));
        _columnsCompanys.put("lastContent", new androidx.room.util.TableInfo.Column("lastContent", "TEXT", false, 0, null, 1));
        _columnsCompanys.put("unreadCount", new androidx.room.util.TableInfo.Column("unreadCount", "INTEGER", false, 0, null, 1));
        _columnsCompanys.put("bigIconPath", new androidx.room.util.TableInfo.Column("bigIconPath", "TEXT", false, 0, null, 1));
        _columnsCompanys.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysCompanys = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesCompanys = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoCompanys = new androidx.room.util.TableInfo("companys", _columnsCompanys, _foreignKeysCompanys, _indicesCompanys);
        // Reads the live table description and compares it with the expected one as a whole, so
        // any difference in columns, foreign keys or indices fails.
        final androidx.room.util.TableInfo _existingCompanys = androidx.room.util.TableInfo.read(db, "companys");
        // A false result stops the open with this text, so only the first broken table is
        // reported.
        if (! _infoCompanys.equals(_existingCompanys)) {
          return new RoomOpenHelper.ValidationResult(false, "companys(com.brilaria.xtrendlite.moudle.echat.entity.Company).\n"
                  + " Expected:\n" + _infoCompanys + "\n"
                  + " Found:\n" + _existingCompanys);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsMessages = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        _columnsMessages.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsMessages.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsMessages.put("content", new androidx.room.util.TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsMessages.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("companyId", new androidx.room.util.TableInfo.Column("companyId", "INTEGER", false, 0, null, 1));
        _columnsMessages.put("msgType", new androidx.room.util.TableInfo.Column("msgType", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesMessages = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoMessages = new androidx.room.util.TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final androidx.room.util.TableInfo _existingMessages = androidx.room.util.TableInfo.read(db, "messages");
        if (! _infoMessages.equals(_existingMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "messages(com.brilaria.xtrendlite.moudle.echat.entity.Message).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        // Both tables matched, so opening goes on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "64e1a5be6d73f161d46b7cd93f0381c9", "7aa751f901d48f96ef1a9045f7438846");
    // Wraps the delegate in the factory's open helper under the configured database name.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker(
      ) {
    // No FTS shadow tables or views exist, so both maps are empty and only the two base tables are
    // tracked for change notices.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "companys","messages");
  }

  @Override
  public void clearAllTables() {
    // Room's main-thread check, which depends on whether the builder allowed main-thread queries.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      _db.execSQL("DELETE FROM `companys`");
      _db.execSQL("DELETE FROM `messages`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves pending pages into the main file
      // and VACUUM shrinks it; VACUUM is skipped while an outer transaction is still open, because
      // SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the converters its implementation reports; both lists are empty.
    _typeConvertersMap.put(com.brilaria.xtrendlite.moudle.echat.entity.CompanyDao.class, com.brilaria.xtrendlite.moudle.echat.entity.CompanyDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(com.brilaria.xtrendlite.moudle.echat.entity.MessageDao.class, com.brilaria.xtrendlite.moudle.echat.entity.MessageDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the list below stay empty and version
    // changes depend on the destructive fallback.
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<androidx.room.migration.Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    final List<androidx.room.migration.Migration> _autoMigrations = new ArrayList<androidx.room.migration.Migration>();
    return _autoMigrations;
  }

  @Override
  public com.brilaria.xtrendlite.moudle.echat.entity.CompanyDao companyDao() {
    // The fast path avoids locking once the DAO exists, and the check under the lock keeps a
    // single DAO per database.
    if (companyDaoRef != null) {
      return companyDaoRef;
    } else {
      synchronized(this) {
        if(companyDaoRef == null) {
          companyDaoRef = new CompanyDaoImpl(this);
        }
        return companyDaoRef;
      }
    }
  }

  @Override
  public com.brilaria.xtrendlite.moudle.echat.entity.MessageDao messageDao() {
    // Same lazy pattern as companyDao, locking on this database instance.
    if (messageDaoRef != null) {
      return messageDaoRef;
    } else {
      synchronized(this) {
        if(messageDaoRef == null) {
          messageDaoRef = new MessageDaoImpl(this);
        }
        return messageDaoRef;
      }
    }
  }
}
