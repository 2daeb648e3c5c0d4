/*
 * Runs the bound Room query against FavoriteDao's database and yields the first row's first column
 * as an Integer, or 0 when no row exists.
 */
package de.melsaren.data.local;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class FavoriteCountQuery implements Callable {
    final FavoriteDao dao;
    final androidx.room.RoomSQLiteQuery statement;
    public FavoriteCountQuery(FavoriteDao favoriteDao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = favoriteDao;
        this.statement = statement;
    }
    @Override
    public final Object call() {
        Cursor cursor = androidx.room.util.DBUtil.query(FavoriteDao.getDb(this.dao), this.statement, false, null);
        try {
            // Only the first row is read; any further rows are ignored.
            if (cursor.moveToFirst()) {
                return Integer.valueOf(cursor.getInt(0));
            }
            return 0;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }
}
