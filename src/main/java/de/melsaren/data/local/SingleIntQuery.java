/*
 * Runs a prepared query on the EPG database and returns, as a boxed Integer, the int in the first
 * column of its first row.
 */
package de.melsaren.data.local;

import android.database.Cursor;
import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

@SuppressWarnings({"all", "SqlNoDataSourceInspection", "deprecation"})
public final class SingleIntQuery implements Callable<Integer> {
  final EpgDatabase database;

  final RoomSQLiteQuery statement;

  public SingleIntQuery(final EpgDatabase database, final RoomSQLiteQuery statement) {
    this.database = database;
    this.statement = statement;
  }

  @Override
  public final Integer call() {
    final Cursor cursor = DBUtil.query(EpgDatabase.getDatabase(database), statement, false, null);
    try {
      // An empty result returns 0, so a count of zero and no rows at all look the same. Rows after
      // the first are ignored.
      if (cursor.moveToFirst()) {
        final int _result = cursor.getInt(0);
        return _result;
      } else {
        return 0;
      }
    } finally {
      // Closing and releasing in finally frees the cursor and the pooled statement even if reading
      // throws.
      cursor.close();
      statement.release();
    }
  }
}
