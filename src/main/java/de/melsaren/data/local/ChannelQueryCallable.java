package de.melsaren.data.local;

import android.database.Cursor;
import android.support.v4.media.session.b_2;
import androidx.room.RoomSQLiteQuery;
import util.ClampKt;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every channel row to a ChannelEntity. The query is released in finally, so one instance can
 * run only once.
 */
public final class ChannelQueryCallable implements Callable {
    final ChannelDao dao;
    final RoomSQLiteQuery statement;

    public ChannelQueryCallable(ChannelDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Cursor it = b_2.H(ChannelDao.getDb(this.dao), this.statement);
        try {
            // Indexes are looked up by name once, before the loop; the names must match the
            // columns that ChannelInsertAdapter writes.
            int _cursorIndexOfStreamId = ClampKt.getColumnIndexOrThrow(it, "streamId");
            int _cursorIndexOfPlaylistId = ClampKt.getColumnIndexOrThrow(it, "playlistId");
            int _cursorIndexOfName = ClampKt.getColumnIndexOrThrow(it, "name");
            int _cursorIndexOfIcon = ClampKt.getColumnIndexOrThrow(it, "icon");
            int _cursorIndexOfEpgChannelId = ClampKt.getColumnIndexOrThrow(it, "epgChannelId");
            int _cursorIndexOfCategoryId = ClampKt.getColumnIndexOrThrow(it, "categoryId");
            int _cursorIndexOfTvArchive = ClampKt.getColumnIndexOrThrow(it, "tvArchive");
            int _cursorIndexOfNum = ClampKt.getColumnIndexOrThrow(it, "num");
            int _cursorIndexOfIsFavorite = ClampKt.getColumnIndexOrThrow(it, "isFavorite");
            int _cursorIndexOfFavoriteOrder = ClampKt.getColumnIndexOrThrow(it, "favoriteOrder");
            int _cursorIndexOfStreamUrl = ClampKt.getColumnIndexOrThrow(it, "streamUrl");
            int _cursorIndexOfIconOverride = ClampKt.getColumnIndexOrThrow(it, "iconOverride");
            int _cursorIndexOfEpgSrcStreamId = ClampKt.getColumnIndexOrThrow(it, "epgSrcStreamId");
            int _cursorIndexOfEpgSrcEpgId = ClampKt.getColumnIndexOrThrow(it, "epgSrcEpgId");
            // getCount only presizes the list; a query with no rows returns an empty list, never
            // null.
            ArrayList list = new ArrayList(it.getCount());
            while (it.moveToNext()) {
                // tvArchive and isFavorite read true for any non-zero value. epgSrcStreamId is
                // checked with isNull so a NULL stays null instead of becoming a 0 id.
                list.add(new ChannelEntity(it.getLong(_cursorIndexOfStreamId), it.getLong(_cursorIndexOfPlaylistId), it.getString(_cursorIndexOfName), it.isNull(_cursorIndexOfIcon) ? null : it.getString(_cursorIndexOfIcon), it.isNull(_cursorIndexOfEpgChannelId) ? null : it.getString(_cursorIndexOfEpgChannelId), it.isNull(_cursorIndexOfCategoryId) ? null : it.getString(_cursorIndexOfCategoryId), it.getInt(_cursorIndexOfTvArchive) != 0, it.getInt(_cursorIndexOfNum), it.getInt(_cursorIndexOfIsFavorite) != 0, it.getInt(_cursorIndexOfFavoriteOrder), it.isNull(_cursorIndexOfStreamUrl) ? null : it.getString(_cursorIndexOfStreamUrl), it.isNull(_cursorIndexOfIconOverride) ? null : it.getString(_cursorIndexOfIconOverride), it.isNull(_cursorIndexOfEpgSrcStreamId) ? null : Long.valueOf(it.getLong(_cursorIndexOfEpgSrcStreamId)), it.isNull(_cursorIndexOfEpgSrcEpgId) ? null : it.getString(_cursorIndexOfEpgSrcEpgId)));
            }
            return list;
        } finally {
            // The cursor is closed and the query released even when mapping a row throws.
            it.close();
            this.statement.release();
        }
    }
}
