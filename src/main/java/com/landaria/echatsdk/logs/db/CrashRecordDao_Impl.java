/*
 * Implements the crash DAO against the Room database by pairing each operation with a prepared SQL
 * statement and a binder that copies CrashRecord fields into numbered parameters. Each write runs
 * inside a transaction that commits only once setTransactionSuccessful is reached, so a throwing
 * statement rolls the whole call back. Reads bind the arguments, walk the cursor and rebuild
 * records through setters, turning stored 1/0 integers back into booleans and SQL NULL back into
 * null. Every statement and cursor acquired is released in a finally block.
 */
package com.landaria.echatsdk.logs.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CrashRecordDao_Impl extends CrashRecordDao {
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement used by insert and insertAll.
  private final EntityInsertionAdapter<CrashRecord> __insertionAdapterOfCrashRecord;

  // Deletes one row per record, matched only on its id.
  private final EntityDeletionOrUpdateAdapter<CrashRecord> __deletionAdapterOfCrashRecord;

  // Rewrites every column of the row whose id matches the record's id.
  private final EntityDeletionOrUpdateAdapter<CrashRecord> __updateAdapterOfCrashRecord;

  // Reusable compiled statement for the age-based delete; it is acquired and released around each
  // call so it can be shared.
  private final SharedSQLiteStatement __preparedStmtOfRemove;

  public CrashRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCrashRecord = new EntityInsertionAdapter<CrashRecord>(__db) {
        @Override
        public String createQuery() {
          // nullif turns an id of 0 into NULL, which makes SQLite assign a fresh row id. Any other
          // id inserts at that id, or, through OR REPLACE, removes the existing row with that id
          // and writes this one in its place. The fourteen placeholders match the fourteen listed
          // columns in order.
          return "INSERT OR REPLACE INTO `crash_records` (`id`,`device_id`,`app_package`,`company_id`,`visitor_id`,`staff_id`,`hasEChat`,`content`,`file`,`log_dir`,`log_name_prefix`,`uploaded`,`update_time`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, CrashRecord value) {
          // Parameter indexes start at 1 and follow the column list in the query text, so
          // reordering the columns there means renumbering every bind here.
          stmt.bindLong(1, value.getId());
          // Non-null strings and boxed numbers are bound as values, and null is bound as SQL NULL;
          // primitive fields never need this check.
          if (value.getDeviceId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, value.getDeviceId());
          }
          if (value.getAppPackage() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, value.getAppPackage());
          }
          if (value.getCompanyId() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindLong(4, value.getCompanyId());
          }
          if (value.getVisitorId() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, value.getVisitorId());
          }
          if (value.getStaffId() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindLong(6, value.getStaffId());
          }
          // Booleans are stored as integers: true binds 1 and false binds 0.
          final int _tmp = value.isHasEChat() ? 1 : 0;
          stmt.bindLong(7, _tmp);
          if (value.getContent() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, value.getContent());
          }
          if (value.getFile() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, value.getFile());
          }
          if (value.getLogDir() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, value.getLogDir());
          }
          if (value.getLogNamePrefix() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, value.getLogNamePrefix());
          }
          final int _tmp_1 = value.isUploaded() ? 1 : 0;
          stmt.bindLong(12, _tmp_1);
          stmt.bindLong(13, value.getUpdateTime());
          stmt.bindLong(14, value.getCreateTime());
        }
      };
    this.__deletionAdapterOfCrashRecord = new EntityDeletionOrUpdateAdapter<CrashRecord>(__db) {
        @Override
        public String createQuery() {
          // Only the id is bound, so the delete still happens when other fields of the passed
          // record differ from the stored row.
          return "DELETE FROM `crash_records` WHERE `id` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, CrashRecord value) {
          stmt.bindLong(1, value.getId());
        }
      };
    this.__updateAdapterOfCrashRecord = new EntityDeletionOrUpdateAdapter<CrashRecord>(__db) {
        @Override
        public String createQuery() {
          // Fifteen parameters: the fourteen column values, then the id again for the WHERE
          // clause. For a record with id 7, the row with id 7 has all its fields overwritten; if
          // no row has id 7, nothing changes and the count returned is 0.
          return "UPDATE OR REPLACE `crash_records` SET `id` = ?,`device_id` = ?,`app_package` = ?,`company_id` = ?,`visitor_id` = ?,`staff_id` = ?,`hasEChat` = ?,`content` = ?,`file` = ?,`log_dir` = ?,`log_name_prefix` = ?,`uploaded` = ?,`update_time` = ?,`create_time` = ? WHERE `id` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, CrashRecord value) {
          stmt.bindLong(1, value.getId());
          if (value.getDeviceId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, value.getDeviceId());
          }
          if (value.getAppPackage() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, value.getAppPackage());
          }
          if (value.getCompanyId() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindLong(4, value.getCompanyId());
          }
          if (value.getVisitorId() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, value.getVisitorId());
          }
          if (value.getStaffId() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindLong(6, value.getStaffId());
          }
          final int _tmp = value.isHasEChat() ? 1 : 0;
          stmt.bindLong(7, _tmp);
          if (value.getContent() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, value.getContent());
          }
          if (value.getFile() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, value.getFile());
          }
          if (value.getLogDir() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, value.getLogDir());
          }
          if (value.getLogNamePrefix() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, value.getLogNamePrefix());
          }
          final int _tmp_1 = value.isUploaded() ? 1 : 0;
          stmt.bindLong(12, _tmp_1);
          stmt.bindLong(13, value.getUpdateTime());
          stmt.bindLong(14, value.getCreateTime());
          stmt.bindLong(15, value.getId());
        }
      };
    // Binds only the cutoff time. A row created exactly at the cutoff is kept, because the
    // comparison is strict.
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
        @Override
        public String createQuery() {
          final String _query = "delete from crash_records where create_time < ?";
          return _query;
        }
      };
  }

  // Inserts the whole list in one transaction and returns the row ids in list order. An empty list
  // yields an empty list, and an exception on any item rolls back the rows already inserted.
  @Override
  public List<Long> insertAll(final List<CrashRecord> data) {
    // Fails fast when called from within a suspending Room transaction's context, which blocking
    // calls like this one may not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCrashRecord.insertAndReturnIdsList(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns at most limit records whose uploaded flag equals isUpload, ordered by update_time
  // ascending. With limit 5 and ten matching rows, the five with the smallest update_time come
  // back. A limit of 0 returns an empty list, and SQLite treats a negative limit as no limit.
  @Override
  public List<CrashRecord> query(final int limit, final boolean isUpload) {
    final String _sql = "select * from crash_records where uploaded = ? order by update_time asc limit ?";
    // Takes a pooled query object sized for two arguments; the release in the finally block
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The flag is compared against the stored 1 or 0, so it is bound as that integer.
    final int _tmp = isUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop; a missing column throws
      // instead of reading wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfAppPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "app_package");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
      final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitor_id");
      final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staff_id");
      final int _cursorIndexOfHasEChat = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEChat");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfLogDir = CursorUtil.getColumnIndexOrThrow(_cursor, "log_dir");
      final int _cursorIndexOfLogNamePrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "log_name_prefix");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final List<CrashRecord> _result = new ArrayList<CrashRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CrashRecord _item;
        _item = new CrashRecord();
        final long _tmpId;
        // Primitive columns are read without a null check, so a NULL stored there reads back as 0.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDeviceId;
        // Nullable columns are checked first, so SQL NULL becomes Java null rather than an empty
        // string or 0.
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _item.setDeviceId(_tmpDeviceId);
        final String _tmpAppPackage;
        if (_cursor.isNull(_cursorIndexOfAppPackage)) {
          _tmpAppPackage = null;
        } else {
          _tmpAppPackage = _cursor.getString(_cursorIndexOfAppPackage);
        }
        _item.setAppPackage(_tmpAppPackage);
        final Long _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
        }
        _item.setCompanyId(_tmpCompanyId);
        final String _tmpVisitorId;
        if (_cursor.isNull(_cursorIndexOfVisitorId)) {
          _tmpVisitorId = null;
        } else {
          _tmpVisitorId = _cursor.getString(_cursorIndexOfVisitorId);
        }
        _item.setVisitorId(_tmpVisitorId);
        final Long _tmpStaffId;
        if (_cursor.isNull(_cursorIndexOfStaffId)) {
          _tmpStaffId = null;
        } else {
          _tmpStaffId = _cursor.getLong(_cursorIndexOfStaffId);
        }
        _item.setStaffId(_tmpStaffId);
        final boolean _tmpHasEChat;
        final int _tmp_1;
        // Any non-zero integer counts as true, so a stored 2 also reads back as true.
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasEChat);
        _tmpHasEChat = _tmp_1 != 0;
        _item.setHasEChat(_tmpHasEChat);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpFile;
        if (_cursor.isNull(_cursorIndexOfFile)) {
          _tmpFile = null;
        } else {
          _tmpFile = _cursor.getString(_cursorIndexOfFile);
        }
        _item.setFile(_tmpFile);
        final String _tmpLogDir;
        if (_cursor.isNull(_cursorIndexOfLogDir)) {
          _tmpLogDir = null;
        } else {
          _tmpLogDir = _cursor.getString(_cursorIndexOfLogDir);
        }
        _item.setLogDir(_tmpLogDir);
        final String _tmpLogNamePrefix;
        if (_cursor.isNull(_cursorIndexOfLogNamePrefix)) {
          _tmpLogNamePrefix = null;
        } else {
          _tmpLogNamePrefix = _cursor.getString(_cursorIndexOfLogNamePrefix);
        }
        _item.setLogNamePrefix(_tmpLogNamePrefix);
        final boolean _tmpUploaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp_2 != 0;
        _item.setUploaded(_tmpUploaded);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Updates every record in one transaction; the per-row counts from handleMultiple are discarded
  // because this method returns nothing.
  @Override
  public void updateAll(final List<CrashRecord> dataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCrashRecord.handleMultiple(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts one record and returns its row id; for an id of 0, this is the id SQLite assigned.
  @Override
  public Long insert(final CrashRecord data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCrashRecord.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row with the record's id and returns 1 if that row existed, otherwise 0.
  @Override
  public int remove(final CrashRecord data) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfCrashRecord.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed: 1 when a row with the record's id exists, 0 otherwise.
  @Override
  public int update(final CrashRecord data) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfCrashRecord.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each listed record by id in one transaction and returns the total number of rows
  // removed. Records with no stored row add nothing, so for three records of which two exist the
  // result is 2.
  @Override
  public int remove(final List<CrashRecord> data) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfCrashRecord.handleMultiple(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(final long time) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement and binds the cutoff before the transaction opens.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    __db.beginTransaction();
    try {
      // The count of deleted rows is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, including on failure, so the next call can reuse the
      // statement.
      __preparedStmtOfRemove.release(_stmt);
    }
  }

  // No type converters are needed, because every column maps to a primitive, a boxed Long or a
  // String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
