/*
 * Moves the database from version 17 to 18 by creating talk_list with an index on visitor_id and
 * company_id, and by adding talk_group_id to messages.
 */
package com.landaria.echatsdk.datalib.migrations;

import android.util.Log;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.sdk.pro.DebugConfig;

import app.migration.VersionedMigration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration17to18 extends VersionedMigration {

    public Migration17to18() {
        super(17, 18);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // In this version min_mid and max_mid are nullable. Migration19to20 rebuilds the table to
        // make them NOT NULL.
        database.execSQL("CREATE TABLE IF NOT EXISTS `talk_list` (`echat_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `visitor_id` TEXT, `company_id` INTEGER, `chat_id` INTEGER NOT NULL, `talk_group_id` TEXT, `pre_talk_group_id` TEXT, `min_mid` INTEGER, `max_mid` INTEGER, `is_roam` INTEGER NOT NULL, `is_current` INTEGER NOT NULL, `talk_datetime` INTEGER NOT NULL)");
        database.execSQL("CREATE INDEX `index_talk_list_visitor_id_company_id` ON `talk_list` (`visitor_id`, `company_id`)");
        // Existing messages, and new rows inserted without this column, get an empty string rather
        // than null.
        database.execSQL("ALTER TABLE `messages` ADD COLUMN `talk_group_id` TEXT DEFAULT ''");
        if (DebugConfig.isLogEnabled()) Log.i("EChat_Db", "migrate db from 17 to 18");
    }
}
