/*
 * Gives Room a reusable compiled statement that deletes live_category rows for one playlist. The
 * caller binds playlistId to parameter 1; for example, 5 removes only rows of playlist 5.
 */
package de.melsaren.data.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LiveCategoryDeleteByPlaylistStatement extends SharedSQLiteStatement {

    final LiveCategoryDaoImpl dao;

    public LiveCategoryDeleteByPlaylistStatement(LiveCategoryDaoImpl liveCategoryDao, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = liveCategoryDao;
    }

    @Override
    protected String createQuery() {

        return "DELETE FROM live_category WHERE playlistId = ?";
    }
}
