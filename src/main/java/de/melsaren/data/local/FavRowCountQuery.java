/*
 * Runs a prepared favorites query and returns the integer in column 0 of its first row, or 0 when
 * the result is empty.
 */
package de.melsaren.data.local;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class FavRowCountQuery implements Callable {

    final FavoriteDao dao;

    final RoomSQLiteQuery statement;

    public FavRowCountQuery(FavoriteDao favoriteDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = favoriteDao_Impl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        Integer n;
        // Passing false means no in-memory cursor copy, and null means no cancellation signal.
        Cursor cursor = androidx.room.util.DBUtil.query(FavoriteDao.getDb(this.dao), this.statement, false, null);
        try {
            if (cursor.moveToFirst()) {
                n = cursor.getInt(0);
            } else {
                n = 0;
            }
            return n;
        } finally {
            cursor.close();
            // The statement is pooled by Room; after release it must not be reused by this
            // Callable.
            this.statement.release();
        }
    }
}
