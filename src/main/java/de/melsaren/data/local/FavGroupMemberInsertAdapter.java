/*
 * Room insertion adapter that writes FavGroupMemberEntity rows into fav_group_member, where INSERT
 * OR REPLACE replaces an existing row whose key collides instead of failing. createQuery supplies
 * the SQL and bind fills its four placeholders for each entity.
 */
package de.melsaren.data.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class FavGroupMemberInsertAdapter extends EntityInsertionAdapter {
    final FavoriteDao favoriteDao;

    public FavGroupMemberInsertAdapter(final FavoriteDao favoriteDao, final RoomDatabase database) {
        super(database);
        this.favoriteDao = favoriteDao;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `fav_group_member` (`folderId`,`categoryId`,`playlistId`,`position`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object entityObj) {
        // Any other entity type fails this cast with ClassCastException. Indexes 1 to 4 follow the
        // column list in createQuery: folderId, categoryId, playlistId, position.
        final FavGroupMemberEntity entity = (FavGroupMemberEntity) entityObj;
        statement.bindLong(1, entity.getFolderId());
        statement.bindString(2, entity.getCategoryId());
        long value = entity.getPlaylistId();
        byte index = 3;
        statement.bindLong(index, value);
        value = entity.getPosition();
        index = 4;
        statement.bindLong(index, value);
    }
}
