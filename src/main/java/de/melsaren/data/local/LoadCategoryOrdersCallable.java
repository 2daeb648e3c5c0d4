/*
 * Runs a prepared category-order query on the DAO's database and turns each cursor row into a
 * CategoryOrderEntity, returning them as a list in cursor order. The query is consumed: whether
 * mapping succeeds or throws, the cursor is closed and the RoomSQLiteQuery released, so one
 * instance serves a single call.
 */
package de.melsaren.data.local;

import android.database.Cursor;
import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LoadCategoryOrdersCallable implements Callable {
    final CategoryOrderDaoImpl dao;
    final RoomSQLiteQuery val$_statement;

    public LoadCategoryOrdersCallable(final CategoryOrderDaoImpl dao, final RoomSQLiteQuery val$_statement) {
        this.dao = dao;
        this.val$_statement = val$_statement;
    }

    @Override
    public final Object call() {
        // No cursor copy is requested and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(CategoryOrderDaoImpl.getDb(this.dao), this.val$_statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws here rather than yielding wrong values.
            final int _cursorIndexOfModuleType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "moduleType");
            final int _cursorIndexOfPlaylistId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
            final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            // Presizing to the row count avoids regrowth; zero rows give an empty list, not null.
            final ArrayList<CategoryOrderEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpModuleType = _cursor.getString(_cursorIndexOfModuleType);
                final long _tmpPlaylistId = _cursor.getLong(_cursorIndexOfPlaylistId);
                final String _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                final int _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                _result.add(new CategoryOrderEntity(_tmpModuleType, _tmpPlaylistId, _tmpCategoryId, _tmpPosition));
            }
            return _result;
        } finally {
            _cursor.close();
            this.val$_statement.release();
        }
    }
}
