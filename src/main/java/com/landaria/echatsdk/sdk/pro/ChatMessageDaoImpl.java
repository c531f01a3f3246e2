/*
 * Stores ChatMessage objects in the messages table of a RoomDatabase and reads them back. Each row
 * has eighteen columns. Three of them, data, h5Extra and nativeExtra, are turned into text by
 * JsonMapUtils.toJsonString when written and rebuilt by JsonMapUtils.parseMap when read. Writes
 * use entity adapters and shared statements built in the constructor; updateForwardStatus instead
 * compiles a statement per call. Every write runs inside a begin, mark-successful, end
 * transaction, so a thrown exception rolls the change back. Reads bind their arguments into a
 * pooled RoomSQLiteQuery, run it through DBUtil.query and copy each cursor row field by field into
 * a new ChatMessage. Most reads are scoped to one visitorId and companyId pair, and two reads
 * return LiveData that reloads whenever the messages table changes.
 */
package com.landaria.echatsdk.sdk.pro;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landaria.echatsdk.datalib.entity.ChatMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The class keeps one RoomDatabase and seven statement helpers, all public final fields set once
 * in the constructor. Every method reuses them, so the SQL text in the helpers must stay in step
 * with the columns that the read methods look up by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatMessageDaoImpl implements ChatMessageDao {
    // Every call runs against this database. It opens and ends transactions, performs the
    // calling-context assertion and supplies the invalidation tracker that drives the two LiveData
    // methods.
    public final RoomDatabase __db;

    // Writes all eighteen columns of one ChatMessage with INSERT OR REPLACE. Both insertMessage
    // and insertMessages use it, so they share the same conflict and key behaviour.
    public final EntityInsertionAdapter<ChatMessage> __insertionAdapterOfChatMessage;

    // Deletes by echatId alone. No other field of the passed message is read, so whether a row
    // goes depends only on that one number.
    public final EntityDeletionOrUpdateAdapter<ChatMessage> __deletionAdapterOfChatMessage;

    // Rewrites every column of the row whose echatId matches, including null fields. A partly
    // filled ChatMessage therefore replaces stored text, JSON and nullable ids with NULL instead
    // of keeping the old values.
    public final EntityDeletionOrUpdateAdapter<ChatMessage> __updateAdapterOfChatMessage;

    // Reusable DELETE that deleteMessagesByVisitorAndMt binds with visitorId, companyId and mt, in
    // that order.
    public final SharedSQLiteStatement __preparedStmtOfDeleteByVisitorAndCompanyAndMt;

    // Reusable DELETE keyed by echatId together with visitorId and companyId, used by
    // deleteMessageById.
    public final SharedSQLiteStatement __preparedStmtOfDeleteByIdVisitorAndCompany;

    // Reusable statement with no WHERE clause, used by deleteAllMessages to empty the whole table.
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Creates each adapter and shared statement for the given database. Each one supplies its SQL
    // through createQuery and is compiled when it is first acquired, not when this constructor
    // runs.
    public ChatMessageDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The bind method below must fill placeholders in exactly the order of the column list in
        // createQuery. Positions are plain integers, so a misaligned index stores a value in the
        // wrong column without any error.
        this.__insertionAdapterOfChatMessage = new EntityInsertionAdapter<ChatMessage>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an echatId of 0 into NULL. A new message still holding the
                // default id 0 therefore lets SQLite choose the key when echatId is an integer
                // primary key, while a nonzero id targets that exact key. OR REPLACE then deletes
                // any row that conflicts on a key or unique constraint before inserting. Example:
                // a message with echatId 42 replaces the whole stored row 42, including columns
                // the new object leaves null.
                return "INSERT OR REPLACE INTO `messages` (`echatId`,`visitorId`,`companyId`,`talk_group_id`,`mid`,`et`,`mt`,`data`,`h5Extra`,`nativeExtra`,`bridgeMsgId`,`clientFileId`,`identityKey`,`isForward`,`sendStatus`,`show`,`updateTime`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
                // echatId is a primitive, so it is always bound as a number; only the nullif in
                // the SQL can turn it into NULL.
                stmt.bindLong(1, value.getEchatId());
                // Each nullable reference field becomes an explicit NULL. bindString and bindLong
                // cannot take a Java null: the first rejects it and the second would fail when
                // unboxing.
                if (value.getVisitorId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getVisitorId());
                }
                // companyId is boxed, so it is checked for null before it is unboxed into
                // bindLong; without the check a missing company would throw a NullPointerException
                // here.
                if (value.getCompanyId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getCompanyId());
                }
                if (value.getTalkGroupId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTalkGroupId());
                }
                // A NULL mid keeps the row out of every query in this class that compares mid or
                // requires mid not null. Such a row can only be reached by id, key or visitor
                // lookups.
                if (value.getMid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getMid());
                }
                // et and mt are stored as text. Several reads filter on et not null, and one
                // delete matches mt exactly, so storing NULL here changes which methods can see or
                // remove the row.
                if (value.getEt() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getEt());
                }
                if (value.getMt() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getMt());
                }
                // The data field is turned into JSON text first. Whatever toJsonString returns
                // decides between NULL and text, so what is stored for an empty or null map
                // depends on that helper.
                final String _tmp = JsonMapUtils.toJsonString(value.getData());
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp);
                }
                // h5Extra takes the same JSON path into column 9.
                final String _tmp_1 = JsonMapUtils.toJsonString(value.getH5Extra());
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_1);
                }
                // nativeExtra takes the same JSON path into column 10.
                final String _tmp_2 = JsonMapUtils.toJsonString(value.getNativeExtra());
                if (_tmp_2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_2);
                }
                // bridgeMsgId, clientFileId and identityKey are the text keys searched by
                // getMessageByBridgeMsgId, getLatestByClientFileId and getMessageByIdentityKey.
                // NULL here makes the row unreachable by those lookups.
                if (value.getBridgeMsgId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getBridgeMsgId());
                }
                if (value.getClientFileId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getClientFileId());
                }
                if (value.getIdentityKey() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getIdentityKey());
                }
                // The last five fields are primitives and are always bound, so these columns are
                // never NULL for rows written through this class. isForward and show drive the
                // visibility filters, and sendStatus the status filters.
                stmt.bindLong(14, value.getIsForward());
                stmt.bindLong(15, value.getSendStatus());
                stmt.bindLong(16, value.getShow());
                // updateTime and createTime are bound as longs. createTime is a tie-breaker in the
                // descending sorts and is the value returned by getLatestCreateTime.
                stmt.bindLong(17, value.getUpdateTime());
                stmt.bindLong(18, value.getCreateTime());
            }
        };
        // handleMultiple runs this statement once per message and adds up the changed-row counts;
        // handle runs it once.
        this.__deletionAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<ChatMessage>(__db) {
            @Override
            public String createQuery() {
                // Only the key is compared. A message whose echatId was never assigned, and is
                // still 0, deletes nothing.
                return "DELETE FROM `messages` WHERE `echatId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
                // The single placeholder is the echatId; nothing else about the message affects
                // which row goes.
                stmt.bindLong(1, value.getEchatId());
            }
        };
        // Update adapter used by updateMessage and updateMessages. Its SET list and WHERE key
        // together take nineteen placeholders.
        this.__updateAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<ChatMessage>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint conflict makes the statement throw. Because the
                // calling methods never reach setTransactionSuccessful in that case, the whole
                // batch is rolled back, not just the failing row. echatId appears in SET as well
                // as in WHERE, and both get the same value.
                return "UPDATE OR ABORT `messages` SET `echatId` = ?,`visitorId` = ?,`companyId` = ?,`talk_group_id` = ?,`mid` = ?,`et` = ?,`mt` = ?,`data` = ?,`h5Extra` = ?,`nativeExtra` = ?,`bridgeMsgId` = ?,`clientFileId` = ?,`identityKey` = ?,`isForward` = ?,`sendStatus` = ?,`show` = ?,`updateTime` = ?,`createTime` = ? WHERE `echatId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
                // Positions 1 to 18 mirror the insert binding exactly. A column added to the table
                // must be added to both SQL strings and to both bind methods at matching
                // positions.
                stmt.bindLong(1, value.getEchatId());
                if (value.getVisitorId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getVisitorId());
                }
                if (value.getCompanyId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getCompanyId());
                }
                if (value.getTalkGroupId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTalkGroupId());
                }
                if (value.getMid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getMid());
                }
                if (value.getEt() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getEt());
                }
                if (value.getMt() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getMt());
                }
                final String _tmp = JsonMapUtils.toJsonString(value.getData());
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp);
                }
                final String _tmp_1 = JsonMapUtils.toJsonString(value.getH5Extra());
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_1);
                }
                final String _tmp_2 = JsonMapUtils.toJsonString(value.getNativeExtra());
                if (_tmp_2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_2);
                }
                if (value.getBridgeMsgId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getBridgeMsgId());
                }
                if (value.getClientFileId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getClientFileId());
                }
                if (value.getIdentityKey() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getIdentityKey());
                }
                stmt.bindLong(14, value.getIsForward());
                stmt.bindLong(15, value.getSendStatus());
                stmt.bindLong(16, value.getShow());
                stmt.bindLong(17, value.getUpdateTime());
                stmt.bindLong(18, value.getCreateTime());
                // Position 19 is the WHERE key and reuses echatId, so an update can never move a
                // row to another key. Example: a message with echatId 0 matches no stored row and
                // changes zero rows, silently.
                stmt.bindLong(19, value.getEchatId());
            }
        };
        // A shared statement is compiled on its first acquire and handed out again after release.
        // If it is not released, later acquires compile a fresh copy each time, so the methods
        // below release it in finally.
        this.__preparedStmtOfDeleteByVisitorAndCompanyAndMt = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A NULL argument makes its comparison unknown, and the DELETE removes nothing.
                // Rows whose visitorId, companyId or mt is NULL can therefore never be deleted
                // through this statement.
                return "DELETE FROM messages WHERE visitorId = ? and companyId = ? and mt = ?";
            }
        };
        // Shared by every deleteMessageById call; holds no bound values between calls.
        this.__preparedStmtOfDeleteByIdVisitorAndCompany = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // All three conditions must hold. The right echatId paired with a different
                // visitor or company deletes nothing and yields a count of 0.
                return "DELETE FROM messages WHERE echatId = ? and visitorId = ? and companyId = ?";
            }
        };
        // Shared by every deleteAllMessages call.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every message of every visitor and company is removed.
                return "delete from messages";
            }
        };
    }

    // Inserts or replaces one message in its own transaction. The method returns nothing, so a
    // caller that inserted with echatId 0 must query again to learn the assigned key.
    @Override
    public void insertMessage(final ChatMessage chatMessage) {
        // Room check that throws if this blocking call comes from coroutine code inside a
        // suspending transaction, on a thread that does not hold that transaction.
        __db.assertNotSuspendingTransaction();
        // Begin, mark successful, then end. If the insert throws, endTransaction runs without the
        // success mark and the insert is rolled back.
        __db.beginTransaction();
        try {
            // The insertion adapter acquires its shared statement, binds the message, executes it
            // and releases the statement again.
            __insertionAdapterOfChatMessage.insert(chatMessage);
            // Reached only if the insert did not throw; it is this mark that lets endTransaction
            // commit.
            __db.setTransactionSuccessful();
        } finally {
            // In finally, so the transaction is always closed, committing or rolling back, even
            // while an exception propagates.
            __db.endTransaction();
        }
    }

    // Deletes each listed message by echatId in one transaction and returns the number of rows
    // removed. Example: ids 5, 6 and 99, where 99 is not stored, return 2. An empty list returns
    // 0.
    @Override
    public int deleteMessages(final List<ChatMessage> messages) {
        __db.assertNotSuspendingTransaction();
        // The total starts at 0, so with one handleMultiple call the += only assigns the count.
        int _total = 0;
        __db.beginTransaction();
        try {
            // handleMultiple binds and runs the shared delete once per element, summing the
            // changed rows; a failure partway rolls back the earlier deletes as well.
            _total += __deletionAdapterOfChatMessage.handleMultiple(messages);
            __db.setTransactionSuccessful();
            // Returning inside try still runs finally first, so the deletes are committed before
            // the caller sees the count.
            return _total;
        } finally {
            // Ends the transaction and commits only if setTransactionSuccessful was reached.
            __db.endTransaction();
        }
    }

    // Rewrites each message's full row in one transaction. A failure rolls back the whole list,
    // not just the failing row.
    @Override
    public void updateMessages(final List<ChatMessage> messages) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The per-row counts handleMultiple returns are discarded, so callers cannot tell
            // whether any message matched a stored row.
            __updateAdapterOfChatMessage.handleMultiple(messages);
            // Marked successful only after every element has been updated without an exception.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Single-message update; a message with no stored row is ignored, because the count from
    // handle is dropped.
    @Override
    public void updateMessage(final ChatMessage message) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every column of the matched row is overwritten, so null fields in the message become
            // NULL in the database.
            __updateAdapterOfChatMessage.handle(message);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Inserts the whole list in one transaction, so either all rows are written or, after an
    // exception, none. Entries are written in list order, so a later entry replaces an earlier one
    // with the same nonzero echatId. Example: two entries with echatId 7 leave only the second
    // stored.
    @Override
    public void insertMessages(final List<ChatMessage> messages) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The iterable overload binds and executes the shared insert statement once per
            // element.
            __insertionAdapterOfChatMessage.insert(messages);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes the row with this echatId only if it also belongs to the given visitor and company,
    // and returns how many rows went. The result is 0 when nothing matches or when any argument is
    // null.
    @Override
    public int deleteMessageById(final Integer rowId, final String visitorId,
            final Long companyId) {
        // Assertion first, before the shared statement is locked by acquire.
        __db.assertNotSuspendingTransaction();
        // Takes the shared compiled DELETE; the finally below gives it back for reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdVisitorAndCompany.acquire();
        // Arguments are bound before the transaction begins; binding only fills placeholders and
        // reads no table data.
        int _argIndex = 1;
        // A null rowId binds NULL, and echatId = NULL never holds, so the call deletes nothing.
        if (rowId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, rowId);
        }
        _argIndex = 2;
        if (visitorId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, visitorId);
        }
        _argIndex = 3;
        // A null companyId binds NULL instead of being unboxed, which avoids a
        // NullPointerException and matches no rows.
        if (companyId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, companyId);
        }
        // The DELETE runs in its own transaction, so the returned count reflects a committed
        // change.
        __db.beginTransaction();
        try {
            // executeUpdateDelete reports how many rows this DELETE changed: 0 or more, never
            // negative.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // finally runs before this value reaches the caller, so the commit has already
            // happened.
            return _result;
        } finally {
            // Ends the transaction before the statement is released, which matches the
            // acquire-bind-begin order above.
            __db.endTransaction();
            // Returning the statement lets the next deleteMessageById call reuse it without
            // compiling it again.
            __preparedStmtOfDeleteByIdVisitorAndCompany.release(_stmt);
        }
    }

    // Removes every message of one visitor and company whose mt equals the given text, and returns
    // how many went. A null mt matches nothing, so rows with NULL mt are never removed this way.
    @Override
    public int deleteMessagesByVisitorAndMt(final String visitorId, final Long companyId,
            final String mt) {
        __db.assertNotSuspendingTransaction();
        // Shared statement acquired here and released in finally whatever the outcome.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByVisitorAndCompanyAndMt.acquire();
        int _argIndex = 1;
        // Placeholder order is visitorId, companyId, mt, the same as the parameter order.
        if (visitorId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, visitorId);
        }
        _argIndex = 2;
        if (companyId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, companyId);
        }
        _argIndex = 3;
        // Same NULL rule for mt: binding NULL makes the equality unknown for every row.
        if (mt == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mt);
        }
        // The deletion runs inside its own transaction, like every other write here.
        __db.beginTransaction();
        try {
            // Number of rows removed; it can be more than one, since no key column is in the WHERE
            // clause.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, even when execution threw.
            __preparedStmtOfDeleteByVisitorAndCompanyAndMt.release(_stmt);
        }
    }

    // Empties the table inside a transaction and discards the removed-row count. Because the
    // messages table changes, live queries from observeVisibleMessages and observeUnforwardedCount
    // reload.
    @Override
    public void deleteAllMessages() {
        __db.assertNotSuspendingTransaction();
        // No arguments to bind; the shared statement is used as compiled.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The count is ignored, so the method reports nothing, even when the table was already
            // empty.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // Commits the deletion if setTransactionSuccessful was reached, otherwise rolls it
            // back.
            __db.endTransaction();
            // Gives the shared statement back for the next deleteAllMessages call.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Loads every row of every visitor and company. The query has no ORDER BY, so row order is
    // whatever SQLite returns and must not be relied on.
    @Override
    public List<ChatMessage> getAllMessages() {
        // Selects all columns; the names used by getColumnIndexOrThrow below must exist in the
        // table.
        final String _sql = "select * from messages";
        // A pooled query object with zero placeholders; it goes back to the pool in finally once
        // the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The assertion follows acquire but precedes any database access.
        __db.assertNotSuspendingTransaction();
        // false skips DBUtil's optional in-memory copy of the cursor and null passes no
        // cancellation signal, so the call blocks until the query runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are found by name once, before the loop. A missing column throws
            // IllegalArgumentException instead of reading the wrong data.
            final int _cursorIndexOfEchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
            final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorId");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfTalkGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfEt = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
            final int _cursorIndexOfMt = CursorUtil.getColumnIndexOrThrow(_cursor, "mt");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfH5Extra = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Extra");
            final int _cursorIndexOfNativeExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeExtra");
            final int _cursorIndexOfBridgeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeMsgId");
            final int _cursorIndexOfClientFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientFileId");
            final int _cursorIndexOfIdentityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identityKey");
            final int _cursorIndexOfIsForward = CursorUtil.getColumnIndexOrThrow(_cursor, "isForward");
            final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            // getCount sizes the list up front. An empty table yields an empty list, never null.
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
            // moveToNext starts before the first row and returns false after the last, so every
            // row is visited exactly once.
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                // echatId goes into a primitive setter without a null check.
                _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                // getInt on a NULL column yields 0 rather than null, so the isNull checks are what
                // keep null for boxed fields such as companyId and mid. The same pattern is used
                // for the text columns.
                if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                    _item.setVisitorId(null);
                } else {
                    _item.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                }
                // companyId and mid are read with getInt into their setters.
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _item.setCompanyId(null);
                } else {
                    _item.setCompanyId(_cursor.getInt(_cursorIndexOfCompanyId));
                }
                if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                    _item.setTalkGroupId(null);
                } else {
                    _item.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                }
                // mid keeps null when the column is NULL, which callers can use to tell rows
                // without a mid from rows with mid 0.
                if (_cursor.isNull(_cursorIndexOfMid)) {
                    _item.setMid(null);
                } else {
                    _item.setMid(_cursor.getInt(_cursorIndexOfMid));
                }
                if (_cursor.isNull(_cursorIndexOfEt)) {
                    _item.setEt(null);
                } else {
                    _item.setEt(_cursor.getString(_cursorIndexOfEt));
                }
                if (_cursor.isNull(_cursorIndexOfMt)) {
                    _item.setMt(null);
                } else {
                    _item.setMt(_cursor.getString(_cursorIndexOfMt));
                }
                // Each JSON column is read as text, or null when the column is NULL, and handed to
                // parseMap. Its result is set even when the column was NULL, so the field's value
                // then depends on that helper.
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfData);
                }
                // The data map is rebuilt here; h5Extra and nativeExtra follow with the same
                // steps.
                _item.setData(JsonMapUtils.parseMap(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfH5Extra)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfH5Extra);
                }
                _item.setH5Extra(JsonMapUtils.parseMap(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNativeExtra)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNativeExtra);
                }
                _item.setNativeExtra(JsonMapUtils.parseMap(_tmp_2));
                if (_cursor.isNull(_cursorIndexOfBridgeMsgId)) {
                    _item.setBridgeMsgId(null);
                } else {
                    _item.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                }
                if (_cursor.isNull(_cursorIndexOfClientFileId)) {
                    _item.setClientFileId(null);
                } else {
                    _item.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                }
                if (_cursor.isNull(_cursorIndexOfIdentityKey)) {
                    _item.setIdentityKey(null);
                } else {
                    _item.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                }
                // The five primitive columns are read without null checks, matching the insert,
                // which always binds them.
                _item.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _item.setShow(_cursor.getInt(_cursorIndexOfShow));
                // Times are read with getLong, the same width they were written with.
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.add(_item);
            }
            // The fully built list is returned; the finally below still runs first.
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, and both happen even when
            // mapping throws.
            _cursor.close();
            // After release, the query object may be reused by another call and must not be
            // touched here again.
            _statement.release();
        }
    }

    // Returns, oldest first, the messages of one visitor and company that have a mid, isForward 0
    // and show 1. Rows are sorted by mid ascending, with echatId ascending breaking ties. Example:
    // rows (mid 3, id 10), (mid 1, id 12) and (mid 3, id 8) come back as (1, 12), (3, 8), (3, 10).
    @Override
    public List<ChatMessage> getVisibleForwardFreeMessages(final String visitorId,
            final Long companyId) {
        // In SQLite == means the same as =. mid not null keeps rows without a mid out, since no
        // other condition here touches mid.
        final String _sql = "select * from messages where mid not null and visitorId = ? and companyId = ? and isForward == 0 and show == 1 order by mid ASC, echatId ASC";
        // Two placeholders: visitorId first, then companyId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null visitorId binds NULL, and visitorId = NULL never holds, so the result is empty
        // rather than spanning all visitors.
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
        // Assertion placed after binding and before the query touches the database.
        __db.assertNotSuspendingTransaction();
        // Runs the bound query directly, without copying the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Index lookups by name happen once per call, not once per row.
            final int _cursorIndexOfEchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
            final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorId");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfTalkGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfEt = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
            final int _cursorIndexOfMt = CursorUtil.getColumnIndexOrThrow(_cursor, "mt");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfH5Extra = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Extra");
            final int _cursorIndexOfNativeExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeExtra");
            final int _cursorIndexOfBridgeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeMsgId");
            final int _cursorIndexOfClientFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientFileId");
            final int _cursorIndexOfIdentityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identityKey");
            final int _cursorIndexOfIsForward = CursorUtil.getColumnIndexOrThrow(_cursor, "isForward");
            final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            // The result is non-null and may be empty, for example when no row is both shown and
            // has isForward 0.
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                // Each row becomes a fresh ChatMessage; later changes to these objects are not
                // written back unless passed to an update method.
                _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                    _item.setVisitorId(null);
                } else {
                    _item.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                }
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _item.setCompanyId(null);
                } else {
                    _item.setCompanyId(_cursor.getInt(_cursorIndexOfCompanyId));
                }
                if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                    _item.setTalkGroupId(null);
                } else {
                    _item.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                }
                // mid is always non-null in this result because of the WHERE clause, although the
                // isNull check remains.
                if (_cursor.isNull(_cursorIndexOfMid)) {
                    _item.setMid(null);
                } else {
                    _item.setMid(_cursor.getInt(_cursorIndexOfMid));
                }
                if (_cursor.isNull(_cursorIndexOfEt)) {
                    _item.setEt(null);
                } else {
                    _item.setEt(_cursor.getString(_cursorIndexOfEt));
                }
                if (_cursor.isNull(_cursorIndexOfMt)) {
                    _item.setMt(null);
                } else {
                    _item.setMt(_cursor.getString(_cursorIndexOfMt));
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfData);
                }
                // JSON text becomes a map through parseMap for data here, then for h5Extra and
                // nativeExtra.
                _item.setData(JsonMapUtils.parseMap(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfH5Extra)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfH5Extra);
                }
                _item.setH5Extra(JsonMapUtils.parseMap(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNativeExtra)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNativeExtra);
                }
                _item.setNativeExtra(JsonMapUtils.parseMap(_tmp_2));
                if (_cursor.isNull(_cursorIndexOfBridgeMsgId)) {
                    _item.setBridgeMsgId(null);
                } else {
                    _item.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                }
                if (_cursor.isNull(_cursorIndexOfClientFileId)) {
                    _item.setClientFileId(null);
                } else {
                    _item.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                }
                if (_cursor.isNull(_cursorIndexOfIdentityKey)) {
                    _item.setIdentityKey(null);
                } else {
                    _item.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                }
                // isForward and show read here are always 0 and 1 in this result, as the WHERE
                // clause demands.
                _item.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _item.setShow(_cursor.getInt(_cursorIndexOfShow));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.add(_item);
            }
            // The list comes back in the ascending order set by the query.
            return _result;
        } finally {
            // Closing the cursor frees its window before the query goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    // Counts the shown messages of one visitor and company whose mid is strictly below the given
    // one. Example: shown mids 1, 2, 4 and 7 with mid 4 give 2. The result is a single row, so the
    // ORDER BY does not change it.
    @Override
    public Long countMessagesBeforeMid(final Long mid, final String visitorId,
            final Long companyId) {
        // mid < ? already excludes NULL mids, since comparing NULL is never true.
        final String _sql = "select count(*) from messages where mid < ? and visitorId = ? and companyId = ? and show == 1 order by mid DESC, createTime DESC, echatId DESC";
        // Three placeholders, in the order mid, visitorId, companyId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null mid makes mid < NULL unknown for every row, so the count is 0.
        if (mid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, mid);
        }
        _argIndex = 2;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 3;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        // Assertion made after binding and before the database is queried.
        __db.assertNotSuspendingTransaction();
        // The cursor holds one row with the count in column 0.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final Long _result;
            // count(*) without GROUP BY always produces exactly one row, so this branch runs, and
            // the value is 0 when nothing matches.
            if (_cursor.moveToFirst()) {
                final Long _tmp;
                // count never yields NULL, so in practice the number from getLong is returned.
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = _tmp;
            } else {
                // The no-row path returns null instead of 0; callers unboxing the result would
                // then throw.
                _result = null;
            }
            return _result;
        } finally {
            // Cursor closed, then the query released, on both the success and the exception path.
            _cursor.close();
            _statement.release();
        }
    }

    // Counts the shown messages with isForward 0 of one visitor and company whose echatId is
    // greater than rowId. Example: qualifying ids 5, 9 and 12 with rowId 9 give 1, since the
    // comparison is strict.
    @Override
    public Integer countVisibleMessagesAfter(final String visitorId, final Long companyId,
            final Integer rowId) {
        // Uses = where the other queries use ==; SQLite treats them the same. count(echatId)
        // counts only rows whose echatId is not NULL.
        final String _sql = "select count(echatId) from messages where visitorId = ? and companyId = ? and isForward = 0 and show = 1 and echatId > ?";
        // Placeholder order here follows the parameter order: visitorId, companyId, rowId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
        _argIndex = 3;
        // A null rowId makes echatId > NULL unknown, so the count is 0.
        if (rowId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, rowId);
        }
        __db.assertNotSuspendingTransaction();
        // Single-row cursor holding the count.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final Integer _result;
            // The aggregate returns one row even when nothing matches, giving 0.
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                _result = _tmp;
            } else {
                // Reached only if the cursor had no row; callers then get null rather than 0.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Counts the shown messages of one visitor and company with minMid <= mid < upperLimit.
    // Example: minMid 5 and upperLimit 8 count mids 5, 6 and 7, but not 8. The parameters are
    // bound out of declaration order.
    @Override
    public Integer countMessagesInMidRange(final String visitorId, final Long companyId,
            final Long minMid, final Long upperLimit) {
        // The exclusive upper bound comes before the inclusive lower bound in the SQL, which is
        // why upperLimit is bound third and minMid fourth.
        final String _sql = "select count(echatId) from messages where visitorId = ? and companyId = ? and mid < ? and mid >= ? and show = 1 order by mid DESC, createTime DESC, echatId DESC";
        // Four placeholders: visitorId, companyId, the upper bound, the lower bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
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
        _argIndex = 3;
        // upperLimit fills mid < ?, the exclusive bound.
        if (upperLimit == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, upperLimit);
        }
        _argIndex = 4;
        // minMid fills mid >= ?, the inclusive bound. If minMid is not below upperLimit, no mid
        // can satisfy both and the count is 0.
        if (minMid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, minMid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final Integer _result;
            // One row always comes back from count, so this branch decides the value.
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            // An Integer is returned; null appears only on the no-row path.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the shown messages of one visitor and company with minLimit <= mid < upperLimit,
    // newest first by mid, then createTime, then echatId. Example: minLimit 10 and upperLimit 20
    // return mids 19 down to 10.
    @Override
    public List<ChatMessage> getMessagesInMidRange(final Long minLimit, final Long upperLimit,
            final String visitorId, final Long companyId) {
        // Rows sharing a mid are ordered by createTime and then echatId, both descending, which
        // makes the order fully determined for distinct echatIds.
        final String _sql = "select * from messages where mid < ? and mid >= ? and visitorId = ? and companyId = ? and show == 1 order by mid DESC, createTime DESC, echatId DESC";
        // Four placeholders: upper bound, lower bound, visitorId, companyId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // minLimit is the first parameter, but the first placeholder is the exclusive upper bound,
        // so upperLimit is bound first.
        if (upperLimit == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, upperLimit);
        }
        _argIndex = 2;
        // minLimit fills the inclusive mid >= ? bound.
        if (minLimit == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, minLimit);
        }
        _argIndex = 3;
        // visitorId and companyId come after the two bounds in this query.
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 4;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the bound query without copying the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
            final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorId");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfTalkGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfEt = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
            final int _cursorIndexOfMt = CursorUtil.getColumnIndexOrThrow(_cursor, "mt");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfH5Extra = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Extra");
            final int _cursorIndexOfNativeExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeExtra");
            final int _cursorIndexOfBridgeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeMsgId");
            final int _cursorIndexOfClientFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientFileId");
            final int _cursorIndexOfIdentityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identityKey");
            final int _cursorIndexOfIsForward = CursorUtil.getColumnIndexOrThrow(_cursor, "isForward");
            final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            // Empty when the range holds no shown rows or when any argument is null.
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                    _item.setVisitorId(null);
                } else {
                    _item.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                }
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _item.setCompanyId(null);
                } else {
                    _item.setCompanyId(_cursor.getInt(_cursorIndexOfCompanyId));
                }
                if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                    _item.setTalkGroupId(null);
                } else {
                    _item.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                }
                // mid is never NULL in this result, because both range comparisons fail for NULL.
                if (_cursor.isNull(_cursorIndexOfMid)) {
                    _item.setMid(null);
                } else {
                    _item.setMid(_cursor.getInt(_cursorIndexOfMid));
                }
                if (_cursor.isNull(_cursorIndexOfEt)) {
                    _item.setEt(null);
                } else {
                    _item.setEt(_cursor.getString(_cursorIndexOfEt));
                }
                if (_cursor.isNull(_cursorIndexOfMt)) {
                    _item.setMt(null);
                } else {
                    _item.setMt(_cursor.getString(_cursorIndexOfMt));
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfData);
                }
                // JSON columns are rebuilt into maps for every row returned.
                _item.setData(JsonMapUtils.parseMap(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfH5Extra)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfH5Extra);
                }
                _item.setH5Extra(JsonMapUtils.parseMap(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNativeExtra)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNativeExtra);
                }
                _item.setNativeExtra(JsonMapUtils.parseMap(_tmp_2));
                if (_cursor.isNull(_cursorIndexOfBridgeMsgId)) {
                    _item.setBridgeMsgId(null);
                } else {
                    _item.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                }
                if (_cursor.isNull(_cursorIndexOfClientFileId)) {
                    _item.setClientFileId(null);
                } else {
                    _item.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                }
                if (_cursor.isNull(_cursorIndexOfIdentityKey)) {
                    _item.setIdentityKey(null);
                } else {
                    _item.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                }
                _item.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _item.setShow(_cursor.getInt(_cursorIndexOfShow));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.add(_item);
            }
            // Returned in the descending order of the query.
            return _result;
        } finally {
            // Resources are freed even when building a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every shown message of one visitor and company with mid at or above startMid, newest
    // first. There is no upper bound and no limit, so the whole tail from startMid is loaded.
    @Override
    public List<ChatMessage> getMessagesFromMid(final Long startMid, final String visitorId,
            final Long companyId) {
        // The mid >= ? comparison alone already fails for NULL mids; together with mid not null,
        // only rows with a mid are returned.
        final String _sql = "select * from messages where mid not null and mid >= ? and visitorId = ? and companyId = ? and show == 1 order by mid DESC, createTime DESC, echatId DESC";
        // Three placeholders in the order startMid, visitorId, companyId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null startMid makes mid >= NULL unknown for every row, so the list is empty.
        if (startMid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, startMid);
        }
        _argIndex = 2;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 3;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        __db.assertNotSuspendingTransaction();
        // The query is run straight away on the calling thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
            final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorId");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfTalkGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfEt = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
            final int _cursorIndexOfMt = CursorUtil.getColumnIndexOrThrow(_cursor, "mt");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfH5Extra = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Extra");
            final int _cursorIndexOfNativeExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeExtra");
            final int _cursorIndexOfBridgeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeMsgId");
            final int _cursorIndexOfClientFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientFileId");
            final int _cursorIndexOfIdentityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identityKey");
            final int _cursorIndexOfIsForward = CursorUtil.getColumnIndexOrThrow(_cursor, "isForward");
            final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            // The list size equals the number of matching rows, which is unbounded here.
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                    _item.setVisitorId(null);
                } else {
                    _item.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                }
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _item.setCompanyId(null);
                } else {
                    _item.setCompanyId(_cursor.getInt(_cursorIndexOfCompanyId));
                }
                if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                    _item.setTalkGroupId(null);
                } else {
                    _item.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                }
                // mid is read into the boxed setter and is never null for these rows.
                if (_cursor.isNull(_cursorIndexOfMid)) {
                    _item.setMid(null);
                } else {
                    _item.setMid(_cursor.getInt(_cursorIndexOfMid));
                }
                if (_cursor.isNull(_cursorIndexOfEt)) {
                    _item.setEt(null);
                } else {
                    _item.setEt(_cursor.getString(_cursorIndexOfEt));
                }
                if (_cursor.isNull(_cursorIndexOfMt)) {
                    _item.setMt(null);
                } else {
                    _item.setMt(_cursor.getString(_cursorIndexOfMt));
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfData);
                }
                _item.setData(JsonMapUtils.parseMap(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfH5Extra)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfH5Extra);
                }
                _item.setH5Extra(JsonMapUtils.parseMap(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNativeExtra)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNativeExtra);
                }
                _item.setNativeExtra(JsonMapUtils.parseMap(_tmp_2));
                if (_cursor.isNull(_cursorIndexOfBridgeMsgId)) {
                    _item.setBridgeMsgId(null);
                } else {
                    _item.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                }
                if (_cursor.isNull(_cursorIndexOfClientFileId)) {
                    _item.setClientFileId(null);
                } else {
                    _item.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                }
                if (_cursor.isNull(_cursorIndexOfIdentityKey)) {
                    _item.setIdentityKey(null);
                } else {
                    _item.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                }
                _item.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _item.setShow(_cursor.getInt(_cursorIndexOfShow));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.add(_item);
            }
            // Highest mid first, matching the ORDER BY.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns up to selectCount shown messages of one visitor and company that have a mid, newest
    // first. Example: mids 1 to 50 with selectCount 20 return mids 50 down to 31.
    @Override
    public List<ChatMessage> getRecentMessages(final String visitorId, final Long companyId,
            final Integer selectCount) {
        // LIMIT applies after the sort, so the cap keeps the newest rows, not arbitrary ones.
        final String _sql = "select * from messages where mid not null and visitorId = ? and companyId = ? and show == 1 order by mid DESC, createTime DESC, echatId DESC limit ?";
        // Three placeholders: visitorId, companyId, then the limit.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
        _argIndex = 3;
        // selectCount is bound into the LIMIT. In SQLite a negative limit removes the cap, so -1
        // returns every match.
        if (selectCount == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, selectCount);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the capped query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
            final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorId");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfTalkGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfEt = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
            final int _cursorIndexOfMt = CursorUtil.getColumnIndexOrThrow(_cursor, "mt");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfH5Extra = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Extra");
            final int _cursorIndexOfNativeExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeExtra");
            final int _cursorIndexOfBridgeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeMsgId");
            final int _cursorIndexOfClientFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientFileId");
            final int _cursorIndexOfIdentityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identityKey");
            final int _cursorIndexOfIsForward = CursorUtil.getColumnIndexOrThrow(_cursor, "isForward");
            final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            // At most selectCount entries, fewer when the conversation is shorter.
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                    _item.setVisitorId(null);
                } else {
                    _item.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                }
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _item.setCompanyId(null);
                } else {
                    _item.setCompanyId(_cursor.getInt(_cursorIndexOfCompanyId));
                }
                if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                    _item.setTalkGroupId(null);
                } else {
                    _item.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                }
                // mid is never null here because of mid not null in the WHERE clause.
                if (_cursor.isNull(_cursorIndexOfMid)) {
                    _item.setMid(null);
                } else {
                    _item.setMid(_cursor.getInt(_cursorIndexOfMid));
                }
                if (_cursor.isNull(_cursorIndexOfEt)) {
                    _item.setEt(null);
                } else {
                    _item.setEt(_cursor.getString(_cursorIndexOfEt));
                }
                if (_cursor.isNull(_cursorIndexOfMt)) {
                    _item.setMt(null);
                } else {
                    _item.setMt(_cursor.getString(_cursorIndexOfMt));
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfData);
                }
                _item.setData(JsonMapUtils.parseMap(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfH5Extra)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfH5Extra);
                }
                _item.setH5Extra(JsonMapUtils.parseMap(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNativeExtra)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNativeExtra);
                }
                _item.setNativeExtra(JsonMapUtils.parseMap(_tmp_2));
                if (_cursor.isNull(_cursorIndexOfBridgeMsgId)) {
                    _item.setBridgeMsgId(null);
                } else {
                    _item.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                }
                if (_cursor.isNull(_cursorIndexOfClientFileId)) {
                    _item.setClientFileId(null);
                } else {
                    _item.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                }
                if (_cursor.isNull(_cursorIndexOfIdentityKey)) {
                    _item.setIdentityKey(null);
                } else {
                    _item.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                }
                _item.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _item.setShow(_cursor.getInt(_cursorIndexOfShow));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.add(_item);
            }
            // The first element has the largest mid; the last is the oldest within the cap.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns at most selectCount shown messages with mid >= startMid for one visitor and company,
    // newest first. Example: mids 1 to 50, startMid 40 and selectCount 5 give 50 to 46; with
    // selectCount 20 only the eleven mids 50 down to 40 qualify.
    @Override
    public List<ChatMessage> getRecentMessagesFromMid(final String visitorId, final Long companyId,
            final Long startMid, final Integer selectCount) {
        // The limit takes the newest rows, so when more than selectCount rows qualify, the ones
        // nearest startMid are dropped.
        final String _sql = "SELECT * FROM messages where mid >= ? and visitorId = ? and companyId = ? and show == 1 order by mid DESC, createTime DESC, echatId DESC limit ?";
        // Four placeholders: startMid, visitorId, companyId, selectCount.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // A null startMid yields an empty list, because mid >= NULL never holds.
        if (startMid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, startMid);
        }
        _argIndex = 2;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 3;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        _argIndex = 4;
        // selectCount fills the LIMIT; a negative value means no cap.
        if (selectCount == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, selectCount);
        }
        __db.assertNotSuspendingTransaction();
        // Executes the bounded range query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
            final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorId");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfTalkGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfEt = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
            final int _cursorIndexOfMt = CursorUtil.getColumnIndexOrThrow(_cursor, "mt");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfH5Extra = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Extra");
            final int _cursorIndexOfNativeExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeExtra");
            final int _cursorIndexOfBridgeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeMsgId");
            final int _cursorIndexOfClientFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientFileId");
            final int _cursorIndexOfIdentityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identityKey");
            final int _cursorIndexOfIsForward = CursorUtil.getColumnIndexOrThrow(_cursor, "isForward");
            final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            // Sized to the rows actually returned, never more than the limit.
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                    _item.setVisitorId(null);
                } else {
                    _item.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                }
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _item.setCompanyId(null);
                } else {
                    _item.setCompanyId(_cursor.getInt(_cursorIndexOfCompanyId));
                }
                if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                    _item.setTalkGroupId(null);
                } else {
                    _item.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                }
                if (_cursor.isNull(_cursorIndexOfMid)) {
                    _item.setMid(null);
                } else {
                    _item.setMid(_cursor.getInt(_cursorIndexOfMid));
                }
                if (_cursor.isNull(_cursorIndexOfEt)) {
                    _item.setEt(null);
                } else {
                    _item.setEt(_cursor.getString(_cursorIndexOfEt));
                }
                if (_cursor.isNull(_cursorIndexOfMt)) {
                    _item.setMt(null);
                } else {
                    _item.setMt(_cursor.getString(_cursorIndexOfMt));
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfData);
                }
                _item.setData(JsonMapUtils.parseMap(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfH5Extra)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfH5Extra);
                }
                _item.setH5Extra(JsonMapUtils.parseMap(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNativeExtra)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNativeExtra);
                }
                _item.setNativeExtra(JsonMapUtils.parseMap(_tmp_2));
                if (_cursor.isNull(_cursorIndexOfBridgeMsgId)) {
                    _item.setBridgeMsgId(null);
                } else {
                    _item.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                }
                if (_cursor.isNull(_cursorIndexOfClientFileId)) {
                    _item.setClientFileId(null);
                } else {
                    _item.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                }
                if (_cursor.isNull(_cursorIndexOfIdentityKey)) {
                    _item.setIdentityKey(null);
                } else {
                    _item.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                }
                _item.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _item.setShow(_cursor.getInt(_cursorIndexOfShow));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.add(_item);
            }
            // Newest first, as with the other descending reads.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Same filter and order as getRecentMessagesFromMid, but with no LIMIT, so every shown message
    // from startMid upward is returned.
    @Override
    public List<ChatMessage> getMessagesSinceMid(final String visitorId, final Long companyId,
            final Long startMid) {
        // No LIMIT clause, so the number of rows depends only on how many mids lie at or above
        // startMid.
        final String _sql = "SELECT * FROM messages where mid >= ? and visitorId = ? and companyId = ? and show == 1 order by mid DESC, createTime DESC, echatId DESC";
        // Three placeholders: startMid, visitorId, companyId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null startMid binds NULL, and the list is empty.
        if (startMid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, startMid);
        }
        _argIndex = 2;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 3;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the unbounded range query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
            final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorId");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfTalkGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfEt = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
            final int _cursorIndexOfMt = CursorUtil.getColumnIndexOrThrow(_cursor, "mt");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfH5Extra = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Extra");
            final int _cursorIndexOfNativeExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeExtra");
            final int _cursorIndexOfBridgeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeMsgId");
            final int _cursorIndexOfClientFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientFileId");
            final int _cursorIndexOfIdentityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identityKey");
            final int _cursorIndexOfIsForward = CursorUtil.getColumnIndexOrThrow(_cursor, "isForward");
            final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            // Can be large for a long conversation, since nothing caps it.
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                    _item.setVisitorId(null);
                } else {
                    _item.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                }
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _item.setCompanyId(null);
                } else {
                    _item.setCompanyId(_cursor.getInt(_cursorIndexOfCompanyId));
                }
                if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                    _item.setTalkGroupId(null);
                } else {
                    _item.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                }
                if (_cursor.isNull(_cursorIndexOfMid)) {
                    _item.setMid(null);
                } else {
                    _item.setMid(_cursor.getInt(_cursorIndexOfMid));
                }
                if (_cursor.isNull(_cursorIndexOfEt)) {
                    _item.setEt(null);
                } else {
                    _item.setEt(_cursor.getString(_cursorIndexOfEt));
                }
                if (_cursor.isNull(_cursorIndexOfMt)) {
                    _item.setMt(null);
                } else {
                    _item.setMt(_cursor.getString(_cursorIndexOfMt));
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfData);
                }
                _item.setData(JsonMapUtils.parseMap(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfH5Extra)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfH5Extra);
                }
                _item.setH5Extra(JsonMapUtils.parseMap(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNativeExtra)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNativeExtra);
                }
                _item.setNativeExtra(JsonMapUtils.parseMap(_tmp_2));
                if (_cursor.isNull(_cursorIndexOfBridgeMsgId)) {
                    _item.setBridgeMsgId(null);
                } else {
                    _item.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                }
                if (_cursor.isNull(_cursorIndexOfClientFileId)) {
                    _item.setClientFileId(null);
                } else {
                    _item.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                }
                if (_cursor.isNull(_cursorIndexOfIdentityKey)) {
                    _item.setIdentityKey(null);
                } else {
                    _item.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                }
                _item.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _item.setShow(_cursor.getInt(_cursorIndexOfShow));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.add(_item);
            }
            // Returned in descending mid, createTime, echatId order.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the messages of one visitor and company with a non-null et, a sendStatus other than
    // 1 and a mid strictly above the given one, newest first. Unlike most reads here it does not
    // filter on show, so hidden rows are included.
    @Override
    public List<ChatMessage> getMessagesAfterMid(final String visitorId, final Long companyId,
            final Integer mid) {
        // mid > ? is strict. Example: with mid 10, rows with mid 10 are excluded and rows with mid
        // 11 and above qualify.
        final String _sql = "SELECT * FROM messages where visitorId = ? and companyId = ? and et not null and sendStatus != 1 and mid > ? order by mid DESC, createTime DESC, echatId DESC";
        // Placeholder order: visitorId, companyId, mid.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
        _argIndex = 3;
        // mid arrives as an Integer and is widened for bindLong; a null mid makes mid > NULL
        // unknown and the list empty.
        if (mid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, mid);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the status-filtered query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
            final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorId");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfTalkGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfEt = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
            final int _cursorIndexOfMt = CursorUtil.getColumnIndexOrThrow(_cursor, "mt");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfH5Extra = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Extra");
            final int _cursorIndexOfNativeExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeExtra");
            final int _cursorIndexOfBridgeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeMsgId");
            final int _cursorIndexOfClientFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientFileId");
            final int _cursorIndexOfIdentityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identityKey");
            final int _cursorIndexOfIsForward = CursorUtil.getColumnIndexOrThrow(_cursor, "isForward");
            final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            // Rows with sendStatus 1 never appear in this list.
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                    _item.setVisitorId(null);
                } else {
                    _item.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                }
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _item.setCompanyId(null);
                } else {
                    _item.setCompanyId(_cursor.getInt(_cursorIndexOfCompanyId));
                }
                if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                    _item.setTalkGroupId(null);
                } else {
                    _item.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                }
                if (_cursor.isNull(_cursorIndexOfMid)) {
                    _item.setMid(null);
                } else {
                    _item.setMid(_cursor.getInt(_cursorIndexOfMid));
                }
                // et is never null in this result because of the et not null condition.
                if (_cursor.isNull(_cursorIndexOfEt)) {
                    _item.setEt(null);
                } else {
                    _item.setEt(_cursor.getString(_cursorIndexOfEt));
                }
                if (_cursor.isNull(_cursorIndexOfMt)) {
                    _item.setMt(null);
                } else {
                    _item.setMt(_cursor.getString(_cursorIndexOfMt));
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfData);
                }
                _item.setData(JsonMapUtils.parseMap(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfH5Extra)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfH5Extra);
                }
                _item.setH5Extra(JsonMapUtils.parseMap(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNativeExtra)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNativeExtra);
                }
                _item.setNativeExtra(JsonMapUtils.parseMap(_tmp_2));
                if (_cursor.isNull(_cursorIndexOfBridgeMsgId)) {
                    _item.setBridgeMsgId(null);
                } else {
                    _item.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                }
                if (_cursor.isNull(_cursorIndexOfClientFileId)) {
                    _item.setClientFileId(null);
                } else {
                    _item.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                }
                if (_cursor.isNull(_cursorIndexOfIdentityKey)) {
                    _item.setIdentityKey(null);
                } else {
                    _item.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                }
                _item.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _item.setShow(_cursor.getInt(_cursorIndexOfShow));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.add(_item);
            }
            // Newest first, including rows with show 0.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Fetches the row with this echatId only if it belongs to the given visitor and company, and
    // returns null otherwise. The ORDER BY with limit 1 keeps the result to one row.
    @Override
    public ChatMessage getMessageByEchatId(final String visitorId, final Long companyId,
            final Integer rowId) {
        // The visitor and company conditions mean the right id under the wrong owner returns null.
        final String _sql = "select * from messages where visitorId = ? and companyId = ? and echatId = ? order by echatId DESC limit 1";
        // Three placeholders: visitorId, companyId, rowId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
        _argIndex = 3;
        // A null rowId binds NULL, which matches no row, so the method returns null.
        if (rowId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, rowId);
        }
        __db.assertNotSuspendingTransaction();
        // At most one row comes back because of limit 1.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
            final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorId");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfTalkGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfEt = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
            final int _cursorIndexOfMt = CursorUtil.getColumnIndexOrThrow(_cursor, "mt");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfH5Extra = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Extra");
            final int _cursorIndexOfNativeExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeExtra");
            final int _cursorIndexOfBridgeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeMsgId");
            final int _cursorIndexOfClientFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientFileId");
            final int _cursorIndexOfIdentityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identityKey");
            final int _cursorIndexOfIsForward = CursorUtil.getColumnIndexOrThrow(_cursor, "isForward");
            final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            // Either a fully mapped message or null; a half-filled object is never returned.
            final ChatMessage _result;
            // moveToFirst is false when nothing matched, which gives null instead of an empty
            // ChatMessage.
            if (_cursor.moveToFirst()) {
                _result = new ChatMessage();
                _result.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                    _result.setVisitorId(null);
                } else {
                    _result.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                }
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _result.setCompanyId(null);
                } else {
                    _result.setCompanyId(_cursor.getInt(_cursorIndexOfCompanyId));
                }
                if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                    _result.setTalkGroupId(null);
                } else {
                    _result.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                }
                if (_cursor.isNull(_cursorIndexOfMid)) {
                    _result.setMid(null);
                } else {
                    _result.setMid(_cursor.getInt(_cursorIndexOfMid));
                }
                if (_cursor.isNull(_cursorIndexOfEt)) {
                    _result.setEt(null);
                } else {
                    _result.setEt(_cursor.getString(_cursorIndexOfEt));
                }
                if (_cursor.isNull(_cursorIndexOfMt)) {
                    _result.setMt(null);
                } else {
                    _result.setMt(_cursor.getString(_cursorIndexOfMt));
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfData);
                }
                _result.setData(JsonMapUtils.parseMap(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfH5Extra)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfH5Extra);
                }
                _result.setH5Extra(JsonMapUtils.parseMap(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNativeExtra)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNativeExtra);
                }
                _result.setNativeExtra(JsonMapUtils.parseMap(_tmp_2));
                if (_cursor.isNull(_cursorIndexOfBridgeMsgId)) {
                    _result.setBridgeMsgId(null);
                } else {
                    _result.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                }
                if (_cursor.isNull(_cursorIndexOfClientFileId)) {
                    _result.setClientFileId(null);
                } else {
                    _result.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                }
                if (_cursor.isNull(_cursorIndexOfIdentityKey)) {
                    _result.setIdentityKey(null);
                } else {
                    _result.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                }
                _result.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _result.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _result.setShow(_cursor.getInt(_cursorIndexOfShow));
                _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            } else {
                // No matching row: null is returned, and callers must check for it.
                _result = null;
            }
            // The finally still closes the cursor and releases the query before this returns.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up a row by echatId alone, across all visitors and companies. It returns the first row
    // found, or null.
    @Override
    public ChatMessage getMessageByRowId(final Integer rowId) {
        // No ORDER BY or LIMIT; only the first row of the cursor is read.
        final String _sql = "SELECT * FROM messages where echatId = ?";
        // One placeholder for the echatId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null rowId binds NULL, and echatId = NULL matches nothing, so the result is null.
        if (rowId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, rowId);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the key lookup.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
            final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorId");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfTalkGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfEt = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
            final int _cursorIndexOfMt = CursorUtil.getColumnIndexOrThrow(_cursor, "mt");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfH5Extra = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Extra");
            final int _cursorIndexOfNativeExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeExtra");
            final int _cursorIndexOfBridgeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeMsgId");
            final int _cursorIndexOfClientFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientFileId");
            final int _cursorIndexOfIdentityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identityKey");
            final int _cursorIndexOfIsForward = CursorUtil.getColumnIndexOrThrow(_cursor, "isForward");
            final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final ChatMessage _result;
            // Only the first row is mapped; any further rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = new ChatMessage();
                _result.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                    _result.setVisitorId(null);
                } else {
                    _result.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                }
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _result.setCompanyId(null);
                } else {
                    _result.setCompanyId(_cursor.getInt(_cursorIndexOfCompanyId));
                }
                if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                    _result.setTalkGroupId(null);
                } else {
                    _result.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                }
                if (_cursor.isNull(_cursorIndexOfMid)) {
                    _result.setMid(null);
                } else {
                    _result.setMid(_cursor.getInt(_cursorIndexOfMid));
                }
                if (_cursor.isNull(_cursorIndexOfEt)) {
                    _result.setEt(null);
                } else {
                    _result.setEt(_cursor.getString(_cursorIndexOfEt));
                }
                if (_cursor.isNull(_cursorIndexOfMt)) {
                    _result.setMt(null);
                } else {
                    _result.setMt(_cursor.getString(_cursorIndexOfMt));
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfData);
                }
                _result.setData(JsonMapUtils.parseMap(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfH5Extra)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfH5Extra);
                }
                _result.setH5Extra(JsonMapUtils.parseMap(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNativeExtra)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNativeExtra);
                }
                _result.setNativeExtra(JsonMapUtils.parseMap(_tmp_2));
                if (_cursor.isNull(_cursorIndexOfBridgeMsgId)) {
                    _result.setBridgeMsgId(null);
                } else {
                    _result.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                }
                if (_cursor.isNull(_cursorIndexOfClientFileId)) {
                    _result.setClientFileId(null);
                } else {
                    _result.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                }
                if (_cursor.isNull(_cursorIndexOfIdentityKey)) {
                    _result.setIdentityKey(null);
                } else {
                    _result.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                }
                _result.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _result.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _result.setShow(_cursor.getInt(_cursorIndexOfShow));
                _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            } else {
                // Null when no row has this echatId.
                _result = null;
            }
            // Resources are freed in finally after this value is chosen.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the newest message of one visitor and company whose mt is non-null or whose
    // sendStatus is 1, or null. show is not checked.
    @Override
    public ChatMessage getLatestVisibleMessage(final String visitorId, final Long companyId) {
        // SQLite sorts NULL below every number, so in this descending order a row with NULL mid
        // comes after every row that has a mid. Example: a row with mid 5 wins over a
        // later-created row whose mid is NULL.
        final String _sql = "SELECT * FROM messages where visitorId = ? and companyId = ? and ( mt not null or sendStatus = 1 ) order by mid DESC, createTime DESC, echatId DESC limit 1";
        // Two placeholders: visitorId, companyId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null visitorId returns null, since the equality never holds.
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
        // limit 1 leaves at most one row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
            final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorId");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfTalkGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfEt = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
            final int _cursorIndexOfMt = CursorUtil.getColumnIndexOrThrow(_cursor, "mt");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfH5Extra = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Extra");
            final int _cursorIndexOfNativeExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeExtra");
            final int _cursorIndexOfBridgeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeMsgId");
            final int _cursorIndexOfClientFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientFileId");
            final int _cursorIndexOfIdentityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identityKey");
            final int _cursorIndexOfIsForward = CursorUtil.getColumnIndexOrThrow(_cursor, "isForward");
            final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final ChatMessage _result;
            // The first row after sorting is the newest by mid, then createTime, then echatId.
            if (_cursor.moveToFirst()) {
                _result = new ChatMessage();
                _result.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                    _result.setVisitorId(null);
                } else {
                    _result.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                }
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _result.setCompanyId(null);
                } else {
                    _result.setCompanyId(_cursor.getInt(_cursorIndexOfCompanyId));
                }
                if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                    _result.setTalkGroupId(null);
                } else {
                    _result.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                }
                // mid can be null here, since this query does not require it; the boxed setter
                // keeps that null.
                if (_cursor.isNull(_cursorIndexOfMid)) {
                    _result.setMid(null);
                } else {
                    _result.setMid(_cursor.getInt(_cursorIndexOfMid));
                }
                if (_cursor.isNull(_cursorIndexOfEt)) {
                    _result.setEt(null);
                } else {
                    _result.setEt(_cursor.getString(_cursorIndexOfEt));
                }
                if (_cursor.isNull(_cursorIndexOfMt)) {
                    _result.setMt(null);
                } else {
                    _result.setMt(_cursor.getString(_cursorIndexOfMt));
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfData);
                }
                _result.setData(JsonMapUtils.parseMap(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfH5Extra)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfH5Extra);
                }
                _result.setH5Extra(JsonMapUtils.parseMap(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNativeExtra)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNativeExtra);
                }
                _result.setNativeExtra(JsonMapUtils.parseMap(_tmp_2));
                if (_cursor.isNull(_cursorIndexOfBridgeMsgId)) {
                    _result.setBridgeMsgId(null);
                } else {
                    _result.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                }
                if (_cursor.isNull(_cursorIndexOfClientFileId)) {
                    _result.setClientFileId(null);
                } else {
                    _result.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                }
                if (_cursor.isNull(_cursorIndexOfIdentityKey)) {
                    _result.setIdentityKey(null);
                } else {
                    _result.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                }
                _result.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _result.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _result.setShow(_cursor.getInt(_cursorIndexOfShow));
                _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            } else {
                // No qualifying row for this visitor and company yields null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the shown message with exactly this mid for the visitor and company, or null. If
    // several rows share that mid, the one with the largest createTime wins, and then the largest
    // echatId.
    @Override
    public ChatMessage getMessageByMid(final String visitorId, final Long companyId,
            final Integer mid) {
        // With mid fixed by =, sorting by mid changes nothing and createTime, then echatId, decide
        // among duplicates.
        final String _sql = "select * from messages where mid = ? and visitorId = ? and companyId = ? and show == 1 order by mid DESC, createTime DESC, echatId DESC limit 1";
        // Placeholders: mid, visitorId, companyId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null mid binds NULL and the result is null.
        if (mid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, mid);
        }
        _argIndex = 2;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 3;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        __db.assertNotSuspendingTransaction();
        // At most one row comes back.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
            final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorId");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfTalkGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfEt = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
            final int _cursorIndexOfMt = CursorUtil.getColumnIndexOrThrow(_cursor, "mt");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfH5Extra = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Extra");
            final int _cursorIndexOfNativeExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeExtra");
            final int _cursorIndexOfBridgeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeMsgId");
            final int _cursorIndexOfClientFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientFileId");
            final int _cursorIndexOfIdentityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identityKey");
            final int _cursorIndexOfIsForward = CursorUtil.getColumnIndexOrThrow(_cursor, "isForward");
            final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final ChatMessage _result;
            // Maps the winning row or falls through to null.
            if (_cursor.moveToFirst()) {
                _result = new ChatMessage();
                _result.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                    _result.setVisitorId(null);
                } else {
                    _result.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                }
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _result.setCompanyId(null);
                } else {
                    _result.setCompanyId(_cursor.getInt(_cursorIndexOfCompanyId));
                }
                if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                    _result.setTalkGroupId(null);
                } else {
                    _result.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                }
                if (_cursor.isNull(_cursorIndexOfMid)) {
                    _result.setMid(null);
                } else {
                    _result.setMid(_cursor.getInt(_cursorIndexOfMid));
                }
                if (_cursor.isNull(_cursorIndexOfEt)) {
                    _result.setEt(null);
                } else {
                    _result.setEt(_cursor.getString(_cursorIndexOfEt));
                }
                if (_cursor.isNull(_cursorIndexOfMt)) {
                    _result.setMt(null);
                } else {
                    _result.setMt(_cursor.getString(_cursorIndexOfMt));
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfData);
                }
                _result.setData(JsonMapUtils.parseMap(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfH5Extra)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfH5Extra);
                }
                _result.setH5Extra(JsonMapUtils.parseMap(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNativeExtra)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNativeExtra);
                }
                _result.setNativeExtra(JsonMapUtils.parseMap(_tmp_2));
                if (_cursor.isNull(_cursorIndexOfBridgeMsgId)) {
                    _result.setBridgeMsgId(null);
                } else {
                    _result.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                }
                if (_cursor.isNull(_cursorIndexOfClientFileId)) {
                    _result.setClientFileId(null);
                } else {
                    _result.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                }
                if (_cursor.isNull(_cursorIndexOfIdentityKey)) {
                    _result.setIdentityKey(null);
                } else {
                    _result.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                }
                _result.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _result.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _result.setShow(_cursor.getInt(_cursorIndexOfShow));
                _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            } else {
                // No shown row with this mid: null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the shown messages of one visitor and company with minMid <= mid <= maxMid, newest
    // first. Both bounds are inclusive, unlike getMessagesInMidRange, whose upper bound is
    // exclusive. Example: minMid 10 and maxMid 20 return mids 20 down to 10.
    @Override
    public List<ChatMessage> getMessagesBetweenMids(final String visitorId, final Long companyId,
            final Long minMid, final Long maxMid) {
        // The upper bound appears first in the SQL, which fixes the binding order below.
        final String _sql = "select * from messages where mid <= ? and mid >= ? and visitorId = ? and companyId = ? and show == 1 order by mid DESC, createTime DESC, echatId DESC";
        // Four placeholders: maxMid, minMid, visitorId, companyId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // maxMid is bound first although it is the last parameter.
        if (maxMid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, maxMid);
        }
        _argIndex = 2;
        // minMid fills the second, inclusive lower bound; if it is above maxMid the list is empty.
        if (minMid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, minMid);
        }
        _argIndex = 3;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 4;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the closed-range query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
            final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorId");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfTalkGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfEt = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
            final int _cursorIndexOfMt = CursorUtil.getColumnIndexOrThrow(_cursor, "mt");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfH5Extra = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Extra");
            final int _cursorIndexOfNativeExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeExtra");
            final int _cursorIndexOfBridgeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeMsgId");
            final int _cursorIndexOfClientFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientFileId");
            final int _cursorIndexOfIdentityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identityKey");
            final int _cursorIndexOfIsForward = CursorUtil.getColumnIndexOrThrow(_cursor, "isForward");
            final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            // Holds every shown row in the range, with no limit.
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                    _item.setVisitorId(null);
                } else {
                    _item.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                }
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _item.setCompanyId(null);
                } else {
                    _item.setCompanyId(_cursor.getInt(_cursorIndexOfCompanyId));
                }
                if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                    _item.setTalkGroupId(null);
                } else {
                    _item.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                }
                if (_cursor.isNull(_cursorIndexOfMid)) {
                    _item.setMid(null);
                } else {
                    _item.setMid(_cursor.getInt(_cursorIndexOfMid));
                }
                if (_cursor.isNull(_cursorIndexOfEt)) {
                    _item.setEt(null);
                } else {
                    _item.setEt(_cursor.getString(_cursorIndexOfEt));
                }
                if (_cursor.isNull(_cursorIndexOfMt)) {
                    _item.setMt(null);
                } else {
                    _item.setMt(_cursor.getString(_cursorIndexOfMt));
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfData);
                }
                _item.setData(JsonMapUtils.parseMap(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfH5Extra)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfH5Extra);
                }
                _item.setH5Extra(JsonMapUtils.parseMap(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNativeExtra)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNativeExtra);
                }
                _item.setNativeExtra(JsonMapUtils.parseMap(_tmp_2));
                if (_cursor.isNull(_cursorIndexOfBridgeMsgId)) {
                    _item.setBridgeMsgId(null);
                } else {
                    _item.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                }
                if (_cursor.isNull(_cursorIndexOfClientFileId)) {
                    _item.setClientFileId(null);
                } else {
                    _item.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                }
                if (_cursor.isNull(_cursorIndexOfIdentityKey)) {
                    _item.setIdentityKey(null);
                } else {
                    _item.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                }
                _item.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _item.setShow(_cursor.getInt(_cursorIndexOfShow));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.add(_item);
            }
            // Descending order, so element 0 has mid equal to maxMid when such a row exists.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the row with the largest echatId among the visitor and company's messages with this
    // clientFileId, or null. show is not checked.
    @Override
    public ChatMessage getLatestByClientFileId(final String visitorId, final Long companyId,
            final String clientFileId) {
        // The newest matching row is chosen by echatId alone, not by mid or createTime.
        final String _sql = "select * from messages where visitorId = ? and companyId = ? and clientFileId = ? order by echatId DESC limit 1";
        // Placeholders: visitorId, companyId, clientFileId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
        _argIndex = 3;
        // A null clientFileId binds NULL, and clientFileId = NULL matches nothing, so the method
        // returns null.
        if (clientFileId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, clientFileId);
        }
        __db.assertNotSuspendingTransaction();
        // At most one row comes back.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
            final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorId");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfTalkGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfEt = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
            final int _cursorIndexOfMt = CursorUtil.getColumnIndexOrThrow(_cursor, "mt");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfH5Extra = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Extra");
            final int _cursorIndexOfNativeExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeExtra");
            final int _cursorIndexOfBridgeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeMsgId");
            final int _cursorIndexOfClientFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientFileId");
            final int _cursorIndexOfIdentityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identityKey");
            final int _cursorIndexOfIsForward = CursorUtil.getColumnIndexOrThrow(_cursor, "isForward");
            final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final ChatMessage _result;
            // The row with the highest echatId is mapped, if there is one.
            if (_cursor.moveToFirst()) {
                _result = new ChatMessage();
                _result.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                    _result.setVisitorId(null);
                } else {
                    _result.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                }
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _result.setCompanyId(null);
                } else {
                    _result.setCompanyId(_cursor.getInt(_cursorIndexOfCompanyId));
                }
                if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                    _result.setTalkGroupId(null);
                } else {
                    _result.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                }
                if (_cursor.isNull(_cursorIndexOfMid)) {
                    _result.setMid(null);
                } else {
                    _result.setMid(_cursor.getInt(_cursorIndexOfMid));
                }
                if (_cursor.isNull(_cursorIndexOfEt)) {
                    _result.setEt(null);
                } else {
                    _result.setEt(_cursor.getString(_cursorIndexOfEt));
                }
                if (_cursor.isNull(_cursorIndexOfMt)) {
                    _result.setMt(null);
                } else {
                    _result.setMt(_cursor.getString(_cursorIndexOfMt));
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfData);
                }
                _result.setData(JsonMapUtils.parseMap(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfH5Extra)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfH5Extra);
                }
                _result.setH5Extra(JsonMapUtils.parseMap(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNativeExtra)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNativeExtra);
                }
                _result.setNativeExtra(JsonMapUtils.parseMap(_tmp_2));
                if (_cursor.isNull(_cursorIndexOfBridgeMsgId)) {
                    _result.setBridgeMsgId(null);
                } else {
                    _result.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                }
                // clientFileId equals the argument for a returned row.
                if (_cursor.isNull(_cursorIndexOfClientFileId)) {
                    _result.setClientFileId(null);
                } else {
                    _result.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                }
                if (_cursor.isNull(_cursorIndexOfIdentityKey)) {
                    _result.setIdentityKey(null);
                } else {
                    _result.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                }
                _result.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _result.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _result.setShow(_cursor.getInt(_cursorIndexOfShow));
                _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            } else {
                // Null when no message carries this clientFileId.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the row with the largest echatId among the visitor and company's messages with this
    // bridgeMsgId, or null. show is not checked.
    @Override
    public ChatMessage getMessageByBridgeMsgId(final String visitorId, final Long companyId,
            final String bridgeMsgId) {
        // Duplicates of the same bridgeMsgId resolve to the highest echatId.
        final String _sql = "select * from messages where visitorId = ? and companyId = ? and bridgeMsgId = ? order by echatId DESC limit 1";
        // Placeholders: visitorId, companyId, bridgeMsgId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
        _argIndex = 3;
        // A null bridgeMsgId finds nothing and returns null.
        if (bridgeMsgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, bridgeMsgId);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the key lookup with limit 1.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
            final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorId");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfTalkGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfEt = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
            final int _cursorIndexOfMt = CursorUtil.getColumnIndexOrThrow(_cursor, "mt");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfH5Extra = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Extra");
            final int _cursorIndexOfNativeExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeExtra");
            final int _cursorIndexOfBridgeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeMsgId");
            final int _cursorIndexOfClientFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientFileId");
            final int _cursorIndexOfIdentityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identityKey");
            final int _cursorIndexOfIsForward = CursorUtil.getColumnIndexOrThrow(_cursor, "isForward");
            final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final ChatMessage _result;
            // Maps the single winning row.
            if (_cursor.moveToFirst()) {
                _result = new ChatMessage();
                _result.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                    _result.setVisitorId(null);
                } else {
                    _result.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                }
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _result.setCompanyId(null);
                } else {
                    _result.setCompanyId(_cursor.getInt(_cursorIndexOfCompanyId));
                }
                if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                    _result.setTalkGroupId(null);
                } else {
                    _result.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                }
                if (_cursor.isNull(_cursorIndexOfMid)) {
                    _result.setMid(null);
                } else {
                    _result.setMid(_cursor.getInt(_cursorIndexOfMid));
                }
                if (_cursor.isNull(_cursorIndexOfEt)) {
                    _result.setEt(null);
                } else {
                    _result.setEt(_cursor.getString(_cursorIndexOfEt));
                }
                if (_cursor.isNull(_cursorIndexOfMt)) {
                    _result.setMt(null);
                } else {
                    _result.setMt(_cursor.getString(_cursorIndexOfMt));
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfData);
                }
                _result.setData(JsonMapUtils.parseMap(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfH5Extra)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfH5Extra);
                }
                _result.setH5Extra(JsonMapUtils.parseMap(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNativeExtra)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNativeExtra);
                }
                _result.setNativeExtra(JsonMapUtils.parseMap(_tmp_2));
                // bridgeMsgId matches the argument for any row returned.
                if (_cursor.isNull(_cursorIndexOfBridgeMsgId)) {
                    _result.setBridgeMsgId(null);
                } else {
                    _result.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                }
                if (_cursor.isNull(_cursorIndexOfClientFileId)) {
                    _result.setClientFileId(null);
                } else {
                    _result.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                }
                if (_cursor.isNull(_cursorIndexOfIdentityKey)) {
                    _result.setIdentityKey(null);
                } else {
                    _result.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                }
                _result.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _result.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _result.setShow(_cursor.getInt(_cursorIndexOfShow));
                _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            } else {
                // No row with this bridgeMsgId: null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Pages backwards: up to selectCount shown messages with mid strictly below the given mid,
    // newest first. Example: mids 1 to 50, mid 31 and selectCount 10 return 30 down to 21; passing
    // the smallest mid returned, 21, as the next mid fetches 20 down to 11.
    @Override
    public List<ChatMessage> getMessagesBeforeMid(final Integer mid, final String visitorId,
            final Long companyId, final Integer selectCount) {
        // mid < ? is strict, so the message at the given mid is never repeated in the next page.
        final String _sql = "select * from messages where mid not null and mid < ? and visitorId = ? and companyId = ? and show == 1 order by mid DESC, createTime DESC, echatId DESC limit ?";
        // Four placeholders: mid, visitorId, companyId, selectCount.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // A null mid makes every comparison unknown, so the page is empty.
        if (mid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, mid);
        }
        _argIndex = 2;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 3;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        _argIndex = 4;
        // selectCount fills the LIMIT; a negative value removes the cap.
        if (selectCount == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, selectCount);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the paged query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
            final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorId");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfTalkGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfEt = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
            final int _cursorIndexOfMt = CursorUtil.getColumnIndexOrThrow(_cursor, "mt");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfH5Extra = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Extra");
            final int _cursorIndexOfNativeExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeExtra");
            final int _cursorIndexOfBridgeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeMsgId");
            final int _cursorIndexOfClientFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientFileId");
            final int _cursorIndexOfIdentityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identityKey");
            final int _cursorIndexOfIsForward = CursorUtil.getColumnIndexOrThrow(_cursor, "isForward");
            final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            // Holds at most selectCount rows.
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                    _item.setVisitorId(null);
                } else {
                    _item.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                }
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _item.setCompanyId(null);
                } else {
                    _item.setCompanyId(_cursor.getInt(_cursorIndexOfCompanyId));
                }
                if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                    _item.setTalkGroupId(null);
                } else {
                    _item.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                }
                if (_cursor.isNull(_cursorIndexOfMid)) {
                    _item.setMid(null);
                } else {
                    _item.setMid(_cursor.getInt(_cursorIndexOfMid));
                }
                if (_cursor.isNull(_cursorIndexOfEt)) {
                    _item.setEt(null);
                } else {
                    _item.setEt(_cursor.getString(_cursorIndexOfEt));
                }
                if (_cursor.isNull(_cursorIndexOfMt)) {
                    _item.setMt(null);
                } else {
                    _item.setMt(_cursor.getString(_cursorIndexOfMt));
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfData);
                }
                _item.setData(JsonMapUtils.parseMap(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfH5Extra)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfH5Extra);
                }
                _item.setH5Extra(JsonMapUtils.parseMap(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNativeExtra)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNativeExtra);
                }
                _item.setNativeExtra(JsonMapUtils.parseMap(_tmp_2));
                if (_cursor.isNull(_cursorIndexOfBridgeMsgId)) {
                    _item.setBridgeMsgId(null);
                } else {
                    _item.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                }
                if (_cursor.isNull(_cursorIndexOfClientFileId)) {
                    _item.setClientFileId(null);
                } else {
                    _item.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                }
                if (_cursor.isNull(_cursorIndexOfIdentityKey)) {
                    _item.setIdentityKey(null);
                } else {
                    _item.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                }
                _item.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _item.setShow(_cursor.getInt(_cursorIndexOfShow));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.add(_item);
            }
            // Newest first; the last element holds the smallest mid of the page.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns LiveData of the shown messages with isForward 0 and a mid for one visitor and
    // company. Room re-runs the query whenever the messages table changes while the LiveData has
    // active observers. The query has no ORDER BY, unlike getVisibleForwardFreeMessages with the
    // same filter, so list order is not guaranteed.
    @Override
    public LiveData<List<ChatMessage>> observeVisibleMessages(final String visitorId,
            final Long companyId) {
        // Same filter as getVisibleForwardFreeMessages, minus the sort.
        final String _sql = "select * from messages where mid not null and visitorId = ? and companyId = ? and isForward == 0 and show == 1";
        // The pooled query is bound once here and reused for every reload, so it is released only
        // in finalize, not after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null visitorId gives a LiveData that always emits an empty list.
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
        // The array names the tables whose changes trigger a reload. false marks the query as not
        // needing a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new Callable<List<ChatMessage>>() {
            @Override
            public List<ChatMessage> call() throws Exception {
                // No assertNotSuspendingTransaction here: Room runs this callable on its own query
                // executor, not on the caller's thread.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfEchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
                    final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorId");
                    final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
                    final int _cursorIndexOfTalkGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
                    final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
                    final int _cursorIndexOfEt = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
                    final int _cursorIndexOfMt = CursorUtil.getColumnIndexOrThrow(_cursor, "mt");
                    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    final int _cursorIndexOfH5Extra = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Extra");
                    final int _cursorIndexOfNativeExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeExtra");
                    final int _cursorIndexOfBridgeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeMsgId");
                    final int _cursorIndexOfClientFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientFileId");
                    final int _cursorIndexOfIdentityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identityKey");
                    final int _cursorIndexOfIsForward = CursorUtil.getColumnIndexOrThrow(_cursor, "isForward");
                    final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
                    final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    // A new list is built on each reload, so observers receive a fresh list every
                    // time.
                    final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ChatMessage _item;
                        _item = new ChatMessage();
                        _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                        if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                            _item.setVisitorId(null);
                        } else {
                            _item.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                        }
                        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                            _item.setCompanyId(null);
                        } else {
                            _item.setCompanyId(_cursor.getInt(_cursorIndexOfCompanyId));
                        }
                        if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                            _item.setTalkGroupId(null);
                        } else {
                            _item.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                        }
                        if (_cursor.isNull(_cursorIndexOfMid)) {
                            _item.setMid(null);
                        } else {
                            _item.setMid(_cursor.getInt(_cursorIndexOfMid));
                        }
                        if (_cursor.isNull(_cursorIndexOfEt)) {
                            _item.setEt(null);
                        } else {
                            _item.setEt(_cursor.getString(_cursorIndexOfEt));
                        }
                        if (_cursor.isNull(_cursorIndexOfMt)) {
                            _item.setMt(null);
                        } else {
                            _item.setMt(_cursor.getString(_cursorIndexOfMt));
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfData)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfData);
                        }
                        _item.setData(JsonMapUtils.parseMap(_tmp));
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfH5Extra)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfH5Extra);
                        }
                        _item.setH5Extra(JsonMapUtils.parseMap(_tmp_1));
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfNativeExtra)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfNativeExtra);
                        }
                        _item.setNativeExtra(JsonMapUtils.parseMap(_tmp_2));
                        if (_cursor.isNull(_cursorIndexOfBridgeMsgId)) {
                            _item.setBridgeMsgId(null);
                        } else {
                            _item.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                        }
                        if (_cursor.isNull(_cursorIndexOfClientFileId)) {
                            _item.setClientFileId(null);
                        } else {
                            _item.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                        }
                        if (_cursor.isNull(_cursorIndexOfIdentityKey)) {
                            _item.setIdentityKey(null);
                        } else {
                            _item.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                        }
                        _item.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                        _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                        _item.setShow(_cursor.getInt(_cursorIndexOfShow));
                        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                        _result.add(_item);
                    }
                    // Delivered to observers as the LiveData's new value.
                    return _result;
                } finally {
                    // Only the cursor is closed per run; the query stays bound for the next
                    // invalidation.
                    _cursor.close();
                }
            }

            // Runs when the garbage collector reclaims this callable, which returns the query to
            // the pool. Its timing is not guaranteed.
            @Override
            public void finalize() {
                // The statement is released exactly once, after no further reload can use it.
                _statement.release();
            }
        });
    }

    // Returns LiveData of the number of shown messages with isForward 0 for one visitor and
    // company, recomputed on each change to the messages table. Example: inserting one qualifying
    // message moves the value from 3 to 4.
    @Override
    public LiveData<Integer> observeUnforwardedCount(final String visitorId, final Long companyId) {
        // Same count as countVisibleMessagesAfter without the echatId bound.
        final String _sql = "select count(echatId) from messages where visitorId = ? and companyId = ? and isForward = 0 and show = 1";
        // Two placeholders, bound once and reused for every reload.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
        // The messages table is observed, so any insert, update or delete there triggers a
        // recount, even one for another visitor.
        return __db.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Runs on Room's executor for each reload.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // count always yields one row, so the emitted value is a number, 0 when
                    // nothing qualifies.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        // Only reached without a row, which the aggregate does not produce.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed after each recount; the query stays bound for the next
                    // one.
                    _cursor.close();
                }
            }

            // Returns the query to the pool once the callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Returns every message of one visitor across all companies, with no show, mid or status
    // filter and no guaranteed order.
    @Override
    public List<ChatMessage> getMessagesByVisitor(final String visitorId) {
        // Only visitorId restricts the rows.
        final String _sql = "select * from messages where visitorId = ?";
        // One placeholder for the visitorId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null visitorId returns an empty list, since the equality never holds.
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the visitor query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
            final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorId");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfTalkGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfEt = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
            final int _cursorIndexOfMt = CursorUtil.getColumnIndexOrThrow(_cursor, "mt");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfH5Extra = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Extra");
            final int _cursorIndexOfNativeExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeExtra");
            final int _cursorIndexOfBridgeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeMsgId");
            final int _cursorIndexOfClientFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientFileId");
            final int _cursorIndexOfIdentityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identityKey");
            final int _cursorIndexOfIsForward = CursorUtil.getColumnIndexOrThrow(_cursor, "isForward");
            final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            // Can include hidden and forwarded rows and rows without a mid.
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                    _item.setVisitorId(null);
                } else {
                    _item.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                }
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _item.setCompanyId(null);
                } else {
                    _item.setCompanyId(_cursor.getInt(_cursorIndexOfCompanyId));
                }
                if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                    _item.setTalkGroupId(null);
                } else {
                    _item.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                }
                if (_cursor.isNull(_cursorIndexOfMid)) {
                    _item.setMid(null);
                } else {
                    _item.setMid(_cursor.getInt(_cursorIndexOfMid));
                }
                if (_cursor.isNull(_cursorIndexOfEt)) {
                    _item.setEt(null);
                } else {
                    _item.setEt(_cursor.getString(_cursorIndexOfEt));
                }
                if (_cursor.isNull(_cursorIndexOfMt)) {
                    _item.setMt(null);
                } else {
                    _item.setMt(_cursor.getString(_cursorIndexOfMt));
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfData);
                }
                _item.setData(JsonMapUtils.parseMap(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfH5Extra)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfH5Extra);
                }
                _item.setH5Extra(JsonMapUtils.parseMap(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNativeExtra)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNativeExtra);
                }
                _item.setNativeExtra(JsonMapUtils.parseMap(_tmp_2));
                if (_cursor.isNull(_cursorIndexOfBridgeMsgId)) {
                    _item.setBridgeMsgId(null);
                } else {
                    _item.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                }
                if (_cursor.isNull(_cursorIndexOfClientFileId)) {
                    _item.setClientFileId(null);
                } else {
                    _item.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                }
                if (_cursor.isNull(_cursorIndexOfIdentityKey)) {
                    _item.setIdentityKey(null);
                } else {
                    _item.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                }
                _item.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _item.setShow(_cursor.getInt(_cursorIndexOfShow));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.add(_item);
            }
            // Order is whatever SQLite returns.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the row with the largest echatId among the visitor and company's messages with this
    // identityKey, or null. show is not checked.
    @Override
    public ChatMessage getMessageByIdentityKey(final String visitorId, final Long companyId,
            final String identityKey) {
        // Several rows with one identityKey resolve to the highest echatId.
        final String _sql = "select * from messages where visitorId = ? and companyId = ? and identityKey = ? order by echatId DESC limit 1";
        // Placeholders: visitorId, companyId, identityKey.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
        _argIndex = 3;
        // A null identityKey binds NULL and finds nothing.
        if (identityKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, identityKey);
        }
        __db.assertNotSuspendingTransaction();
        // At most one row comes back.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
            final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorId");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfTalkGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfEt = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
            final int _cursorIndexOfMt = CursorUtil.getColumnIndexOrThrow(_cursor, "mt");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfH5Extra = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Extra");
            final int _cursorIndexOfNativeExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeExtra");
            final int _cursorIndexOfBridgeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeMsgId");
            final int _cursorIndexOfClientFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientFileId");
            final int _cursorIndexOfIdentityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identityKey");
            final int _cursorIndexOfIsForward = CursorUtil.getColumnIndexOrThrow(_cursor, "isForward");
            final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final ChatMessage _result;
            // Maps the winning row, if any.
            if (_cursor.moveToFirst()) {
                _result = new ChatMessage();
                _result.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                    _result.setVisitorId(null);
                } else {
                    _result.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                }
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _result.setCompanyId(null);
                } else {
                    _result.setCompanyId(_cursor.getInt(_cursorIndexOfCompanyId));
                }
                if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                    _result.setTalkGroupId(null);
                } else {
                    _result.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                }
                if (_cursor.isNull(_cursorIndexOfMid)) {
                    _result.setMid(null);
                } else {
                    _result.setMid(_cursor.getInt(_cursorIndexOfMid));
                }
                if (_cursor.isNull(_cursorIndexOfEt)) {
                    _result.setEt(null);
                } else {
                    _result.setEt(_cursor.getString(_cursorIndexOfEt));
                }
                if (_cursor.isNull(_cursorIndexOfMt)) {
                    _result.setMt(null);
                } else {
                    _result.setMt(_cursor.getString(_cursorIndexOfMt));
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfData);
                }
                _result.setData(JsonMapUtils.parseMap(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfH5Extra)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfH5Extra);
                }
                _result.setH5Extra(JsonMapUtils.parseMap(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNativeExtra)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNativeExtra);
                }
                _result.setNativeExtra(JsonMapUtils.parseMap(_tmp_2));
                if (_cursor.isNull(_cursorIndexOfBridgeMsgId)) {
                    _result.setBridgeMsgId(null);
                } else {
                    _result.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                }
                if (_cursor.isNull(_cursorIndexOfClientFileId)) {
                    _result.setClientFileId(null);
                } else {
                    _result.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                }
                // identityKey equals the argument for a returned row.
                if (_cursor.isNull(_cursorIndexOfIdentityKey)) {
                    _result.setIdentityKey(null);
                } else {
                    _result.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                }
                _result.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _result.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _result.setShow(_cursor.getInt(_cursorIndexOfShow));
                _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            } else {
                // No row with this identityKey: null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns all rows, for every visitor and company, with a non-null et and show 0, unordered.
    @Override
    public List<ChatMessage> getUnshownMessages() {
        // No visitor or company filter, so the list can mix conversations.
        final String _sql = "SELECT * from messages where et not null and show == 0";
        // No placeholders to bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the unfiltered-by-owner query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
            final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorId");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfTalkGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfEt = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
            final int _cursorIndexOfMt = CursorUtil.getColumnIndexOrThrow(_cursor, "mt");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfH5Extra = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Extra");
            final int _cursorIndexOfNativeExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeExtra");
            final int _cursorIndexOfBridgeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeMsgId");
            final int _cursorIndexOfClientFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientFileId");
            final int _cursorIndexOfIdentityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identityKey");
            final int _cursorIndexOfIsForward = CursorUtil.getColumnIndexOrThrow(_cursor, "isForward");
            final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            // Empty when every stored row is shown or lacks et.
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                    _item.setVisitorId(null);
                } else {
                    _item.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                }
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _item.setCompanyId(null);
                } else {
                    _item.setCompanyId(_cursor.getInt(_cursorIndexOfCompanyId));
                }
                if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                    _item.setTalkGroupId(null);
                } else {
                    _item.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                }
                if (_cursor.isNull(_cursorIndexOfMid)) {
                    _item.setMid(null);
                } else {
                    _item.setMid(_cursor.getInt(_cursorIndexOfMid));
                }
                if (_cursor.isNull(_cursorIndexOfEt)) {
                    _item.setEt(null);
                } else {
                    _item.setEt(_cursor.getString(_cursorIndexOfEt));
                }
                if (_cursor.isNull(_cursorIndexOfMt)) {
                    _item.setMt(null);
                } else {
                    _item.setMt(_cursor.getString(_cursorIndexOfMt));
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfData);
                }
                _item.setData(JsonMapUtils.parseMap(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfH5Extra)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfH5Extra);
                }
                _item.setH5Extra(JsonMapUtils.parseMap(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNativeExtra)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNativeExtra);
                }
                _item.setNativeExtra(JsonMapUtils.parseMap(_tmp_2));
                if (_cursor.isNull(_cursorIndexOfBridgeMsgId)) {
                    _item.setBridgeMsgId(null);
                } else {
                    _item.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                }
                if (_cursor.isNull(_cursorIndexOfClientFileId)) {
                    _item.setClientFileId(null);
                } else {
                    _item.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                }
                if (_cursor.isNull(_cursorIndexOfIdentityKey)) {
                    _item.setIdentityKey(null);
                } else {
                    _item.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                }
                _item.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _item.setShow(_cursor.getInt(_cursorIndexOfShow));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.add(_item);
            }
            // Unordered list of hidden rows.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Builds an IN list with one placeholder per argument. It then returns every row, across all
    // visitors and companies, whose sendStatus is 2 or 3 and whose et is one of the given values.
    // Example: three ets produce et in (?,?,?) bound at positions 1 to 3.
    @Override
    public List<ChatMessage> getMessagesByEts(final String... ets) {
        // The SQL text depends on the number of arguments, so it is assembled per call instead of
        // being fixed.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // sendStatus values 2 and 3 are written into the SQL, not bound.
        _stringBuilder.append("SELECT * FROM messages where sendStatus in (2,3) and et in (");
        final int _inputSize = ets.length;
        // Appends one question mark per argument, separated by commas.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // Closes the IN list opened above.
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // 0 plus the list size: no fixed placeholders come before the list, so the count equals
        // the number of ets.
        final int _argCount = 0 + _inputSize;
        // The pooled query is sized to exactly this many arguments; binding past that count would
        // go out of range.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Each value is bound in order, starting at position 1.
        for (String _item : ets) {
            // A null element binds NULL, which never matches inside IN.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            // Advances to the next placeholder for the next element.
            _argIndex++;
        }
        // Assertion made after the variable-length binding is complete.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
            final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorId");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfTalkGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfEt = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
            final int _cursorIndexOfMt = CursorUtil.getColumnIndexOrThrow(_cursor, "mt");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfH5Extra = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Extra");
            final int _cursorIndexOfNativeExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeExtra");
            final int _cursorIndexOfBridgeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeMsgId");
            final int _cursorIndexOfClientFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientFileId");
            final int _cursorIndexOfIdentityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identityKey");
            final int _cursorIndexOfIsForward = CursorUtil.getColumnIndexOrThrow(_cursor, "isForward");
            final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            // One entry per matching row; several rows can share an et.
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Named _item_1 because _item is already the loop variable over ets above.
                final ChatMessage _item_1;
                _item_1 = new ChatMessage();
                _item_1.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                    _item_1.setVisitorId(null);
                } else {
                    _item_1.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                }
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _item_1.setCompanyId(null);
                } else {
                    _item_1.setCompanyId(_cursor.getInt(_cursorIndexOfCompanyId));
                }
                if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                    _item_1.setTalkGroupId(null);
                } else {
                    _item_1.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                }
                if (_cursor.isNull(_cursorIndexOfMid)) {
                    _item_1.setMid(null);
                } else {
                    _item_1.setMid(_cursor.getInt(_cursorIndexOfMid));
                }
                if (_cursor.isNull(_cursorIndexOfEt)) {
                    _item_1.setEt(null);
                } else {
                    _item_1.setEt(_cursor.getString(_cursorIndexOfEt));
                }
                if (_cursor.isNull(_cursorIndexOfMt)) {
                    _item_1.setMt(null);
                } else {
                    _item_1.setMt(_cursor.getString(_cursorIndexOfMt));
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfData);
                }
                _item_1.setData(JsonMapUtils.parseMap(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfH5Extra)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfH5Extra);
                }
                _item_1.setH5Extra(JsonMapUtils.parseMap(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNativeExtra)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNativeExtra);
                }
                _item_1.setNativeExtra(JsonMapUtils.parseMap(_tmp_2));
                if (_cursor.isNull(_cursorIndexOfBridgeMsgId)) {
                    _item_1.setBridgeMsgId(null);
                } else {
                    _item_1.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                }
                if (_cursor.isNull(_cursorIndexOfClientFileId)) {
                    _item_1.setClientFileId(null);
                } else {
                    _item_1.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                }
                if (_cursor.isNull(_cursorIndexOfIdentityKey)) {
                    _item_1.setIdentityKey(null);
                } else {
                    _item_1.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                }
                _item_1.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _item_1.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _item_1.setShow(_cursor.getInt(_cursorIndexOfShow));
                _item_1.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item_1.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.add(_item_1);
            }
            // Unordered, since the query has no ORDER BY.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the largest createTime among one visitor's messages that have a mid, across all
    // companies, or null when there are none.
    @Override
    public Long getLatestCreateTime(final String visitorId) {
        // Only rows with a mid count; rows without one are ignored even if they are newer.
        final String _sql = "select createTime from messages where visitorId = ? and mid not null order by createTime desc limit 1";
        // One placeholder for visitorId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final Long _result;
            // limit 1 gives at most one row; no row means null.
            if (_cursor.moveToFirst()) {
                final Long _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = _tmp;
            } else {
                // Null when the visitor has no message with a mid, or when visitorId is null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the largest mid for the visitor and company, or 0 when no row has a mid. Example:
    // mids 3, 9 and 4 give 9. An empty conversation gives 0, which cannot be told apart from a
    // stored mid of 0.
    @Override
    public long getMaxMid(final String visitorId, final Long companyId) {
        // Sorted by mid alone; ties do not matter because only the value is read.
        final String _sql = "select mid from messages where visitorId = ? and companyId = ? and mid not null order by mid desc limit 1";
        // Two placeholders: visitorId, companyId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            // At most one row, because of limit 1.
            if (_cursor.moveToFirst()) {
                // No isNull check is needed: the query excludes NULL mids, so a returned row
                // always holds a number.
                _result = _cursor.getLong(0);
            } else {
                // No row: the primitive return type forces a default, here 0.
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns each distinct visitorId that has messages for the company, unordered. Rows with NULL
    // visitorId collapse into one null entry.
    @Override
    public List<String> getVisitorIds(final Long companyId) {
        // DISTINCT treats all NULLs as one value, so at most one null appears.
        final String _sql = "SELECT DISTINCT visitorId FROM messages where companyId = ?";
        // One placeholder for companyId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Sized to the number of distinct visitors.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // A NULL visitorId becomes a null element rather than being skipped.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Sets isForward on every row whose echatId is in the list and returns the number of rows
    // changed. Example: isForward 1 with ids [4, 8, 15], where 15 is not stored, updates two rows
    // and returns 2.
    @Override
    public int updateForwardStatus(final int isForward, final List<Long> echatIdList) {
        // Assertion made before the SQL is built or compiled.
        __db.assertNotSuspendingTransaction();
        // The statement depends on the list length, so it is built and compiled per call instead
        // of using a shared statement.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE messages SET isForward = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE echatId in (");
        // An empty list produces an IN list with no placeholders.
        final int _inputSize = echatIdList.size();
        // One question mark per id, separated by commas.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiles this call's SQL; the statement is not shared with other calls.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // isForward takes placeholder 1.
        _stmt.bindLong(_argIndex, isForward);
        // List items start at placeholder 2, after the isForward value.
        _argIndex = 2;
        for (Long _item : echatIdList) {
            // A null id binds NULL, which matches nothing inside IN.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Only the execution is wrapped in the transaction; compiling and binding happen before
        // it.
        __db.beginTransaction();
        try {
            // Number of rows whose isForward was set, including rows that already held the same
            // value.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Commits if the update finished, otherwise rolls it back.
            __db.endTransaction();
        }
    }

    // Runs a query built by the caller and returns the first column of its first row as a Long. It
    // returns null when there is no row or the value is NULL. The caller owns the query, so it is
    // not released here.
    @Override
    public Long queryForLong(final SupportSQLiteQuery query) {
        // Same calling-context check as the other blocking reads.
        __db.assertNotSuspendingTransaction();
        // The caller's SupportSQLiteQuery is executed as given, with whatever arguments it already
        // carries.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            final Long _result;
            // Only the first row is read; any later rows are ignored.
            if (_cursor.moveToFirst()) {
                final Long _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = _tmp;
            } else {
                // No row: null rather than 0.
                _result = null;
            }
            return _result;
        } finally {
            // Only the cursor is closed; the caller's query object is left untouched.
            _cursor.close();
        }
    }

    // Returns Collections.emptyList, which is immutable and shared, so callers must not add to it.
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }
}
