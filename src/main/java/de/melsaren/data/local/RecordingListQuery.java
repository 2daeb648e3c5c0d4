/*
 * Runs a prepared Room query and maps every row of its result into a RecordingEntity, returning
 * them as a list in cursor order. Column positions are resolved by name once before the loop. Each
 * row's values are then read and passed to the entity constructor in its argument order. The
 * cursor is closed and the query released in a finally block, so each instance serves a single
 * call.
 */
package de.melsaren.data.local;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;

public final class RecordingListQuery implements java.util.concurrent.Callable {

    final RecordingDaoImpl dao;

    final androidx.room.RoomSQLiteQuery statement;

    public RecordingListQuery(RecordingDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        android.database.Cursor cursor = androidx.room.util.DBUtil.query(
                RecordingDaoImpl.getDatabase(dao), statement, false, null);
        try {
            // getColumnIndexOrThrow throws when a column is missing, so the SQL must return all
            // eighteen columns looked up here; their order in the result does not matter.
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
            // Capacity comes from the row count; an empty result gives an empty list, never null.
            final ArrayList destination = new ArrayList(cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext visits row one first and
            // stops after the last.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                final String kind = cursor.getString(kindIndex);
                final String title = cursor.getString(titleIndex);
                String subtitle;
                // subtitle, poster and error are the only columns tested for NULL here, and they
                // become null fields on the entity.
                if (cursor.isNull(subtitleIndex)) {
                    subtitle = null;
                } else {
                    subtitle = cursor.getString(subtitleIndex);
                }
                String poster;
                if (cursor.isNull(posterIndex)) {
                    poster = null;
                } else {
                    poster = cursor.getString(posterIndex);
                }
                final String sourceType = cursor.getString(sourceTypeIndex);
                final String sourceId = cursor.getString(sourceIdIndex);
                final long seriesId = cursor.getLong(seriesIdIndex);
                final long playlistId = cursor.getLong(playlistIdIndex);
                final String localUri = cursor.getString(localUriIndex);
                final String container = cursor.getString(containerIndex);
                final String status = cursor.getString(statusIndex);
                final int progress = cursor.getInt(progressIndex);
                final long bytesDownloaded = cursor.getLong(bytesDownloadedIndex);
                final long totalBytes = cursor.getLong(totalBytesIndex);
                final long resumeMs = cursor.getLong(resumeMsIndex);
                final long createdAt = cursor.getLong(createdAtIndex);
                final String error;
                if (cursor.isNull(errorIndex)) {
                    error = null;
                } else {
                    error = cursor.getString(errorIndex);
                }
                // Arguments follow the constructor's order: id, kind, title, subtitle, poster,
                // sourceType, sourceId, seriesId, playlistId, localUri, container, status,
                // progress, bytesDownloaded, totalBytes, resumeMs, createdAt, then error.
                destination.add(new RecordingEntity(
                        id, kind,title,
                        subtitle,
                        poster,
                        sourceType, sourceId, seriesId,
                        playlistId, localUri, container, status, progress,
                        bytesDownloaded, totalBytes, resumeMs, createdAt, error));
            }
            return destination;
        } finally {
            // Both steps run even if a column lookup or a row read throws, so the cursor is not
            // left open and the query goes back to Room.
            cursor.close();
            statement.release();
        }
    }
}
