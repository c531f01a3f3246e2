/*
 * Stores chat configuration rows in the `configs` table and reads them back as ConfigMessage
 * objects, with the data map carried as JSON text. Writes go through two insertion adapters that
 * differ only in conflict handling, a delete adapter keyed on echatId, a compiled IN-list update
 * and a shared delete-all statement, each bracketed by beginTransaction and endTransaction on the
 * one RoomDatabase. Reads bind their filters through the same null-aware helpers the writes use,
 * then hand the cursor to readConfigs. A column added to COLUMNS must be added to bindConfig and
 * readConfigs in matching order.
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

import com.landaria.echatsdk.datalib.entity.ConfigMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO for the `configs` table. The data map is stored as JSON text (JsonMapUtils).
 * Every value goes in as a bound parameter; each write runs in its own transaction, and each read
 * closes its cursor and releases its query in finally.
 */
public final class ConfigDaoImpl implements ConfigDao {

    /**
     * The column order here is the bind order: placeholder 1 is echatId and placeholder 9 is
     * createTime, matching bindConfig.
     */
    public static final String COLUMNS = "`echatId`,`visitorId`,`companyId`,`data`,`mt`,`isForward`,`isPublic`,`updateTime`,`createTime`";

    public final RoomDatabase __db;

    public final EntityInsertionAdapter<ConfigMessage> __insertionAdapterOfConfigMessage;

    public final EntityInsertionAdapter<ConfigMessage> __insertionAdapterOfConfigMessage_1;

    public final EntityDeletionOrUpdateAdapter<ConfigMessage> __deletionAdapterOfConfigMessage;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAllConfigs;

    public ConfigDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // insertOrReplaceConfig: a row with the same echatId is replaced.
        this.__insertionAdapterOfConfigMessage = new EntityInsertionAdapter<ConfigMessage>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an echatId of 0 into NULL before it reaches the echatId column; any
                // other value is written as given.
                return "INSERT OR REPLACE INTO `configs` (" + COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final ConfigMessage value) {
                bindConfig(statement, value);
            }
        };
        // insertConfig(s): a clashing echatId fails.
        this.__insertionAdapterOfConfigMessage_1 = new EntityInsertionAdapter<ConfigMessage>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `configs` (" + COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final ConfigMessage value) {
                bindConfig(statement, value);
            }
        };
        this.__deletionAdapterOfConfigMessage = new EntityDeletionOrUpdateAdapter<ConfigMessage>(__db) {
            @Override
            public String createQuery() {
                // Only the echatId of each message is read, so a message matches its row by id
                // alone, whatever its other fields hold.
                return "DELETE FROM `configs` WHERE `echatId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final ConfigMessage value) {
                statement.bindLong(1, value.getEchatId());
            }
        };
        this.__preparedStmtOfDeleteAllConfigs = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: every row goes, whatever its visitor or company.
                return "delete from configs";
            }
        };
    }

    /**
     * Binds the 9 columns of COLUMNS in order, NULL for null values.
     */
    static void bindConfig(SupportSQLiteProgram statement, ConfigMessage value) {
        // Index 1 feeds the nullif(?, 0) of both insert queries, so an echatId of 0 is not stored
        // as 0.
        statement.bindLong(1, value.getEchatId());
        bindString(statement, 2, value.getVisitorId());
        if (value.getCompanyId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, value.getCompanyId());
        }
        // The map is turned into JSON here; readConfigs parses the same column back with
        // JsonMapUtils.parseMap.
        bindString(statement, 4, JsonMapUtils.toJsonString(value.getData()));
        bindString(statement, 5, value.getMt());
        // These four fields are bound directly as numbers and have no NULL branch.
        statement.bindLong(6, value.getIsForward());
        statement.bindLong(7, value.getIsPublic());
        statement.bindLong(8, value.getUpdateTime());
        statement.bindLong(9, value.getCreateTime());
    }

    /**
     * Shared by the writes and by the query filters, so a null filter argument is bound as NULL
     * rather than failing.
     */
    static void bindString(SupportSQLiteProgram statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    static void bindLong(SupportSQLiteProgram statement, int index, Long value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }

    @Override
    public void insertOrReplaceConfig(final ConfigMessage message) {
        // Room's guard against running this blocking call inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfConfigMessage.insert(message);
            // Without setTransactionSuccessful, endTransaction rolls the insert back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int insertConfig(final ConfigMessage message) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId gives the new row id as a long, narrowed to int for the return
            // value. An echatId that clashes with an existing row makes the insert throw, and the
            // transaction ends without a commit.
            final long _result = __insertionAdapterOfConfigMessage_1.insertAndReturnId(message);
            __db.setTransactionSuccessful();
            return (int) _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns how many rows were inserted; the whole list rolls back if one fails.
     */
    @Override
    public int insertConfigs(final List<ConfigMessage> messages) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One id per inserted message, so the size equals messages.size() when the method
            // returns.
            final List<Long> _ids = __insertionAdapterOfConfigMessage_1.insertAndReturnIdsList(messages);
            __db.setTransactionSuccessful();
            return _ids.size();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteConfig(final ConfigMessage message) {
        // A single message goes through the list path, so it shares the transaction handling of
        // deleteConfigs.
        deleteConfigs(Arrays.asList(message));
    }

    @Override
    public void deleteConfigs(final List<ConfigMessage> messages) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Messages whose echatId matches no row delete nothing and raise no error.
            __deletionAdapterOfConfigMessage.handleMultiple(messages);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Reads every row of the cursor as a ConfigMessage, by column name.
     */
    static List<ConfigMessage> readConfigs(Cursor _cursor) {
        // Column indexes are looked up once, before the loop; a result set lacking any of the nine
        // names throws here.
        final int _cursorIndexOfEchatId = CursorUtil.getColumnIndexOrThrow(_cursor, "echatId");
        final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorId");
        final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
        final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
        final int _cursorIndexOfMt = CursorUtil.getColumnIndexOrThrow(_cursor, "mt");
        final int _cursorIndexOfIsForward = CursorUtil.getColumnIndexOrThrow(_cursor, "isForward");
        final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
        // getCount only sizes the list; rows are read by moveToNext, which starts before the first
        // row.
        final List<ConfigMessage> _result = new ArrayList<ConfigMessage>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final ConfigMessage _item = new ConfigMessage();
            _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
            _item.setVisitorId(_cursor.isNull(_cursorIndexOfVisitorId) ? null : _cursor.getString(_cursorIndexOfVisitorId));
            _item.setCompanyId(_cursor.isNull(_cursorIndexOfCompanyId) ? null : _cursor.getLong(_cursorIndexOfCompanyId));
            // A NULL column stays a null map rather than going through the JSON parser.
            _item.setData(_cursor.isNull(_cursorIndexOfData) ? null : JsonMapUtils.parseMap(_cursor.getString(_cursorIndexOfData)));
            _item.setMt(_cursor.isNull(_cursorIndexOfMt) ? null : _cursor.getString(_cursorIndexOfMt));
            _item.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
            _item.setIsPublic(_cursor.getInt(_cursorIndexOfIsPublic));
            _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
            _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            _result.add(_item);
        }
        return _result;
    }

    private List<ConfigMessage> query(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        // The cursor is opened without a cancellation signal (null).
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return readConfigs(_cursor);
        } finally {
            // The cursor is closed before the statement is released. After release, the
            // RoomSQLiteQuery may be handed out again by another acquire, so callers must not
            // touch it.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ConfigMessage> getAllConfigs() {
        return query(RoomSQLiteQuery.acquire("select * from configs", 0));
    }

    @Override
    public List<ConfigMessage> getConfigsByVisitor(final String visitorId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM configs WHERE visitorId = ?", 1);
        // A null visitorId binds NULL, and `visitorId = NULL` is never true in SQL, so the result
        // is an empty list.
        bindString(_statement, 1, visitorId);
        return query(_statement);
    }

    @Override
    public LiveData<List<ConfigMessage>> getLiveConfigsByVisitorAndCompany(final String visitorId, final Long companyId) {
        // isForward == 0 keeps only rows not yet forwarded; public rows of any company pass the
        // companyId test.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM configs WHERE visitorId = ? and (companyId = ? or isPublic = 1) and isForward == 0", 2);
        bindString(_statement, 1, visitorId);
        // With a null companyId, `companyId = ?` never matches, so only rows with isPublic = 1
        // come back.
        bindLong(_statement, 2, companyId);
        // Re-runs after each committed change to the configs table while observed.
        return __db.getInvalidationTracker().createLiveData(new String[]{"configs"}, false, new Callable<List<ConfigMessage>>() {
            @Override
            public List<ConfigMessage> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readConfigs(_cursor);
                } finally {
                    // The statement stays bound across runs, so only the cursor is closed after
                    // each run.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is released only when the callable is collected, because each
                // invalidation reruns it with the same bindings.
                _statement.release();
            }
        });
    }

    @Override
    public List<ConfigMessage> getConfigsByVisitorAndCompany(final String visitorId, final Long companyId) {
        // Newest first by createTime, unlike getConfigsByVisitor, whose query sets no order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM configs WHERE visitorId = ? and (companyId = ? or isPublic = 1) order by createTime DESC", 2);
        bindString(_statement, 1, visitorId);
        bindLong(_statement, 2, companyId);
        return query(_statement);
    }

    @Override
    public List<ConfigMessage> getConfigsByVisitorCompanyAndMt(final String visitorId, final Long companyId, final String mt) {
        // All three filters must match exactly; a null companyId or mt matches no row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM configs WHERE visitorId = ? and companyId = ? and mt = ? order by createTime DESC", 3);
        bindString(_statement, 1, visitorId);
        bindLong(_statement, 2, companyId);
        bindString(_statement, 3, mt);
        return query(_statement);
    }

    @Override
    public int updateForwardByEchatIds(final int isForward, final List<Long> echatIdList) {
        __db.assertNotSuspendingTransaction();
        // The IN list grows with the ids, so the statement is compiled for each call.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Placeholder 1 is isForward and the ids follow from 2; for ids [5, 9] the SQL ends "in
        // (?,?)" and binds isForward, 5, 9.
        _stringBuilder.append("UPDATE configs SET isForward = ? WHERE echatId in (");
        StringUtil.appendPlaceholders(_stringBuilder, echatIdList.size());
        _stringBuilder.append(")");
        // Compiled before the transaction starts, so an error while building or binding happens
        // outside it.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        _stmt.bindLong(1, isForward);
        int _argIndex = 2;
        for (Long _item : echatIdList) {
            bindLong(_stmt, _argIndex, _item);
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            // Returns how many rows changed; ids with no row add nothing to the count.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllConfigs() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is compiled once and handed out again after each release.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllConfigs.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction so that a later call can take the same compiled
            // statement back.
            __preparedStmtOfDeleteAllConfigs.release(_stmt);
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // JsonMapUtils is the only converter class this DAO needs, for the data column.
        return Arrays.<Class<?>>asList(JsonMapUtils.class);
    }
}
