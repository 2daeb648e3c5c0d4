/*
 * Runs a Room query supplied by the caller against the database reached through ChannelDao.getDb
 * and maps every result row into a ChannelEntity. The SQL and its arguments are already bound in
 * the RoomSQLiteQuery, so which rows come back is decided there, not here. Nothing runs until
 * call(), which opens the cursor, reads columns by name, builds the list, then closes the cursor
 * and releases the statement.
 */
package de.melsaren.data.local;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelsByCategoryQuery implements Callable<List<ChannelEntity>> {
  // Arrives with its arguments already bound. call() releases it in its finally block, so after
  // call() returns or throws this instance no longer owns it.
  final androidx.room.RoomSQLiteQuery _statement;

  // Used only to reach the database through the static ChannelDao.getDb accessor.
  final ChannelDao channelDao;

  public ChannelsByCategoryQuery(final ChannelDao channelDao, final androidx.room.RoomSQLiteQuery _statement) {
    this.channelDao = channelDao;
    this._statement = _statement;
  }

  @Override
  public final List<ChannelEntity> call() {
    // The statement is released together with the cursor once all rows are read.
    final Cursor _cursor = androidx.room.util.DBUtil.query(ChannelDao.getDb(channelDao), _statement, false, null);
    // The finally below also runs when a column lookup or a row read throws, so the cursor and the
    // statement are freed on failure too.
    try {
      // Columns are looked up by name, so their order in the SELECT is free. All fourteen names
      // must be present, or this throws before any row is read.
      final int _cursorIndexOfStreamId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
      final int _cursorIndexOfPlaylistId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfEpgChannelId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "epgChannelId");
      final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfTvArchive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tvArchive");
      final int _cursorIndexOfNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      final int _cursorIndexOfIsFavorite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfFavoriteOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteOrder");
      final int _cursorIndexOfStreamUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "streamUrl");
      final int _cursorIndexOfIconOverride = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "iconOverride");
      final int _cursorIndexOfEpgSrcStreamId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "epgSrcStreamId");
      final int _cursorIndexOfEpgSrcEpgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "epgSrcEpgId");
      // Presized from the row count. A query that matches no rows gives an empty list, never null.
      final List<ChannelEntity> _result = new ArrayList<ChannelEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChannelEntity _item;
        final long _tmpStreamId;
        // streamId, playlistId and name get no isNull check, so this mapping treats them as always
        // present.
        _tmpStreamId = _cursor.getLong(_cursorIndexOfStreamId);
        final long _tmpPlaylistId;
        _tmpPlaylistId = _cursor.getLong(_cursorIndexOfPlaylistId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpIcon;
        // Each nullable text column is tested with isNull first, so that SQL NULL reaches the
        // entity as Java null.
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final String _tmpEpgChannelId;
        if (_cursor.isNull(_cursorIndexOfEpgChannelId)) {
          _tmpEpgChannelId = null;
        } else {
          _tmpEpgChannelId = _cursor.getString(_cursorIndexOfEpgChannelId);
        }
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final boolean _tmpTvArchive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTvArchive);
        // The integer flag becomes a boolean through != 0. A stored 0 gives false, and 1 or any
        // other non-zero value gives true.
        _tmpTvArchive = _tmp != 0;
        final int _tmpNum;
        _tmpNum = _cursor.getInt(_cursorIndexOfNum);
        final boolean _tmpIsFavorite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_1 != 0;
        final int _tmpFavoriteOrder;
        _tmpFavoriteOrder = _cursor.getInt(_cursorIndexOfFavoriteOrder);
        final String _tmpStreamUrl;
        if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
          _tmpStreamUrl = null;
        } else {
          _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
        }
        final String _tmpIconOverride;
        if (_cursor.isNull(_cursorIndexOfIconOverride)) {
          _tmpIconOverride = null;
        } else {
          _tmpIconOverride = _cursor.getString(_cursorIndexOfIconOverride);
        }
        // Boxed Long so that NULL can stay null, because a bare getLong has no way to report a
        // missing value.
        final Long _tmpEpgSrcStreamId;
        if (_cursor.isNull(_cursorIndexOfEpgSrcStreamId)) {
          _tmpEpgSrcStreamId = null;
        } else {
          _tmpEpgSrcStreamId = _cursor.getLong(_cursorIndexOfEpgSrcStreamId);
        }
        final String _tmpEpgSrcEpgId;
        if (_cursor.isNull(_cursorIndexOfEpgSrcEpgId)) {
          _tmpEpgSrcEpgId = null;
        } else {
          _tmpEpgSrcEpgId = _cursor.getString(_cursorIndexOfEpgSrcEpgId);
        }
        // Arguments are positional and must follow the order of the ChannelEntity constructor.
        // Swapping two String columns would still compile but would mix up fields.
        _item = new ChannelEntity(_tmpStreamId,_tmpPlaylistId,_tmpName,_tmpIcon,_tmpEpgChannelId,_tmpCategoryId,_tmpTvArchive,_tmpNum,_tmpIsFavorite,_tmpFavoriteOrder,_tmpStreamUrl,_tmpIconOverride,_tmpEpgSrcStreamId,_tmpEpgSrcEpgId);
        _result.add(_item);
      }
      // The finally runs after this value is computed, so the caller gets the list only once the
      // cursor is closed and the statement is released.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
