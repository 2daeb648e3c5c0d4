/*
 * Supplies reusable SQL that deletes every vod_fav_member row in one folder; the folder id fills
 * the single placeholder.
 */
package de.melsaren.data.local;

public final class VodFavMemberDeleteByFolderStatement extends androidx.room.SharedSQLiteStatement {
    final FavoriteDao this$0;

    public VodFavMemberDeleteByFolderStatement(FavoriteDao dao, androidx.room.RoomDatabase database) {
        super(database);
        this.this$0 = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM vod_fav_member WHERE folderId = ?";
    }
}
