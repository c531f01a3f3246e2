/*
 * Stores Talk rows in the talk_list table of a Room database and reads them back as Talk objects,
 * implementing TalkDao2. Each write begins its own transaction on __db and marks it successful
 * only after the statement has run, so an exception thrown before that point leaves endTransaction
 * to roll the change back. Writes with fixed SQL reuse SharedSQLiteStatement objects built once in
 * the constructor, acquiring one before binding and releasing it in finally. Reads bind a pooled
 * RoomSQLiteQuery, walk the cursor into Talk objects, and close the cursor and release the query
 * in finally. Several queries share one "invalid" test: min_mid, max_mid or talk_datetime is zero
 * or less.
 */
package com.landaria.echatsdk.sdk.pro;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landaria.echatsdk.datalib.entity.Talk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete TalkDao2 bound to a single RoomDatabase. It keeps no mutable state of its own beyond
 * the statement objects created in the constructor, so every call goes straight to the database it
 * was built with.
 */
public final class TalkDaoImpl implements TalkDao2 {
    /**
     * Database that every adapter, shared statement and query in this class runs against. Its
     * beginTransaction and endTransaction calls bracket each write, and
     * assertNotSuspendingTransaction is checked on it before each data method touches the table.
     */
    public final RoomDatabase __db;
    /**
     * Writes one or more Talk objects with INSERT OR REPLACE. A row that collides with an existing
     * key or unique constraint replaces that row instead of making the insert fail.
     */
    public final EntityInsertionAdapter<Talk> __insertionAdapterOfTalk;
    /**
     * Deletes Talk rows by matching only their echat_id. No other field of the passed Talk affects
     * which row goes.
     */
    public final EntityDeletionOrUpdateAdapter<Talk> __deletionAdapterOfTalk;

    /**
     * Deletes every row of one visitor. The shared statement is compiled once and reused across
     * calls, so each acquire must be paired with a release.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByVisitor;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByVisitorCompanyCurrent;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByVisitorCurrent;

    /**
     * Empties talk_list entirely, with no parameters to bind.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Deletes invalid rows whose is_current is 0 for one visitor and company. This differs from
     * the statement below, where is_current is a bound value rather than fixed at 0.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteInvalidByVisitorCompany;

    public final SharedSQLiteStatement __preparedStmtOfDeleteInvalidByChat;

    public final SharedSQLiteStatement __preparedStmtOfDeleteInvalidByVisitorCompanyCurrent;

    /**
     * Sets is_roam on every row with a given is_current, with no visitor or company filter.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateRoam;

    public TalkDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTalk = new EntityInsertionAdapter<Talk>(__db) {
            @Override
            public String createQuery() {
                // The eleven placeholders follow the column list, and bind below must fill them in
                // the same order. nullif(?, 0) writes NULL instead of 0 into echat_id, so a Talk
                // whose id is still 0 goes in with a NULL key. A nonzero id that matches an
                // existing row replaces that row.
                return "INSERT OR REPLACE INTO `talk_list` (`echat_id`,`visitor_id`,`company_id`,`chat_id`,`talk_group_id`,`pre_talk_group_id`,`min_mid`,`max_mid`,`is_roam`,`is_current`,`talk_datetime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Talk entity) {
                // Positions 1 to 11 mirror the column list of the INSERT. Only visitorId,
                // companyId, talkGroupId and preTalkGroupId can be null and get NULL bound in
                // their place. The remaining values are bound straight as longs, for example
                // isRoam at position 9 and talkDatetime at position 11.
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
                statement.bindLong(4, entity.getChatId());
                if (entity.getTalkGroupId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getTalkGroupId());
                }
                if (entity.getPreTalkGroupId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPreTalkGroupId());
                }
                statement.bindLong(7, entity.getMinMid());
                statement.bindLong(8, entity.getMaxMid());
                statement.bindLong(9, entity.getIsRoam());
                statement.bindLong(10, entity.getIsCurrent());
                statement.bindLong(11, entity.getTalkDatetime());
            }
        };
        this.__deletionAdapterOfTalk = new EntityDeletionOrUpdateAdapter<Talk>(__db) {
            @Override
            public String createQuery() {
                // Only the key column is compared, so a Talk loaded earlier and changed in memory
                // still deletes the stored row as long as echat_id is unchanged.
                return "DELETE FROM `talk_list` WHERE `echat_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Talk entity) {
                statement.bindLong(1, entity.getEchatId());
            }
        };
        this.__preparedStmtOfDeleteByVisitor = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM talk_list WHERE visitor_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByVisitorCompanyCurrent = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Three placeholders in the order visitor, company and is_current.
                // deleteByVisitorCompanyCurrent binds them in exactly that order.
                final String _query = "DELETE FROM talk_list WHERE visitor_id = ? and company_id = ? and is_current = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByVisitorCurrent = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM talk_list WHERE visitor_id = ? and is_current = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM talk_list";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteInvalidByVisitorCompany = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A row counts as invalid when any one of min_mid, max_mid or talk_datetime is
                // zero or less. For example, min_mid 5, max_mid 0 and talk_datetime 120 matches
                // because of max_mid. The row must also have is_current equal to 0.
                final String _query = "DELETE FROM talk_list WHERE (min_mid <= 0 or max_mid <= 0 or talk_datetime <= 0) and is_current = 0 and visitor_id = ? and company_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteInvalidByChat = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same invalid test and is_current = 0 as above, but the row is selected by
                // chat_id alone, whatever its visitor or company.
                final String _query = "DELETE FROM talk_list WHERE (min_mid <= 0 or max_mid <= 0 or talk_datetime <= 0) and is_current = 0 and chat_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteInvalidByVisitorCompanyCurrent = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Unlike the other statements, is_current is the first placeholder here.
                // deleteInvalidByVisitorCompany therefore binds currentTag at index 1 and visitor
                // and company at 2 and 3.
                final String _query = "DELETE FROM talk_list WHERE (min_mid <= 0 or max_mid <= 0 or talk_datetime <= 0) and is_current = ? and visitor_id = ? and company_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateRoam = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The first placeholder is the new is_roam value and the second selects rows by
                // is_current. Every matching row across all visitors and companies is changed.
                final String _query = "UPDATE talk_list SET is_roam = ? WHERE is_current = ?";
                return _query;
            }
        };
    }

    @Override
    public Long insertTalk(final Talk talk) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Long _result = __insertionAdapterOfTalk.insertAndReturnId(talk);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertTalks(final List<Talk> talkList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTalk.insert(talkList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteTalk(final Talk talk) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            _total +=__deletionAdapterOfTalk.handle(talk);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteTalks(final List<Talk> talks) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            _total +=__deletionAdapterOfTalk.handleMultiple(talks);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int remove(final String visitor) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByVisitor.acquire();
        int _argIndex = 1;
        if (visitor == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, visitor);
        }
        // Binding happens before the transaction opens because it only fills the statement and
        // does not touch the table.
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // The transaction ends before the statement is released, and both happen in finally,
            // so a failing execute still rolls back and still returns the shared statement for the
            // next caller.
            __db.endTransaction();
            __preparedStmtOfDeleteByVisitor.release(_stmt);
        }
    }

    @Override
    public int deleteByVisitorCompanyCurrent(final String visitor, final Long companyKey,
            final int current) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByVisitorCompanyCurrent.acquire();
        int _argIndex = 1;
        if (visitor == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, visitor);
        }
        _argIndex = 2;
        if (companyKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, companyKey);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, current);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByVisitorCompanyCurrent.release(_stmt);
        }
    }

    @Override
    public int deleteByVisitorCurrent(final String visitor, final int current) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByVisitorCurrent.acquire();
        int _argIndex = 1;
        if (visitor == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, visitor);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, current);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByVisitorCurrent.release(_stmt);
        }
    }

    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
    public int deleteInvalidNotCurrent(final String visitor, final Long companyKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInvalidByVisitorCompany.acquire();
        int _argIndex = 1;
        if (visitor == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, visitor);
        }
        _argIndex = 2;
        if (companyKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, companyKey);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteInvalidByVisitorCompany.release(_stmt);
        }
    }

    @Override
    public int deleteInvalidByChatId(final int chatId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInvalidByChat.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteInvalidByChat.release(_stmt);
        }
    }

    @Override
    public boolean hasInvalidTalks(final String visitor, final Long companyKey,
            final int currentTag) {
        // count() without GROUP BY yields exactly one row, so the cursor below has a first row.
        // The result is that count compared with zero.
        final String _sql = "SELECT count(echat_id) FROM talk_list WHERE visitor_id = ? and company_id = ? and is_current = ? and (min_mid <= 0 or max_mid <= 0 or talk_datetime <= 0)";
        // The argument count 3 must equal the number of placeholders in the SQL. The pooled query
        // is handed back by release in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (visitor == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitor);
        }
        _argIndex = 2;
        if (companyKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyKey);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, currentTag);
        __db.assertNotSuspendingTransaction();
        // The query runs outside any explicit transaction, with no cursor copy and no cancellation
        // signal.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                // Any nonzero count means true. For example, two invalid rows give a count of 2
                // and true, while no match gives 0 and false.
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int deleteInvalidByVisitorCompany(final String visitor, final Long companyKey,
            final int currentTag) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInvalidByVisitorCompanyCurrent.acquire();
        int _argIndex = 1;
        // currentTag goes first because the shared SQL lists is_current before visitor_id and
        // company_id. Binding in parameter order instead would compare is_current with the visitor
        // string.
        _stmt.bindLong(_argIndex, currentTag);
        _argIndex = 2;
        if (visitor == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, visitor);
        }
        _argIndex = 3;
        if (companyKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, companyKey);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteInvalidByVisitorCompanyCurrent.release(_stmt);
        }
    }

    @Override
    public List<String> getVisitorIds() {
        final String _sql = "SELECT DISTINCT visitor_id FROM talk_list";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // The list is sized from the cursor's row count before it is filled.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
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

    @Override
    public int deleteByVisitorExcludingCompanies(final String visitor, final List<Long> companyIds,
            final int currentTag) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM talk_list WHERE visitor_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and is_current = ");
        _stringBuilder.append("?");
        // One placeholder is added per company id. For example, three ids build "company_id not in
        // (?,?,?)" and fill arguments 3, 4 and 5.
        _stringBuilder.append(" and company_id not in (");
        final int _inputSize = companyIds.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The SQL text depends on the list size, so a new statement is compiled on each call
        // instead of using one of the shared statements.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (visitor == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, visitor);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, currentTag);
        _argIndex = 3;
        // Ids are bound in list order starting at index 3, after visitor and currentTag. A null
        // element binds NULL, and a NOT IN list holding NULL is never true, so such a call deletes
        // nothing. Rows whose own company_id is NULL are never deleted here either.
        for (final Long _item : companyIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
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
    public void updateRoam(final int newRoamState, final int currentTag) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRoam.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, newRoamState);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, currentTag);
        __db.beginTransaction();
        try {
            // The count returned by executeUpdateDelete is discarded, so the caller cannot tell
            // whether any row changed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateRoam.release(_stmt);
        }
    }

    @Override
    public List<Talk> getTalksByChatIdLimit(final int chatId, final int limit) {
        final String _sql = "SELECT * FROM talk_list WHERE chat_id = ? ORDER BY talk_datetime DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. The lookup throws if
            // SELECT * no longer returns a column, so renaming a column breaks every read here.
            final int _cursorIndexOfEchatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "echat_id");
            final int _cursorIndexOfVisitorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "visitor_id");
            final int _cursorIndexOfCompanyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
            final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
            final int _cursorIndexOfTalkGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
            final int _cursorIndexOfPreTalkGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pre_talk_group_id");
            final int _cursorIndexOfMinMid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "min_mid");
            final int _cursorIndexOfMaxMid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "max_mid");
            final int _cursorIndexOfIsRoam = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_roam");
            final int _cursorIndexOfIsCurrent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_current");
            final int _cursorIndexOfTalkDatetime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "talk_datetime");
            final List<Talk> _result = new ArrayList<Talk>(_cursor.getCount());
            // Each cursor row becomes a new Talk. The text columns and company_id are null-checked
            // and set to null. The remaining columns are read without a check, as int for
            // echat_id, chat_id, is_roam and is_current, and as long for min_mid, max_mid and
            // talk_datetime.
            while (_cursor.moveToNext()) {
                final Talk _item;
                _item = new Talk();
                final int _tmpEchatId;
                _tmpEchatId = _cursor.getInt(_cursorIndexOfEchatId);
                _item.setEchatId(_tmpEchatId);
                final String _tmpVisitorId;
                if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                    _tmpVisitorId = null;
                } else {
                    _tmpVisitorId = _cursor.getString(_cursorIndexOfVisitorId);
                }
                _item.setVisitorId(_tmpVisitorId);
                final Long _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
                }
                _item.setCompanyId(_tmpCompanyId);
                final int _tmpChatId;
                _tmpChatId = _cursor.getInt(_cursorIndexOfChatId);
                _item.setChatId(_tmpChatId);
                final String _tmpTalkGroupId;
                if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                    _tmpTalkGroupId = null;
                } else {
                    _tmpTalkGroupId = _cursor.getString(_cursorIndexOfTalkGroupId);
                }
                _item.setTalkGroupId(_tmpTalkGroupId);
                final String _tmpPreTalkGroupId;
                if (_cursor.isNull(_cursorIndexOfPreTalkGroupId)) {
                    _tmpPreTalkGroupId = null;
                } else {
                    _tmpPreTalkGroupId = _cursor.getString(_cursorIndexOfPreTalkGroupId);
                }
                _item.setPreTalkGroupId(_tmpPreTalkGroupId);
                final long _tmpMinMid;
                _tmpMinMid = _cursor.getLong(_cursorIndexOfMinMid);
                _item.setMinMid(_tmpMinMid);
                final long _tmpMaxMid;
                _tmpMaxMid = _cursor.getLong(_cursorIndexOfMaxMid);
                _item.setMaxMid(_tmpMaxMid);
                final int _tmpIsRoam;
                _tmpIsRoam = _cursor.getInt(_cursorIndexOfIsRoam);
                _item.setIsRoam(_tmpIsRoam);
                final int _tmpIsCurrent;
                _tmpIsCurrent = _cursor.getInt(_cursorIndexOfIsCurrent);
                _item.setIsCurrent(_tmpIsCurrent);
                final long _tmpTalkDatetime;
                _tmpTalkDatetime = _cursor.getLong(_cursorIndexOfTalkDatetime);
                _item.setTalkDatetime(_tmpTalkDatetime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Talk> getAllTalks() {
        final String _sql = "SELECT * FROM talk_list ORDER BY talk_datetime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // Same name-based index lookup as the other full-row reads. The mapping loop below
            // must be kept in step with the setters on Talk.
            final int _cursorIndexOfEchatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "echat_id");
            final int _cursorIndexOfVisitorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "visitor_id");
            final int _cursorIndexOfCompanyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
            final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
            final int _cursorIndexOfTalkGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
            final int _cursorIndexOfPreTalkGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pre_talk_group_id");
            final int _cursorIndexOfMinMid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "min_mid");
            final int _cursorIndexOfMaxMid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "max_mid");
            final int _cursorIndexOfIsRoam = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_roam");
            final int _cursorIndexOfIsCurrent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_current");
            final int _cursorIndexOfTalkDatetime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "talk_datetime");
            final List<Talk> _result = new ArrayList<Talk>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Talk _item;
                _item = new Talk();
                final int _tmpEchatId;
                _tmpEchatId = _cursor.getInt(_cursorIndexOfEchatId);
                _item.setEchatId(_tmpEchatId);
                final String _tmpVisitorId;
                if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                    _tmpVisitorId = null;
                } else {
                    _tmpVisitorId = _cursor.getString(_cursorIndexOfVisitorId);
                }
                _item.setVisitorId(_tmpVisitorId);
                final Long _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
                }
                _item.setCompanyId(_tmpCompanyId);
                final int _tmpChatId;
                _tmpChatId = _cursor.getInt(_cursorIndexOfChatId);
                _item.setChatId(_tmpChatId);
                final String _tmpTalkGroupId;
                if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                    _tmpTalkGroupId = null;
                } else {
                    _tmpTalkGroupId = _cursor.getString(_cursorIndexOfTalkGroupId);
                }
                _item.setTalkGroupId(_tmpTalkGroupId);
                final String _tmpPreTalkGroupId;
                if (_cursor.isNull(_cursorIndexOfPreTalkGroupId)) {
                    _tmpPreTalkGroupId = null;
                } else {
                    _tmpPreTalkGroupId = _cursor.getString(_cursorIndexOfPreTalkGroupId);
                }
                _item.setPreTalkGroupId(_tmpPreTalkGroupId);
                final long _tmpMinMid;
                _tmpMinMid = _cursor.getLong(_cursorIndexOfMinMid);
                _item.setMinMid(_tmpMinMid);
                final long _tmpMaxMid;
                _tmpMaxMid = _cursor.getLong(_cursorIndexOfMaxMid);
                _item.setMaxMid(_tmpMaxMid);
                final int _tmpIsRoam;
                _tmpIsRoam = _cursor.getInt(_cursorIndexOfIsRoam);
                _item.setIsRoam(_tmpIsRoam);
                final int _tmpIsCurrent;
                _tmpIsCurrent = _cursor.getInt(_cursorIndexOfIsCurrent);
                _item.setIsCurrent(_tmpIsCurrent);
                final long _tmpTalkDatetime;
                _tmpTalkDatetime = _cursor.getLong(_cursorIndexOfTalkDatetime);
                _item.setTalkDatetime(_tmpTalkDatetime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Talk> getTalksByChatRoam(final int chatId, final int roamTag,
            final int currentTag) {
        // Returns rows of one chat that match both the current flag and the roam flag, newest
        // first.
        final String _sql = "SELECT * FROM talk_list WHERE chat_id = ? and is_current = ? and is_roam = ? ORDER BY talk_datetime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, currentTag);
        _argIndex = 3;
        _statement.bindLong(_argIndex, roamTag);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEchatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "echat_id");
            final int _cursorIndexOfVisitorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "visitor_id");
            final int _cursorIndexOfCompanyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
            final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
            final int _cursorIndexOfTalkGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
            final int _cursorIndexOfPreTalkGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pre_talk_group_id");
            final int _cursorIndexOfMinMid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "min_mid");
            final int _cursorIndexOfMaxMid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "max_mid");
            final int _cursorIndexOfIsRoam = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_roam");
            final int _cursorIndexOfIsCurrent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_current");
            final int _cursorIndexOfTalkDatetime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "talk_datetime");
            final List<Talk> _result = new ArrayList<Talk>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Talk _item;
                _item = new Talk();
                final int _tmpEchatId;
                _tmpEchatId = _cursor.getInt(_cursorIndexOfEchatId);
                _item.setEchatId(_tmpEchatId);
                final String _tmpVisitorId;
                if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                    _tmpVisitorId = null;
                } else {
                    _tmpVisitorId = _cursor.getString(_cursorIndexOfVisitorId);
                }
                _item.setVisitorId(_tmpVisitorId);
                final Long _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
                }
                _item.setCompanyId(_tmpCompanyId);
                final int _tmpChatId;
                _tmpChatId = _cursor.getInt(_cursorIndexOfChatId);
                _item.setChatId(_tmpChatId);
                final String _tmpTalkGroupId;
                if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                    _tmpTalkGroupId = null;
                } else {
                    _tmpTalkGroupId = _cursor.getString(_cursorIndexOfTalkGroupId);
                }
                _item.setTalkGroupId(_tmpTalkGroupId);
                final String _tmpPreTalkGroupId;
                if (_cursor.isNull(_cursorIndexOfPreTalkGroupId)) {
                    _tmpPreTalkGroupId = null;
                } else {
                    _tmpPreTalkGroupId = _cursor.getString(_cursorIndexOfPreTalkGroupId);
                }
                _item.setPreTalkGroupId(_tmpPreTalkGroupId);
                final long _tmpMinMid;
                _tmpMinMid = _cursor.getLong(_cursorIndexOfMinMid);
                _item.setMinMid(_tmpMinMid);
                final long _tmpMaxMid;
                _tmpMaxMid = _cursor.getLong(_cursorIndexOfMaxMid);
                _item.setMaxMid(_tmpMaxMid);
                final int _tmpIsRoam;
                _tmpIsRoam = _cursor.getInt(_cursorIndexOfIsRoam);
                _item.setIsRoam(_tmpIsRoam);
                final int _tmpIsCurrent;
                _tmpIsCurrent = _cursor.getInt(_cursorIndexOfIsCurrent);
                _item.setIsCurrent(_tmpIsCurrent);
                final long _tmpTalkDatetime;
                _tmpTalkDatetime = _cursor.getLong(_cursorIndexOfTalkDatetime);
                _item.setTalkDatetime(_tmpTalkDatetime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Talk> getTalksByChatId(final int chatId) {
        final String _sql = "SELECT * FROM talk_list WHERE chat_id = ? ORDER BY talk_datetime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, chatId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEchatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "echat_id");
            final int _cursorIndexOfVisitorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "visitor_id");
            final int _cursorIndexOfCompanyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
            final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
            final int _cursorIndexOfTalkGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
            final int _cursorIndexOfPreTalkGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pre_talk_group_id");
            final int _cursorIndexOfMinMid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "min_mid");
            final int _cursorIndexOfMaxMid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "max_mid");
            final int _cursorIndexOfIsRoam = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_roam");
            final int _cursorIndexOfIsCurrent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_current");
            final int _cursorIndexOfTalkDatetime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "talk_datetime");
            final List<Talk> _result = new ArrayList<Talk>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Talk _item;
                _item = new Talk();
                final int _tmpEchatId;
                _tmpEchatId = _cursor.getInt(_cursorIndexOfEchatId);
                _item.setEchatId(_tmpEchatId);
                final String _tmpVisitorId;
                if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                    _tmpVisitorId = null;
                } else {
                    _tmpVisitorId = _cursor.getString(_cursorIndexOfVisitorId);
                }
                _item.setVisitorId(_tmpVisitorId);
                final Long _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
                }
                _item.setCompanyId(_tmpCompanyId);
                final int _tmpChatId;
                _tmpChatId = _cursor.getInt(_cursorIndexOfChatId);
                _item.setChatId(_tmpChatId);
                final String _tmpTalkGroupId;
                if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                    _tmpTalkGroupId = null;
                } else {
                    _tmpTalkGroupId = _cursor.getString(_cursorIndexOfTalkGroupId);
                }
                _item.setTalkGroupId(_tmpTalkGroupId);
                final String _tmpPreTalkGroupId;
                if (_cursor.isNull(_cursorIndexOfPreTalkGroupId)) {
                    _tmpPreTalkGroupId = null;
                } else {
                    _tmpPreTalkGroupId = _cursor.getString(_cursorIndexOfPreTalkGroupId);
                }
                _item.setPreTalkGroupId(_tmpPreTalkGroupId);
                final long _tmpMinMid;
                _tmpMinMid = _cursor.getLong(_cursorIndexOfMinMid);
                _item.setMinMid(_tmpMinMid);
                final long _tmpMaxMid;
                _tmpMaxMid = _cursor.getLong(_cursorIndexOfMaxMid);
                _item.setMaxMid(_tmpMaxMid);
                final int _tmpIsRoam;
                _tmpIsRoam = _cursor.getInt(_cursorIndexOfIsRoam);
                _item.setIsRoam(_tmpIsRoam);
                final int _tmpIsCurrent;
                _tmpIsCurrent = _cursor.getInt(_cursorIndexOfIsCurrent);
                _item.setIsCurrent(_tmpIsCurrent);
                final long _tmpTalkDatetime;
                _tmpTalkDatetime = _cursor.getLong(_cursorIndexOfTalkDatetime);
                _item.setTalkDatetime(_tmpTalkDatetime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Talk> getTalksByVisitorCurrent(final String visitor, final int current) {
        final String _sql = "SELECT * FROM talk_list WHERE visitor_id = ? and is_current = ? ORDER BY talk_datetime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (visitor == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitor);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, current);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEchatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "echat_id");
            final int _cursorIndexOfVisitorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "visitor_id");
            final int _cursorIndexOfCompanyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
            final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
            final int _cursorIndexOfTalkGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
            final int _cursorIndexOfPreTalkGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pre_talk_group_id");
            final int _cursorIndexOfMinMid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "min_mid");
            final int _cursorIndexOfMaxMid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "max_mid");
            final int _cursorIndexOfIsRoam = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_roam");
            final int _cursorIndexOfIsCurrent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_current");
            final int _cursorIndexOfTalkDatetime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "talk_datetime");
            final List<Talk> _result = new ArrayList<Talk>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Talk _item;
                _item = new Talk();
                final int _tmpEchatId;
                _tmpEchatId = _cursor.getInt(_cursorIndexOfEchatId);
                _item.setEchatId(_tmpEchatId);
                final String _tmpVisitorId;
                if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                    _tmpVisitorId = null;
                } else {
                    _tmpVisitorId = _cursor.getString(_cursorIndexOfVisitorId);
                }
                _item.setVisitorId(_tmpVisitorId);
                final Long _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
                }
                _item.setCompanyId(_tmpCompanyId);
                final int _tmpChatId;
                _tmpChatId = _cursor.getInt(_cursorIndexOfChatId);
                _item.setChatId(_tmpChatId);
                final String _tmpTalkGroupId;
                if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                    _tmpTalkGroupId = null;
                } else {
                    _tmpTalkGroupId = _cursor.getString(_cursorIndexOfTalkGroupId);
                }
                _item.setTalkGroupId(_tmpTalkGroupId);
                final String _tmpPreTalkGroupId;
                if (_cursor.isNull(_cursorIndexOfPreTalkGroupId)) {
                    _tmpPreTalkGroupId = null;
                } else {
                    _tmpPreTalkGroupId = _cursor.getString(_cursorIndexOfPreTalkGroupId);
                }
                _item.setPreTalkGroupId(_tmpPreTalkGroupId);
                final long _tmpMinMid;
                _tmpMinMid = _cursor.getLong(_cursorIndexOfMinMid);
                _item.setMinMid(_tmpMinMid);
                final long _tmpMaxMid;
                _tmpMaxMid = _cursor.getLong(_cursorIndexOfMaxMid);
                _item.setMaxMid(_tmpMaxMid);
                final int _tmpIsRoam;
                _tmpIsRoam = _cursor.getInt(_cursorIndexOfIsRoam);
                _item.setIsRoam(_tmpIsRoam);
                final int _tmpIsCurrent;
                _tmpIsCurrent = _cursor.getInt(_cursorIndexOfIsCurrent);
                _item.setIsCurrent(_tmpIsCurrent);
                final long _tmpTalkDatetime;
                _tmpTalkDatetime = _cursor.getLong(_cursorIndexOfTalkDatetime);
                _item.setTalkDatetime(_tmpTalkDatetime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean isRoamOff(final String visitor, final Long companyKey) {
        // "is_roam == 0" is computed in SQL, so column 0 of the single row holds 1 or 0 rather
        // than the stored is_roam value.
        final String _sql = "SELECT is_roam == 0 FROM talk_list WHERE visitor_id = ? and company_id = ? and is_current = 0 ORDER BY talk_datetime DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (visitor == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitor);
        }
        _argIndex = 2;
        if (companyKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Talk> getTalksByVisitorCompany(final String visitor, final Long companyKey) {
        final String _sql = "SELECT * FROM talk_list WHERE visitor_id = ? and company_id = ? ORDER BY talk_datetime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (visitor == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitor);
        }
        _argIndex = 2;
        if (companyKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEchatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "echat_id");
            final int _cursorIndexOfVisitorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "visitor_id");
            final int _cursorIndexOfCompanyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
            final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
            final int _cursorIndexOfTalkGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
            final int _cursorIndexOfPreTalkGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pre_talk_group_id");
            final int _cursorIndexOfMinMid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "min_mid");
            final int _cursorIndexOfMaxMid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "max_mid");
            final int _cursorIndexOfIsRoam = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_roam");
            final int _cursorIndexOfIsCurrent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_current");
            final int _cursorIndexOfTalkDatetime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "talk_datetime");
            final List<Talk> _result = new ArrayList<Talk>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Talk _item;
                _item = new Talk();
                final int _tmpEchatId;
                _tmpEchatId = _cursor.getInt(_cursorIndexOfEchatId);
                _item.setEchatId(_tmpEchatId);
                final String _tmpVisitorId;
                if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                    _tmpVisitorId = null;
                } else {
                    _tmpVisitorId = _cursor.getString(_cursorIndexOfVisitorId);
                }
                _item.setVisitorId(_tmpVisitorId);
                final Long _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
                }
                _item.setCompanyId(_tmpCompanyId);
                final int _tmpChatId;
                _tmpChatId = _cursor.getInt(_cursorIndexOfChatId);
                _item.setChatId(_tmpChatId);
                final String _tmpTalkGroupId;
                if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                    _tmpTalkGroupId = null;
                } else {
                    _tmpTalkGroupId = _cursor.getString(_cursorIndexOfTalkGroupId);
                }
                _item.setTalkGroupId(_tmpTalkGroupId);
                final String _tmpPreTalkGroupId;
                if (_cursor.isNull(_cursorIndexOfPreTalkGroupId)) {
                    _tmpPreTalkGroupId = null;
                } else {
                    _tmpPreTalkGroupId = _cursor.getString(_cursorIndexOfPreTalkGroupId);
                }
                _item.setPreTalkGroupId(_tmpPreTalkGroupId);
                final long _tmpMinMid;
                _tmpMinMid = _cursor.getLong(_cursorIndexOfMinMid);
                _item.setMinMid(_tmpMinMid);
                final long _tmpMaxMid;
                _tmpMaxMid = _cursor.getLong(_cursorIndexOfMaxMid);
                _item.setMaxMid(_tmpMaxMid);
                final int _tmpIsRoam;
                _tmpIsRoam = _cursor.getInt(_cursorIndexOfIsRoam);
                _item.setIsRoam(_tmpIsRoam);
                final int _tmpIsCurrent;
                _tmpIsCurrent = _cursor.getInt(_cursorIndexOfIsCurrent);
                _item.setIsCurrent(_tmpIsCurrent);
                final long _tmpTalkDatetime;
                _tmpTalkDatetime = _cursor.getLong(_cursorIndexOfTalkDatetime);
                _item.setTalkDatetime(_tmpTalkDatetime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Talk> getTalksByVisitorCompanyGroup(final String visitor, final Long companyKey,
            final String groupKey) {
        final String _sql = "SELECT * FROM talk_list WHERE visitor_id = ? and company_id = ? and talk_group_id = ? ORDER BY talk_datetime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (visitor == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitor);
        }
        _argIndex = 2;
        if (companyKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyKey);
        }
        _argIndex = 3;
        if (groupKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, groupKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEchatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "echat_id");
            final int _cursorIndexOfVisitorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "visitor_id");
            final int _cursorIndexOfCompanyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
            final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
            final int _cursorIndexOfTalkGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "talk_group_id");
            final int _cursorIndexOfPreTalkGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pre_talk_group_id");
            final int _cursorIndexOfMinMid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "min_mid");
            final int _cursorIndexOfMaxMid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "max_mid");
            final int _cursorIndexOfIsRoam = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_roam");
            final int _cursorIndexOfIsCurrent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_current");
            final int _cursorIndexOfTalkDatetime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "talk_datetime");
            final List<Talk> _result = new ArrayList<Talk>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Talk _item;
                _item = new Talk();
                final int _tmpEchatId;
                _tmpEchatId = _cursor.getInt(_cursorIndexOfEchatId);
                _item.setEchatId(_tmpEchatId);
                final String _tmpVisitorId;
                if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                    _tmpVisitorId = null;
                } else {
                    _tmpVisitorId = _cursor.getString(_cursorIndexOfVisitorId);
                }
                _item.setVisitorId(_tmpVisitorId);
                final Long _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
                }
                _item.setCompanyId(_tmpCompanyId);
                final int _tmpChatId;
                _tmpChatId = _cursor.getInt(_cursorIndexOfChatId);
                _item.setChatId(_tmpChatId);
                final String _tmpTalkGroupId;
                if (_cursor.isNull(_cursorIndexOfTalkGroupId)) {
                    _tmpTalkGroupId = null;
                } else {
                    _tmpTalkGroupId = _cursor.getString(_cursorIndexOfTalkGroupId);
                }
                _item.setTalkGroupId(_tmpTalkGroupId);
                final String _tmpPreTalkGroupId;
                if (_cursor.isNull(_cursorIndexOfPreTalkGroupId)) {
                    _tmpPreTalkGroupId = null;
                } else {
                    _tmpPreTalkGroupId = _cursor.getString(_cursorIndexOfPreTalkGroupId);
                }
                _item.setPreTalkGroupId(_tmpPreTalkGroupId);
                final long _tmpMinMid;
                _tmpMinMid = _cursor.getLong(_cursorIndexOfMinMid);
                _item.setMinMid(_tmpMinMid);
                final long _tmpMaxMid;
                _tmpMaxMid = _cursor.getLong(_cursorIndexOfMaxMid);
                _item.setMaxMid(_tmpMaxMid);
                final int _tmpIsRoam;
                _tmpIsRoam = _cursor.getInt(_cursorIndexOfIsRoam);
                _item.setIsRoam(_tmpIsRoam);
                final int _tmpIsCurrent;
                _tmpIsCurrent = _cursor.getInt(_cursorIndexOfIsCurrent);
                _item.setIsCurrent(_tmpIsCurrent);
                final long _tmpTalkDatetime;
                _tmpTalkDatetime = _cursor.getLong(_cursorIndexOfTalkDatetime);
                _item.setTalkDatetime(_tmpTalkDatetime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No type converters are needed, because every Talk field is bound and read as a plain string
     * or number. The empty list says so.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
