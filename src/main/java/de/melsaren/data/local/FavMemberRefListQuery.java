/*
 * Runs a prepared favorites query and turns each row into a SeriesFavMemberRef built from its
 * first two columns, both read as longs. It returns the refs in cursor order, or an empty list
 * when no rows match, and releases the query afterwards.
 */
package de.melsaren.data.local;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavMemberRefListQuery implements Callable {

    final FavoriteDao dao;

    final RoomSQLiteQuery statement;

    public FavMemberRefListQuery(FavoriteDao favoriteDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = favoriteDao_Impl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        RoomDatabase _roomDatabase = FavoriteDao.getDb(dao);
        RoomSQLiteQuery _statement = this.statement;
        Cursor _cursor = androidx.room.util.DBUtil.query(_roomDatabase, _statement, false, null);
        try {
            List _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Column 0 becomes the first constructor argument and column 1 the second, so the
                // query's select order must match that constructor.
                _result.add(new SeriesFavMemberRef(_cursor.getLong(0), _cursor.getLong(1)));
            }
            return _result;
        } finally {
            _cursor.close();
            // Closes the cursor first, then returns the pooled query to Room even if a row read
            // failed.
            _statement.release();
        }
    }
}
