/*
 * Moves the database from version 9 to 10 by dropping files and recreating it with an extra NOT
 * NULL type column, so every stored row is lost.
 */
package com.landaria.echatsdk.datalib.migrations;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.core.utils.LogUtils;

import app.migration.VersionedMigration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration9to10 extends VersionedMigration {

    public Migration9to10() {
        super(9, 10);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        LogUtils.iTag("ROOM", "DB version 9 -> 10");
        // The drop is needed because IF NOT EXISTS below would otherwise keep the version 9 table,
        // which has no type column.
        database.execSQL("DROP TABLE IF EXISTS files");
        database.execSQL("CREATE TABLE IF NOT EXISTS `files` (`echatId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`identityKey` TEXT, " +
                "`url` TEXT, " +
                "`filePath` TEXT, "+
                "`type` INTEGER NOT NULL)");
        LogUtils.iTag("ROOM", "DB version 9 -> 10, successful");
    }
}
