/*
 * MessageDao implemented over a RoomDatabase. The constructor builds three reusable statement
 * holders: an INSERT OR REPLACE adapter, a delete-by-id adapter and a shared delete-by-company
 * statement, and each DAO method binds its arguments into one of them. Each write runs in its own
 * beginTransaction, setTransactionSuccessful and endTransaction block, so it commits only if
 * nothing throws before setTransactionSuccessful. The query method maps cursor rows back into
 * ChatMessage2 objects and always closes the cursor and releases the pooled query.
 */
package com.brilaria.xtrendlite.moudle.echat.entity;

import android.database.Cursor;

import androidx.annotation.NonNull;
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

@SuppressWarnings("unchecked")
public final class MessageDaoImpl implements MessageDao {
  /**
   * All statements are compiled against this database, and each method first asserts it is not
   * inside a suspending transaction.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<com.brilaria.xtrendlite.moudle.echat.entity.ChatMessage2> __insertionAdapterOfChatMessage;

  private final EntityDeletionOrUpdateAdapter<com.brilaria.xtrendlite.moudle.echat.entity.ChatMessage2> __deletionAdapterOfChatMessage;

  private final SharedSQLiteStatement __preparedStmtOfRemove;

  public MessageDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatMessage = new EntityInsertionAdapter<com.brilaria.xtrendlite.moudle.echat.entity.ChatMessage2>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indexes below: 1 id, 2 title, 3 content, 4
        // timestamp, 5 companyId, 6 msgType.
        return "INSERT OR REPLACE INTO `messages` (`id`,`title`,`content`,`timestamp`,`companyId`,`msgType`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final com.brilaria.xtrendlite.moudle.echat.entity.ChatMessage2 entity) {
        // Null boxed or String fields bind SQL NULL, while the primitive timestamp and msgType are
        // bound directly.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContent());
        }
        statement.bindLong(4, entity.getTimestamp());
        if (entity.getCompanyId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getCompanyId());
        }
        statement.bindLong(6, entity.getMsgType());
      }
    };
    this.__deletionAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<com.brilaria.xtrendlite.moudle.echat.entity.ChatMessage2>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only id identifies the row, so a message with a null id binds NULL; since id = NULL
        // matches no row in SQL, the count is 0.
        return "DELETE FROM `messages` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final com.brilaria.xtrendlite.moudle.echat.entity.ChatMessage2 entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    // SharedSQLiteStatement reuses one compiled statement across calls, so each acquire must be
    // paired with a release, as remove does.
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM messages where companyId = ?";
        return _query;
      }
    };
  }

  /**
   * All rows of the list go in one transaction, so either the whole batch is committed or none of
   * it.
   */
  @Override
  public void insertMessages(final List<com.brilaria.xtrendlite.moudle.echat.entity.ChatMessage2> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatMessage.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insertMessage(final com.brilaria.xtrendlite.moudle.echat.entity.ChatMessage2 message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row.
      final Long _result = __insertionAdapterOfChatMessage.insertAndReturnId(message);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteMessage(final com.brilaria.xtrendlite.moudle.echat.entity.ChatMessage2 message) {
    __db.assertNotSuspendingTransaction();
    // handle returns the number of rows deleted, 0 or 1 for a single entity, and that count is
    // returned unchanged.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfChatMessage.handle(message);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<com.brilaria.xtrendlite.moudle.echat.entity.ChatMessage2> getMessagesByCompany(final int companyId) {
    // Acquires a pooled query with one bind slot; it is released in the finally block so the pool
    // can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM messages where companyId = ? ORDER BY timestamp DESC", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, companyId);
    __db.assertNotSuspendingTransaction();
    // No cursor copy and no cancellation signal are requested, so the cursor is read directly.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name and throw if the table lacks a column, so the
      // column order of SELECT * does not matter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      // Sized to the row count; an empty result yields an empty list, never null.
      final List<com.brilaria.xtrendlite.moudle.echat.entity.ChatMessage2> _result = new ArrayList<com.brilaria.xtrendlite.moudle.echat.entity.ChatMessage2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final com.brilaria.xtrendlite.moudle.echat.entity.ChatMessage2 _item;
        _item = new com.brilaria.xtrendlite.moudle.echat.entity.ChatMessage2();
        final Integer _tmpId;
        // The isNull check keeps a NULL id as null on the object instead of reading it as a
        // number; companyId is handled the same way.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final Integer _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        }
        _item.setCompanyId(_tmpCompanyId);
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.setMsgType(_tmpMsgType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int remove(final int companyId) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts and released in the outer finally, even
    // if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, companyId);
    try {
      __db.beginTransaction();
      try {
        // Returns how many of the company's messages were deleted, or 0 when it had none.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemove.release(_stmt);
    }
  }

  /**
   * Returns an empty list because every field is a plain number or String and needs no type
   * converter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
