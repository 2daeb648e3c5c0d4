/*
 * Supplies a reusable compiled statement that deletes epg_programme rows whose stop is below the
 * bound parameter; for example, a bound 1000 removes stop 999 but keeps stop 1000.
 */
package de.melsaren.data.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class EpgProgrammeDeleteBeforeStopStatement extends SharedSQLiteStatement {

    final EpgDatabase database;

    public EpgProgrammeDeleteBeforeStopStatement(EpgDatabase epgDatabase, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = epgDatabase;
    }

    @Override
    protected String createQuery() {

        return "DELETE FROM epg_programme WHERE stop < ?";
    }
}
