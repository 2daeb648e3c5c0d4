/*
 * Supplies reusable SQL that removes the vod_fav_member rows matching a folder, stream and
 * playlist; callers bind these three ids in exactly that order.
 */
package de.melsaren.data.local;

public final class VodFavMemberDeleteStatement extends androidx.room.SharedSQLiteStatement {
    final FavoriteDao this$0;

    public VodFavMemberDeleteStatement(FavoriteDao dao, androidx.room.RoomDatabase database) {
        super(database);
        this.this$0 = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM vod_fav_member WHERE folderId = ? AND streamId = ? AND playlistId = ?";
    }
}
