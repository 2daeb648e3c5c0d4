/*
 * Reads a prepared favourites-folder query through the database held by a FavoriteDao and turns
 * each row into a FavFolderEntity (id, name, position, moduleType). Its body matches
 * FavFolderListQuery line for line, so any change to the column mapping belongs in both. The
 * cursor is closed and the statement released in finally, making each instance single-use.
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
public final class FavFolderListCopyQuery implements Callable<List<FavFolderEntity>> {
  final FavoriteDao dao;

  final RoomSQLiteQuery statement;

  public FavFolderListCopyQuery(final FavoriteDao dao, final RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public final List<FavFolderEntity> call() {
    // The database comes through FavoriteDao.getDb, and the query runs with no cancellation signal
    // and no cursor copy.
    final Cursor cursor = DBUtil.query(FavoriteDao.getDb(dao), statement, false, null);
    try {
      // If the id, name, position or moduleType column is missing, these lookups throw before the
      // loop starts.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
      final int _cursorIndexOfModuleType = CursorUtil.getColumnIndexOrThrow(cursor, "moduleType");
      final List<FavFolderEntity> _result = new ArrayList<FavFolderEntity>(cursor.getCount());
      while (cursor.moveToNext()) {
        final FavFolderEntity _item;
        final long _tmpId;
        _tmpId = cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = cursor.getString(_cursorIndexOfName);
        final int _tmpPosition;
        // position is the only column read as a 32-bit int; id stays a long.
        _tmpPosition = cursor.getInt(_cursorIndexOfPosition);
        final String _tmpModuleType;
        _tmpModuleType = cursor.getString(_cursorIndexOfModuleType);
        _item = new FavFolderEntity(_tmpId,_tmpName,_tmpPosition,_tmpModuleType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Releasing returns the bound statement to Room's pool, so call must not run twice.
      cursor.close();
      statement.release();
    }
  }
}
