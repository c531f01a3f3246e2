/*
 * Moves the database from version 18 to 19 by adding an index on talk_list.chat_id, so lookups by
 * chat need not scan the whole table.
 */
package com.landaria.echatsdk.datalib.migrations;

import android.util.Log;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.sdk.pro.DebugConfig;

import app.migration.VersionedMigration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration18to19 extends VersionedMigration {
    public Migration18to19() {
        super(18, 19);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("CREATE INDEX `index_talk_list_chat_id` ON `talk_list` (`chat_id`)");
        if (DebugConfig.isLogEnabled()) Log.i("EChat_Db", "migrate db from 18 to 19");
    }
}
