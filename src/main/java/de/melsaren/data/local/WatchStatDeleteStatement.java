/*
 * Shared Room statement that deletes every watch_stat row of one playlist. The playlist id is
 * bound at index 1, and a playlist with no rows deletes nothing.
 */
package de.melsaren.data.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WatchStatDeleteStatement extends SharedSQLiteStatement {
    final WatchStatDaoImpl watchStatDaoImpl;

    public WatchStatDeleteStatement(final WatchStatDaoImpl watchStatDaoImpl, final RoomDatabase database) {
        super(database);
        this.watchStatDaoImpl = watchStatDaoImpl;
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM watch_stat WHERE playlistId = ?";
    }
}
