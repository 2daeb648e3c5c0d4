/*
 * Runs a prepared RoomSQLiteQuery against the EpgDatabase's database and maps every row to an
 * EpgProgrammeEntity, returning the list in the order the cursor yields. Six columns are located
 * by name before the loop, and finally closes the cursor and releases the query whether mapping
 * succeeds or fails.
 */
package de.melsaren.data.local;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class EpgProgrammeQuery implements Callable {
    final EpgDatabase epgDatabase;
    final RoomSQLiteQuery statement;

    public EpgProgrammeQuery(final EpgDatabase epgDatabase, final RoomSQLiteQuery statement) {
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
            // Each lookup throws if the result has no column of that name, so the SELECT has to
            // provide id, streamId, start, stop, title and desc.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
            final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
            final int _cursorIndexOfStop = CursorUtil.getColumnIndexOrThrow(_cursor, "stop");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final List _result = new ArrayList(_cursor.getCount());

            // Unlike EpgNowQuery, every numeric column here is read with getLong without a NULL
            // check, so start and stop are plain long values.
            while (_cursor.moveToNext()) {
                final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpStreamId = _cursor.getLong(_cursorIndexOfStreamId);
                final long _tmpStart = _cursor.getLong(_cursorIndexOfStart);
                final long _tmpStop = _cursor.getLong(_cursorIndexOfStop);
                final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                final EpgProgrammeEntity _item = new EpgProgrammeEntity(
                        _tmpId,
                        _tmpStreamId,
                        _tmpStart,
                        _tmpStop,
                        _tmpTitle,
                        _tmpDesc
                );
                _result.add(_item);
            }

            return _result;
        } finally {
            // After release the query belongs to Room's pool again and must not be touched.
            _cursor.close();
            this.statement.release();
        }
    }
}
