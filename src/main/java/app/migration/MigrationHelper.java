package app.migration;

import androidx.annotation.NonNull;

import executor.AppExecutorProvider;

public final class MigrationHelper {

    /**
     * Does nothing with the given migration.
     *
     * @param migration        Migration to be applied.
     * @param executorProvider AppExecutorProvider passed along with the migration.
     * @see Migration
     */
    public static void applyMigration(Migration migration,
                                      @NonNull AppExecutorProvider executorProvider) {
    }

}
