/*
 * Runs a prepared RoomSQLiteQuery against the EpgDatabase's database and turns each cursor row
 * into an EpgNowEntity, returning them as a list in cursor order. Column positions are looked up
 * by name once before the loop. The finally block closes the cursor and releases the query on
 * every path, so the query must not be reused after call() returns.
 */
package de.melsaren.data.local;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class EpgNowQuery implements Callable {
    final EpgDatabase epgDatabase;
    final RoomSQLiteQuery statement;

    public EpgNowQuery(final EpgDatabase epgDatabase, final RoomSQLiteQuery statement) {
        super();
        this.epgDatabase = epgDatabase;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        final Cursor _cursor = androidx.room.util.DBUtil.query(
                EpgDatabase.getDatabase(this.epgDatabase),
                this.statement, false, null
        );

        try {
            // getColumnIndexOrThrow throws when the result lacks the named column, so the SELECT
            // has to return streamId, nowStart, nowStop, nowTitle and updatedAt.
            final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
            final int _cursorIndexOfNowStart = CursorUtil.getColumnIndexOrThrow(_cursor, "nowStart");
            final int _cursorIndexOfNowStop = CursorUtil.getColumnIndexOrThrow(_cursor, "nowStop");
            final int _cursorIndexOfNowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "nowTitle");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            // getCount sizes the list up front to the number of result rows.
            final List _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                final long _tmpStreamId = _cursor.getLong(_cursorIndexOfStreamId);
                final Long _tmpNowStart;
                // nowStart and nowStop can be NULL; the isNull check turns a missing time into
                // null instead of reading it as a number. streamId and updatedAt below are read
                // with getLong and no such check.
                if (_cursor.isNull(_cursorIndexOfNowStart)) {
                    _tmpNowStart = null;
                } else {
                    _tmpNowStart = _cursor.getLong(_cursorIndexOfNowStart);
                }

                final Long _tmpNowStop;
                if (_cursor.isNull(_cursorIndexOfNowStop)) {
                    _tmpNowStop = null;
                } else {
                    _tmpNowStop = _cursor.getLong(_cursorIndexOfNowStop);
                }

                final String _tmpNowTitle = _cursor.getString(_cursorIndexOfNowTitle);
                final long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                final EpgNowEntity _item = new EpgNowEntity(
                        _tmpStreamId,
                        _tmpNowStart,
                        _tmpNowStop,
                        _tmpNowTitle,
                        _tmpUpdatedAt
                );
                _result.add(_item);
            }

            return _result;
        } finally {
            // The cursor is closed first, then the query goes back to Room's pool; both happen
            // even if building an entity throws.
            _cursor.close();
            this.statement.release();
        }
    }
}
