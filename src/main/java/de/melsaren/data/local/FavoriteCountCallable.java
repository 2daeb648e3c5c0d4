/*
 * Counts rows by running a Room query on the database returned by FavoriteDao.getDb. It returns
 * column 0 of the first row as an Integer, or 0 when the result is empty.
 */
package de.melsaren.data.local;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class FavoriteCountCallable implements Callable {
    final FavoriteDao dao;
    final androidx.room.RoomSQLiteQuery statement;
    public FavoriteCountCallable(FavoriteDao favoriteDao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = favoriteDao;
        this.statement = statement;
    }
    @Override
    public final Object call() {
        Cursor cursor = androidx.room.util.DBUtil.query(FavoriteDao.getDb(this.dao), this.statement, false, null);
        try {
            if (cursor.moveToFirst()) {
                return Integer.valueOf(cursor.getInt(0));
            }
            return 0;
        } finally {
            // The cursor and the statement are freed even if reading the row throws.
            cursor.close();
            this.statement.release();
        }
    }
}
