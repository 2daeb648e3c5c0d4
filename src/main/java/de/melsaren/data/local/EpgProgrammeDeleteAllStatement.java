/*
 * Supplies Room with the SQL for a reusable compiled statement that removes every row of
 * epg_programme; callers acquire, execute and release it.
 */
package de.melsaren.data.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class EpgProgrammeDeleteAllStatement extends SharedSQLiteStatement {

    final EpgDatabase database;

    public EpgProgrammeDeleteAllStatement(EpgDatabase epgDatabase, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = epgDatabase;
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM epg_programme";
    }
}
