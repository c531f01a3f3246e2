/*
 * Implements CompanyDao on a RoomDatabase with hand-built SQL. Both insert methods share one
 * EntityInsertionAdapter that writes an INSERT OR REPLACE statement, and findByCompanyId reads a
 * cursor column by column back into a Company. Each write runs in its own transaction. Each read
 * borrows a pooled RoomSQLiteQuery that is released together with its cursor.
 */
package com.brilaria.xtrendlite.moudle.echat.entity;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class CompanyDaoImpl implements CompanyDao {
  private final RoomDatabase database;

  /**
   * Holds the statement text and the binding from Company fields to its six placeholders; both
   * insert methods use it.
   */
  private final EntityInsertionAdapter<Company> insertionAdapter;

  public CompanyDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Company>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE overwrites a row whose companyId already exists instead of rejecting it,
        // matching onConflict = 1 in CompanyDao.
        return "INSERT OR REPLACE INTO `companys` (`companyId`,`companyName`,`lastContent`,`unreadCount`,`bigIconPath`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Company entity) {
        // Placeholders follow the column list: 1 is companyId and 6 is timestamp. Null boxed
        // values are bound as SQL NULL, since unboxing a null Integer for bindLong would throw.
        if (entity.getCompanyId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getCompanyId());
        }
        if (entity.getCompanyName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCompanyName());
        }
        if (entity.getLastContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLastContent());
        }
        if (entity.getUnreadCount() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getUnreadCount());
        }
        if (entity.getBigIconPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBigIconPath());
        }
        statement.bindLong(6, entity.getTimestamp());
      }
    };
  }

  @Override
  public void insertAll(final List<Company> companys) {
    // Room check that fails fast when a suspending transaction is active, since this blocking call
    // cannot join it.
    this.database.assertNotSuspendingTransaction();
    // The whole list goes in one transaction, so a failure partway leaves none of its rows
    // written.
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(companys);
      this.database.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; an exception from insert
      // skips that call and the batch rolls back.
      this.database.endTransaction();
    }
  }

  @Override
  public Company findByCompanyId(final int companyId) {
    // The second argument is the placeholder count; the query object comes from a shared pool and
    // must be released.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM companys where companyId = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, companyId);
    this.database.assertNotSuspendingTransaction();
    final Company _result;
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      // Columns are found by name once, and a missing column throws, so a schema mismatch fails
      // here instead of filling the wrong fields.
      final int _cursorIndexOfCompanyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfCompanyName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfLastContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastContent");
      final int _cursorIndexOfUnreadCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfBigIconPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bigIconPath");
      final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // Only the first row is read; companyId is the primary key, so at most one row matches, and
      // no match gives null.
      if (_cursor.moveToFirst()) {
        _result = new Company();
        final Integer _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        }
        _result.setCompanyId(_tmpCompanyId);
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        _result.setCompanyName(_tmpCompanyName);
        final String _tmpLastContent;
        if (_cursor.isNull(_cursorIndexOfLastContent)) {
          _tmpLastContent = null;
        } else {
          _tmpLastContent = _cursor.getString(_cursorIndexOfLastContent);
        }
        _result.setLastContent(_tmpLastContent);
        final Integer _tmpUnreadCount;
        if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
          _tmpUnreadCount = null;
        } else {
          _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        }
        _result.setUnreadCount(_tmpUnreadCount);
        final String _tmpBigIconPath;
        if (_cursor.isNull(_cursorIndexOfBigIconPath)) {
          _tmpBigIconPath = null;
        } else {
          _tmpBigIconPath = _cursor.getString(_cursorIndexOfBigIconPath);
        }
        _result.setBigIconPath(_tmpBigIconPath);
        final long _tmpTimestamp;
        // No null check, because the timestamp column is NOT NULL.
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and returning the query to its pool happen even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long insert(final Company session) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // For an INTEGER PRIMARY KEY table the row id is the companyId itself, e.g. inserting
      // company 7 returns 7, also when it replaces an existing row.
      Long _result = this.insertionAdapter.insertAndReturnId(session);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Company needs no type converters, since its fields are Integer, String or long.
    return Collections.emptyList();
  }
}
