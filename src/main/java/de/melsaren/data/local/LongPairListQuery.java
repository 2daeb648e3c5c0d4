/*
 * Turns each row of a prepared FavoriteDao query into a VodFavMemberRef built from its first two
 * columns as longs, keeping cursor order. An empty result yields an empty list.
 */
package de.melsaren.data.local;

import android.database.Cursor;
import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LongPairListQuery implements Callable<List<VodFavMemberRef>> {
        public LongPairListQuery(FavoriteDao favoriteDao, RoomSQLiteQuery roomSQLiteQuery) {
            this.dao = favoriteDao;
            this.statement = roomSQLiteQuery;
        }

        @Override
        public List<VodFavMemberRef> call() {
            ArrayList arrayList;
            Cursor query = DBUtil.query(FavoriteDao.getDb(dao), statement, false, null);
            try {
                arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    // Columns are read by position, so the query has to select the two values in
                    // this order; for example, row (4, 9) becomes VodFavMemberRef(4, 9).
                    arrayList.add(new VodFavMemberRef(query.getLong(0), query.getLong(1)));
                }
                return arrayList;
            } finally {
                query.close();
                statement.release();
            }
        }

        final FavoriteDao dao;
        final RoomSQLiteQuery statement;
    }
