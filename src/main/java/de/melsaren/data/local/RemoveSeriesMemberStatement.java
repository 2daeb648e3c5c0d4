/*
 * Shared SQL statement that deletes series_fav_member rows matching folder, series and playlist
 * ids together, so those three must be bound in that order.
 */
package de.melsaren.data.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RemoveSeriesMemberStatement extends SharedSQLiteStatement {
    final FavoriteDao dao;

    public RemoveSeriesMemberStatement(final FavoriteDao dao, final RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM series_fav_member WHERE folderId = ? AND seriesId = ? AND playlistId = ?";
    }
}
