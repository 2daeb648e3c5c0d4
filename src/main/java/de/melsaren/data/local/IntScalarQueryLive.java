package de.melsaren.data.local;

import android.database.Cursor;
import android.support.v4.media.session.b_2;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

/**
 * Reads one int from the first row. The statement is released after each call, so an instance runs
 * only once.
 */
public final class IntScalarQueryLive implements Callable<Integer> {
        public IntScalarQueryLive(SeriesDaoImpl seriesDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
            this.dao = seriesDaoImpl;
            this.statement = roomSQLiteQuery;
        }

        @Override
        public Integer call() {
            Integer num;
            Cursor query = b_2.H(SeriesDaoImpl.getDatabase(dao), statement);
            try {
                // An empty result yields 0, never null.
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
