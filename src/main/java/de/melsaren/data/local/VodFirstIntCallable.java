/*
 * Runs a Room query through VodStreamDaoImpl's database and returns the int in column 0 of the
 * first row. When the query yields no rows, the result is 0.
 */
package de.melsaren.data.local;

import android.database.Cursor;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class VodFirstIntCallable implements Callable {
    final VodStreamDaoImpl dao;
    final RoomSQLiteQuery statement;

    public VodFirstIntCallable(VodStreamDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Cursor it = DBUtil.query(VodStreamDaoImpl.getDb(this.dao), this.statement, false, null);
        try {
            int count = it.moveToFirst() ? Integer.valueOf(it.getInt(0)) : 0;
            return count;
        } finally {
            it.close();
            // The query goes back to Room's shared pool after the cursor closes, whether reading
            // succeeded or threw, so it must not be reused afterwards.
            this.statement.release();
        }
    }
}
