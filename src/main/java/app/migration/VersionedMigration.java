package app.migration;

import androidx.annotation.NonNull;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * A migration tied to a range of versions.
 *
 * @see Migration
 * @see MigrationHelper
 */
public abstract class VersionedMigration extends androidx.room.migration.Migration {

    /**
     * Start version of the range.
     */
    public final int startVersion;
    /**
     * End version of the range.
     */
    public final int endVersion;

    /**
     * Create a {@link VersionedMigration} object.
     *
     * @param startVersion start version of the range.
     * @param endVersion   end version of the range.
     */
    public VersionedMigration(int startVersion, int endVersion) {
        // No check ties startVersion to endVersion, so any order or equal values are kept as
        // given. Room runs it as one of its migrations.
        super(startVersion, endVersion);
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    /**
     * Runs this migration.
     *
     * @param executorProvider the object the migration works on.
     */
    public abstract void migrate(@NonNull SupportSQLiteDatabase executorProvider);
}
