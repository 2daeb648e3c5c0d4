/*
 * Room insertion adapter for WatchStatEntity rows in watch_stat, where INSERT OR REPLACE replaces
 * a row with a matching key instead of failing. bind fills the five placeholders in the column
 * order streamId, playlistId, day, watchedMs, sessions.
 */
package de.melsaren.data.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class WatchStatInsertAdapter extends EntityInsertionAdapter {
    final WatchStatDaoImpl watchStatDaoImpl;

    public WatchStatInsertAdapter(final WatchStatDaoImpl watchStatDaoImpl, final RoomDatabase database) {
        super(database);
        this.watchStatDaoImpl = watchStatDaoImpl;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `watch_stat` (`streamId`,`playlistId`,`day`,`watchedMs`,`sessions`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object entityObj) {
        // Any other entity type fails this cast. Every value after streamId passes through the one
        // long variable, so day, watchedMs and sessions are all bound as 64-bit integers.
        final WatchStatEntity entity = (WatchStatEntity) entityObj;
        statement.bindLong(1, entity.getStreamId());
        long value = entity.getPlaylistId();
        byte index = 2;
        statement.bindLong(index, value);
        value = entity.getDay();
        index = 3;
        statement.bindLong(index, value);
        value = entity.getWatchedMs();
        index = 4;
        statement.bindLong(index, value);
        value = entity.getSessions();
        index = 5;
        statement.bindLong(index, value);
    }
}
