/*
 * Room database holding the log and crash record tables. It is exposed as a lazily built,
 * process-wide singleton from which both DAOs are obtained.
 */
package com.landaria.echatsdk.logs.db;

import android.content.Context;

import androidx.annotation.VisibleForTesting;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@SuppressWarnings("ALL")
@Database(entities = {LogRecord.class, CrashRecord.class}, version = 4)
public abstract class LRDataBase extends RoomDatabase {

    // Volatile, so a thread that skips the lock still sees a fully built instance once another
    // thread has published it.
    private static volatile LRDataBase mInstance = null;

    @VisibleForTesting
    public static final String DATABASE_NAME = "echat-log-v2";

    public abstract LogRecordDao logRecordDao();

    public abstract CrashRecordDao crashRecordDao();

    //构建全局单例示例数据库
    private static LRDataBase buildDatabase(final Context context) {
        // getInstance passes the application context here. Because of
        // fallbackToDestructiveMigration, a version change without a matching migration drops and
        // recreates the tables, discarding stored records.
        final Context applicationContext = context;

        //创建一个Room实例
        return Room.databaseBuilder(applicationContext, LRDataBase.class, DATABASE_NAME)
                .fallbackToDestructiveMigration()
                //允许在主线程中执行Query操作
                .allowMainThreadQueries()
                .build();
    }

    // Double-checked locking: the unlocked check avoids synchronizing once the instance is built,
    // and the second check inside the lock stops two threads from each building a database.
    public static LRDataBase getInstance(Context context) {

        if (mInstance == null) {
            synchronized (LRDataBase.class) {
                if (mInstance == null) {
                    mInstance = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }
}
