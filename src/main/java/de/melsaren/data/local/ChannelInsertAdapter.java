/*
 * Turns a ChannelEntity into a parameterized insert on the channel table for Room's insertion
 * adapter. createQuery supplies the SQL with fourteen placeholders, and Room calls bind once per
 * entity to fill them. The column list and the bind indexes must stay in step: adding a column
 * means updating both and the read side in ChannelQueryCallable.
 */
package de.melsaren.data.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ChannelInsertAdapter extends EntityInsertionAdapter {
    final ChannelDao dao;

    public ChannelInsertAdapter(ChannelDao dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that collides on a unique or primary key replace the stored row
        // instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `channel` (`streamId`,`playlistId`,`name`,`icon`,`epgChannelId`,`categoryId`,`tvArchive`,`num`,`isFavorite`,`favoriteOrder`,`streamUrl`,`iconOverride`,`epgSrcStreamId`,`epgSrcEpgId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The cast throws ClassCastException if anything other than a ChannelEntity is handed in.
        ChannelEntity value = (ChannelEntity) entity;
        statement.bindLong(1, value.getStreamId());
        statement.bindLong(2, value.getPlaylistId());
        statement.bindString(3, value.getName());
        // Nullable text columns get an explicit bindNull because bindString rejects null. The same
        // pattern repeats for indexes 5, 6, 11, 12 and 14.
        if (value.getIcon() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getIcon());
        }
        if (value.getEpgChannelId() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getEpgChannelId());
        }
        if (value.getCategoryId() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.getCategoryId());
        }
        // Booleans are stored as integers, true as 1 and false as 0. This matches the != 0 test
        // ChannelQueryCallable uses when reading rows back.
        statement.bindLong(7, value.getTvArchive() ? 1L : 0L);
        statement.bindLong(8, value.getNum());
        statement.bindLong(9, value.isFavorite() ? 1L : 0L);
        statement.bindLong(10, value.getFavoriteOrder());
        if (value.getStreamUrl() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, value.getStreamUrl());
        }
        if (value.getIconOverride() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, value.getIconOverride());
        }
        if (value.getEpgSrcStreamId() == null) {
            statement.bindNull(13);
        } else {
            // epgSrcStreamId is a boxed Long, so the null check must come before longValue to
            // avoid a NullPointerException.
            statement.bindLong(13, value.getEpgSrcStreamId().longValue());
        }
        if (value.getEpgSrcEpgId() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, value.getEpgSrcEpgId());
        }
    }
}
