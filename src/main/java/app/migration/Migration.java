package app.migration;

import androidx.annotation.NonNull;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * A migration step that works on an {@link SupportSQLiteDatabase}.
 *
 * @see VersionedMigration
 * @see MigrationHelper
 */
public interface Migration {

    /**
     * Runs this migration.
     *
     * @param executorProvider the object the migration works on.
     */
    void migrate(@NonNull SupportSQLiteDatabase executorProvider);
}
