package com.landaria.echatsdk.datalib;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.landaria.echatsdk.datalib.entity.LogModel;
import com.landaria.echatsdk.sdk.pro.LogDao;

/**
 * The crash log database (version 3, the schema LogDataBase_Impl creates): one row per crash with
 * its log files, kept until uploaded. An older file is recreated rather than migrated.
 */
@Database(entities = {LogModel.class}, version = 3)
public abstract class LogDataBase extends RoomDatabase {

    public static final String DATABASE_NAME = "echat-log.db";

    private static volatile LogDataBase mInstance;

    public abstract LogDao getLogDao();

    /**
     * One shared instance per process, built on the application context.
     */
    public static LogDataBase getInstance(Context context) {
        if (mInstance == null) {
            synchronized (LogDataBase.class) {
                if (mInstance == null) {
                    mInstance = Room.databaseBuilder(context.getApplicationContext(), LogDataBase.class, DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return mInstance;
    }
}
