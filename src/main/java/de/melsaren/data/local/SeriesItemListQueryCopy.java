/*
 * Executes a prepared query on SeriesDaoImpl's database and builds one SeriesItemEntity per row,
 * preserving cursor order. Column indexes are fetched by name before iterating. Each row's
 * nullable text fields are checked with isNull so SQL NULL arrives as Java null. Both the cursor
 * and the RoomSQLiteQuery are freed in finally, so an instance should be called once.
 */
package de.melsaren.data.local;

import android.database.Cursor;
import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

public final class SeriesItemListQueryCopy implements Callable<List<SeriesItemEntity>> {
        public SeriesItemListQueryCopy(SeriesDaoImpl seriesDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
            this.dao = seriesDaoImpl;
            this.statement = roomSQLiteQuery;
        }

        @Override
        public List<SeriesItemEntity> call() {
            // Declared once outside the loop, but every row assigns each of them before the
            // constructor call.
            String cover;
            String genre;
            String releaseDate;
            String rating;
            String categoryId;
            String added;
            String cast;
            String backdrop;
            List arrayList;
            Cursor query = DBUtil.query(SeriesDaoImpl.getDatabase(dao), statement, false, null);
            try {
                // If the result set lacks any of these twelve names, getColumnIndexOrThrow throws
                // and no list is returned.
                int seriesIdIndex = CursorUtil.getColumnIndexOrThrow(query, "seriesId");
                int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(query, "playlistId");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
                int coverIndex = CursorUtil.getColumnIndexOrThrow(query, "cover");
                int genreIndex = CursorUtil.getColumnIndexOrThrow(query, "genre");
                int releaseDateIndex = CursorUtil.getColumnIndexOrThrow(query, "releaseDate");
                int ratingIndex = CursorUtil.getColumnIndexOrThrow(query, "rating");
                int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(query, "categoryId");
                int numIndex = CursorUtil.getColumnIndexOrThrow(query, "num");
                int addedIndex = CursorUtil.getColumnIndexOrThrow(query, "added");
                int castIndex = CursorUtil.getColumnIndexOrThrow(query, "cast");
                int backdropIndex = CursorUtil.getColumnIndexOrThrow(query, "backdrop");
                // The capacity is taken from the row count; zero rows return an empty list rather
                // than null.
                arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    // seriesId, playlistId and name are taken with no isNull check, so the query
                    // is expected to fill them on every row.
                    long seriesId = query.getLong(seriesIdIndex);
                    long playlistId = query.getLong(playlistIdIndex);
                    String name = query.getString(nameIndex);
                    // Optional fields are read only when not NULL; for example, a row with a
                    // backdrop but no cast yields cast null and the backdrop text.
                    if (query.isNull(coverIndex)) {
                        cover = null;
                    } else {
                        cover = query.getString(coverIndex);
                    }
                    if (query.isNull(genreIndex)) {
                        genre = null;
                    } else {
                        genre = query.getString(genreIndex);
                    }
                    if (query.isNull(releaseDateIndex)) {
                        releaseDate = null;
                    } else {
                        releaseDate = query.getString(releaseDateIndex);
                    }
                    if (query.isNull(ratingIndex)) {
                        rating = null;
                    } else {
                        rating = query.getString(ratingIndex);
                    }
                    if (query.isNull(categoryIdIndex)) {
                        categoryId = null;
                    } else {
                        categoryId = query.getString(categoryIdIndex);
                    }
                    // num is read as a plain int, with no null branch.
                    int num = query.getInt(numIndex);
                    if (query.isNull(addedIndex)) {
                        added = null;
                    } else {
                        added = query.getString(addedIndex);
                    }
                    if (query.isNull(castIndex)) {
                        cast = null;
                    } else {
                        cast = query.getString(castIndex);
                    }
                    if (query.isNull(backdropIndex)) {
                        backdrop = null;
                    } else {
                        backdrop = query.getString(backdropIndex);
                    }
                    // Values are passed positionally, so a change to the SeriesItemEntity
                    // constructor order needs this call updated to match.
                    arrayList.add(new SeriesItemEntity(seriesId, playlistId, name, cover, genre, releaseDate, rating, categoryId, num, added, cast, backdrop));
                }
                return arrayList;
            } finally {
                // This runs whether the loop finished or threw; the cursor is closed first, then
                // the query released.
                query.close();
                statement.release();
            }
        }

        final SeriesDaoImpl dao;
        final RoomSQLiteQuery statement;
    }
