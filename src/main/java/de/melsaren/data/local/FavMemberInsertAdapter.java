/*
 * Binds a FavMemberEntity into an insert-or-replace on fav_member for Room's insertion adapter.
 * The four integer columns are folderId, streamId, playlistId and position, bound at indexes 1 to
 * 4 in that order.
 */
package de.melsaren.data.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FavMemberInsertAdapter extends EntityInsertionAdapter {
    final FavoriteDao dao;

    public FavMemberInsertAdapter(FavoriteDao dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // A row that collides on a unique or primary key replaces the stored one rather than
        // failing, so inserting the same member again does not throw.
        return "INSERT OR REPLACE INTO `fav_member` (`folderId`,`streamId`,`playlistId`,`position`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        FavMemberEntity value = (FavMemberEntity) entity;
        statement.bindLong(1, value.getFolderId());
        statement.bindLong(2, value.getStreamId());
        statement.bindLong(3, value.getPlaylistId());
        statement.bindLong(4, value.getPosition());
    }
}
