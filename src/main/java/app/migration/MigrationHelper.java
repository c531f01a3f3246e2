package app.migration;

import androidx.annotation.NonNull;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class MigrationHelper {

    /**
     * Does nothing with the given migration.
     *
     * @param migration        Migration to be applied.
     * @param executorProvider SupportSQLiteDatabase passed along with the migration.
     * @see Migration
     */
    public static void applyMigration(Migration migration,
                                      @NonNull SupportSQLiteDatabase executorProvider) {
    }

}
