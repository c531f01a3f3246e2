/*
 * Room DAO for the h5_data table. The constructor builds three statement helpers bound to the one
 * database: an insert, an update keyed on echat_id, and a delete-all. insert, update and deleteAll
 * each run inside their own transaction, and findByVisitorAndCompany maps the first matching row
 * to an H5Data. Every method first checks that it is not being called inside a suspending
 * transaction.
 */
package com.landaria.echatsdk.sdk.pro;

import android.database.Cursor;

import com.landaria.echatsdk.datalib.entity.H5Data;

import java.util.Collections;
import java.util.List;

public final class H5DataDaoImpl implements H5DataDao {
  /**
   * Database that every adapter, statement and query in this class runs against.
   */
  public final androidx.room.RoomDatabase __db;

  public final androidx.room.EntityInsertionAdapter<H5Data> __insertionAdapterOfH5Data;

  /**
   * Despite its name, this adapter runs the UPDATE statement used by update(); it deletes nothing.
   */
  public final androidx.room.EntityDeletionOrUpdateAdapter<H5Data> __deletionAdapterOfH5Data;

  /**
   * Reusable statement for deleteAll; it is acquired and released around each use.
   */
  public final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public H5DataDaoImpl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfH5Data = new androidx.room.EntityInsertionAdapter<H5Data>(__db) {
      @Override
      public String createQuery() {
        // An echat_id of 0 is bound as NULL instead of 0. OR REPLACE makes a row that collides on
        // a unique constraint be replaced rather than fail.
        return "INSERT OR REPLACE INTO `h5_data` (`echat_id`,`visitor_id`,`company_id`,`key`,`value`,`cid`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, H5Data entity) {
        // echatId and cid are bound directly as numbers; the nullable text and companyId columns
        // get bindNull when empty.
        statement.bindLong(1, entity.getEchatId());
        if (entity.getVisitorId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getVisitorId());
        }
        if (entity.getCompanyId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getCompanyId());
        }
        if (entity.getKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getKey());
        }
        if (entity.getValue() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getValue());
        }
        statement.bindLong(6, entity.getCid());
      }
    };
    this.__deletionAdapterOfH5Data = new androidx.room.EntityDeletionOrUpdateAdapter<H5Data>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on echat_id alone, and every column is written from the entity.
        return "UPDATE OR ABORT `h5_data` SET `echat_id` = ?,`visitor_id` = ?,`company_id` = ?,`key` = ?,`value` = ?,`cid` = ? WHERE `echat_id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, H5Data entity) {
        statement.bindLong(1, entity.getEchatId());
        if (entity.getVisitorId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getVisitorId());
        }
        if (entity.getCompanyId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getCompanyId());
        }
        if (entity.getKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getKey());
        }
        if (entity.getValue() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getValue());
        }
        statement.bindLong(6, entity.getCid());
        // The seventh parameter is the WHERE key; it takes the same echatId as the SET clause, so
        // the key itself never changes.
        statement.bindLong(7, entity.getEchatId());
      }
    };
    this.__preparedStmtOfDeleteAll = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM h5_data";
      }
    };
  }

  @Override
  public Long insert(final H5Data h5Data) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row.
      final Long _result = __insertionAdapterOfH5Data.insertAndReturnId(h5Data);
      // Marked successful only after the insert returns; if it throws, endTransaction rolls the
      // transaction back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final H5Data h5Data) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Number of rows changed: 0 when no row has this echat_id.
      _total +=__deletionAdapterOfH5Data.handle(h5Data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is returned even when the delete fails.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public H5Data findByVisitorAndCompany(final String visitorId, final Long companyId) {
    // With plain "=", a null visitorId or companyId binds NULL, which never equals anything in
    // SQL, so the method then returns null.
    final String _sql = "SELECT * FROM h5_data WHERE visitor_id = ? and company_id = ? ";
    final int _argCount = 2;
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (visitorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, visitorId);
    }
    _argIndex = 2;
    if (companyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, companyId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the result set lacks that column.
      final int _cursorIndexOfEchatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "echat_id");
      final int _cursorIndexOfVisitorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "visitor_id");
      final int _cursorIndexOfCompanyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
      final int _cursorIndexOfKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfCid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final H5Data _result;
      // Only the first row is read; if several rows match, the rest are ignored.
      if (_cursor.moveToFirst()) {
        _result = new H5Data();
        _result.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
        if (_cursor.isNull(_cursorIndexOfVisitorId)) {
          _result.setVisitorId(null);
        } else {
          _result.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
        }
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _result.setCompanyId(null);
        } else {
          _result.setCompanyId(_cursor.getLong(_cursorIndexOfCompanyId));
        }
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _result.setKey(null);
        } else {
          _result.setKey(_cursor.getString(_cursorIndexOfKey));
        }
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _result.setValue(null);
        } else {
          _result.setValue(_cursor.getString(_cursorIndexOfValue));
        }
        _result.setCid(_cursor.getInt(_cursorIndexOfCid));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both cursor and query are freed in finally, including when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The table has no column needing a type converter, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
