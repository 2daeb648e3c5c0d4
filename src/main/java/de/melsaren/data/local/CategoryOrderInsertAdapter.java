/*
 * Maps a CategoryOrderEntity onto an upsert into category_order. Room takes the SQL from
 * createQuery and calls bind for each entity, which fills the four placeholders in column order.
 */
package de.melsaren.data.local;

public final class CategoryOrderInsertAdapter extends androidx.room.EntityInsertionAdapter {
    final CategoryOrderDaoImpl this$0;

    public CategoryOrderInsertAdapter(CategoryOrderDaoImpl daoImpl, androidx.room.RoomDatabase database) {
        super(database);
        this.this$0 = daoImpl;
    }

    @Override
    public String createQuery() {
        // OR REPLACE means a row that collides with an existing key or unique constraint replaces
        // that row instead of failing.
        return "INSERT OR REPLACE INTO `category_order` (`moduleType`,`playlistId`,`categoryId`,`position`) VALUES (?,?,?,?)";
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        CategoryOrderEntity entity = (CategoryOrderEntity) obj;
        statement.bindString(1, entity.getModuleType());
        statement.bindLong(2, entity.getPlaylistId());
        statement.bindString(3, entity.getCategoryId());
        statement.bindLong(4, entity.getPosition());
    }
}
