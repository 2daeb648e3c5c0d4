/*
 * Binds a LiveCategoryEntity to the four placeholders of an INSERT OR REPLACE into live_category.
 * Room's adapter compiles the SQL once and calls bind for each inserted entity.
 */
package de.melsaren.data.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LiveCategoryInsertAdapter extends EntityInsertionAdapter<LiveCategoryEntity> {

    final LiveCategoryDaoImpl dao;

    public LiveCategoryInsertAdapter(LiveCategoryDaoImpl liveCategoryDao, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = liveCategoryDao;
    }

    @Override
    protected void bind(SupportSQLiteStatement supportSQLiteStatement, LiveCategoryEntity liveCategoryEntity) {
        // The binding order categoryId, playlistId, name, sortIndex has to match the column list
        // in createQuery.
        supportSQLiteStatement.bindString(1, liveCategoryEntity.getCategoryId());
        supportSQLiteStatement.bindLong(2, liveCategoryEntity.getPlaylistId());
        supportSQLiteStatement.bindString(3, liveCategoryEntity.getName());
        supportSQLiteStatement.bindLong(4, liveCategoryEntity.getSortIndex());
    }

    @Override
    protected String createQuery() {
        // OR REPLACE means a row that clashes on a unique key is deleted and the new one written,
        // instead of the insert failing.
        return "INSERT OR REPLACE INTO `live_category` (`categoryId`,`playlistId`,`name`,`sortIndex`) VALUES (?,?,?,?)";
    }
}
