/*
 * Runs a prepared query on SeriesDaoImpl's database and turns every row into a SeriesItemEntity,
 * keeping cursor order. Column positions are looked up by name once. Each row is then read into
 * locals, with the nullable text columns mapped to null, and passed to the entity constructor. The
 * cursor is closed and the query released in finally, on success or failure, so one instance
 * serves one call.
 */
package de.melsaren.data.local;

import android.database.Cursor;
import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

public final class SeriesItemListAltQuery implements Callable<List<SeriesItemEntity>> {
        public SeriesItemListAltQuery(SeriesDaoImpl seriesDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
            this.dao = seriesDaoImpl;
            this.statement = roomSQLiteQuery;
        }

        @Override
        public List<SeriesItemEntity> call() {
            // These locals are shared across loop iterations, but each is reassigned on every row
            // before use, so no value carries over from an earlier row.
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
                // Looking columns up by name lets the query select them in any order. Each of
                // these twelve names must be present, or getColumnIndexOrThrow throws before any
                // row is read.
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
                // The list is presized to the row count, and an empty cursor gives an empty list.
                arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    long seriesId = query.getLong(seriesIdIndex);
                    long playlistId = query.getLong(playlistIdIndex);
                    // name is read with no null check, as are seriesId, playlistId and num, so
                    // those columns are treated as always set.
                    String name = query.getString(nameIndex);
                    // Each optional text column is tested with isNull first, so SQL NULL becomes
                    // Java null. For example, a row with no cover gives cover null while genre may
                    // still be set.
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
                    // The argument order follows the SeriesItemEntity constructor, with num
                    // between categoryId and added.
                    arrayList.add(new SeriesItemEntity(seriesId, playlistId, name, cover, genre, releaseDate, rating, categoryId, num, added, cast, backdrop));
                }
                return arrayList;
            } finally {
                // The cursor is closed before the query object is handed back to Room.
                query.close();
                statement.release();
            }
        }

        final SeriesDaoImpl dao;
        final RoomSQLiteQuery statement;
    }
