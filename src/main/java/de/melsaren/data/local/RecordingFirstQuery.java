package de.melsaren.data.local;

import util.ClampKt;

/**
 * Returns the first row of the query as a RecordingEntity, or null when there are no rows. Any
 * further rows are ignored.
 */
public final class RecordingFirstQuery implements java.util.concurrent.Callable {

    final RecordingDaoImpl dao;

    final androidx.room.RoomSQLiteQuery statement;

    public RecordingFirstQuery(RecordingDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        android.database.Cursor cursor = android.support.v4.media.session.b_2.H(
                RecordingDaoImpl.getDatabase(dao), statement);
        try {
            // Every column index is resolved first, so a missing column throws even for an empty
            // result.
            int idIndex = ClampKt.getColumnIndexOrThrow(cursor, "id");
            int kindIndex = ClampKt.getColumnIndexOrThrow(cursor, "kind");
            int titleIndex = ClampKt.getColumnIndexOrThrow(cursor, "title");
            int subtitleIndex = ClampKt.getColumnIndexOrThrow(cursor, "subtitle");
            int posterIndex = ClampKt.getColumnIndexOrThrow(cursor, "poster");
            int sourceTypeIndex = ClampKt.getColumnIndexOrThrow(cursor, "sourceType");
            int sourceIdIndex = ClampKt.getColumnIndexOrThrow(cursor, "sourceId");
            int seriesIdIndex = ClampKt.getColumnIndexOrThrow(cursor, "seriesId");
            int playlistIdIndex = ClampKt.getColumnIndexOrThrow(cursor, "playlistId");
            int localUriIndex = ClampKt.getColumnIndexOrThrow(cursor, "localUri");
            int containerIndex = ClampKt.getColumnIndexOrThrow(cursor, "container");
            int statusIndex = ClampKt.getColumnIndexOrThrow(cursor, "status");
            int progressIndex = ClampKt.getColumnIndexOrThrow(cursor, "progress");
            int bytesDownloadedIndex = ClampKt.getColumnIndexOrThrow(cursor, "bytesDownloaded");
            int totalBytesIndex = ClampKt.getColumnIndexOrThrow(cursor, "totalBytes");
            int resumeMsIndex = ClampKt.getColumnIndexOrThrow(cursor, "resumeMs");
            int createdAtIndex = ClampKt.getColumnIndexOrThrow(cursor, "createdAt");
            int errorIndex = ClampKt.getColumnIndexOrThrow(cursor, "error");
            final boolean moveToFirst = cursor.moveToFirst();
            // Only subtitle, poster and error are read as nullable. The argument order must match
            // the RecordingEntity constructor used by the list queries.
            return moveToFirst ? new RecordingEntity(cursor.getLong(idIndex), cursor.getString(kindIndex), cursor.getString(titleIndex), cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex), cursor.isNull(posterIndex) ? null : cursor.getString(posterIndex), cursor.getString(sourceTypeIndex), cursor.getString(sourceIdIndex), cursor.getLong(seriesIdIndex), cursor.getLong(playlistIdIndex), cursor.getString(localUriIndex), cursor.getString(containerIndex), cursor.getString(statusIndex), cursor.getInt(progressIndex), cursor.getLong(bytesDownloadedIndex), cursor.getLong(totalBytesIndex), cursor.getLong(resumeMsIndex), cursor.getLong(createdAtIndex), cursor.isNull(errorIndex) ? null : cursor.getString(errorIndex)) : null;
        } finally {
            // The query is released after every call, so an instance is good for one call only.
            cursor.close();
            statement.release();
        }
    }
}
