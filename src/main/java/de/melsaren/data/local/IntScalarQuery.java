/*
 * Runs a prepared Room query against FavoriteDao's database and returns the int in the first
 * column of the first row, or 0 when there are no rows.
 */
package de.melsaren.data.local;

import android.database.Cursor;
import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class IntScalarQuery implements Callable<Integer> {
        public IntScalarQuery(FavoriteDao favoriteDao, RoomSQLiteQuery roomSQLiteQuery) {
            this.dao = favoriteDao;
            this.statement = roomSQLiteQuery;
        }

        @Override
        public Integer call() {
            Integer num;
            Cursor query = DBUtil.query(FavoriteDao.getDb(dao), statement, false, null);
            try {
                if (query.moveToFirst()) {
                    num = query.getInt(0);
                } else {
                    num = 0;
                }
                return num;
            } finally {
                query.close();
                // Releasing the query hands it back to Room, so this instance is good for one call
                // only.
                statement.release();
            }
        }

        final FavoriteDao dao;
        final RoomSQLiteQuery statement;
    }
