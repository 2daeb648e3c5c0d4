/*
 * Returns the first column of the first row of a prepared query on the EpgDatabase's database as a
 * Long, or null when there is no row or that value is NULL.
 */
package de.melsaren.data.local;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class FirstLongQuery implements Callable {
    final EpgDatabase epgDatabase;
    final RoomSQLiteQuery statement;

    public FirstLongQuery(final EpgDatabase epgDatabase, final RoomSQLiteQuery statement) {
        super();
        this.epgDatabase = epgDatabase;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        final Cursor _cursor = androidx.room.util.DBUtil.query(
                EpgDatabase.getDatabase(this.epgDatabase),
                this.statement, false, null
        );

        Long _result;
        try {
            // moveToFirst is false on an empty result. The early return still runs the finally
            // block, so the cursor closes and the query is released on both paths.
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                _result = _cursor.getLong(0);
                return _result;
            }

            _result = null;
        } finally {
            _cursor.close();
            this.statement.release();
        }

        return _result;
    }
}
