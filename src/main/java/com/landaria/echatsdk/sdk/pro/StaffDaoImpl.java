/*
 * Stores and reads Staff rows in the staffs table of a RoomDatabase. Writes go through a shared
 * insertion adapter or a pooled delete statement, each run inside a transaction that commits only
 * when the step finishes without throwing. Reads bind their arguments to a pooled RoomSQLiteQuery,
 * copy each cursor row into a new Staff column by column, and release both cursor and query in
 * finally blocks. Every method first asserts it is not inside a suspending transaction.
 */
package com.landaria.echatsdk.sdk.pro;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landaria.echatsdk.datalib.entity.Staff;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StaffDaoImpl implements StaffDao {
    public final RoomDatabase __db;

    /**
     * Reused by both insert methods. INSERT OR REPLACE replaces a conflicting existing row instead
     * of failing the insert.
     */
    public final EntityInsertionAdapter<Staff> __insertionAdapterOfStaff;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAllStaffs;

    public StaffDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStaff = new EntityInsertionAdapter<Staff>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an echatId of 0 into NULL before it is stored. For example, a
                // new Staff with echatId 0 is written with echatId NULL, while echatId 5 is
                // written as 5.
                return "INSERT OR REPLACE INTO `staffs` (`echatId`,`staffId`,`staffNickName`,`staffInfo`,`staffPhone`,`staffHead`,`companyId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Staff value) {
                statement.bindLong(1, value.getEchatId());
                // Each nullable field is bound with bindNull rather than passed as a null string,
                // so absent values become SQL NULL.
                if (value.getStaffId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getStaffId());
                }
                if (value.getStaffNickName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getStaffNickName());
                }
                if (value.getStaffInfo() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getStaffInfo());
                }
                if (value.getStaffPhone() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getStaffPhone());
                }
                if (value.getStaffHead() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getStaffHead());
                }
                if (value.getCompanyId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getCompanyId());
                }
            }
        };
        // One shared compiled statement; each call acquires it and must release it.
        this.__preparedStmtOfDeleteAllStaffs = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from staffs";
            }
        };
    }

    @Override
    public void insertStaff(final Staff staff) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfStaff.insert(staff);
            // Reached only if the insert did not throw; otherwise endTransaction rolls the insert
            // back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertStaffs(final List<Staff> staffs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes in one transaction, so a failure partway through keeps none of
            // the rows.
            __insertionAdapterOfStaff.insert(staffs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllStaffs() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStaffs.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, even on failure, so the pooled statement is
            // always returned.
            __preparedStmtOfDeleteAllStaffs.release(_stmt);
        }
    }

    @Override
    public List<Staff> findStaffsByCompany(final Long companyId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from staffs where companyId = ?", 1);
        // A null companyId binds NULL. Because companyId = NULL is never true in SQL, the result
        // is then an empty list rather than the rows with no company.
        if (companyId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, companyId);
        }
        __db.assertNotSuspendingTransaction();
        // The final false means no cancellation signal is used, and the cursor is read directly.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once before the loop; getColumnIndexOrThrow throws if
            // the table lacks a column.
            final int _itemId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
            final int _itemStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
            final int _itemStaffNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "staffNickName");
            final int _itemStaffInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "staffInfo");
            final int _itemStaffPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "staffPhone");
            final int _itemStaffHead = CursorUtil.getColumnIndexOrThrow(_cursor, "staffHead");
            final int _itemCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            // Sized to the row count up front; an empty result returns an empty list, never null.
            final List<Staff> _result = new ArrayList<Staff>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Staff _item;
                _item = new Staff();
                final int _tmpEchatId;
                // No null check here, unlike the other columns; a NULL echatId comes back from
                // getInt as 0.
                _tmpEchatId = _cursor.getInt(_itemId);
                _item.setEchatId(_tmpEchatId);
                final String _tmpStaffId;
                if (_cursor.isNull(_itemStaffId)) {
                    _tmpStaffId = null;
                } else {
                    _tmpStaffId = _cursor.getString(_itemStaffId);
                }
                _item.setStaffId(_tmpStaffId);
                final String _tmpStaffNickName;
                if (_cursor.isNull(_itemStaffNickName)) {
                    _tmpStaffNickName = null;
                } else {
                    _tmpStaffNickName = _cursor.getString(_itemStaffNickName);
                }
                _item.setStaffNickName(_tmpStaffNickName);
                final String _tmpStaffInfo;
                if (_cursor.isNull(_itemStaffInfo)) {
                    _tmpStaffInfo = null;
                } else {
                    _tmpStaffInfo = _cursor.getString(_itemStaffInfo);
                }
                _item.setStaffInfo(_tmpStaffInfo);
                final String _tmpStaffPhone;
                if (_cursor.isNull(_itemStaffPhone)) {
                    _tmpStaffPhone = null;
                } else {
                    _tmpStaffPhone = _cursor.getString(_itemStaffPhone);
                }
                _item.setStaffPhone(_tmpStaffPhone);
                final String _tmpStaffHead;
                if (_cursor.isNull(_itemStaffHead)) {
                    _tmpStaffHead = null;
                } else {
                    _tmpStaffHead = _cursor.getString(_itemStaffHead);
                }
                _item.setStaffHead(_tmpStaffHead);
                final Long _tmpCompanyId;
                if (_cursor.isNull(_itemCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getLong(_itemCompanyId);
                }
                _item.setCompanyId(_tmpCompanyId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Staff findStaff(final Long companyId, final String staffId) {
        // Both arguments must match. As above, a null for either one binds NULL and matches no
        // row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from staffs where companyId = ? and staffId = ?", 2);
        if (companyId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, companyId);
        }
        if (staffId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, staffId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _itemId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
            final int _itemStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
            final int _itemStaffNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "staffNickName");
            final int _itemStaffInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "staffInfo");
            final int _itemStaffPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "staffPhone");
            final int _itemStaffHead = CursorUtil.getColumnIndexOrThrow(_cursor, "staffHead");
            final int _itemCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final Staff _result;
            // Only the first row is mapped; any further matches are ignored.
            if (_cursor.moveToFirst()) {
                _result = new Staff();
                final int _tmpEchatId;
                _tmpEchatId = _cursor.getInt(_itemId);
                _result.setEchatId(_tmpEchatId);
                final String _tmpStaffId;
                if (_cursor.isNull(_itemStaffId)) {
                    _tmpStaffId = null;
                } else {
                    _tmpStaffId = _cursor.getString(_itemStaffId);
                }
                _result.setStaffId(_tmpStaffId);
                final String _tmpStaffNickName;
                if (_cursor.isNull(_itemStaffNickName)) {
                    _tmpStaffNickName = null;
                } else {
                    _tmpStaffNickName = _cursor.getString(_itemStaffNickName);
                }
                _result.setStaffNickName(_tmpStaffNickName);
                final String _tmpStaffInfo;
                if (_cursor.isNull(_itemStaffInfo)) {
                    _tmpStaffInfo = null;
                } else {
                    _tmpStaffInfo = _cursor.getString(_itemStaffInfo);
                }
                _result.setStaffInfo(_tmpStaffInfo);
                final String _tmpStaffPhone;
                if (_cursor.isNull(_itemStaffPhone)) {
                    _tmpStaffPhone = null;
                } else {
                    _tmpStaffPhone = _cursor.getString(_itemStaffPhone);
                }
                _result.setStaffPhone(_tmpStaffPhone);
                final String _tmpStaffHead;
                if (_cursor.isNull(_itemStaffHead)) {
                    _tmpStaffHead = null;
                } else {
                    _tmpStaffHead = _cursor.getString(_itemStaffHead);
                }
                _result.setStaffHead(_tmpStaffHead);
                final Long _tmpCompanyId;
                if (_cursor.isNull(_itemCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getLong(_itemCompanyId);
                }
                _result.setCompanyId(_tmpCompanyId);
            } else {
                // No matching row gives null, so callers must check the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Empty because every staff column maps directly to a SQLite type without converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
