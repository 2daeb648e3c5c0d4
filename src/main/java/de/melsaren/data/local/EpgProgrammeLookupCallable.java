/*
 * Reads at most one programme row. It runs the Room query on EpgDatabase's database, finds the six
 * named columns and builds an EpgProgrammeEntity from the first row. An empty result returns null.
 */
package de.melsaren.data.local;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class EpgProgrammeLookupCallable implements Callable {
    final EpgDatabase dao;
    final androidx.room.RoomSQLiteQuery statement;
    public EpgProgrammeLookupCallable(EpgDatabase epgDatabase, androidx.room.RoomSQLiteQuery statement) {
        this.dao = epgDatabase;
        this.statement = statement;
    }
    @Override
    public final Object call() {
        EpgProgrammeEntity epgProgrammeEntity = null;
        Cursor cursor = androidx.room.util.DBUtil.query(EpgDatabase.getDatabase(this.dao), this.statement, false, null);
        try {
            // Column indexes are found by name before any row is read. A result missing any of
            // these columns throws IllegalArgumentException rather than yielding a partly filled
            // entity.
            int idColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int streamIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "streamId");
            int startColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "start");
            int stopColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "stop");
            int titleColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int descColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "desc");
            if (cursor.moveToFirst()) {
                epgProgrammeEntity = new EpgProgrammeEntity(cursor.getLong(idColumn), cursor.getLong(streamIdColumn), cursor.getLong(startColumn), cursor.getLong(stopColumn), cursor.getString(titleColumn), cursor.getString(descColumn));
            }
            return epgProgrammeEntity;
        } finally {
            // Closing the cursor and releasing the statement happen on every exit from the try,
            // including exceptions.
            cursor.close();
            this.statement.release();
        }
    }
}
