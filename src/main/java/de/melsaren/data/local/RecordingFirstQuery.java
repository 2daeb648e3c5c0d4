/*
 * Runs a prepared Room query and turns at most its first row into a RecordingEntity, giving null
 * when the result is empty. Columns are located by name once and then read in the constructor's
 * argument order. The cursor is closed and the query released in a finally block, so an instance
 * serves only one call.
 */
package de.melsaren.data.local;

import androidx.room.util.CursorUtil;

public final class RecordingFirstQuery implements java.util.concurrent.Callable {

    final RecordingDaoImpl dao;

    final androidx.room.RoomSQLiteQuery statement;

    public RecordingFirstQuery(RecordingDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        // From here on this call owns both the cursor and the query passed in, and the finally
        // below gives up both.
        android.database.Cursor cursor = androidx.room.util.DBUtil.query(
                RecordingDaoImpl.getDatabase(dao), statement, false, null);
        try {
            // Each lookup throws if the result lacks that column, so the query must select all
            // eighteen names listed here, in any order.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int kindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
            int posterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "poster");
            int sourceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceType");
            int sourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceId");
            int seriesIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seriesId");
            int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
            int localUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localUri");
            int containerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "container");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
            int bytesDownloadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bytesDownloaded");
            int totalBytesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalBytes");
            int resumeMsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resumeMs");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int errorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "error");
            // Rows after the first are ignored: a result of three recordings yields only the
            // first, and zero rows yields null.
            final boolean moveToFirst = cursor.moveToFirst();
            // Only subtitle, poster and error are checked with isNull and may come out null; every
            // other column is read directly.
            return moveToFirst ? new RecordingEntity(cursor.getLong(idIndex), cursor.getString(kindIndex), cursor.getString(titleIndex), cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex), cursor.isNull(posterIndex) ? null : cursor.getString(posterIndex), cursor.getString(sourceTypeIndex), cursor.getString(sourceIdIndex), cursor.getLong(seriesIdIndex), cursor.getLong(playlistIdIndex), cursor.getString(localUriIndex), cursor.getString(containerIndex), cursor.getString(statusIndex), cursor.getInt(progressIndex), cursor.getLong(bytesDownloadedIndex), cursor.getLong(totalBytesIndex), cursor.getLong(resumeMsIndex), cursor.getLong(createdAtIndex), cursor.isNull(errorIndex) ? null : cursor.getString(errorIndex)) : null;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
