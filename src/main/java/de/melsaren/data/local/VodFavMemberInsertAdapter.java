/*
 * Writes film favourite rows for Room: createQuery supplies the SQL, and bind fills its four
 * placeholders from each entity.
 */
package de.melsaren.data.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Writes VodFavMemberEntity rows into vod_fav_member.
 */
public final class VodFavMemberInsertAdapter extends EntityInsertionAdapter {

    final FavoriteDao dao;

    public VodFavMemberInsertAdapter(FavoriteDao favoriteDao, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = favoriteDao;
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a row with an existing (folderId, streamId, playlistId) key overwrite
        // the stored one instead of failing.
        return "INSERT OR REPLACE INTO `vod_fav_member` (`folderId`,`streamId`,`playlistId`,`position`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        VodFavMemberEntity value2 = (VodFavMemberEntity) value;
        // Indexes are 1-based and follow the column list; position is an Int widened to long.
        statement.bindLong(1, value2.getFolderId());
        statement.bindLong(2, value2.getStreamId());
        statement.bindLong(3, value2.getPlaylistId());
        statement.bindLong(4, value2.getPosition());
    }
}
