/*
 * Supplies reusable SQL that moves a fav_folder row to a new position; callers bind the new
 * position first and the folder id second.
 */
package de.melsaren.data.local;

public final class FavFolderPositionUpdateStatement extends androidx.room.SharedSQLiteStatement {
    final FavoriteDao this$0;

    public FavFolderPositionUpdateStatement(FavoriteDao dao, androidx.room.RoomDatabase database) {
        super(database);
        this.this$0 = dao;
    }

    @Override
    public String createQuery() {
        return "UPDATE fav_folder SET position = ? WHERE id = ?";
    }
}
