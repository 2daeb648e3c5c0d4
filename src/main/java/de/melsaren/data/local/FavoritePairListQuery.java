/*
 * Runs a Room query on FavoriteDao's database and turns every result row into a FavMemberRef built
 * from the longs in columns 0 and 1. It returns the list, which is empty when no rows match.
 */
package de.melsaren.data.local;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class FavoritePairListQuery implements Callable {
    final FavoriteDao dao;
    final androidx.room.RoomSQLiteQuery statement;
    public FavoritePairListQuery(FavoriteDao favoriteDao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = favoriteDao;
        this.statement = statement;
    }
    @Override
    public final Object call() {
        Cursor cursor = androidx.room.util.DBUtil.query(FavoriteDao.getDb(this.dao), this.statement, false, null);
        try {
            // The list is sized to the row count, so it does not need to grow while filling.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new FavMemberRef(cursor.getLong(0), cursor.getLong(1)));
            }
            return arrayList;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }
}
