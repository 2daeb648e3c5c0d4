/*
 * Reads playlist rows from a query prepared for PlaylistDaoImpl and builds a list of
 * PlaylistEntity objects, one per row in cursor order. Each of the ten columns is resolved by
 * name, read with the getter matching its type, and passed to the constructor in a fixed order.
 * The cursor is closed and the query released in finally, so this RoomSQLiteQuery cannot be run
 * again after call returns, even if mapping threw.
 */
package de.melsaren.data.local;

import android.database.Cursor;
import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LoadPlaylistsCallable implements Callable {
    final PlaylistDaoImpl dao;
    final RoomSQLiteQuery val$_statement;

    public LoadPlaylistsCallable(final PlaylistDaoImpl dao, final RoomSQLiteQuery val$_statement) {
        this.dao = dao;
        this.val$_statement = val$_statement;
    }

    @Override
    public final Object call() {
        final Cursor _cursor = DBUtil.query(PlaylistDaoImpl.getDb(this.dao), this.val$_statement, false, null);
        try {
            // getColumnIndexOrThrow resolves every column before any row is read, so a result
            // lacking one of them fails before any entity is built.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfServer = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "server");
            final int _cursorIndexOfUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            final int _cursorIndexOfPassword = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfScheme = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "scheme");
            final int _cursorIndexOfPort = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "port");
            final int _cursorIndexOfSortOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
            final int _cursorIndexOfStreamFormat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "streamFormat");
            final int _cursorIndexOfEnabled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
            // Capacity matches the row count; zero rows give an empty list.
            final ArrayList<PlaylistEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpServer = _cursor.getString(_cursorIndexOfServer);
                final String _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                final String _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                final String _tmpScheme = _cursor.getString(_cursorIndexOfScheme);
                final int _tmpPort = _cursor.getInt(_cursorIndexOfPort);
                final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                final int _tmpStreamFormat = _cursor.getInt(_cursorIndexOfStreamFormat);
                final int _enabledValue = _cursor.getInt(_cursorIndexOfEnabled);
                // SQLite has no boolean type, so enabled is stored as an integer: 1, or any other
                // nonzero value, gives true, and 0 gives false.
                final boolean _tmpEnabled = _enabledValue != 0;
                // Constructor arguments follow the order id, name, server, username, password,
                // scheme, port, sortOrder, streamFormat, enabled. Reordering either side would
                // silently swap same-typed values such as the three ints port, sortOrder and
                // streamFormat.
                _result.add(new PlaylistEntity(_tmpId, _tmpName, _tmpServer, _tmpUsername, _tmpPassword, _tmpScheme, _tmpPort, _tmpSortOrder, _tmpStreamFormat, _tmpEnabled));
            }
            return _result;
        } finally {
            _cursor.close();
            this.val$_statement.release();
        }
    }
}
