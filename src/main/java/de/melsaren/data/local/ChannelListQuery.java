package de.melsaren.data.local;

import android.database.Cursor;
import android.support.v4.media.session.b_2;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of the bound channel query to a ChannelEntity in cursor order. This is
 * single-use, since the pooled statement is released when the call ends.
 */
public final class ChannelListQuery implements Callable<List<ChannelEntity>> {
   final ChannelDao this$0;
   final RoomSQLiteQuery $statement;

   public ChannelListQuery(ChannelDao dao, RoomSQLiteQuery statement) {
      this.this$0 = dao;
      this.$statement = statement;
   }

   @Override
   public List<ChannelEntity> call() {
      Cursor cursor = b_2.H(ChannelDao.access$getDb$p(this.this$0), this.$statement);

      ArrayList<ChannelEntity> list;
      try {
         // Looked up by name once, before the loop, so the SELECT may list these fourteen columns
         // in any order.
         int streamIdIndex = util.ClampKt.getColumnIndexOrThrow(cursor, "streamId");
         int playlistIdIndex = util.ClampKt.getColumnIndexOrThrow(cursor, "playlistId");
         int nameIndex = util.ClampKt.getColumnIndexOrThrow(cursor, "name");
         int iconIndex = util.ClampKt.getColumnIndexOrThrow(cursor, "icon");
         int epgChannelIdIndex = util.ClampKt.getColumnIndexOrThrow(cursor, "epgChannelId");
         int categoryIdIndex = util.ClampKt.getColumnIndexOrThrow(cursor, "categoryId");
         int tvArchiveIndex = util.ClampKt.getColumnIndexOrThrow(cursor, "tvArchive");
         int numIndex = util.ClampKt.getColumnIndexOrThrow(cursor, "num");
         int isFavoriteIndex = util.ClampKt.getColumnIndexOrThrow(cursor, "isFavorite");
         int favoriteOrderIndex = util.ClampKt.getColumnIndexOrThrow(cursor, "favoriteOrder");
         int streamUrlIndex = util.ClampKt.getColumnIndexOrThrow(cursor, "streamUrl");
         int iconOverrideIndex = util.ClampKt.getColumnIndexOrThrow(cursor, "iconOverride");
         int epgSrcStreamIdIndex = util.ClampKt.getColumnIndexOrThrow(cursor, "epgSrcStreamId");
         int epgSrcEpgIdIndex = util.ClampKt.getColumnIndexOrThrow(cursor, "epgSrcEpgId");
         list = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            // streamId, playlistId and name are read without a null check.
            long streamId = cursor.getLong(streamIdIndex);
            long playlistId = cursor.getLong(playlistIdIndex);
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

            // Stored as integers, so any non-zero value reads as true.
            boolean tvArchive = cursor.getInt(tvArchiveIndex) != 0;
            int num = cursor.getInt(numIndex);
            boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
            // favoriteOrder is a plain int with no null check, unlike the override columns below.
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

            // Read as a boxed Long so that a missing source stream stays null instead of becoming
            // 0.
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
         // Runs even if mapping a row throws, so the cursor is closed and the statement released.
         cursor.close();
         this.$statement.release();
      }

      return list;
   }
}
