/*
 * Moves the database from version 19 to 20 by rebuilding talk_list so that min_mid and max_mid
 * become NOT NULL. SQLite cannot change a column's constraints in place, so the table is dropped
 * and recreated.
 */
package com.landaria.echatsdk.datalib.migrations;

import android.util.Log;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.sdk.pro.DebugConfig;

import app.migration.VersionedMigration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration19to20 extends VersionedMigration {

    public Migration19to20() {
        super(19, 20);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // The drop discards every talk_list row and both indexes, which is why the two indexes are
        // created again below.
        database.execSQL("DROP TABLE IF EXISTS `talk_list`");
        // These columns have no defaults, so from now on any insert that omits min_mid or max_mid
        // fails.
        database.execSQL("CREATE TABLE IF NOT EXISTS `talk_list` (`echat_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `visitor_id` TEXT, `company_id` INTEGER, `chat_id` INTEGER NOT NULL, `talk_group_id` TEXT, `pre_talk_group_id` TEXT, `min_mid` INTEGER NOT NULL, `max_mid` INTEGER NOT NULL, `is_roam` INTEGER NOT NULL, `is_current` INTEGER NOT NULL, `talk_datetime` INTEGER NOT NULL)");
        database.execSQL("CREATE INDEX `index_talk_list_visitor_id_company_id` ON `talk_list` (`visitor_id`, `company_id`)");
        database.execSQL("CREATE INDEX `index_talk_list_chat_id` ON `talk_list` (`chat_id`)");
        if (DebugConfig.isLogEnabled()) Log.i("EChat_Db", "migrate db from 19 to 20");
    }
}
