/*
 * Implements FileDao on Room for the files table: whole FileData rows are inserted or updated,
 * single rows are found by identityKey or by extra1 and type, and rows can have their filePath
 * cleared or be deleted by type. The constructor builds one insertion adapter, one update adapter
 * and three shared statements against the given database, and every method reuses them. Each write
 * method acquires its statement, runs it inside a transaction, commits only after it succeeds and
 * releases the statement in finally. Each read method binds a RoomSQLiteQuery, maps the first
 * cursor row to a new FileData (or returns null), then closes the cursor and releases the query.
 */
package com.landaria.echatsdk.sdk.pro;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landaria.echatsdk.datalib.entity.FileData;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("deprecation")
public final class FileDataDao implements FileDao {
  /**
   * Database every adapter and statement below is bound to; all transactions are opened on it.
   */
  public final RoomDatabase __db;

  /**
   * Writes all nine columns of a FileData with INSERT OR REPLACE.
   */
  public final EntityInsertionAdapter<FileData> __insertionAdapterOfFileData;

  /**
   * Rewrites all nine columns of the row whose echatId matches the object's.
   */
  public final EntityDeletionOrUpdateAdapter<FileData> __updateAdapterOfFileData;

  /**
   * Shared statements are compiled once and reused; each use must pair acquire with release, as
   * the methods below do in finally.
   */
  public final SharedSQLiteStatement __preparedStmtOfClearFilePaths;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfDeleteFilesByType;

  public FileDataDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileData = new EntityInsertionAdapter<FileData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) inserts an echatId of 0 as NULL rather than 0. OR REPLACE makes a row that
        // hits a uniqueness conflict replace the existing one instead of failing.
        final String _query = "INSERT OR REPLACE INTO `files` (`echatId`,`identityKey`,`url`,`filePath`,`type`,`extra1`,`extra2`,`extra3`,`extra4`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
        return _query;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileData value) {
        // Bind positions 1 to 9 follow the column order of the query; each nullable string is
        // bound with bindNull when null.
        stmt.bindLong(1, value.getEchatId());
        if (value.getIdentityKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdentityKey());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilePath());
        }
        // type is bound as a number with no null check.
        stmt.bindLong(5, value.getType());
        if (value.getExtra1() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExtra1());
        }
        if (value.getExtra2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExtra2());
        }
        if (value.getExtra3() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExtra3());
        }
        if (value.getExtra4() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExtra4());
        }
      }
    };
    this.__updateAdapterOfFileData = new EntityDeletionOrUpdateAdapter<FileData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict abort the statement; the WHERE clause is the tenth
        // parameter.
        final String _query = "UPDATE OR ABORT `files` SET `echatId` = ?,`identityKey` = ?,`url` = ?,`filePath` = ?,`type` = ?,`extra1` = ?,`extra2` = ?,`extra3` = ?,`extra4` = ? WHERE `echatId` = ?";
        return _query;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileData value) {
        stmt.bindLong(1, value.getEchatId());
        if (value.getIdentityKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdentityKey());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilePath());
        }
        stmt.bindLong(5, value.getType());
        if (value.getExtra1() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExtra1());
        }
        if (value.getExtra2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExtra2());
        }
        if (value.getExtra3() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExtra3());
        }
        if (value.getExtra4() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExtra4());
        }
        // The match key is the object's own echatId, so the update never changes a row's id; an
        // echatId that matches no row updates nothing.
        stmt.bindLong(10, value.getEchatId());
      }
    };
    this.__preparedStmtOfClearFilePaths = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps the rows of the given type and only sets their filePath to null.
        final String _query = "UPDATE files SET filePath = null WHERE type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from files";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFilesByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes rows of one type; other types are kept.
        final String _query = "delete from files WHERE type = ?";
        return _query;
      }
    };
  }

  @Override
  public void updateFile(final FileData fileData) {
    // Room's guard against calling this blocking method from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFileData.handle(fileData);
      // Committed only if handle did not throw; otherwise endTransaction in finally rolls the
      // update back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertFile(final FileData fileData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the row id SQLite reports for the inserted row.
      long _result = __insertionAdapterOfFileData.insertAndReturnId(fileData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FileData load(final String identityKey) {
    // Matched with "=", so a null identityKey is bound as NULL and, by SQL comparison rules,
    // matches no row.
    final String _sql = "SELECT * from files where identityKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (identityKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, identityKey);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without a cancellation signal and returns the cursor as SQLite gives it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once and throw if the result lacks a column.
      final int _cursorIndexOfEchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
      final int _cursorIndexOfIdentityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identityKey");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final FileData _result;
      // Only the first row is mapped; with no ORDER BY, which row comes first when several share
      // the key is up to SQLite.
      if (_cursor.moveToFirst()) {
        _result = new FileData();
        _result.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
        if (_cursor.isNull(_cursorIndexOfIdentityKey)) {
          _result.setIdentityKey(null);
        } else {
          _result.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
        }
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _result.setUrl(null);
        } else {
          _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _result.setFilePath(null);
        } else {
          _result.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
        }
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _result.setExtra1(null);
        } else {
          _result.setExtra1(_cursor.getString(_cursorIndexOfExtra1));
        }
        if (_cursor.isNull(_cursorIndexOfExtra2)) {
          _result.setExtra2(null);
        } else {
          _result.setExtra2(_cursor.getString(_cursorIndexOfExtra2));
        }
        if (_cursor.isNull(_cursorIndexOfExtra3)) {
          _result.setExtra3(null);
        } else {
          _result.setExtra3(_cursor.getString(_cursorIndexOfExtra3));
        }
        if (_cursor.isNull(_cursorIndexOfExtra4)) {
          _result.setExtra4(null);
        } else {
          _result.setExtra4(_cursor.getString(_cursorIndexOfExtra4));
        }
      } else {
        // No matching row gives null, not an empty object.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAllFiles() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after it ends, in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insertFiles(final List<FileData> fileDatas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows are inserted in one transaction, each with REPLACE on conflict; a failure rolls
      // back the whole list.
      __insertionAdapterOfFileData.insert(fileDatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearFilePaths(final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearFilePaths.acquire();
    int _argIndex = 1;
    // Binds the type filter for the WHERE clause.
    _stmt.bindLong(_argIndex, type);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearFilePaths.release(_stmt);
    }
  }

  @Override
  public void deleteFilesByType(final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFilesByType.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, type);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFilesByType.release(_stmt);
    }
  }

  /**
   * This DAO declares no type converter dependencies.
   */
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  @Override
  public FileData findFileByExtra(final String extra1, final int type) {
    // Sorting by echatId descending and reading the first row returns the newest match, e.g. ids 3
    // and 7 both matching give 7.
    final String _sql = "SELECT * from files where extra1 = ? and type = ? ORDER by echatId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null extra1 is bound as NULL and, compared with "=", matches no row, so the method returns
    // null.
    if (extra1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, extra1);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
      final int _cursorIndexOfIdentityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identityKey");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final FileData _result;
      if (_cursor.moveToFirst()) {
        _result = new FileData();
        _result.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
        if (_cursor.isNull(_cursorIndexOfIdentityKey)) {
          _result.setIdentityKey(null);
        } else {
          _result.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
        }
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _result.setUrl(null);
        } else {
          _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _result.setFilePath(null);
        } else {
          _result.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
        }
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _result.setExtra1(null);
        } else {
          _result.setExtra1(_cursor.getString(_cursorIndexOfExtra1));
        }
        if (_cursor.isNull(_cursorIndexOfExtra2)) {
          _result.setExtra2(null);
        } else {
          _result.setExtra2(_cursor.getString(_cursorIndexOfExtra2));
        }
        if (_cursor.isNull(_cursorIndexOfExtra3)) {
          _result.setExtra3(null);
        } else {
          _result.setExtra3(_cursor.getString(_cursorIndexOfExtra3));
        }
        if (_cursor.isNull(_cursorIndexOfExtra4)) {
          _result.setExtra4(null);
        } else {
          _result.setExtra4(_cursor.getString(_cursorIndexOfExtra4));
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
