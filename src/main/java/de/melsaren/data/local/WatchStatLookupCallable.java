package de.melsaren.data.local;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class WatchStatLookupCallable implements Callable {
    final WatchStatDaoImpl dao;
    final androidx.room.w_2 statement;
    public WatchStatLookupCallable(WatchStatDaoImpl dao, androidx.room.w_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }
    @Override
    public final Object call() {
        // Fetches the database through getDb, not getDatabase as the other callables do.
        Cursor cursor = android.support.v4.media.session.b_2.H(WatchStatDaoImpl.getDb(this.dao), this.statement);
        try {
            int streamIdColumn = a.a_2.I(cursor, "streamId");
            int playlistIdColumn = a.a_2.I(cursor, "playlistId");
            int dayColumn = a.a_2.I(cursor, "day");
            int watchedMsColumn = a.a_2.I(cursor, "watchedMs");
            int sessionsColumn = a.a_2.I(cursor, "sessions");
            WatchStatEntity watchStatEntity = null;
            // Only the first row becomes a WatchStatEntity, and no row returns null. sessions is
            // read with getInt, the other four with getLong.
            if (cursor.moveToFirst()) {
                watchStatEntity = new WatchStatEntity(cursor.getLong(streamIdColumn), cursor.getLong(playlistIdColumn), cursor.getLong(dayColumn), cursor.getLong(watchedMsColumn), cursor.getInt(sessionsColumn));
            }
            return watchStatEntity;
        } finally {
            // Close and statement.b() run however call() exits.
            cursor.close();
            this.statement.b();
        }
    }
}
