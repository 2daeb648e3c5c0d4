/*
 * Collects the first column of every row of a prepared FavoriteDao query into a list of longs. For
 * example, rows 3, 8, 8 give [3, 8, 8], with duplicates kept.
 */
package de.melsaren.data.local;

import android.database.Cursor;
import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LongListQueryAlt implements Callable<List<Long>> {
        public LongListQueryAlt(FavoriteDao favoriteDao, RoomSQLiteQuery roomSQLiteQuery) {
            this.dao = favoriteDao;
            this.statement = roomSQLiteQuery;
        }

        @Override
        public List<Long> call() {
            ArrayList arrayList;
            Cursor query = DBUtil.query(FavoriteDao.getDb(dao), statement, false, null);
            try {
                arrayList = new ArrayList(query.getCount());
                // The cursor starts before the first row, so the loop visits each row once and
                // does not run at all on an empty cursor.
                while (query.moveToNext()) {
                    arrayList.add(query.getLong(0));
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
