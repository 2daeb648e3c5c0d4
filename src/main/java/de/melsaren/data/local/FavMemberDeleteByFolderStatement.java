/*
 * Supplies reusable SQL that removes every fav_member row of one folder; the folder id fills its
 * only placeholder before execution.
 */
package de.melsaren.data.local;

public final class FavMemberDeleteByFolderStatement extends androidx.room.SharedSQLiteStatement {
    final FavoriteDao this$0;

    public FavMemberDeleteByFolderStatement(FavoriteDao dao, androidx.room.RoomDatabase database) {
        super(database);
        this.this$0 = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM fav_member WHERE folderId = ?";
    }
}
