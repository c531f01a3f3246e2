/*
 * Room-style implementation of WaitGetDao over the wgets table, whose rows hold echatId, url,
 * companyId and visitorId. The constructor builds reusable statements for insert-or-replace,
 * delete by entity, delete by id and delete all. Each write method runs its statement in a
 * transaction that commits only if setTransactionSuccessful is reached and otherwise rolls back.
 * getAll maps cursor rows back to WaitGet objects.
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

import com.landaria.echatsdk.datalib.entity.WaitGet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class WaitGetDao2 implements WaitGetDao {
  /**
   * Every statement and transaction in this class runs on this database.
   */
  public final RoomDatabase database;

  public final EntityInsertionAdapter<WaitGet> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<WaitGet> deleteAdapter;

  public final SharedSQLiteStatement deleteByIdQuery;

  public final SharedSQLiteStatement deleteAllQuery;

  public WaitGetDao2(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<WaitGet>(database) {
      @Override
      public String createQuery() {
        // nullif writes an echatId of 0 as NULL, and OR REPLACE overwrites any row that conflicts
        // on a key instead of failing.
        return "INSERT OR REPLACE INTO `wgets` (`echatId`,`url`,`companyId`,`visitorId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WaitGet entity) {
        // Bind indexes 1 to 4 follow the column order in the query; nullable fields bind NULL when
        // unset.
        statement.bindLong(1, entity.getEchatId());
        if (entity.getUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUrl());
        }
        if (entity.getCompanyId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getCompanyId());
        }
        if (entity.getVisitorId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVisitorId());
        }
      }
    };
    // Matches rows only by echatId; the other fields of the entity are not read.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<WaitGet>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `wgets` WHERE `echatId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WaitGet entity) {
        statement.bindLong(1, entity.getEchatId());
      }
    };
    this.deleteByIdQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM wgets WHERE echatId = ?";
        return query;
      }
    };
    this.deleteAllQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM wgets";
        return query;
      }
    };
  }

  @Override
  public int delete(final List<WaitGet> entity) {
    int result = 0;
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handleMultiple returns the total rows removed across the list. If it throws,
      // setTransactionSuccessful is skipped and the transaction rolls back.
      result += this.deleteAdapter.handleMultiple(entity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
    return result;
  }

  @Override
  public List<Long> upsertAll(final List<WaitGet> products) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns one row id per entity, in list order.
      final List<Long> _result = this.insertAdapter.insertAndReturnIdsList(products);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int deleteByEchatId(final Integer echatId) {
    this.database.assertNotSuspendingTransaction();
    // The shared statement is borrowed here and handed back in finally after the transaction ends,
    // so the next call can reuse it.
    final SupportSQLiteStatement _stmt = this.deleteByIdQuery.acquire();
    int _argIndex = 1;
    if (echatId == null) {
      // A null id binds NULL, and echatId = NULL matches no row, so the result is 0.
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, echatId);
    }
    this.database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
      this.deleteByIdQuery.release(_stmt);
    }
  }

  @Override
  public List<WaitGet> getAll() {
    final String _sql = "SELECT * FROM wgets";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // Column positions are looked up by name once, before the loop; a missing column throws.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfEchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorId");
      // An empty table gives an empty list, never null.
      final List<WaitGet> _result = new ArrayList<WaitGet>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WaitGet _item;
        final int _tmpEchatId;
        // echatId is read as a primitive int with no null check, unlike the other columns.
        _tmpEchatId = _cursor.getInt(_cursorIndexOfEchatId);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final Long _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
        }
        final String _tmpVisitorId;
        if (_cursor.isNull(_cursorIndexOfVisitorId)) {
          _tmpVisitorId = null;
        } else {
          _tmpVisitorId = _cursor.getString(_cursorIndexOfVisitorId);
        }
        _item = new WaitGet();
        _item.setEchatId(_tmpEchatId);
        _item.setUrl(_tmpUrl);
        _item.setCompanyId(_tmpCompanyId);
        _item.setVisitorId(_tmpVisitorId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteAll() {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteAllQuery.acquire();
    this.database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
      this.deleteAllQuery.release(_stmt);
    }
  }

  /**
   * No type converters are needed for this DAO's columns.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
