/*
 * Runs a prepared query on the favorites database and returns column 0 of each row as a Long list
 * in cursor order. It gives an empty list when nothing matches and releases the query in every
 * case.
 */
package de.melsaren.data.local;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavStreamIdListQuery implements Callable {

    final FavoriteDao dao;

    final RoomSQLiteQuery statement;

    public FavStreamIdListQuery(FavoriteDao favoriteDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = favoriteDao_Impl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        RoomDatabase _roomDatabase = FavoriteDao.getDb(dao);
        RoomSQLiteQuery _statement = this.statement;
        Cursor _cursor = androidx.room.util.DBUtil.query(_roomDatabase, _statement, false, null);
        try {
            // Presizing to getCount avoids resizing, since the loop adds exactly one element per
            // row.
            List _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getLong(0));
            }
            return _result;
        } finally {
            _cursor.close();
            // Runs after close even when reading throws, so the pooled query always returns to
            // Room.
            _statement.release();
        }
    }
}
