/*
 * Moves the chat database from version 15 to 16 by creating the h5_data table and an index on
 * visitor_id and company_id.
 */
package com.landaria.echatsdk.datalib.migrations;

import android.util.Log;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.sdk.pro.DebugConfig;

import app.migration.VersionedMigration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration15to16 extends VersionedMigration {

    public Migration15to16() {
        super(15, 16);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `h5_data` (`echat_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `visitor_id` TEXT, `company_id` INTEGER, `key` TEXT, `value` TEXT, `cid` INTEGER NOT NULL)");
        // CREATE INDEX has no IF NOT EXISTS here, so this step fails if the index already exists;
        // it relies on a version 15 schema that lacks it.
        database.execSQL("CREATE INDEX `index_h5_data_visitor_id_company_id` ON `h5_data` (`visitor_id`, `company_id`)");
        if (DebugConfig.isLogEnabled()) Log.i("EChat_Db", "migrate db from 15 to 16");
    }
}
