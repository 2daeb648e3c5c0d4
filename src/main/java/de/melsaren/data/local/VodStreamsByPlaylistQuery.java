/*
 * Runs a Room query supplied by the caller on the database from VodStreamDaoImpl.getDb and builds
 * a VodStreamEntity for each row. The bound RoomSQLiteQuery carries all filtering and ordering,
 * and this class only reads the cursor. call() opens it, maps thirteen columns by name, fills the
 * list, and in a finally closes the cursor and releases the statement.
 */
package de.melsaren.data.local;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VodStreamsByPlaylistQuery implements Callable<List<VodStreamEntity>> {
  // Supplied with its arguments bound. The finally in call() releases it, so it is not held past
  // the first call.
  final androidx.room.RoomSQLiteQuery _statement;

  // Serves only to obtain the database through the static VodStreamDaoImpl.getDb accessor.
  final VodStreamDaoImpl vodStreamDao;

  public VodStreamsByPlaylistQuery(final VodStreamDaoImpl vodStreamDao, final androidx.room.RoomSQLiteQuery _statement) {
    this.vodStreamDao = vodStreamDao;
    this._statement = _statement;
  }

  @Override
  public final List<VodStreamEntity> call() {
    // The statement is released together with the cursor once all rows are read.
    final Cursor _cursor = androidx.room.util.DBUtil.query(VodStreamDaoImpl.getDb(vodStreamDao), _statement, false, null);
    // A throw anywhere in this try still reaches the finally, which frees the cursor and the
    // statement.
    try {
      // Name-based lookup leaves the SELECT order free. Each of the thirteen names must exist, or
      // this throws before any row is read.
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
      // Sized from the row count. Zero rows return an empty list, not null.
      final List<VodStreamEntity> _result = new ArrayList<VodStreamEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VodStreamEntity _item;
        final long _tmpStreamId;
        // streamId, playlistId and name skip isNull, so the mapping assumes they are present.
        _tmpStreamId = _cursor.getLong(_cursorIndexOfStreamId);
        final long _tmpPlaylistId;
        _tmpPlaylistId = _cursor.getLong(_cursorIndexOfPlaylistId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpIcon;
        // Nullable text columns test isNull first, mapping SQL NULL to Java null.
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
        // num is a plain int read with no null check.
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
        // Integer to boolean by != 0: 0 yields false, and any non-zero value such as 1 yields
        // true.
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
        // The order must match the VodStreamEntity constructor. Misordered String columns compile
        // but swap values silently.
        _item = new VodStreamEntity(_tmpStreamId,_tmpPlaylistId,_tmpName,_tmpIcon,_tmpRating,_tmpCategoryId,_tmpExt,_tmpNum,_tmpGenre,_tmpReleaseDate,_tmpEnriched,_tmpAdded,_tmpCast);
        _result.add(_item);
      }
      // The finally executes before control leaves, so cleanup is finished when the caller
      // receives the list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
