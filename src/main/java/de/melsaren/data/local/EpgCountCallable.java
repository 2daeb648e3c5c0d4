package de.melsaren.data.local;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class EpgCountCallable implements Callable {
    final EpgDatabase dao;
    final androidx.room.RoomSQLiteQuery statement;
    public EpgCountCallable(EpgDatabase epgDatabase, androidx.room.RoomSQLiteQuery statement) {
        this.dao = epgDatabase;
        this.statement = statement;
    }
    @Override
    public final Object call() {
        Cursor cursor = androidx.room.util.DBUtil.query(EpgDatabase.getDatabase(this.dao), this.statement, false, null);
        try {
            // The count comes from column 0 of the first row; an empty cursor returns 0.
            if (cursor.moveToFirst()) {
                return Integer.valueOf(cursor.getInt(0));
            }
            return 0;
        } finally {
            // Closing and statement.release() run on both return paths and on exceptions.
            cursor.close();
            this.statement.release();
        }
    }
}
