/*
 * Maps every row of a prepared query on SeriesDaoImpl's database to a SeriesItemEntity, in the
 * order the cursor yields them. All column positions are resolved by name up front. The loop then
 * reads the always-present key, name and num columns directly and the eight optional text columns
 * through an isNull check. Cleanup runs in finally, and the list is returned only after it, so
 * callers never receive a result backed by an open cursor.
 */
package de.melsaren.data.local;

import android.database.Cursor;
import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

public final class SeriesItemListQuery3 implements Callable<List<SeriesItemEntity>> {

    public SeriesItemListQuery3(final SeriesDaoImpl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<SeriesItemEntity> call() {
        // _result is assigned only inside the try; if anything throws, the method exits through
        // finally without a result.
        final List<SeriesItemEntity> _result;
        final Cursor _cursor = DBUtil.query(SeriesDaoImpl.getDatabase(dao), statement, false, null);
        try {
            // All twelve indexes are resolved once, before the loop, and a missing column name
            // throws here before any entity is built.
            final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
            final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
            final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
            final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
            final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
            final int _cursorIndexOfBackdrop = CursorUtil.getColumnIndexOrThrow(_cursor, "backdrop");
            // The capacity comes from getCount, which is 0 for an empty result, so that case
            // yields an empty list.
            _result = new ArrayList<SeriesItemEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SeriesItemEntity _item;
                // The id columns and name are read without isNull, so this mapping treats them as
                // non-null.
                final long _tmpSeriesId = _cursor.getLong(_cursorIndexOfSeriesId);
                final long _tmpPlaylistId = _cursor.getLong(_cursorIndexOfPlaylistId);
                final String _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpCover;
                // The eight optional columns follow one pattern, where isNull decides between null
                // and getString; for example, a NULL rating gives _tmpRating null.
                if (_cursor.isNull(_cursorIndexOfCover)) {
                    _tmpCover = null;
                } else {
                    _tmpCover = _cursor.getString(_cursorIndexOfCover);
                }
                final String _tmpGenre;
                if (_cursor.isNull(_cursorIndexOfGenre)) {
                    _tmpGenre = null;
                } else {
                    _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
                }
                final String _tmpReleaseDate;
                if (_cursor.isNull(_cursorIndexOfReleaseDate)) {
                    _tmpReleaseDate = null;
                } else {
                    _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
                }
                final String _tmpRating;
                if (_cursor.isNull(_cursorIndexOfRating)) {
                    _tmpRating = null;
                } else {
                    _tmpRating = _cursor.getString(_cursorIndexOfRating);
                }
                final String _tmpCategoryId;
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null;
                } else {
                    _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                }
                // num is read as an int with no null branch; it sits between categoryId and added
                // in the entity.
                final int _tmpNum = _cursor.getInt(_cursorIndexOfNum);
                final String _tmpAdded;
                if (_cursor.isNull(_cursorIndexOfAdded)) {
                    _tmpAdded = null;
                } else {
                    _tmpAdded = _cursor.getString(_cursorIndexOfAdded);
                }
                final String _tmpCast;
                if (_cursor.isNull(_cursorIndexOfCast)) {
                    _tmpCast = null;
                } else {
                    _tmpCast = _cursor.getString(_cursorIndexOfCast);
                }
                final String _tmpBackdrop;
                if (_cursor.isNull(_cursorIndexOfBackdrop)) {
                    _tmpBackdrop = null;
                } else {
                    _tmpBackdrop = _cursor.getString(_cursorIndexOfBackdrop);
                }
                // Constructor order is the ids, then name, cover, genre, releaseDate, rating,
                // categoryId, num, added, cast and backdrop.
                _item = new SeriesItemEntity(_tmpSeriesId,_tmpPlaylistId,_tmpName,_tmpCover,_tmpGenre,_tmpReleaseDate,_tmpRating,_tmpCategoryId,_tmpNum,_tmpAdded,_tmpCast,_tmpBackdrop);
                _result.add(_item);
            }
        } finally {
            // This runs on both paths: the cursor is closed and the query released before the
            // result is returned.
            _cursor.close();
            statement.release();
        }
        return _result;
    }

    final SeriesDaoImpl dao;
    final RoomSQLiteQuery statement;
}
