/*
 * Binds a SeriesCategoryEntity to the four placeholders of an INSERT OR REPLACE into
 * series_category. Room compiles createQuery once and calls bind for each entity.
 */
package de.melsaren.data.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SeriesCategoryInsertAdapter extends EntityInsertionAdapter<SeriesCategoryEntity> {

    final SeriesDaoImpl dao;

    public SeriesCategoryInsertAdapter(SeriesDaoImpl seriesDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = seriesDaoImpl;
    }

    @Override
    protected void bind(SupportSQLiteStatement supportSQLiteStatement, SeriesCategoryEntity seriesCategoryEntity) {
        // Positions 1 to 4 line up with categoryId, playlistId, name and sortIndex in createQuery.
        supportSQLiteStatement.bindString(1, seriesCategoryEntity.getCategoryId());
        supportSQLiteStatement.bindLong(2, seriesCategoryEntity.getPlaylistId());
        supportSQLiteStatement.bindString(3, seriesCategoryEntity.getName());
        supportSQLiteStatement.bindLong(4, seriesCategoryEntity.getSortIndex());
    }

    @Override
    protected String createQuery() {
        // A row that clashes with an existing unique key is replaced instead of raising a
        // conflict.
        return "INSERT OR REPLACE INTO `series_category` (`categoryId`,`playlistId`,`name`,`sortIndex`) VALUES (?,?,?,?)";
    }
}
