/*
 * Reads a single int from a prepared query run on SeriesDaoImpl's database. The value is column 0
 * of the first row, and 0 is returned when the cursor has no rows.
 */
package de.melsaren.data.local;

import android.database.Cursor;
import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class IntScalarQueryLive implements Callable<Integer> {
        public IntScalarQueryLive(SeriesDaoImpl seriesDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
            this.dao = seriesDaoImpl;
            this.statement = roomSQLiteQuery;
        }

        @Override
        public Integer call() {
            Integer num;
            // maybeCopy is false and the cancellation signal is null, so the cursor is read
            // directly and cannot be cancelled.
            Cursor query = DBUtil.query(SeriesDaoImpl.getDatabase(dao), statement, false, null);
            try {
                if (query.moveToFirst()) {
                    num = query.getInt(0);
                } else {
                    num = 0;
                }
                return num;
            } finally {
                query.close();
                statement.release();
            }
        }

        final SeriesDaoImpl dao;
        final RoomSQLiteQuery statement;
    }
