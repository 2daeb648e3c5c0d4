/*
 * Maps every row of a prepared Room query into a RecordingEntity and returns them as a list in
 * cursor order, with the same column set and mapping as RecordingListQuery. Column indexes are
 * found by name before the loop, and each row is read field by field and handed to the entity
 * constructor. The cursor and the query are both given up in a finally block, so an instance is
 * for one call only.
 */
package de.melsaren.data.local;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;

public final class RecordingListSnapshotQuery implements java.util.concurrent.Callable {

    final RecordingDaoImpl dao;

    final androidx.room.RoomSQLiteQuery statement;

    public RecordingListSnapshotQuery(RecordingDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        android.database.Cursor cursor = androidx.room.util.DBUtil.query(
                RecordingDaoImpl.getDatabase(dao), statement, false, null);
        try {
            // Each lookup throws if the named column is absent from the result, so any query run
            // through here must select all eighteen columns, in any order.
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
            // The list is presized to the row count; with no rows the loop never runs and an empty
            // list is returned rather than null.
            final ArrayList destination = new ArrayList(cursor.getCount());
            // moveToNext starts from before the first row and returns false past the last, so each
            // row is read exactly once.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                final String kind = cursor.getString(kindIndex);
                final String title = cursor.getString(titleIndex);
                String subtitle;
                // Only subtitle, poster and error are tested with isNull; these three map to null
                // on the entity, while the rest are read as they come.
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
                // The eighteen values go in the entity constructor's order, id first and error
                // last, matching the index lookups above.
                destination.add(new RecordingEntity(
                        id, kind,title,
                        subtitle,
                        poster,
                        sourceType,
                        sourceId,
                        seriesId,
                        playlistId, localUri, container, status, progress,
                        bytesDownloaded, totalBytes, resumeMs, createdAt, error));
            }
            return destination;
        } finally {
            // This runs whether mapping succeeds or throws, so the cursor closes and the query is
            // released back to Room in every case.
            cursor.close();
            statement.release();
        }
    }
}
