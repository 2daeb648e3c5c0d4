/*
 * Supplies Room with reusable SQL that sets the position of one fav_member row, identified by
 * folder, stream and playlist ids.
 */
package de.melsaren.data.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FavMemberUpdatePositionStatement extends SharedSQLiteStatement {

    final FavoriteDao dao;

    public FavMemberUpdatePositionStatement(FavoriteDao favoriteDao_Impl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = favoriteDao_Impl;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // The new position binds to parameter 1, ahead of the three key columns at parameters 2 to
        // 4.
        return "UPDATE fav_member SET position = ? WHERE folderId = ? AND streamId = ? AND playlistId = ?";
    }
}
