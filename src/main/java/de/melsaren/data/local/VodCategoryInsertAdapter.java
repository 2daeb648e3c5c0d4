/*
 * Binds a VodCategoryEntity into an insert-or-replace on vod_category for Room's insertion
 * adapter. It has two text columns, categoryId and name, and two integer columns, playlistId and
 * sortIndex.
 */
package de.melsaren.data.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class VodCategoryInsertAdapter extends EntityInsertionAdapter {
    final VodStreamDaoImpl dao;

    public VodCategoryInsertAdapter(VodStreamDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // A row colliding on a unique or primary key replaces the stored row instead of raising a
        // constraint error.
        return "INSERT OR REPLACE INTO `vod_category` (`categoryId`,`playlistId`,`name`,`sortIndex`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        VodCategoryEntity value = (VodCategoryEntity) entity;
        // Indexes follow the column order in the query.
        statement.bindString(1, value.getCategoryId());
        statement.bindLong(2, value.getPlaylistId());
        statement.bindString(3, value.getName());
        statement.bindLong(4, value.getSortIndex());
    }
}
