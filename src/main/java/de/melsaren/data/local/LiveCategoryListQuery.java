/*
 * Reads the rows of a prepared live_category query into LiveCategoryEntity objects and returns
 * them in cursor order. It looks up each column index by name once, then reads every row with
 * those indexes. It is the Callable behind LiveCategoryDaoImpl.getCategories and takes ownership
 * of the statement, releasing it when done.
 */
package de.melsaren.data.local;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LiveCategoryListQuery implements Callable {

    final LiveCategoryDaoImpl dao;

    final RoomSQLiteQuery statement;

    public LiveCategoryListQuery(LiveCategoryDaoImpl liveCategoryDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = liveCategoryDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        RoomDatabase _roomDatabase = LiveCategoryDaoImpl.access$getDatabase$p(dao);
        RoomSQLiteQuery _statement = this.statement;
        Cursor _cursor = androidx.room.util.DBUtil.query(_roomDatabase, _statement, false, null);
        try {
            // getColumnIndexOrThrow fails at once if the result lacks a named column, instead of
            // reading a wrong or missing index per row.
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
            List _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Constructor order is categoryId, playlistId, name, sortIndex. categoryId and
                // name are read as strings, playlistId as a long and sortIndex as an int.
                _result.add(new LiveCategoryEntity(_cursor.getString(_cursorIndexOfCategoryId), _cursor.getLong(_cursorIndexOfPlaylistId), _cursor.getString(_cursorIndexOfName), _cursor.getInt(_cursorIndexOfSortIndex)));
            }
            return _result;
        } finally {
            _cursor.close();
            // Closing the cursor and then releasing the pooled query happens even if building an
            // entity throws.
            _statement.release();
        }
    }
}
