/*
 * Runs a prepared Room query against ChannelDao's database and turns every result row into a
 * ChannelEntity, keeping cursor order. Column positions are looked up by name once and then reused
 * for each row. Optional text columns and the boxed epgSrcStreamId go through isNull, so an SQL
 * NULL stays null. The cursor is closed and the statement released in a finally block, so both
 * happen even when a column is missing or a row fails to map. An instance can therefore be called
 * only once.
 */
package de.melsaren.data.local;

import android.database.Cursor;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChannelListQuery implements Callable<List<ChannelEntity>> {
   final ChannelDao this$0;
   final RoomSQLiteQuery $statement;

   public ChannelListQuery(ChannelDao dao, RoomSQLiteQuery statement) {
      this.this$0 = dao;
      this.$statement = statement;
   }

   @Override
   public List<ChannelEntity> call() {
      // maybeCopy is false, so rows are read from the live cursor; the null argument means no
      // cancellation signal.
      Cursor cursor = DBUtil.query(ChannelDao.getDb(this.this$0), this.$statement, false, null);

      ArrayList<ChannelEntity> list;
      try {
         // getColumnIndexOrThrow throws an exception if the result set lacks the named column, so
         // a SELECT that omits any of these fourteen columns cannot be mapped.
         int streamIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "streamId");
         int playlistIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
         int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int iconIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "icon");
         int epgChannelIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "epgChannelId");
         int categoryIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
         int tvArchiveIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tvArchive");
         int numIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "num");
         int isFavoriteIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
         int favoriteOrderIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "favoriteOrder");
         int streamUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "streamUrl");
         int iconOverrideIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "iconOverride");
         int epgSrcStreamIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "epgSrcStreamId");
         int epgSrcEpgIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "epgSrcEpgId");
         // The list is sized to the row count; a query with no rows yields an empty list, never
         // null.
         list = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            long streamId = cursor.getLong(streamIdIndex);
            long playlistId = cursor.getLong(playlistIdIndex);
            // name is read without a null check, unlike the optional columns below.
            String name = cursor.getString(nameIndex);
            String icon;
            if(cursor.isNull(iconIndex)) {
               icon = null;
            } else {
               icon = cursor.getString(iconIndex);
            }

            String epgChannelId;
            if(cursor.isNull(epgChannelIdIndex)) {
               epgChannelId = null;
            } else {
               epgChannelId = cursor.getString(epgChannelIdIndex);
            }

            String categoryId;
            if(cursor.isNull(categoryIdIndex)) {
               categoryId = null;
            } else {
               categoryId = cursor.getString(categoryIdIndex);
            }

            // Booleans are stored as integers: 0 maps to false, and any other value, such as 1,
            // maps to true.
            boolean tvArchive = cursor.getInt(tvArchiveIndex) != 0;
            int num = cursor.getInt(numIndex);
            boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
            int favoriteOrder = cursor.getInt(favoriteOrderIndex);
            String streamUrl;
            if(cursor.isNull(streamUrlIndex)) {
               streamUrl = null;
            } else {
               streamUrl = cursor.getString(streamUrlIndex);
            }

            String iconOverride;
            if(cursor.isNull(iconOverrideIndex)) {
               iconOverride = null;
            } else {
               iconOverride = cursor.getString(iconOverrideIndex);
            }

            // The type is a boxed Long so that a NULL column can stay null, which a primitive long
            // could not represent.
            Long epgSrcStreamId;
            if(cursor.isNull(epgSrcStreamIdIndex)) {
               epgSrcStreamId = null;
            } else {
               epgSrcStreamId = cursor.getLong(epgSrcStreamIdIndex);
            }

            String epgSrcEpgId;
            if(cursor.isNull(epgSrcEpgIdIndex)) {
               epgSrcEpgId = null;
            } else {
               epgSrcEpgId = cursor.getString(epgSrcEpgIdIndex);
            }

            list.add(new ChannelEntity(streamId, playlistId, name, icon, epgChannelId, categoryId, tvArchive, num, isFavorite, favoriteOrder, streamUrl, iconOverride, epgSrcStreamId, epgSrcEpgId));
         }
      } finally {
         cursor.close();
         // This returns the query object to Room's shared pool, so it must not be used again
         // afterwards.
         this.$statement.release();
      }

      return list;
   }
}
