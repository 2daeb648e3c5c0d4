/*
 * Supplies Room with reusable SQL that deletes a fav_member row identified by folder, stream and
 * playlist ids.
 */
package de.melsaren.data.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FavMemberDeleteStatement extends SharedSQLiteStatement {

    final FavoriteDao dao;

    public FavMemberDeleteStatement(FavoriteDao favoriteDao_Impl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = favoriteDao_Impl;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Parameters bind in order: 1 folderId, 2 streamId, 3 playlistId.
        return "DELETE FROM fav_member WHERE folderId = ? AND streamId = ? AND playlistId = ?";
    }
}
