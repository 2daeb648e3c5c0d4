package de.melsaren.data.local;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps rows exactly as SeriesItemListQuery does; only the statement it is given differs.
 */
public final class SeriesItemAllQuery implements Callable {
    final SeriesDaoImpl dao;
    final androidx.room.RoomSQLiteQuery statement;
    public SeriesItemAllQuery(SeriesDaoImpl seriesDaoImpl, androidx.room.RoomSQLiteQuery statement) {
        this.dao = seriesDaoImpl;
        this.statement = statement;
    }
    @Override
    public final Object call() {
        Cursor cursor = androidx.room.util.DBUtil.query(SeriesDaoImpl.getDatabase(this.dao), this.statement, false, null);
        try {
            int seriesIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "seriesId");
            int playlistIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
            int nameColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int coverColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cover");
            int genreColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "genre");
            int releaseDateColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
            int ratingColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "rating");
            int categoryIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int numColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "num");
            int addedColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "added");
            int castColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cast");
            int backdropColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "backdrop");
            // Capacity comes from getCount; no rows yield an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // seriesId, playlistId, name and num skip the isNull test, and the eight other
                // strings map SQL NULL to null. Keep the arguments in constructor order.
                arrayList.add(new SeriesItemEntity(cursor.getLong(seriesIdColumn), cursor.getLong(playlistIdColumn), cursor.getString(nameColumn), cursor.isNull(coverColumn) ? null : cursor.getString(coverColumn), cursor.isNull(genreColumn) ? null : cursor.getString(genreColumn), cursor.isNull(releaseDateColumn) ? null : cursor.getString(releaseDateColumn), cursor.isNull(ratingColumn) ? null : cursor.getString(ratingColumn), cursor.isNull(categoryIdColumn) ? null : cursor.getString(categoryIdColumn), cursor.getInt(numColumn), cursor.isNull(addedColumn) ? null : cursor.getString(addedColumn), cursor.isNull(castColumn) ? null : cursor.getString(castColumn), cursor.isNull(backdropColumn) ? null : cursor.getString(backdropColumn)));
            }
            return arrayList;
        } finally {
            // The cursor is closed and statement.release() called whether mapping succeeds or throws.
            cursor.close();
            this.statement.release();
        }
    }
}
