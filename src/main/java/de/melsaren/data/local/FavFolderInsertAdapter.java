/*
 * Tells Room how to insert a FavFolderEntity into fav_folder: createQuery supplies the SQL, and
 * bind copies the entity's four fields into its placeholders in column order.
 */
package de.melsaren.data.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class FavFolderInsertAdapter extends EntityInsertionAdapter {
    final FavoriteDao dao;

    public FavFolderInsertAdapter(final FavoriteDao dao, final RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL and stores any other id as given; OR ABORT makes
        // a constraint conflict throw.
        return "INSERT OR ABORT INTO `fav_folder` (`id`,`name`,`position`,`moduleType`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(final androidx.sqlite.db.SupportSQLiteStatement _stmt, final Object entity) {
        final FavFolderEntity _value = (FavFolderEntity) entity;
        _stmt.bindLong(1, _value.getId());
        _stmt.bindString(2, _value.getName());
        _stmt.bindLong(3, _value.getPosition());
        _stmt.bindString(4, _value.getModuleType());
    }
}
