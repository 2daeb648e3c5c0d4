/*
 * Runs a Room query against ChannelDao's database and turns every returned row into a
 * ChannelEntity, giving back a list in cursor order. Column positions are looked up by name once,
 * before the loop, so the query may order its columns freely as long as all fourteen are present.
 * The cursor is closed and the pooled query released in a finally block, whether mapping succeeds
 * or throws.
 */
package de.melsaren.data.local;

import android.database.Cursor;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ChannelQueryCallable implements Callable {
    final ChannelDao dao;
    final RoomSQLiteQuery statement;

    public ChannelQueryCallable(ChannelDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Cursor it = DBUtil.query(ChannelDao.getDb(this.dao), this.statement, false, null);
        try {
            // getColumnIndexOrThrow throws when the result lacks the named column. A query that
            // omits any of these fourteen names therefore fails here, before any row is read.
            int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(it, "streamId");
            int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(it, "playlistId");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(it, "name");
            int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(it, "icon");
            int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(it, "epgChannelId");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(it, "categoryId");
            int _cursorIndexOfTvArchive = CursorUtil.getColumnIndexOrThrow(it, "tvArchive");
            int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(it, "num");
            int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(it, "isFavorite");
            int _cursorIndexOfFavoriteOrder = CursorUtil.getColumnIndexOrThrow(it, "favoriteOrder");
            int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(it, "streamUrl");
            int _cursorIndexOfIconOverride = CursorUtil.getColumnIndexOrThrow(it, "iconOverride");
            int _cursorIndexOfEpgSrcStreamId = CursorUtil.getColumnIndexOrThrow(it, "epgSrcStreamId");
            int _cursorIndexOfEpgSrcEpgId = CursorUtil.getColumnIndexOrThrow(it, "epgSrcEpgId");
            // getCount sizes the list up front. An empty result gives an empty list, never null.
            ArrayList list = new ArrayList(it.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one and
            // the loop stops after the last row.
            while (it.moveToNext()) {
                // Each nullable column is checked with isNull so SQL NULL stays null instead of
                // becoming an empty string or 0. Flags become booleans through != 0, so a stored 1
                // gives true and 0 gives false. epgSrcStreamId is boxed into a Long. Arguments
                // must stay in the ChannelEntity constructor's order.
                list.add(new ChannelEntity(it.getLong(_cursorIndexOfStreamId), it.getLong(_cursorIndexOfPlaylistId), it.getString(_cursorIndexOfName), it.isNull(_cursorIndexOfIcon) ? null : it.getString(_cursorIndexOfIcon), it.isNull(_cursorIndexOfEpgChannelId) ? null : it.getString(_cursorIndexOfEpgChannelId), it.isNull(_cursorIndexOfCategoryId) ? null : it.getString(_cursorIndexOfCategoryId), it.getInt(_cursorIndexOfTvArchive) != 0, it.getInt(_cursorIndexOfNum), it.getInt(_cursorIndexOfIsFavorite) != 0, it.getInt(_cursorIndexOfFavoriteOrder), it.isNull(_cursorIndexOfStreamUrl) ? null : it.getString(_cursorIndexOfStreamUrl), it.isNull(_cursorIndexOfIconOverride) ? null : it.getString(_cursorIndexOfIconOverride), it.isNull(_cursorIndexOfEpgSrcStreamId) ? null : Long.valueOf(it.getLong(_cursorIndexOfEpgSrcStreamId)), it.isNull(_cursorIndexOfEpgSrcEpgId) ? null : it.getString(_cursorIndexOfEpgSrcEpgId)));
            }
            return list;
        } finally {
            it.close();
            this.statement.release();
        }
    }
}
