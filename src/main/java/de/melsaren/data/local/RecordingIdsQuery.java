/*
 * Runs a prepared recording query and gathers the first column of each row into a list of Long.
 */
package de.melsaren.data.local;

import android.database.Cursor;
import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecordingIdsQuery implements Callable<List<? extends Long>> {
  final RoomSQLiteQuery val$_statement;

  final RecordingDaoImpl this$0;

  public RecordingIdsQuery(final RecordingDaoImpl recordingDaoImpl, final RoomSQLiteQuery statement) {
    this.this$0 = recordingDaoImpl;
    this.val$_statement = statement;
  }

  @Override
  public List<? extends Long> call() {
    // The cursor is not copied, and no cancellation signal is passed.
    final Cursor c = DBUtil.query(RecordingDaoImpl.getDatabase(this.this$0), this.val$_statement, false, null);
    try {
      // The list is presized to the row count, so an empty result gives an empty list.
      final List<Long> _result = new ArrayList<Long>(c.getCount());
      while (c.moveToNext()) {
        _result.add(c.getLong(0));
      }
      return _result;
    } finally {
      c.close();
      // Releasing the query returns it to Room's pool, so one instance serves a single call.
      this.val$_statement.release();
    }
  }
}
