/*
 * Supplies reusable SQL that deletes every category_order row of one playlist; the playlist id
 * fills its single placeholder before execution.
 */
package de.melsaren.data.local;

public final class CategoryOrderDeleteByPlaylistStatement extends androidx.room.SharedSQLiteStatement {
    final CategoryOrderDaoImpl this$0;

    public CategoryOrderDeleteByPlaylistStatement(CategoryOrderDaoImpl daoImpl, androidx.room.RoomDatabase database) {
        super(database);
        this.this$0 = daoImpl;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM category_order WHERE playlistId = ?";
    }
}
