package com.belrario.mobile.datastatistics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belrario.mobile.datastatistics.entity.StatisticsEntity;
import com.belrario.mobile.datastatistics.utils.LogUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's local event store (SQLite). ClickTracker saves each click here; readers such as
 * the competitor upload query it. The newest MAX_EVENTS events are kept.
 */
public class DataStatisticsManager {

    private static final String DB_NAME = "data_statistics.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "events";
    private static final int MAX_EVENTS = 1000;

    private static volatile DataStatisticsManager instance;

    private EventDbHelper helper;

    public static DataStatisticsManager getInstance() {
        if (instance == null) {
            synchronized (DataStatisticsManager.class) {
                if (instance == null) {
                    instance = new DataStatisticsManager();
                }
            }
        }
        return instance;
    }

    private synchronized SQLiteDatabase database(Context context) {
        if (helper == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            helper = new EventDbHelper(app);
        }
        return helper.getWritableDatabase();
    }

    /** Stores the event and trims the oldest beyond MAX_EVENTS. Call off the main thread. */
    public void saveEvent(Context context, StatisticsEntity entity) {
        if (context == null || entity == null) {
            return;
        }
        try {
            SQLiteDatabase db = database(context);
            ContentValues values = new ContentValues();
            values.put("event_code", entity.getEventCode());
            values.put("page_id", entity.getPageId());
            values.put("title", entity.getTitle());
            values.put("create_time", entity.getCreateTime());
            entity.setId(db.insert(TABLE, null, values));
            db.execSQL("DELETE FROM " + TABLE + " WHERE id NOT IN (SELECT id FROM " + TABLE
                    + " ORDER BY id DESC LIMIT ?)", new Object[]{MAX_EVENTS});
        } catch (RuntimeException e) {
            LogUtils2.logException(e);
        }
    }

    /** All stored events, newest first; empty when there is no context or store. */
    public List<StatisticsEntity> queryEvents(Context context) {
        List<StatisticsEntity> events = new ArrayList<>();
        if (context == null) {
            return events;
        }
        try {
            SQLiteDatabase db = database(context);
            try (Cursor cursor = db.query(TABLE, new String[]{"id", "event_code", "page_id", "title", "create_time"},
                    null, null, null, null, "id DESC")) {
                while (cursor.moveToNext()) {
                    StatisticsEntity entity = new StatisticsEntity(cursor.getString(1), cursor.getString(2),
                            cursor.getString(3), cursor.getLong(4));
                    entity.setId(cursor.getLong(0));
                    events.add(entity);
                }
            }
        } catch (RuntimeException e) {
            LogUtils2.logException(e);
        }
        return events;
    }

    private static class EventDbHelper extends SQLiteOpenHelper {
        EventDbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, event_code TEXT, "
                    + "page_id TEXT, title TEXT, create_time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
