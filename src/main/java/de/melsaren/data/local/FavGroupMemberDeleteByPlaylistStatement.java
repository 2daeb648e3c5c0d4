/*
 * Supplies reusable SQL that removes every fav_group_member row belonging to one playlist; the
 * playlist id fills its single placeholder.
 */
package de.melsaren.data.local;

public final class FavGroupMemberDeleteByPlaylistStatement extends androidx.room.SharedSQLiteStatement {
    final FavoriteDao this$0;

    public FavGroupMemberDeleteByPlaylistStatement(FavoriteDao dao, androidx.room.RoomDatabase database) {
        super(database);
        this.this$0 = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM fav_group_member WHERE playlistId = ?";
    }
}
