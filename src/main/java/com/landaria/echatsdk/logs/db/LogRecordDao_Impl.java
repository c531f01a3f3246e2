/*
 * Stores and reads LogRecord rows in the log_records table. Writes turn a record's fields into SQL
 * parameters, and queries turn cursor rows back into LogRecord objects. The constructor builds one
 * adapter each for insert, delete and update, plus a shared statement that clears the table, all
 * tied to the same RoomDatabase. Three converter fields turn the action, log type and interval
 * enums into integer columns on writes, and back into enums on reads. Each write method opens its
 * own transaction. Each query takes a pooled statement and a cursor and releases both before it
 * returns.
 */
package com.landaria.echatsdk.logs.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Callers use the abstract LogRecordDao methods. Every method here runs synchronously and blocks
 * the calling thread until SQLite has finished.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LogRecordDao_Impl extends LogRecordDao {
  // Shared by all adapters and queries. Its beginTransaction and endTransaction calls wrap every
  // write below.
  private final RoomDatabase __db;

  // Binds all sixteen columns of a LogRecord into the insert statement. The id goes through
  // nullif, so an id of zero reaches SQLite as NULL.
  private final EntityInsertionAdapter<LogRecord> __insertionAdapterOfLogRecord;

  // Deletes a row by id alone; no other field of the passed record is used.
  private final EntityDeletionOrUpdateAdapter<LogRecord> __deletionAdapterOfLogRecord;

  // Overwrites every column of the row whose id equals the record's id.
  private final EntityDeletionOrUpdateAdapter<LogRecord> __updateAdapterOfLogRecord;

  // A reusable statement that empties the table. It must be acquired and released around each use,
  // as removeAll does.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  // The converters are created together with this DAO, which is why getRequiredConverters asks the
  // database for none. The same instances serve both the write path and the read path.
  private final LogActionConverter __logActionConverter = new LogActionConverter();

  private final LogTypeConverter __logTypeConverter = new LogTypeConverter();

  private final IntervalConverter __intervalConverter = new IntervalConverter();

  // The adapters and the shared statement all hold this database, so their statements run inside
  // whichever transaction the calling method opened on it.
  public LogRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogRecord = new EntityInsertionAdapter<LogRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes and rewrites a row that clashes on a unique or primary key instead of
        // failing. nullif(?, 0) turns a bound id of 0 into NULL: a new record with id 0 sends
        // NULL, while id 42 sends 42.
        return "INSERT OR REPLACE INTO `log_records` (`id`,`device_id`,`app_package`,`company_id`,`visitor_id`,`staff_id`,`action`,`log_level`,`content`,`file`,`log_type`,`uploaded`,`interval_type`,`interval`,`update_time`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogRecord value) {
        // Parameter positions 1 to 16 follow the column list in the query above, so adding or
        // reordering a column means changing both.
        stmt.bindLong(1, value.getId());
        // Each nullable field is bound as SQL NULL explicitly whenever its getter returns null.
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
        // Company id is a Long. Passing a null one straight to bindLong would throw while
        // unboxing, so it gets the null check.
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
        // Enums are stored as integer codes from the converters. These fields get no null check
        // before conversion.
        stmt.bindLong(7, __logActionConverter.toInt(value.getAction()));
        stmt.bindLong(8, value.getLogLevel());
        if (value.getContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContent());
        }
        if (value.getFile() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFile());
        }
        // The log type must not be null here, because LogTypeConverter.toInt calls getType on it.
        // LOG_CYCLE, for example, is stored as 1003.
        stmt.bindLong(11, __logTypeConverter.toInt(value.getLogType()));
        // Stored as 1 or 0. The queries read any nonzero value back as true.
        stmt.bindLong(12, value.isUploaded() ? 1L : 0L);
        stmt.bindLong(13, __intervalConverter.toInt(value.getIntervalType()));
        if (value.getInterval() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getInterval());
        }
        stmt.bindLong(15, value.getUpdateTime());
        stmt.bindLong(16, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfLogRecord = new EntityDeletionOrUpdateAdapter<LogRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `log_records` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLogRecord = new EntityDeletionOrUpdateAdapter<LogRecord>(__db) {
      @Override
      public String createQuery() {
        // The id is both written and matched: parameter 1 sets it and parameter 17 selects the
        // row. Both use getId(), so this path never changes a row's id. OR REPLACE lets the update
        // replace a row it would clash with on a unique key instead of aborting.
        return "UPDATE OR REPLACE `log_records` SET `id` = ?,`device_id` = ?,`app_package` = ?,`company_id` = ?,`visitor_id` = ?,`staff_id` = ?,`action` = ?,`log_level` = ?,`content` = ?,`file` = ?,`log_type` = ?,`uploaded` = ?,`interval_type` = ?,`interval` = ?,`update_time` = ?,`create_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogRecord value) {
        // Parameters 1 to 16 are bound exactly as in the insert adapter. Keep the two in step when
        // the schema changes.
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
        stmt.bindLong(7, __logActionConverter.toInt(value.getAction()));
        stmt.bindLong(8, value.getLogLevel());
        if (value.getContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContent());
        }
        if (value.getFile() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFile());
        }
        stmt.bindLong(11, __logTypeConverter.toInt(value.getLogType()));
        stmt.bindLong(12, value.isUploaded() ? 1L : 0L);
        stmt.bindLong(13, __intervalConverter.toInt(value.getIntervalType()));
        if (value.getInterval() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getInterval());
        }
        stmt.bindLong(15, value.getUpdateTime());
        stmt.bindLong(16, value.getCreateTime());
        // The WHERE id value. A record with no matching row changes nothing, and the update
        // reports 0 rows.
        stmt.bindLong(17, value.getId());
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every log record is removed.
        final String _query = "delete from log_records";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertAll(final List<LogRecord> newData) {
    // Room's check that this blocking call is not made from inside a suspending transaction. The
    // same check comes first in every method here.
    __db.assertNotSuspendingTransaction();
    // All records go in under one transaction. If any insert throws, setTransactionSuccessful is
    // skipped, and endTransaction in finally rolls back every row.
    __db.beginTransaction();
    try {
      // Returns one row id per input record, in input order.
      List<Long> _result = __insertionAdapterOfLogRecord.insertAndReturnIdsList(newData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LogRecord> query(final int max) {
    // Oldest update_time first, at most max rows. With max 0 the list is empty; SQLite treats a
    // negative limit as no limit.
    final String _sql = "select * from log_records order by update_time asc limit ?";
    // A pooled query with one argument slot. Release in finally returns it to the pool, so it must
    // not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, max);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query runs until it completes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the query must select every one of them. A missing column
      // makes this throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfAppPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "app_package");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
      final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitor_id");
      final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staff_id");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfLogLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "log_level");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "log_type");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfIntervalType = CursorUtil.getColumnIndexOrThrow(_cursor, "interval_type");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // getCount presizes the list to the number of rows the query returned.
      final List<LogRecord> _result = new ArrayList<LogRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LogRecord _item;
        _item = new LogRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDeviceId;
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
        // Checking isNull first keeps a NULL company id as null; getLong alone would give 0.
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
        final int _tmp;
        // Integer codes become enums again through the same converter instances used when writing.
        _tmp = _cursor.getInt(_cursorIndexOfAction);
        _item.setAction(__logActionConverter.toAction(_tmp));
        final int _tmpLogLevel;
        _tmpLogLevel = _cursor.getInt(_cursorIndexOfLogLevel);
        _item.setLogLevel(_tmpLogLevel);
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
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLogType);
        // An unrecognised code such as 9999 comes back as LOG_DEFAULT through LogType.fromInt.
        _item.setLogType(__logTypeConverter.toType(_tmp_1));
        final boolean _tmpUploaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUploaded);
        // Any nonzero stored value counts as uploaded.
        _tmpUploaded = _tmp_2 != 0;
        _item.setUploaded(_tmpUploaded);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIntervalType);
        _item.setIntervalType(__intervalConverter.toAction(_tmp_3));
        final Long _tmpInterval;
        if (_cursor.isNull(_cursorIndexOfInterval)) {
          _tmpInterval = null;
        } else {
          _tmpInterval = _cursor.getLong(_cursorIndexOfInterval);
        }
        _item.setInterval(_tmpInterval);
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
      // Closing the cursor and releasing the statement in finally frees both even when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void removeAll() {
    // The shared statement is acquired before the transaction and released only after it ends, so
    // the next removeAll can reuse it.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      // The deleted-row count is discarded; callers get no count back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public void updateAll(final List<LogRecord> newData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates each record by its id within one transaction. An exception on any record rolls
      // back the updates already made to the others.
      __updateAdapterOfLogRecord.handleMultiple(newData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insert(final LogRecord data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id from the insert; executeInsert reports -1 when no row was inserted.
      long _result = __insertionAdapterOfLogRecord.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int remove(final LogRecord data) {
    // Counts the rows whose id matched, so a record that is already gone gives 0.
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfLogRecord.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final LogRecord data) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns how many rows changed: 0 when no row has this id.
      _total +=__updateAdapterOfLogRecord.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int remove(final List<LogRecord> records) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Adds up the rows deleted for all records. With one row per id, passing three records of
      // which one is already gone returns 2.
      _total +=__deletionAdapterOfLogRecord.handleMultiple(records);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LogRecord> query(final int max, final LogType type) {
    // Like query(max), but limited to one log type. The type code is bound first and max second,
    // matching the order of the placeholders.
    final String _sql = "select * from log_records where log_type = ? order by update_time ASC limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    // LOG_ONLY_ONE, for example, binds 1002.
    _tmp = __logTypeConverter.toInt(type);
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, max);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfAppPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "app_package");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
      final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitor_id");
      final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staff_id");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfLogLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "log_level");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "log_type");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfIntervalType = CursorUtil.getColumnIndexOrThrow(_cursor, "interval_type");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final List<LogRecord> _result = new ArrayList<LogRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LogRecord _item;
        _item = new LogRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDeviceId;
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
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAction);
        _item.setAction(__logActionConverter.toAction(_tmp_1));
        final int _tmpLogLevel;
        _tmpLogLevel = _cursor.getInt(_cursorIndexOfLogLevel);
        _item.setLogLevel(_tmpLogLevel);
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
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLogType);
        _item.setLogType(__logTypeConverter.toType(_tmp_2));
        final boolean _tmpUploaded;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp_3 != 0;
        _item.setUploaded(_tmpUploaded);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIntervalType);
        _item.setIntervalType(__intervalConverter.toAction(_tmp_4));
        final Long _tmpInterval;
        if (_cursor.isNull(_cursorIndexOfInterval)) {
          _tmpInterval = null;
        } else {
          _tmpInterval = _cursor.getLong(_cursorIndexOfInterval);
        }
        _item.setInterval(_tmpInterval);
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LogRecord> query(final LogType... type) {
    // One placeholder is added per requested type, so two types produce "in (?,?)". Unlike the
    // other list queries there is no row limit.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from log_records where log_type in (");
    final int _inputSize = type.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows come grouped by ascending log type code, and within each group the oldest update comes
    // first.
    _stringBuilder.append(") order by log_type ASC, update_time ASC ");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders appended above, or binding would
    // fall outside the statement.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Codes are bound in array order from index 1. Passing LOG_CYCLE then LOG_DEFAULT binds 1003
    // then 1001, yet the 1001 rows still come first because of ORDER BY log_type.
    for (LogType _item : type) {
      final int _tmp;
      _tmp = __logTypeConverter.toInt(_item);
      _statement.bindLong(_argIndex, _tmp);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfAppPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "app_package");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
      final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitor_id");
      final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staff_id");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfLogLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "log_level");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "log_type");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfIntervalType = CursorUtil.getColumnIndexOrThrow(_cursor, "interval_type");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final List<LogRecord> _result = new ArrayList<LogRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LogRecord _item_1;
        _item_1 = new LogRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _item_1.setDeviceId(_tmpDeviceId);
        final String _tmpAppPackage;
        if (_cursor.isNull(_cursorIndexOfAppPackage)) {
          _tmpAppPackage = null;
        } else {
          _tmpAppPackage = _cursor.getString(_cursorIndexOfAppPackage);
        }
        _item_1.setAppPackage(_tmpAppPackage);
        final Long _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
        }
        _item_1.setCompanyId(_tmpCompanyId);
        final String _tmpVisitorId;
        if (_cursor.isNull(_cursorIndexOfVisitorId)) {
          _tmpVisitorId = null;
        } else {
          _tmpVisitorId = _cursor.getString(_cursorIndexOfVisitorId);
        }
        _item_1.setVisitorId(_tmpVisitorId);
        final Long _tmpStaffId;
        if (_cursor.isNull(_cursorIndexOfStaffId)) {
          _tmpStaffId = null;
        } else {
          _tmpStaffId = _cursor.getLong(_cursorIndexOfStaffId);
        }
        _item_1.setStaffId(_tmpStaffId);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAction);
        _item_1.setAction(__logActionConverter.toAction(_tmp_1));
        final int _tmpLogLevel;
        _tmpLogLevel = _cursor.getInt(_cursorIndexOfLogLevel);
        _item_1.setLogLevel(_tmpLogLevel);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item_1.setContent(_tmpContent);
        final String _tmpFile;
        if (_cursor.isNull(_cursorIndexOfFile)) {
          _tmpFile = null;
        } else {
          _tmpFile = _cursor.getString(_cursorIndexOfFile);
        }
        _item_1.setFile(_tmpFile);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLogType);
        _item_1.setLogType(__logTypeConverter.toType(_tmp_2));
        final boolean _tmpUploaded;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp_3 != 0;
        _item_1.setUploaded(_tmpUploaded);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIntervalType);
        _item_1.setIntervalType(__intervalConverter.toAction(_tmp_4));
        final Long _tmpInterval;
        if (_cursor.isNull(_cursorIndexOfInterval)) {
          _tmpInterval = null;
        } else {
          _tmpInterval = _cursor.getLong(_cursorIndexOfInterval);
        }
        _item_1.setInterval(_tmpInterval);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item_1.setUpdateTime(_tmpUpdateTime);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item_1.setCreateTime(_tmpCreateTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LogRecord query(final LogAction action, final LogType type) {
    // Returns only the oldest-updated row that matches both the action and the log type.
    final String _sql = "select * from log_records where action = ? and log_type = ? order by update_time ASC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    _tmp = __logActionConverter.toInt(action);
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1;
    _tmp_1 = __logTypeConverter.toInt(type);
    _statement.bindLong(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfAppPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "app_package");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
      final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitor_id");
      final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staff_id");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfLogLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "log_level");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "log_type");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfIntervalType = CursorUtil.getColumnIndexOrThrow(_cursor, "interval_type");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final LogRecord _result;
      // With no matching row, the method returns null, so callers must check for it.
      if (_cursor.moveToFirst()) {
        _result = new LogRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _result.setDeviceId(_tmpDeviceId);
        final String _tmpAppPackage;
        if (_cursor.isNull(_cursorIndexOfAppPackage)) {
          _tmpAppPackage = null;
        } else {
          _tmpAppPackage = _cursor.getString(_cursorIndexOfAppPackage);
        }
        _result.setAppPackage(_tmpAppPackage);
        final Long _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
        }
        _result.setCompanyId(_tmpCompanyId);
        final String _tmpVisitorId;
        if (_cursor.isNull(_cursorIndexOfVisitorId)) {
          _tmpVisitorId = null;
        } else {
          _tmpVisitorId = _cursor.getString(_cursorIndexOfVisitorId);
        }
        _result.setVisitorId(_tmpVisitorId);
        final Long _tmpStaffId;
        if (_cursor.isNull(_cursorIndexOfStaffId)) {
          _tmpStaffId = null;
        } else {
          _tmpStaffId = _cursor.getLong(_cursorIndexOfStaffId);
        }
        _result.setStaffId(_tmpStaffId);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAction);
        _result.setAction(__logActionConverter.toAction(_tmp_2));
        final int _tmpLogLevel;
        _tmpLogLevel = _cursor.getInt(_cursorIndexOfLogLevel);
        _result.setLogLevel(_tmpLogLevel);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final String _tmpFile;
        if (_cursor.isNull(_cursorIndexOfFile)) {
          _tmpFile = null;
        } else {
          _tmpFile = _cursor.getString(_cursorIndexOfFile);
        }
        _result.setFile(_tmpFile);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLogType);
        _result.setLogType(__logTypeConverter.toType(_tmp_3));
        final boolean _tmpUploaded;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp_4 != 0;
        _result.setUploaded(_tmpUploaded);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIntervalType);
        _result.setIntervalType(__intervalConverter.toAction(_tmp_5));
        final Long _tmpInterval;
        if (_cursor.isNull(_cursorIndexOfInterval)) {
          _tmpInterval = null;
        } else {
          _tmpInterval = _cursor.getLong(_cursorIndexOfInterval);
        }
        _result.setInterval(_tmpInterval);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no converter classes for the database to provide, because the three converters are
  // created as fields of this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
