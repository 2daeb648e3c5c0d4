package de.melsaren.data.local;

import util.ClampKt;

/**
 * Maps at most one row to a RecordingEntity. It returns null when the query returns nothing, and
 * rows after the first are ignored.
 */
public final class RecordingSingleQuery implements java.util.concurrent.Callable {

    final RecordingDaoImpl dao;

    final androidx.room.RoomSQLiteQuery statement;

    public RecordingSingleQuery(RecordingDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        android.database.Cursor cursor = android.support.v4.media.session.b_2.H(
                RecordingDaoImpl.getDatabase(dao), statement);
        try {
            // Column lookups come first, so a missing column throws even for an empty result.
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
            // Stays null unless moveToFirst succeeds.
            RecordingEntity recording = null;
            if (cursor.moveToFirst()) {
                // subtitle, poster and error are the nullable columns. The argument order must
                // match the RecordingEntity constructor.
                recording = new RecordingEntity(cursor.getLong(idIndex), cursor.getString(kindIndex), cursor.getString(titleIndex), cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex), cursor.isNull(posterIndex) ? null : cursor.getString(posterIndex), cursor.getString(sourceTypeIndex), cursor.getString(sourceIdIndex), cursor.getLong(seriesIdIndex), cursor.getLong(playlistIdIndex), cursor.getString(localUriIndex), cursor.getString(containerIndex), cursor.getString(statusIndex), cursor.getInt(progressIndex), cursor.getLong(bytesDownloadedIndex), cursor.getLong(totalBytesIndex), cursor.getLong(resumeMsIndex), cursor.getLong(createdAtIndex), cursor.isNull(errorIndex) ? null : cursor.getString(errorIndex));
            }
            return recording;
        } finally {
            // The query is released on every path, so the instance cannot serve a second call.
            cursor.close();
            statement.release();
        }
    }
}
