/*
 * Supplies reusable SQL that removes every fav_group_member row of one folder; the folder id fills
 * its single placeholder.
 */
package de.melsaren.data.local;

public final class FavGroupMemberDeleteByFolderStatement extends androidx.room.SharedSQLiteStatement {
    final FavoriteDao this$0;

    public FavGroupMemberDeleteByFolderStatement(FavoriteDao dao, androidx.room.RoomDatabase database) {
        super(database);
        this.this$0 = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM fav_group_member WHERE folderId = ?";
    }
}
