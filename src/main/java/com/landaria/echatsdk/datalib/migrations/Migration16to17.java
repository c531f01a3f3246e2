/*
 * Moves the chat database from version 16 to 17 by adding a min_mid column to chats.
 */
package com.landaria.echatsdk.datalib.migrations;

import android.util.Log;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.sdk.pro.DebugConfig;

import app.migration.VersionedMigration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration16to17 extends VersionedMigration {
    public Migration16to17() {
        super(16, 17);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // The NOT NULL constraint needs the default, which gives every existing chat a min_mid of
        // 0.
        database.execSQL("ALTER TABLE `chats` ADD COLUMN `min_mid` INTEGER NOT NULL DEFAULT 0");
        if (DebugConfig.isLogEnabled()) Log.i("EChat_Db", "migrate db from 16 to 17");
    }
}
