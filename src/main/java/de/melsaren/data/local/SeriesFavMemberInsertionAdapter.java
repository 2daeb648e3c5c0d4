/*
 * Tells Room how to write SeriesFavMemberEntity objects into series_fav_member, replacing any
 * existing row that conflicts on a unique key.
 */
package de.melsaren.data.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SeriesFavMemberInsertionAdapter extends EntityInsertionAdapter {

    final FavoriteDao dao;

    public SeriesFavMemberInsertionAdapter(FavoriteDao favoriteDao_Impl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = favoriteDao_Impl;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // With OR REPLACE, a conflicting row is deleted before the insert, so inserting the same
        // member again overwrites its position.
        return "INSERT OR REPLACE INTO `series_fav_member` (`folderId`,`seriesId`,`playlistId`,`position`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement $this$bindEntity, Object value) {
        // The cast throws ClassCastException if any object other than a SeriesFavMemberEntity
        // reaches this adapter.
        SeriesFavMemberEntity value2 = (SeriesFavMemberEntity) value;
        // Indexes 1 to 4 follow the column list above: folderId, seriesId, playlistId, position.
        $this$bindEntity.bindLong(1, value2.getFolderId());
        $this$bindEntity.bindLong(2, value2.getSeriesId());
        $this$bindEntity.bindLong(3, value2.getPlaylistId());
        $this$bindEntity.bindLong(4, value2.getPosition());
    }
}
