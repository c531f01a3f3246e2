/*
 * Reads and writes rows of the chats table for a visitor's conversations. Inserts, upserts and
 * whole-row updates go through Room adapters that all fill the 19 columns of COLUMNS with
 * bindChat. Fixed-shape updates reuse a SharedSQLiteStatement through execute. Updates that take
 * an id list build their SQL per call through executeIn. Queries turn cursors into Chat objects
 * with readChats. Two methods return LiveData that queries again when the table changes; every
 * other method runs its SQL on the calling thread before returning.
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
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landaria.echatsdk.datalib.entity.Chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO for the `chats` table. Every value goes in as a bound parameter; each write runs
 * in its own transaction, and each read closes its cursor and releases its query in finally.
 */
public final class ChatDaoImpl implements ChatDao {

    /**
     * This order is the bind order in bindChat, positions 1 to 19. Adding a column means changing
     * bindChat, the 19 VALUES placeholders of both insert queries, the update's SET list and its
     * key position 20, all together.
     */
    public static final String COLUMNS = "`echatId`,`visitorId`,`talkId`,`companyId`,`unreadCount`,`staffId`,`chatStatus`,`status`,`canChatNow`,`talkType`,`lastMessage`,`icon`,`title`,`top`,`hide`,`need_sync`,`min_mid`,`updateTime`,`createTime`";

    /**
     * Every statement is compiled against this database, and its invalidation tracker drives the
     * LiveData queries.
     */
    public final RoomDatabase __db;

    /**
     * Used by insert and insertAll.
     */
    public final EntityInsertionAdapter<Chat> __insertionAdapterOfChat;

    /**
     * Used by upsert and upsertAll.
     */
    public final EntityInsertionAdapter<Chat> __insertionAdapterOfChat_1;

    /**
     * Used by update and updateAll; it matches rows by echatId.
     */
    public final EntityDeletionOrUpdateAdapter<Chat> __updateAdapterOfChat;

    /**
     * Each shared statement is compiled when first acquired and then reused. execute acquires it
     * for one call and releases it afterwards.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfUpdateHide;
    public final SharedSQLiteStatement __preparedStmtOfUpdateHide_1;
    public final SharedSQLiteStatement __preparedStmtOfResetAllChatStatus;
    public final SharedSQLiteStatement __preparedStmtOfClearUnreadByVisitor;
    public final SharedSQLiteStatement __preparedStmtOfClearUnread;
    public final SharedSQLiteStatement __preparedStmtOfUpdateChatStatus;
    public final SharedSQLiteStatement __preparedStmtOfIncrementUnread;
    public final SharedSQLiteStatement __preparedStmtOfUpdateMinMid;
    public final SharedSQLiteStatement __preparedStmtOfAddUnread;

    public ChatDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // Plain insert: a clashing echatId fails. echatId 0 lets the database pick the key.
        this.__insertionAdapterOfChat = new EntityInsertionAdapter<Chat>(__db) {
            @Override
            public String createQuery() {
                // An ABORT failure throws. In insert that skips setTransactionSuccessful, so
                // endTransaction rolls the transaction back.
                return "INSERT OR ABORT INTO `chats` (" + COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Chat value) {
                bindChat(statement, value);
            }
        };
        // Upsert: a row with the same echatId is replaced.
        this.__insertionAdapterOfChat_1 = new EntityInsertionAdapter<Chat>(__db) {
            @Override
            public String createQuery() {
                // REPLACE deletes the clashing row and inserts the new one. The old row's values
                // are not merged in: every column takes what the given Chat holds, including an
                // unreadCount of 0.
                return "INSERT OR REPLACE INTO `chats` (" + COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Chat value) {
                bindChat(statement, value);
            }
        };
        // Rewrites every column of the row with the chat's echatId; the key is bound last (20).
        this.__updateAdapterOfChat = new EntityDeletionOrUpdateAdapter<Chat>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `chats` SET `echatId` = ?,`visitorId` = ?,`talkId` = ?,`companyId` = ?,`unreadCount` = ?,`staffId` = ?,`chatStatus` = ?,`status` = ?,`canChatNow` = ?,`talkType` = ?,`lastMessage` = ?,`icon` = ?,`title` = ?,`top` = ?,`hide` = ?,`need_sync` = ?,`min_mid` = ?,`updateTime` = ?,`createTime` = ? WHERE `echatId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Chat value) {
                bindChat(statement, value);
                // The key comes from the same Chat as the SET values, so echatId is written back
                // unchanged. This update cannot move a row to another key.
                statement.bindLong(20, value.getEchatId());
            }
        };
        // Removes the rows of every visitor.
        this.__preparedStmtOfDeleteAll = statement(__db, "delete from chats");
        // Changes only the one visitor and company pair.
        this.__preparedStmtOfUpdateHide = statement(__db, "UPDATE chats SET hide = ? WHERE visitorId = ? AND companyId = ?");
        // Changes every company's chat for the visitor. Its caller receives the number of rows
        // changed.
        this.__preparedStmtOfUpdateHide_1 = statement(__db, "UPDATE chats SET hide = ? WHERE visitorId = ?");
        // Runs over every row in the table, regardless of visitor.
        this.__preparedStmtOfResetAllChatStatus = statement(__db, "UPDATE chats SET chatStatus = CASE WHEN chatStatus != 0 THEN 0 END");
        this.__preparedStmtOfClearUnreadByVisitor = statement(__db, "UPDATE chats SET unreadCount = CASE WHEN unreadCount >= 0 THEN 0 END where visitorId = ?");
        this.__preparedStmtOfClearUnread = statement(__db, "UPDATE chats SET unreadCount = 0 WHERE visitorId = ? AND companyId = ?");
        this.__preparedStmtOfUpdateChatStatus = statement(__db, "UPDATE chats SET chatStatus = ?  WHERE visitorId = ? AND companyId = ?");
        // One statement adds count to unreadCount and also replaces lastMessage and updateTime.
        // The visible list, which is ordered by updateTime, therefore moves the chat up.
        this.__preparedStmtOfIncrementUnread = statement(__db, "UPDATE chats SET unreadCount = unreadCount + ?, lastMessage = ?, updateTime = ? WHERE visitorId = ? AND companyId = ?");
        this.__preparedStmtOfUpdateMinMid = statement(__db, "UPDATE chats SET min_mid = ? WHERE visitorId = ? AND companyId = ?");
        // Same as the increment, but it leaves lastMessage and updateTime alone.
        this.__preparedStmtOfAddUnread = statement(__db, "UPDATE chats SET unreadCount = unreadCount + ? WHERE visitorId = ? AND companyId = ?");
    }

    /**
     * Wraps fixed SQL; the parameter positions are supplied by the Binder passed to execute.
     */
    private static SharedSQLiteStatement statement(RoomDatabase db, final String sql) {
        return new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return sql;
            }
        };
    }

    /**
     * Binds the 19 columns of COLUMNS in order, NULL for null values.
     */
    static void bindChat(SupportSQLiteProgram statement, Chat value) {
        // echatId is bound as given. In the insert queries nullif turns 0 into NULL, but the
        // update writes it literally.
        statement.bindLong(1, value.getEchatId());
        bindString(statement, 2, value.getVisitorId());
        bindString(statement, 3, value.getTalkId());
        // A null companyId is stored as NULL. Such a row never matches companyId = ?, because NULL
        // equals nothing in SQL.
        if (value.getCompanyId() == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, value.getCompanyId());
        }
        statement.bindLong(5, value.getUnreadCount());
        statement.bindLong(6, value.getStaffId());
        statement.bindLong(7, value.getChatStatus());
        statement.bindLong(8, value.getStatus());
        statement.bindLong(9, value.getCanChatNow());
        statement.bindLong(10, value.getTalkType());
        bindString(statement, 11, value.getLastMessage());
        bindString(statement, 12, value.getIcon());
        bindString(statement, 13, value.getTitle());
        statement.bindLong(14, value.getTop());
        statement.bindLong(15, value.getHide());
        statement.bindLong(16, value.getNeedSync());
        statement.bindLong(17, value.getMinMid());
        statement.bindLong(18, value.getUpdateTime());
        statement.bindLong(19, value.getCreateTime());
    }

    /**
     * Used for every nullable text column and parameter, since a null must go in through bindNull.
     */
    static void bindString(SupportSQLiteProgram statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Runs a shared statement whose parameters the binder sets, in a transaction; returns the
     * number of rows changed.
     */
    private int execute(SharedSQLiteStatement shared, Binder binder) {
        // The statement is bound before the transaction starts. The finally block returns it to
        // its shared slot even when executeUpdateDelete throws. In that case
        // setTransactionSuccessful is never reached, so the change is rolled back.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = shared.acquire();
        binder.bind(_stmt);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            shared.release(_stmt);
        }
    }

    /**
     * Lets execute and executeIn share the transaction code while each caller fills its own
     * parameter positions.
     */
    private interface Binder {
        void bind(SupportSQLiteProgram statement);
    }

    /**
     * Binds visitorId at from and companyId at from + 1. For example, from 2 fills the second and
     * third marks of "hide = ? WHERE visitorId = ? AND companyId = ?".
     */
    private static Binder visitorCompany(final int from, final String visitorId, final long companyId) {
        return new Binder() {
            @Override
            public void bind(SupportSQLiteProgram statement) {
                bindString(statement, from, visitorId);
                statement.bindLong(from + 1, companyId);
            }
        };
    }

    @Override
    public int insert(final Chat chat) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The new row id is narrowed from long to int for the return value.
            final long _result = __insertionAdapterOfChat.insertAndReturnId(chat);
            __db.setTransactionSuccessful();
            return (int) _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement has no parameters, so the binder sets nothing.
        execute(__preparedStmtOfDeleteAll, new Binder() {
            @Override
            public void bind(SupportSQLiteProgram statement) {
            }
        });
    }

    @Override
    public void updateHide(final String visitorId, final long companyId, final int hide) {
        execute(__preparedStmtOfUpdateHide, new Binder() {
            @Override
            public void bind(SupportSQLiteProgram statement) {
                statement.bindLong(1, hide);
                visitorCompany(2, visitorId, companyId).bind(statement);
            }
        });
    }

    @Override
    public int updateHide(final String visitorId, final int hide) {
        return execute(__preparedStmtOfUpdateHide_1, new Binder() {
            @Override
            public void bind(SupportSQLiteProgram statement) {
                statement.bindLong(1, hide);
                bindString(statement, 2, visitorId);
            }
        });
    }

    @Override
    public void resetAllChatStatus() {
        execute(__preparedStmtOfResetAllChatStatus, new Binder() {
            @Override
            public void bind(SupportSQLiteProgram statement) {
            }
        });
    }

    /**
     * One placeholder is added per excluded company id: for ids [3, 7] the SQL ends "not in
     * (?,?)", with 3 and 7 bound at positions 5 and 6. Rows whose companyId is NULL are not
     * updated, because NULL NOT IN gives NULL.
     */
    @Override
    public void updateSyncState(final String visitorId, final int chatStatus, final int needSync, final long minMid,
                                final List<Long> excludeCompanyIdList) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE chats SET chatStatus = ?, need_sync = ?, min_mid = ? WHERE visitorId = ? AND companyId not in (");
        StringUtil.appendPlaceholders(_stringBuilder, excludeCompanyIdList.size());
        _stringBuilder.append(") ");
        executeIn(_stringBuilder.toString(), new Binder() {
            @Override
            public void bind(SupportSQLiteProgram statement) {
                statement.bindLong(1, chatStatus);
                statement.bindLong(2, needSync);
                statement.bindLong(3, minMid);
                bindString(statement, 4, visitorId);
                bindIds(statement, 5, excludeCompanyIdList);
            }
        });
    }

    @Override
    public void updateNeedSyncByCompanyIds(final String visitorId, final int needSync, final List<Long> companyIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE chats SET need_sync = ? WHERE visitorId = ? AND companyId in (");
        StringUtil.appendPlaceholders(_stringBuilder, companyIds.size());
        _stringBuilder.append(") ");
        executeIn(_stringBuilder.toString(), new Binder() {
            @Override
            public void bind(SupportSQLiteProgram statement) {
                statement.bindLong(1, needSync);
                bindString(statement, 2, visitorId);
                bindIds(statement, 3, companyIds);
            }
        });
    }

    @Override
    public void resetChatStatus(final String visitorId, final List<Long> companyIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE chats SET chatStatus = 0 WHERE visitorId = ? AND companyId not in (");
        StringUtil.appendPlaceholders(_stringBuilder, companyIds.size());
        _stringBuilder.append(") ");
        executeIn(_stringBuilder.toString(), new Binder() {
            @Override
            public void bind(SupportSQLiteProgram statement) {
                bindString(statement, 1, visitorId);
                bindIds(statement, 2, companyIds);
            }
        });
    }

    /**
     * Fills consecutive positions starting at from, in list order. A null entry binds NULL.
     */
    private static void bindIds(SupportSQLiteProgram statement, int from, List<Long> ids) {
        int _argIndex = from;
        for (Long _item : ids) {
            if (_item == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
    }

    /**
     * Compiles SQL whose IN list grows with its ids (so it cannot be shared) and runs it in a
     * transaction.
     */
    private int executeIn(String sql, Binder binder) {
        // The statement is compiled for this call because its number of placeholders changes with
        // the id list, so a shared statement cannot be reused.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
        binder.bind(_stmt);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearUnreadByVisitor(final String visitorId) {
        execute(__preparedStmtOfClearUnreadByVisitor, new Binder() {
            @Override
            public void bind(SupportSQLiteProgram statement) {
                bindString(statement, 1, visitorId);
            }
        });
    }

    @Override
    public void clearUnread(final String visitorId, final long companyId) {
        // Visitor and company are the only parameters, so the shared binder fills positions 1 and
        // 2 directly.
        execute(__preparedStmtOfClearUnread, visitorCompany(1, visitorId, companyId));
    }

    @Override
    public void updateChatStatus(final String visitorId, final long companyId, final int chatStatus) {
        execute(__preparedStmtOfUpdateChatStatus, new Binder() {
            @Override
            public void bind(SupportSQLiteProgram statement) {
                statement.bindLong(1, chatStatus);
                visitorCompany(2, visitorId, companyId).bind(statement);
            }
        });
    }

    @Override
    public void incrementUnread(final String visitorId, final long companyId, final int count, final String message,
                                final long timestamp) {
        execute(__preparedStmtOfIncrementUnread, new Binder() {
            @Override
            public void bind(SupportSQLiteProgram statement) {
                statement.bindLong(1, count);
                bindString(statement, 2, message);
                statement.bindLong(3, timestamp);
                visitorCompany(4, visitorId, companyId).bind(statement);
            }
        });
    }

    @Override
    public void updateMinMid(final String visitorId, final long companyId, final long minMid) {
        execute(__preparedStmtOfUpdateMinMid, new Binder() {
            @Override
            public void bind(SupportSQLiteProgram statement) {
                statement.bindLong(1, minMid);
                visitorCompany(2, visitorId, companyId).bind(statement);
            }
        });
    }

    @Override
    public void addUnread(final String visitorId, final long companyId, final int count) {
        execute(__preparedStmtOfAddUnread, new Binder() {
            @Override
            public void bind(SupportSQLiteProgram statement) {
                statement.bindLong(1, count);
                visitorCompany(2, visitorId, companyId).bind(statement);
            }
        });
    }

    /**
     * The first column of the first row as an int, 0 without a row or for NULL (as sum() of no
     * rows gives).
     */
    private int queryInt(RoomSQLiteQuery _statement) {
        // Releasing the query puts it back in Room's pool, so the statement must not be used after
        // this method returns.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // No row, or a NULL in the first column, both give 0.
            return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getUnreadCount(final String visitorId, final long companyId) {
        // companyId comes first in this SQL, so the values are bound by hand instead of through
        // visitorCompany.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT unreadCount from chats WHERE companyId = ? and visitorId = ?", 2);
        _statement.bindLong(1, companyId);
        bindString(_statement, 2, visitorId);
        return queryInt(_statement);
    }

    @Override
    public int getUnreadSum(final String visitorId) {
        // Adds up every company of the visitor. A visitor with no rows gets a NULL sum, which
        // queryInt turns into 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT sum(unreadCount) FROM chats WHERE visitorId = ?", 1);
        bindString(_statement, 1, visitorId);
        return queryInt(_statement);
    }

    @Override
    public LiveData<Integer> getUnreadSumLive(final String visitorId) {
        // This statement lives as long as the LiveData. It is re-run on each invalidation and
        // released only in finalize, not after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT sum(unreadCount) FROM chats WHERE visitorId = ?", 1);
        bindString(_statement, 1, visitorId);
        return __db.getInvalidationTracker().createLiveData(new String[]{"chats"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Unlike getUnreadSum, no rows give null here rather than 0.
                    return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Reads every row of the cursor as a Chat, by column name.
     */
    static List<Chat> readChats(Cursor _cursor) {
        // Column indexes are looked up by name once, before the loop, so the column order of
        // SELECT * does not matter. A missing column makes getColumnIndexOrThrow throw.
        final int _cursorIndexOfEchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
        final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorId");
        final int _cursorIndexOfTalkId = CursorUtil.getColumnIndexOrThrow(_cursor, "talkId");
        final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
        final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
        final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
        final int _cursorIndexOfChatStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "chatStatus");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfCanChatNow = CursorUtil.getColumnIndexOrThrow(_cursor, "canChatNow");
        final int _cursorIndexOfTalkType = CursorUtil.getColumnIndexOrThrow(_cursor, "talkType");
        final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
        final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
        final int _cursorIndexOfHide = CursorUtil.getColumnIndexOrThrow(_cursor, "hide");
        final int _cursorIndexOfNeedSync = CursorUtil.getColumnIndexOrThrow(_cursor, "need_sync");
        final int _cursorIndexOfMinMid = CursorUtil.getColumnIndexOrThrow(_cursor, "min_mid");
        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
        // The list is sized to the cursor's row count, so adding rows does not need to grow it.
        final List<Chat> _result = new ArrayList<Chat>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final Chat _item = new Chat();
            // echatId is read as an int, to match the Integer key that getByEchatId takes.
            _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
            _item.setVisitorId(_cursor.isNull(_cursorIndexOfVisitorId) ? null : _cursor.getString(_cursorIndexOfVisitorId));
            _item.setTalkId(_cursor.isNull(_cursorIndexOfTalkId) ? null : _cursor.getString(_cursorIndexOfTalkId));
            // Only companyId among the numeric columns can come back as null. The other numbers
            // read NULL as 0.
            _item.setCompanyId(_cursor.isNull(_cursorIndexOfCompanyId) ? null : _cursor.getLong(_cursorIndexOfCompanyId));
            _item.setUnreadCount(_cursor.getInt(_cursorIndexOfUnreadCount));
            _item.setStaffId(_cursor.getLong(_cursorIndexOfStaffId));
            _item.setChatStatus(_cursor.getInt(_cursorIndexOfChatStatus));
            _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            _item.setCanChatNow(_cursor.getInt(_cursorIndexOfCanChatNow));
            _item.setTalkType(_cursor.getInt(_cursorIndexOfTalkType));
            _item.setLastMessage(_cursor.isNull(_cursorIndexOfLastMessage) ? null : _cursor.getString(_cursorIndexOfLastMessage));
            _item.setIcon(_cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon));
            _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
            _item.setTop(_cursor.getInt(_cursorIndexOfTop));
            _item.setHide(_cursor.getInt(_cursorIndexOfHide));
            _item.setNeedSync(_cursor.getInt(_cursorIndexOfNeedSync));
            _item.setMinMid(_cursor.getLong(_cursorIndexOfMinMid));
            _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
            _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            _result.add(_item);
        }
        return _result;
    }

    /**
     * The query is released after a single use, so each caller acquires a fresh one.
     */
    private List<Chat> queryChats(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return readChats(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first row in the query's ORDER BY, or null when there is none.
     */
    private Chat queryChat(RoomSQLiteQuery _statement) {
        List<Chat> chats = queryChats(_statement);
        return chats.isEmpty() ? null : chats.get(0);
    }

    @Override
    public List<Chat> getAllChats() {
        // Returns the rows of every visitor, in no particular order.
        return queryChats(RoomSQLiteQuery.acquire("SELECT * FROM chats ", 0));
    }

    @Override
    public List<Chat> getActiveChats() {
        // Rows with a NULL chatStatus are left out too, because NULL != 0 is not true.
        return queryChats(RoomSQLiteQuery.acquire("SELECT * FROM chats WHERE chatStatus != 0 ", 0));
    }

    @Override
    public List<Chat> getActiveChatsByVisitor(final String visitorId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chats WHERE chatStatus != 0 and visitorId = ? ", 1);
        bindString(_statement, 1, visitorId);
        return queryChats(_statement);
    }

    @Override
    public List<Chat> getChatsByVisitor(final String visitorId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chats WHERE visitorId = ? ", 1);
        bindString(_statement, 1, visitorId);
        return queryChats(_statement);
    }

    @Override
    public List<Chat> getChatsNeedSync(final String visitorId, final int needSync) {
        // Newest first: by createTime, then by updateTime when two rows have the same createTime.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chats WHERE visitorId = ? and need_sync = ? ORDER BY createTime DESC, updateTime DESC", 2);
        bindString(_statement, 1, visitorId);
        _statement.bindLong(2, needSync);
        return queryChats(_statement);
    }

    @Override
    public List<Chat> getChatsByCompany(final String visitorId, final long companyId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chats WHERE visitorId = ? and companyId = ? ORDER BY createTime DESC", 2);
        visitorCompany(1, visitorId, companyId).bind(_statement);
        return queryChats(_statement);
    }

    @Override
    public Chat getChat(final String visitorId, final long companyId) {
        // When several rows share the visitor and company, the most recently created one is
        // returned.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chats WHERE visitorId = ? and companyId = ? ORDER BY createTime DESC, updateTime DESC", 2);
        visitorCompany(1, visitorId, companyId).bind(_statement);
        return queryChat(_statement);
    }

    @Override
    public Chat getByEchatId(final Integer echatId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chats WHERE echatId = ?", 1);
        // A null echatId binds NULL. Since echatId = NULL matches no row, the result is null.
        if (echatId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, echatId);
        }
        return queryChat(_statement);
    }

    @Override
    public LiveData<List<Chat>> getVisibleChatsLive(final String visitorId) {
        // Hidden chats are left out. Higher top values come first, then the most recently updated.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chats WHERE hide == 0 and visitorId = ? ORDER BY top DESC, updateTime DESC", 1);
        bindString(_statement, 1, visitorId);
        // Re-runs after each committed change to the chats table while observed.
        return __db.getInvalidationTracker().createLiveData(new String[]{"chats"}, false, new Callable<List<Chat>>() {
            @Override
            public List<Chat> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readChats(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void update(final Chat chat) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If no row has this echatId, nothing changes and no error is raised.
            __updateAdapterOfChat.handle(chat);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(final List<Chat> chats) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All chats are updated in one transaction, so a single failure rolls back every
            // change.
            __updateAdapterOfChat.handleMultiple(chats);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Long upsert(final Chat chat) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id of the row just written, whether it was new or a replacement.
            final long _result = __insertionAdapterOfChat_1.insertAndReturnId(chat);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> upsertAll(final List<Chat> insertOrUpdateList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns one row id per chat, in list order.
            final List<Long> _result = __insertionAdapterOfChat_1.insertAndReturnIdsList(insertOrUpdateList);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<Chat> chats) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A clash in any chat aborts the whole batch, and the rows inserted before it are
            // rolled back as well.
            __insertionAdapterOfChat.insert(chats);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Every column is bound as a long or a string, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
