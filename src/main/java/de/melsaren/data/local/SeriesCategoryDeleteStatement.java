/*
 * Supplies Room with reusable SQL that deletes every series_category row of one playlist.
 */
package de.melsaren.data.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SeriesCategoryDeleteStatement extends SharedSQLiteStatement {

    final SeriesDaoImpl dao;

    public SeriesCategoryDeleteStatement(SeriesDaoImpl seriesDao_Impl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = seriesDao_Impl;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // The only parameter is the playlist id; rows of other playlists are untouched.
        return "DELETE FROM series_category WHERE playlistId = ?";
    }
}
