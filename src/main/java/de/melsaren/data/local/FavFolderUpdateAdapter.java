/*
 * Turns a FavFolderEntity into an update of the fav_folder row that has the same id, rewriting all
 * four columns from the entity's getters.
 */
package de.melsaren.data.local;

public final class FavFolderUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    final FavoriteDao this$0;

    public FavFolderUpdateAdapter(FavoriteDao dao, androidx.room.RoomDatabase database) {
        super(database);
        this.this$0 = dao;
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `fav_folder` SET `id` = ?,`name` = ?,`position` = ?,`moduleType` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        FavFolderEntity entity = (FavFolderEntity) obj;
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindLong(3, entity.getPosition());
        statement.bindString(4, entity.getModuleType());
        // The id is bound twice, at index 1 for SET and at index 5 for WHERE, so the row keeps its
        // own id. With OR ABORT, a constraint violation cancels this statement's changes.
        statement.bindLong(5, entity.getId());
    }
}
