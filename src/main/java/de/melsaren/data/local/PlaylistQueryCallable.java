/*
 * Maps every row of a playlist query to a PlaylistEntity and returns them as a list in cursor
 * order. The cursor is closed and the pooled query released in a finally block. When called from
 * getAllPlaylists, the list keeps that query's sortOrder-then-id order.
 */
package de.melsaren.data.local;

import android.database.Cursor;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PlaylistQueryCallable implements Callable {
    final PlaylistDaoImpl dao;
    final RoomSQLiteQuery statement;

    public PlaylistQueryCallable(PlaylistDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Cursor it = DBUtil.query(PlaylistDaoImpl.getDb(this.dao), this.statement, false, null);
        try {
            // Columns are looked up by name once, so the table's column order does not matter. A
            // missing column throws here before any row is mapped.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(it, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(it, "name");
            int _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(it, "server");
            int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(it, "username");
            int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(it, "password");
            int _cursorIndexOfScheme = CursorUtil.getColumnIndexOrThrow(it, "scheme");
            int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(it, "port");
            int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(it, "sortOrder");
            int _cursorIndexOfStreamFormat = CursorUtil.getColumnIndexOrThrow(it, "streamFormat");
            int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(it, "enabled");
            ArrayList list = new ArrayList(it.getCount());
            while (it.moveToNext()) {
                // The text columns are read with getString and no null check. enabled is true only
                // for a non-zero stored value, so 1 gives true and 0 gives false. Arguments must
                // follow PlaylistEntity's constructor order.
                list.add(new PlaylistEntity(it.getLong(_cursorIndexOfId), it.getString(_cursorIndexOfName), it.getString(_cursorIndexOfServer), it.getString(_cursorIndexOfUsername), it.getString(_cursorIndexOfPassword), it.getString(_cursorIndexOfScheme), it.getInt(_cursorIndexOfPort), it.getInt(_cursorIndexOfSortOrder), it.getInt(_cursorIndexOfStreamFormat), it.getInt(_cursorIndexOfEnabled) != 0));
            }
            return list;
        } finally {
            it.close();
            this.statement.release();
        }
    }
}
