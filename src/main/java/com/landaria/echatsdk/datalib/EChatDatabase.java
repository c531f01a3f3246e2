/*
 * Holds the Room database of the chat data: eight entity tables, each reached through its abstract
 * DAO getter, which Room's generated subclass implements. getInstance builds the single instance
 * lazily under double-checked locking, so every caller in the process shares one connection pool
 * and invalidation tracker. Opening an older file runs the listed migrations in sequence, and a
 * version with no migration path is dropped and recreated.
 */
package com.landaria.echatsdk.datalib;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.landaria.echatsdk.datalib.entity.Chat;
import com.landaria.echatsdk.datalib.entity.ChatMessage;
import com.landaria.echatsdk.datalib.entity.ConfigMessage;
import com.landaria.echatsdk.datalib.entity.FileData;
import com.landaria.echatsdk.datalib.entity.H5Data;
import com.landaria.echatsdk.datalib.entity.Staff;
import com.landaria.echatsdk.datalib.entity.Talk;
import com.landaria.echatsdk.datalib.entity.WaitGet;
import com.landaria.echatsdk.datalib.migrations.*;
import com.landaria.echatsdk.sdk.pro.ChatDao;
import com.landaria.echatsdk.sdk.pro.ChatMessageDao;
import com.landaria.echatsdk.sdk.pro.ConfigDao;
import com.landaria.echatsdk.sdk.pro.FileDao;
import com.landaria.echatsdk.sdk.pro.H5DataDao;
import com.landaria.echatsdk.sdk.pro.StaffDao;
import com.landaria.echatsdk.sdk.pro.TalkDao2;
import com.landaria.echatsdk.sdk.pro.WaitGetDao;

/**
 * The chat database of the chat process (version 21, the schema EChatDatabase_Impl creates):
 * messages, configuration messages, chats, staff, files, queued requests, page data and talks.
 */
@Database(entities = {ChatMessage.class, ConfigMessage.class, Chat.class, Staff.class, FileData.class,
        WaitGet.class, H5Data.class, Talk.class}, version = 21)
public abstract class EChatDatabase extends RoomDatabase {

    // The file name under the app's databases folder; LogDataBase uses another file, so the two
    // schema versions count independently.
    public static final String DATABASE_NAME = "echat-msg.db";

    // volatile so that a thread passing the first null check sees a fully built instance published
    // by another thread.
    private static volatile EChatDatabase mInstance;

    public abstract ChatMessageDao getChatMessageDao();

    public abstract ConfigDao getConfigDao();

    public abstract ChatDao getChatDao();

    public abstract FileDao getFileDao();

    public abstract StaffDao getStaffDao();

    public abstract H5DataDao getH5DataDao();

    public abstract TalkDao2 getTalkDao();

    public abstract WaitGetDao getWaitGetDao();

    /**
     * One shared instance per process, built on the application context.
     */
    public static EChatDatabase getInstance(Context context) {
        if (mInstance == null) {
            synchronized (EChatDatabase.class) {
                if (mInstance == null) {
                    // The application context keeps the singleton from holding an Activity. Room
                    // chains these steps from the file's version up to 21. A file at version 10
                    // through 13 has no step out, so fallbackToDestructiveMigration drops all
                    // tables and their rows instead of failing the open.
                    mInstance = Room.databaseBuilder(context.getApplicationContext(), EChatDatabase.class, DATABASE_NAME)
                            .addMigrations(new Migration8to9(), new Migration9to10(), new Migration14to15(),
                                    new Migration15to16(), new Migration16to17(), new Migration17to18(),
                                    new Migration18to19(), new Migration19to20(), new Migration20to21())
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return mInstance;
    }
}
