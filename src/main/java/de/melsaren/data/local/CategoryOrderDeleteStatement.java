/*
 * Supplies reusable SQL that deletes the category_order rows matching both a module type and a
 * playlist id; callers bind the module type first and the playlist id second.
 */
package de.melsaren.data.local;

public final class CategoryOrderDeleteStatement extends androidx.room.SharedSQLiteStatement {
    final CategoryOrderDaoImpl this$0;

    public CategoryOrderDeleteStatement(CategoryOrderDaoImpl daoImpl, androidx.room.RoomDatabase database) {
        super(database);
        this.this$0 = daoImpl;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM category_order WHERE moduleType = ? AND playlistId = ?";
    }
}
