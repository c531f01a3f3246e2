/*
 * Downgrades the log database from version 3 to 2 by dropping the logs table and recreating it
 * with the version 2 columns, so any stored rows are discarded, then overwriting the stored schema
 * hash.
 */
package com.landaria.echatsdk.datalib.migrations;

import android.util.Log;

import androidx.annotation.NonNull;

import app.migration.VersionedMigration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class LogMigration3to2 extends VersionedMigration {
    public static final String LOG_TAG = "EChat_Db";

    public LogMigration3to2() {
        super(3, 2);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // The log line is written only when the open database still reports version 3; the drop
        // and rebuild below run in every case.
        if (db.getVersion() == 3) {
            Log.i(LOG_TAG, "[migrate] log db version 3 downgrade 2");
        }
        db.execSQL("DROP TABLE IF EXISTS `logs`");
        db.execSQL("CREATE TABLE IF NOT EXISTS `logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crashPath` TEXT, `logPath` TEXT, `url` TEXT, `errorMessage` TEXT, `hasEChat` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
        // Rewrite the stored schema identity hash so the downgraded schema is accepted
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42 and replaces any hash already stored
        // there.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"50b6ace8192f25bbdca256f6eeef8f9f\")");
    }
}
