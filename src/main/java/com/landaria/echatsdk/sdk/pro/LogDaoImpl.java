/*
 * Writes and reads LogModel rows through three Room adapters and two queries. Insert and update
 * share bindLog, which fills parameters 1 to 11 in the order of their column lists; update adds
 * the id once more for its WHERE. Each write runs inside its own transaction, ended in finally.
 * Each query takes a pooled RoomSQLiteQuery, reads a cursor and then closes the cursor and
 * releases the query in finally. Booleans are stored as 1 or 0.
 */
package com.landaria.echatsdk.sdk.pro;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landaria.echatsdk.datalib.entity.LogModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-style DAO for the `logs` table of LogDataBase. Values go in as bound parameters; each write
 * runs in its own transaction.
 */
public final class LogDaoImpl implements LogDao {

    /**
     * Every public method calls assertNotSuspendingTransaction on it before touching it.
     */
    public final RoomDatabase __db;

    /**
     * INSERT OR REPLACE, so inserting a model whose id is already in the table overwrites that row
     * instead of failing.
     */
    public final EntityInsertionAdapter<LogModel> __insertionAdapterOfLogModel;

    public final EntityDeletionOrUpdateAdapter<LogModel> __deletionAdapterOfLogModel;

    public final EntityDeletionOrUpdateAdapter<LogModel> __updateAdapterOfLogModel;

    public LogDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLogModel = new EntityInsertionAdapter<LogModel>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL, so a model not yet saved does not claim
                // id 0; a nonzero id is kept and, with OR REPLACE, overwrites the row holding it.
                return "INSERT OR REPLACE INTO `logs` (`id`,`url`,`crashPath`,`logPath`,`errorMessage`,`hasEChat`,`isUpload`,`sdk_version`,`h5_version`,`app_version`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final LogModel value) {
                // Fills parameters 1 to 11 in the order of the column list above.
                bindLog(statement, value);
            }
        };
        this.__deletionAdapterOfLogModel = new EntityDeletionOrUpdateAdapter<LogModel>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `logs` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final LogModel value) {
                // Only the id is bound: the delete matches on it and ignores every other field.
                statement.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfLogModel = new EntityDeletionOrUpdateAdapter<LogModel>(__db) {
            @Override
            public String createQuery() {
                // Parameter 12 is the WHERE id; parameter 1 sets the id column to the same value,
                // so the row keeps its id.
                return "UPDATE OR REPLACE `logs` SET `id` = ?,`url` = ?,`crashPath` = ?,`logPath` = ?,`errorMessage` = ?,`hasEChat` = ?,`isUpload` = ?,`sdk_version` = ?,`h5_version` = ?,`app_version` = ?,`createTime` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final LogModel value) {
                bindLog(statement, value);
                // Bound after bindLog has filled 1 to 11; a model whose id is in no row updates
                // nothing and is not inserted.
                statement.bindLong(12, value.getId());
            }
        };
    }

    /**
     * The bind order must match the column order of both the insert and the update query; changing
     * one means changing all three.
     */
    static void bindLog(SupportSQLiteStatement statement, LogModel value) {
        statement.bindLong(1, value.getId());
        bindString(statement, 2, value.getUrl());
        bindString(statement, 3, value.getCrashPath());
        bindString(statement, 4, value.getLogPath());
        bindString(statement, 5, value.getErrorMessage());
        // Stored as 1 or 0; getLogs reads any nonzero value back as true.
        statement.bindLong(6, value.isHasEChat() ? 1 : 0);
        statement.bindLong(7, value.isUpload() ? 1 : 0);
        bindString(statement, 8, value.getSdkVersion());
        bindString(statement, 9, value.getH5Version());
        bindString(statement, 10, value.getAppVersion());
        statement.bindLong(11, value.getCreateTime());
    }

    /**
     * A null field is bound as SQL NULL, which getLogs reads back as null.
     */
    static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public Long insertLog(final LogModel log) {
        // endTransaction in finally commits only if setTransactionSuccessful was reached, so an
        // exception from the adapter rolls the write back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id of the inserted or replaced row.
            final long _result = __insertionAdapterOfLogModel.insertAndReturnId(log);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteLog(final LogModel log) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The number of rows deleted: 0 when no row has the model's id.
            final int _total = __deletionAdapterOfLogModel.handle(log);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateLog(final LogModel log) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The number of rows changed: 0 when no row has the model's id.
            final int _total = __updateAdapterOfLogModel.handle(log);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int getCount() {
        // A query with no parameters; count(id) counts the rows whose id is not null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(id) from logs", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Falls back to 0 when the cursor has no row.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            // The cursor is closed before the query goes back to Room's pool.
            _statement.release();
        }
    }

    @Override
    public List<LogModel> getLogs(final boolean isUpload) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from logs WHERE isUpload = ?", 1);
        // The flag is bound as 1 or 0, matching how bindLog stores it.
        _statement.bindLong(1, isUpload ? 1 : 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up once by name, so reading does not depend on the column order
            // of SELECT *; a missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfCrashPath = CursorUtil.getColumnIndexOrThrow(_cursor, "crashPath");
            final int _cursorIndexOfLogPath = CursorUtil.getColumnIndexOrThrow(_cursor, "logPath");
            final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
            final int _cursorIndexOfHasEChat = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEChat");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_version");
            final int _cursorIndexOfH5Version = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_version");
            final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            // Sized up front to the cursor's row count.
            final List<LogModel> _result = new ArrayList<LogModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LogModel _item = new LogModel();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                // Text columns are checked with isNull first so a NULL comes back as null.
                _item.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
                _item.setCrashPath(_cursor.isNull(_cursorIndexOfCrashPath) ? null : _cursor.getString(_cursorIndexOfCrashPath));
                _item.setLogPath(_cursor.isNull(_cursorIndexOfLogPath) ? null : _cursor.getString(_cursorIndexOfLogPath));
                _item.setErrorMessage(_cursor.isNull(_cursorIndexOfErrorMessage) ? null : _cursor.getString(_cursorIndexOfErrorMessage));
                _item.setHasEChat(_cursor.getInt(_cursorIndexOfHasEChat) != 0);
                _item.setUpload(_cursor.getInt(_cursorIndexOfIsUpload) != 0);
                _item.setSdkVersion(_cursor.isNull(_cursorIndexOfSdkVersion) ? null : _cursor.getString(_cursorIndexOfSdkVersion));
                _item.setH5Version(_cursor.isNull(_cursorIndexOfH5Version) ? null : _cursor.getString(_cursorIndexOfH5Version));
                _item.setAppVersion(_cursor.isNull(_cursorIndexOfAppVersion) ? null : _cursor.getString(_cursorIndexOfAppVersion));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No type converters are needed: every field binds as a long or a string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
