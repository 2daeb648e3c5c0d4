/*
 * Supplies reusable SQL that deletes every vod_fav_member row of one playlist; the playlist id
 * fills its single placeholder.
 */
package de.melsaren.data.local;

public final class VodFavMemberDeleteByPlaylistStatement extends androidx.room.SharedSQLiteStatement {
    final FavoriteDao this$0;

    public VodFavMemberDeleteByPlaylistStatement(FavoriteDao dao, androidx.room.RoomDatabase database) {
        super(database);
        this.this$0 = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM vod_fav_member WHERE playlistId = ?";
    }
}
