package de.melsaren.data.local;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SeriesItemListQuery implements Callable {
    final SeriesDaoImpl dao;
    final androidx.room.w_2 statement;
    public SeriesItemListQuery(SeriesDaoImpl seriesDaoImpl, androidx.room.w_2 statement) {
        this.dao = seriesDaoImpl;
        this.statement = statement;
    }
    @Override
    public final Object call() {
        Cursor cursor = android.support.v4.media.session.b_2.H(SeriesDaoImpl.getDatabase(this.dao), this.statement);
        try {
            int seriesIdColumn = a.a_2.I(cursor, "seriesId");
            int playlistIdColumn = a.a_2.I(cursor, "playlistId");
            int nameColumn = a.a_2.I(cursor, "name");
            int coverColumn = a.a_2.I(cursor, "cover");
            int genreColumn = a.a_2.I(cursor, "genre");
            int releaseDateColumn = a.a_2.I(cursor, "releaseDate");
            int ratingColumn = a.a_2.I(cursor, "rating");
            int categoryIdColumn = a.a_2.I(cursor, "categoryId");
            int numColumn = a.a_2.I(cursor, "num");
            int addedColumn = a.a_2.I(cursor, "added");
            int castColumn = a.a_2.I(cursor, "cast");
            int backdropColumn = a.a_2.I(cursor, "backdrop");
            // Sized from getCount and filled with moveToNext from before the first row. An empty
            // result gives an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments must follow the SeriesItemEntity constructor order, with num between
                // categoryId and added. seriesId, playlistId, name and num are read directly. The
                // other eight go through isNull, so SQL NULL becomes Java null.
                arrayList.add(new SeriesItemEntity(cursor.getLong(seriesIdColumn), cursor.getLong(playlistIdColumn), cursor.getString(nameColumn), cursor.isNull(coverColumn) ? null : cursor.getString(coverColumn), cursor.isNull(genreColumn) ? null : cursor.getString(genreColumn), cursor.isNull(releaseDateColumn) ? null : cursor.getString(releaseDateColumn), cursor.isNull(ratingColumn) ? null : cursor.getString(ratingColumn), cursor.isNull(categoryIdColumn) ? null : cursor.getString(categoryIdColumn), cursor.getInt(numColumn), cursor.isNull(addedColumn) ? null : cursor.getString(addedColumn), cursor.isNull(castColumn) ? null : cursor.getString(castColumn), cursor.isNull(backdropColumn) ? null : cursor.getString(backdropColumn)));
            }
            return arrayList;
        } finally {
            cursor.close();
            this.statement.b();
        }
    }
}
