/*
 * Runs a prepared query on FavoriteDao's database and returns column 0 of every row as a String,
 * in cursor order, with an empty list for no rows.
 */
package de.melsaren.data.local;

import android.database.Cursor;
import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class StringListQuery implements Callable<List<String>> {
        public StringListQuery(FavoriteDao favoriteDao, RoomSQLiteQuery roomSQLiteQuery) {
            this.dao = favoriteDao;
            this.statement = roomSQLiteQuery;
        }

        @Override
        public List<String> call() {
            ArrayList arrayList;
            Cursor query = DBUtil.query(FavoriteDao.getDb(dao), statement, false, null);
            try {
                arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    // Values are read by position, so the wanted value has to be the first
                    // selected column.
                    arrayList.add(query.getString(0));
                }
                return arrayList;
            } finally {
                // The cursor and query are freed on every path, including a throw while reading.
                query.close();
                statement.release();
            }
        }

        final FavoriteDao dao;
        final RoomSQLiteQuery statement;
    }
