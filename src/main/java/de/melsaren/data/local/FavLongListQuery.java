/*
 * Executes a prepared Room query on the favorites database and returns column 0 of every row as a
 * list of Long values, in cursor order. It yields an empty list for no rows. The query is released
 * when the read ends.
 */
package de.melsaren.data.local;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavLongListQuery implements Callable {

    final FavoriteDao dao;

    final RoomSQLiteQuery statement;

    public FavLongListQuery(FavoriteDao favoriteDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = favoriteDao_Impl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        RoomDatabase _roomDatabase = FavoriteDao.getDb(dao);
        RoomSQLiteQuery _statement = this.statement;
        Cursor _cursor = androidx.room.util.DBUtil.query(_roomDatabase, _statement, false, null);
        try {
            // Capacity comes from getCount, which equals the number of loop iterations below.
            List _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getLong(0));
            }
            return _result;
        } finally {
            _cursor.close();
            // The query is released in finally, so it goes back to Room's pool even if reading a
            // row throws.
            _statement.release();
        }
    }
}
