/*
 * Runs a prepared Room query on the EPG database and maps every returned row to an
 * EpgProgrammeEntity, in cursor order. The query arrives already bound. call reads it, builds the
 * list and, whatever happens, closes the cursor and releases the statement, so each instance
 * serves a single call.
 */
package de.melsaren.data.local;

import android.database.Cursor;
import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

@SuppressWarnings({"all", "SqlNoDataSourceInspection", "deprecation"})
public final class EpgProgrammeListQuery implements Callable<List<EpgProgrammeEntity>> {
  final EpgDatabase database;

  final RoomSQLiteQuery statement;

  public EpgProgrammeListQuery(final EpgDatabase database, final RoomSQLiteQuery statement) {
    this.database = database;
    this.statement = statement;
  }

  @Override
  public final List<EpgProgrammeEntity> call() {
    // No cancellation signal is passed and maybeCopy is false, so the cursor is read directly and
    // the read cannot be cancelled partway.
    final Cursor cursor = DBUtil.query(EpgDatabase.getDatabase(database), statement, false, null);
    try {
      // Column positions are resolved once by name before the loop. If the result lacks any of the
      // six columns, this throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(cursor, "streamId");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(cursor, "start");
      final int _cursorIndexOfStop = CursorUtil.getColumnIndexOrThrow(cursor, "stop");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
      // Sized to the row count, so an empty result gives an empty list rather than null.
      final List<EpgProgrammeEntity> _result = new ArrayList<EpgProgrammeEntity>(cursor.getCount());
      while (cursor.moveToNext()) {
        final EpgProgrammeEntity _item;
        final long _tmpId;
        _tmpId = cursor.getLong(_cursorIndexOfId);
        final long _tmpStreamId;
        _tmpStreamId = cursor.getLong(_cursorIndexOfStreamId);
        final long _tmpStart;
        _tmpStart = cursor.getLong(_cursorIndexOfStart);
        final long _tmpStop;
        _tmpStop = cursor.getLong(_cursorIndexOfStop);
        final String _tmpTitle;
        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
        final String _tmpDesc;
        _tmpDesc = cursor.getString(_cursorIndexOfDesc);
        // The argument order is id, streamId, start, stop, title, desc. getString returns null for
        // a NULL column, and the constructor receives that null.
        _item = new EpgProgrammeEntity(_tmpId,_tmpStreamId,_tmpStart,_tmpStop,_tmpTitle,_tmpDesc);
        _result.add(_item);
      }
      return _result;
    } finally {
      cursor.close();
      statement.release();
    }
  }
}
