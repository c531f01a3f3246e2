/*
 * Moves the database from version 8 to 9 by creating the files table, logging under the ROOM tag
 * before and after.
 */
package com.landaria.echatsdk.datalib.migrations;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.core.utils.LogUtils;

import app.migration.VersionedMigration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration8to9 extends VersionedMigration {

    public Migration8to9() {
        super(8, 9);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        LogUtils.iTag("ROOM", "DB version 8 -> 9");
        // IF NOT EXISTS leaves any existing files table untouched, even one whose columns differ.
        database.execSQL("CREATE TABLE IF NOT EXISTS `files` (`echatId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`identityKey` TEXT, " +
                "`url` TEXT, " +
                "`filePath` TEXT)");
        // This line runs only if execSQL did not throw, so it marks a completed step.
        LogUtils.iTag("ROOM", "DB version 8 -> 9, successful");
    }
}
