/*
 * Declares the Room database over the companys and messages tables and hands out one shared
 * instance built on the application context, with a DAO for each table.
 */
package com.brilaria.xtrendlite.moudle.echat.entity;

import android.content.Context;

import androidx.annotation.VisibleForTesting;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * version 每次升级都需要更新升级
 * exportSchema 导出数据库的schema信息
 * Entity 向数据库中添加更多实体(每添加一个实体,就会新加一张表)
 */
@Database(entities = {Company.class, ChatMessage2.class}, version = 2, exportSchema = false)
public abstract class EDatabase extends RoomDatabase {
    @VisibleForTesting
    public static final String DATABASE_NAME = "echat-info.db";
    /**数据库引用*/
    private static volatile EDatabase INSTANCE;
    /**单例 双重检索*/
    public static EDatabase getInstance(final Context context) {
        // The volatile field lets this unlocked read see a fully built instance, and the second
        // check under the lock stops two threads from both building one.
        if (INSTANCE == null) {
            synchronized (EDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return INSTANCE;
    }
    /**创建数据库*/
    private static EDatabase buildDatabase(final Context applicationContext) {
        // Queries may run on the main thread, and a version change with no migration drops and
        // recreates both tables, losing stored companies and messages.
        return Room.databaseBuilder(applicationContext,EDatabase.class, DATABASE_NAME)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }
    //取得DAO对象
    public abstract CompanyDao companyDao();
    public abstract MessageDao messageDao();
}
