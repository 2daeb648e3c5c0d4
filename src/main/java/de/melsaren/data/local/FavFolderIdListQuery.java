/*
 * Runs a prepared query on the favorites database and collects column 0 of each row as a Long,
 * returning an empty list when no rows match.
 */
package de.melsaren.data.local;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavFolderIdListQuery implements Callable {

    final FavoriteDao dao;

    final RoomSQLiteQuery statement;

    public FavFolderIdListQuery(FavoriteDao favoriteDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = favoriteDao_Impl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        Cursor _cursor = androidx.room.util.DBUtil.query(FavoriteDao.getDb(this.dao), this.statement, false, null);
        try {
            // The list is presized from the cursor's row count, so it never has to grow while rows
            // are read.
            List arrayList = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                arrayList.add(_cursor.getLong(0));
            }
            return arrayList;
        } finally {
            _cursor.close();
            // Returns the pooled query to Room; after this the statement must not be executed
            // again.
            this.statement.release();
        }
    }
}
