/*
 * Runs a prepared Room query and turns each result row into a VodStreamEntity built from thirteen
 * named columns. Column indices are looked up once, then every row reads streamId, playlistId,
 * name, num and enriched directly, and reads the other text columns behind an isNull check. The
 * cursor is closed and the query released in finally, whether mapping succeeds or throws.
 */
package de.melsaren.data.local;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LoadVodStreamsCallable implements Callable {
  /**
   * This query is released at the end of call, which returns it to Room's pool, so the callable
   * gives up the query after one run.
   */
  final androidx.room.RoomSQLiteQuery val$_statement;

  final VodStreamDaoImpl this$0;

  public LoadVodStreamsCallable(VodStreamDaoImpl this$0, androidx.room.RoomSQLiteQuery val$_statement) {
    this.this$0 = this$0;
    this.val$_statement = val$_statement;
  }

  @Override
  public final Object call() {
    // false and null mean the cursor is not copied into memory and no cancellation signal is
    // passed.
    final Cursor _cursor = androidx.room.util.DBUtil.query(VodStreamDaoImpl.getDb(this.this$0), this.val$_statement, false, null);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so the query
      // must return all thirteen columns under these exact names.
      final int _cursorIndexOfStreamId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
      final int _cursorIndexOfPlaylistId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfRating = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfExt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final int _cursorIndexOfNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      final int _cursorIndexOfGenre = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
      final int _cursorIndexOfReleaseDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
      final int _cursorIndexOfEnriched = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "enriched");
      final int _cursorIndexOfAdded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "added");
      final int _cursorIndexOfCast = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
      // Capacity is set to the row count; an empty result yields an empty list, never null.
      final List<VodStreamEntity> _result = new ArrayList<VodStreamEntity>(_cursor.getCount());
      // A new cursor starts before the first row, so moveToNext visits each row once and returns
      // false after the last.
      while (_cursor.moveToNext()) {
        final long _tmpStreamId;
        _tmpStreamId = _cursor.getLong(_cursorIndexOfStreamId);
        final long _tmpPlaylistId;
        _tmpPlaylistId = _cursor.getLong(_cursorIndexOfPlaylistId);
        final String _tmpName;
        // name is read without an isNull check, unlike icon and the other optional text columns.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final String _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getString(_cursorIndexOfRating);
        }
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpExt;
        if (_cursor.isNull(_cursorIndexOfExt)) {
          _tmpExt = null;
        } else {
          _tmpExt = _cursor.getString(_cursorIndexOfExt);
        }
        final int _tmpNum;
        _tmpNum = _cursor.getInt(_cursorIndexOfNum);
        final String _tmpGenre;
        if (_cursor.isNull(_cursorIndexOfGenre)) {
          _tmpGenre = null;
        } else {
          _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
        }
        final String _tmpReleaseDate;
        if (_cursor.isNull(_cursorIndexOfReleaseDate)) {
          _tmpReleaseDate = null;
        } else {
          _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
        }
        final boolean _tmpEnriched;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnriched);
        // enriched is stored as an integer, and any non-zero value maps to true: 1 or 2 give true,
        // and 0 gives false.
        _tmpEnriched = _tmp != 0;
        final String _tmpAdded;
        if (_cursor.isNull(_cursorIndexOfAdded)) {
          _tmpAdded = null;
        } else {
          _tmpAdded = _cursor.getString(_cursorIndexOfAdded);
        }
        final String _tmpCast;
        if (_cursor.isNull(_cursorIndexOfCast)) {
          _tmpCast = null;
        } else {
          _tmpCast = _cursor.getString(_cursorIndexOfCast);
        }
        // Arguments follow VodStreamEntity's constructor order, which here matches the column
        // order of the insert adapter.
        _result.add(new VodStreamEntity(_tmpStreamId, _tmpPlaylistId, _tmpName, _tmpIcon, _tmpRating, _tmpCategoryId, _tmpExt, _tmpNum, _tmpGenre, _tmpReleaseDate, _tmpEnriched, _tmpAdded, _tmpCast));
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both steps run even if a column
      // lookup or a row read throws.
      _cursor.close();
      val$_statement.release();
    }
  }
}
