/*
 * Moves the database from version 20 to 21 by adding four nullable text columns, extra1 to extra4,
 * to files; existing rows hold null in each.
 */
package com.landaria.echatsdk.datalib.migrations;

import android.util.Log;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.sdk.pro.DebugConfig;

import app.migration.VersionedMigration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration20to21 extends VersionedMigration {
    public Migration20to21() {
        super(20, 21);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // SQLite's ALTER TABLE adds only one column per statement, so each column needs its own
        // call.
        database.execSQL("ALTER TABLE `files` ADD COLUMN `extra1` TEXT");

        database.execSQL("ALTER TABLE `files` ADD COLUMN `extra2` TEXT");
        database.execSQL("ALTER TABLE `files` ADD COLUMN `extra3` TEXT");
        database.execSQL("ALTER TABLE `files` ADD COLUMN `extra4` TEXT");
        if (DebugConfig.isLogEnabled()) Log.i("EChat_Db", "migrate db from 20 to 21");
    }
}
