package app.migration;

import androidx.annotation.NonNull;

import executor.AppExecutorProvider;

/**
 * A migration step that works on an {@link AppExecutorProvider}.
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
    void migrate(@NonNull AppExecutorProvider executorProvider);
}
