/*
 * Reads and writes WaitGet rows of the wgets table through Room adapters and shared statements
 * that the constructor builds once and every call reuses. Inserts go through bindWaitGet, which
 * fills the four placeholders in column order, and getAll maps each cursor row back to a WaitGet
 * by column name. Each method first checks that it is not called inside a suspending transaction.
 * Each write runs inside begin, setTransactionSuccessful and end, so an exception rolls back the
 * whole write.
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

/**
 * Room-style DAO for the `wgets` table (downloads that wait for their turn). Values go in as bound
 * parameters; each write runs in its own transaction.
 */
public final class WaitGetDaoImpl implements WaitGetDao {

    /**
     * The database that every adapter and statement below is bound to.
     */
    public final RoomDatabase __db;

    /**
     * Deletes by echatId alone; the other fields of the WaitGet passed in are not read.
     */
    public final EntityDeletionOrUpdateAdapter<WaitGet> __deletionAdapterOfWaitGet;

    /**
     * OR REPLACE makes a row with an existing echatId overwrite the stored row instead of failing.
     */
    public final EntityInsertionAdapter<WaitGet> __insertionAdapterOfWaitGet_1;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByEchatId;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public WaitGetDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__deletionAdapterOfWaitGet = new EntityDeletionOrUpdateAdapter<WaitGet>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `wgets` WHERE `echatId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final WaitGet value) {
                statement.bindLong(1, value.getEchatId());
            }
        };
        this.__insertionAdapterOfWaitGet_1 = new EntityInsertionAdapter<WaitGet>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL in place of an echatId of 0, so a WaitGet whose id was
                // never set is not stored under the literal key 0.
                return "INSERT OR REPLACE INTO `wgets` (`echatId`,`url`,`companyId`,`visitorId`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final WaitGet value) {
                bindWaitGet(statement, value);
            }
        };
        // Compiled once and shared; each use acquires the statement and releases it afterwards.
        this.__preparedStmtOfDeleteByEchatId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM wgets WHERE echatId = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM wgets";
            }
        };
    }

    /**
     * Placeholders 1 to 4 must follow the column order of the INSERT above. echatId is always
     * bound as a number, and each nullable field binds NULL when unset.
     */
    static void bindWaitGet(SupportSQLiteStatement statement, WaitGet value) {
        statement.bindLong(1, value.getEchatId());
        if (value.getUrl() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getUrl());
        }
        if (value.getCompanyId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, value.getCompanyId());
        }
        if (value.getVisitorId() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getVisitorId());
        }
    }

    /**
     * Deletes the listed rows by echatId and returns how many were deleted; the whole list rolls
     * back if one fails.
     */
    @Override
    public int delete(final List<WaitGet> waitGets) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple adds up the rows each delete affected, so rows that are not in the
            // table count as zero and an empty list returns 0.
            final int _result = __deletionAdapterOfWaitGet.handleMultiple(waitGets);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<WaitGet> getAll() {
        // The query has no parameters, hence an argument count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wgets", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once by name, so a missing column throws before any row
            // is read.
            final int _cursorIndexOfEchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorId");
            final List<WaitGet> _result = new ArrayList<WaitGet>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WaitGet _item = new WaitGet();
                _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                _item.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
                _item.setCompanyId(_cursor.isNull(_cursorIndexOfCompanyId) ? null : _cursor.getLong(_cursorIndexOfCompanyId));
                _item.setVisitorId(_cursor.isNull(_cursorIndexOfVisitorId) ? null : _cursor.getString(_cursorIndexOfVisitorId));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int deleteByEchatId(final Integer rowId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEchatId.acquire();
        // A null rowId binds NULL; "echatId = NULL" matches no row, so the result is 0.
        if (rowId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, rowId);
        }
        __db.beginTransaction();
        try {
            // Returns the number of rows deleted.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // The statement is released only after the transaction ends, so the next call can
            // reuse it.
            __preparedStmtOfDeleteByEchatId.release(_stmt);
        }
    }

    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Returns how many rows were removed, which is 0 for an empty table.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<Long> upsertAll(final List<WaitGet> waitGetList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns one row id per item, in input order; an empty list gives an empty result.
            final List<Long> _result = __insertionAdapterOfWaitGet_1.insertAndReturnIdsList(waitGetList);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The DAO needs no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
