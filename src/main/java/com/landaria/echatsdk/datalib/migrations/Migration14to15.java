/*
 * Moves the chat database from version 14 to 15 by adding a need_sync column to chats.
 */
package com.landaria.echatsdk.datalib.migrations;

import android.util.Log;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.sdk.pro.DebugConfig;

import app.migration.VersionedMigration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration14to15 extends VersionedMigration {

    public Migration14to15() {
        super(14, 15);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // SQLite refuses to add a NOT NULL column without a default, so DEFAULT 0 is required and
        // fills existing rows.
        database.execSQL("ALTER TABLE `chats` ADD COLUMN `need_sync` INTEGER NOT NULL DEFAULT 0");
        if(DebugConfig.isLogEnabled())
            Log.i("EChat_Db","migrate db from 14 to 15");
    }
}
