/*
 * Supplies Room with reusable SQL that deletes fav_group_member rows matching a folder, category
 * and playlist id.
 */
package de.melsaren.data.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FavGroupMemberDeleteStatement extends SharedSQLiteStatement {

    final FavoriteDao dao;

    public FavGroupMemberDeleteStatement(FavoriteDao favoriteDao_Impl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = favoriteDao_Impl;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Parameters 1, 2 and 3 bind to folderId, categoryId and playlistId, in that order.
        return "DELETE FROM fav_group_member WHERE folderId = ? AND categoryId = ? AND playlistId = ?";
    }
}
