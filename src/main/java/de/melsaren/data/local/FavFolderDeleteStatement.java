/*
 * Supplies reusable SQL that deletes the fav_folder rows whose id equals the value bound to its
 * only placeholder; an id with no match deletes nothing.
 */
package de.melsaren.data.local;

public final class FavFolderDeleteStatement extends androidx.room.SharedSQLiteStatement {
    final FavoriteDao this$0;

    public FavFolderDeleteStatement(FavoriteDao dao, androidx.room.RoomDatabase database) {
        super(database);
        this.this$0 = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM fav_folder WHERE id = ?";
    }
}
