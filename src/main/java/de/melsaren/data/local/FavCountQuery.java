/*
 * Runs a prepared Room query against the favorites database and returns the integer in column 0 of
 * the first row as an Integer, or 0 when the query yields no rows.
 */
package de.melsaren.data.local;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class FavCountQuery implements Callable {

    final FavoriteDao dao;

    final RoomSQLiteQuery statement;

    public FavCountQuery(FavoriteDao favoriteDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = favoriteDao_Impl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        Integer n;
        RoomDatabase _roomDatabase = FavoriteDao.getDb(dao);
        RoomSQLiteQuery _statement = this.statement;
        // Passing false skips copying the cursor into memory, and null supplies no cancellation
        // signal.
        Cursor _cursor = androidx.room.util.DBUtil.query(_roomDatabase, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                n = _cursor.getInt(0);
            } else {
                n = 0;
            }
            return n;
        } finally {
            _cursor.close();
            // Releasing hands the RoomSQLiteQuery back to Room's pool, so this Callable must run
            // only once.
            _statement.release();
        }
    }
}
