package de.melsaren.data.local;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class WatchStatLookupCallable implements Callable {
    final WatchStatDaoImpl dao;
    final androidx.room.RoomSQLiteQuery statement;
    public WatchStatLookupCallable(WatchStatDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }
    @Override
    public final Object call() {
        // Fetches the database through getDb.
        Cursor cursor = androidx.room.util.DBUtil.query(WatchStatDaoImpl.getDb(this.dao), this.statement, false, null);
        try {
            int streamIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "streamId");
            int playlistIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
            int dayColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "day");
            int watchedMsColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "watchedMs");
            int sessionsColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sessions");
            WatchStatEntity watchStatEntity = null;
            // Only the first row becomes a WatchStatEntity, and no row returns null. sessions is
            // read with getInt, the other four with getLong.
            if (cursor.moveToFirst()) {
                watchStatEntity = new WatchStatEntity(cursor.getLong(streamIdColumn), cursor.getLong(playlistIdColumn), cursor.getLong(dayColumn), cursor.getLong(watchedMsColumn), cursor.getInt(sessionsColumn));
            }
            return watchStatEntity;
        } finally {
            // Close and statement.release() run however call() exits.
            cursor.close();
            this.statement.release();
        }
    }
}
