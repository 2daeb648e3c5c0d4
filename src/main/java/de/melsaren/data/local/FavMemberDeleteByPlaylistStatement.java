/*
 * Supplies Room with reusable SQL that removes every fav_member row belonging to a single
 * playlist.
 */
package de.melsaren.data.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FavMemberDeleteByPlaylistStatement extends SharedSQLiteStatement {

    final FavoriteDao dao;

    public FavMemberDeleteByPlaylistStatement(FavoriteDao favoriteDao_Impl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = favoriteDao_Impl;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // The single parameter binds the playlist id. Every member row of that playlist is
        // deleted, whatever its folder.
        return "DELETE FROM fav_member WHERE playlistId = ?";
    }
}
