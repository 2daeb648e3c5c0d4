/*
 * Runs a Room query through VodStreamDaoImpl's database and builds one VodStreamEntity per
 * returned row, in cursor order. All thirteen column positions are resolved by name before the
 * loop. Each row is read into locals and then passed to the constructor. The cursor and pooled
 * query are released in a finally block even if mapping throws.
 */
package de.melsaren.data.local;

import android.database.Cursor;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class VodStreamQueryCallable implements Callable {
    final VodStreamDaoImpl dao;
    final RoomSQLiteQuery statement;

    public VodStreamQueryCallable(VodStreamDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Cursor it = DBUtil.query(VodStreamDaoImpl.getDb(this.dao), this.statement, false, null);
        try {
            // getColumnIndexOrThrow throws when a named column is absent, so a query selecting
            // fewer than these thirteen columns fails before reading any row.
            int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(it, "streamId");
            int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(it, "playlistId");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(it, "name");
            int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(it, "icon");
            int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(it, "rating");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(it, "categoryId");
            int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(it, "ext");
            int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(it, "num");
            int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(it, "genre");
            int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(it, "releaseDate");
            int _cursorIndexOfEnriched = CursorUtil.getColumnIndexOrThrow(it, "enriched");
            int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(it, "added");
            int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(it, "cast");
            // The list is sized from getCount. With no rows the loop never runs and an empty list
            // is returned.
            ArrayList list = new ArrayList(it.getCount());
            while (it.moveToNext()) {
                long streamId = it.getLong(_cursorIndexOfStreamId);
                long playlistId = it.getLong(_cursorIndexOfPlaylistId);
                // name is read without an isNull check and is the only non-numeric column treated
                // as always present.
                String string = it.getString(_cursorIndexOfName);
                // Every optional text column goes through isNull first so SQL NULL stays null
                // rather than an empty string.
                String string2 = it.isNull(_cursorIndexOfIcon) ? null : it.getString(_cursorIndexOfIcon);
                String string3 = it.isNull(_cursorIndexOfRating) ? null : it.getString(_cursorIndexOfRating);
                String string4 = it.isNull(_cursorIndexOfCategoryId) ? null : it.getString(_cursorIndexOfCategoryId);
                String string5 = it.isNull(_cursorIndexOfExt) ? null : it.getString(_cursorIndexOfExt);
                int i = it.getInt(_cursorIndexOfNum);
                String string6 = it.isNull(_cursorIndexOfGenre) ? null : it.getString(_cursorIndexOfGenre);
                String string7 = it.isNull(_cursorIndexOfReleaseDate) ? null : it.getString(_cursorIndexOfReleaseDate);
                // enriched is stored as an int, and any non-zero value gives true, so 1 maps to
                // true and 0 to false.
                boolean z = it.getInt(_cursorIndexOfEnriched) != 0;
                String string8 = it.isNull(_cursorIndexOfAdded) ? null : it.getString(_cursorIndexOfAdded);
                String string9 = it.isNull(_cursorIndexOfCast) ? null : it.getString(_cursorIndexOfCast);
                // The locals are passed in the VodStreamEntity constructor's order. Adding or
                // moving a column means changing both the index lookups and this call.
                list.add(new VodStreamEntity(streamId, playlistId, string, string2, string3, string4, string5, i, string6, string7, z, string8, string9));
            }
            return list;
        } finally {
            it.close();
            this.statement.release();
        }
    }
}
