/*
 * Executes a prepared query against VodStreamDaoImpl's database and collects one VodStreamEntity
 * per row, in the order the cursor returns them. Indices for thirteen columns are resolved by name
 * before the loop. Nullable text fields are checked with isNull, and enriched is read as an
 * integer and compared with 0. The cursor is closed and the statement released in a finally block,
 * whether mapping succeeds or throws.
 */
package de.melsaren.data.local;

import android.database.Cursor;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class VodStreamListQueryB implements Callable<List<VodStreamEntity>> {
   final VodStreamDaoImpl this$0;
   final RoomSQLiteQuery $statement;

   public VodStreamListQueryB(VodStreamDaoImpl dao, RoomSQLiteQuery statement) {
      this.this$0 = dao;
      this.$statement = statement;
   }

   @Override
   public List<VodStreamEntity> call() {
      // The live cursor is used without copying, and no cancellation signal is passed.
      Cursor cursor = DBUtil.query(VodStreamDaoImpl.getDb(this.this$0), this.$statement, false, null);

      ArrayList<VodStreamEntity> list;
      try {
         // Each lookup throws if its column is not in the result, so a query missing any of the
         // thirteen fails before any row is read.
         int streamIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "streamId");
         int playlistIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
         int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int iconIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "icon");
         int ratingIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "rating");
         int categoryIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
         int extIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ext");
         int numIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "num");
         int genreIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "genre");
         int releaseDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
         int enrichedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "enriched");
         int addedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "added");
         int castIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cast");
         // The capacity comes from the row count; with no rows the loop never runs and an empty
         // list is returned.
         list = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            long streamId = cursor.getLong(streamIdIndex);
            long playlistId = cursor.getLong(playlistIdIndex);
            // name is read directly, with no isNull check, while the four columns below may be
            // NULL.
            String name = cursor.getString(nameIndex);
            String icon;
            if(cursor.isNull(iconIndex)) {
               icon = null;
            } else {
               icon = cursor.getString(iconIndex);
            }

            String rating;
            if(cursor.isNull(ratingIndex)) {
               rating = null;
            } else {
               rating = cursor.getString(ratingIndex);
            }

            String categoryId;
            if(cursor.isNull(categoryIdIndex)) {
               categoryId = null;
            } else {
               categoryId = cursor.getString(categoryIdIndex);
            }

            String ext;
            if(cursor.isNull(extIndex)) {
               ext = null;
            } else {
               ext = cursor.getString(extIndex);
            }

            // The constructor takes its arguments by position. num is a plain int, genre,
            // releaseDate, added and cast become null for NULL, and enriched is true for any
            // nonzero value, such as 1.
            list.add(new VodStreamEntity(streamId, playlistId, name, icon, rating, categoryId, ext, cursor.getInt(numIndex), cursor.isNull(genreIndex) ? null : cursor.getString(genreIndex), cursor.isNull(releaseDateIndex) ? null : cursor.getString(releaseDateIndex), cursor.getInt(enrichedIndex) != 0, cursor.isNull(addedIndex) ? null : cursor.getString(addedIndex), cursor.isNull(castIndex) ? null : cursor.getString(castIndex)));
         }
      } finally {
         cursor.close();
         // Once released, the statement can be handed out again by Room, so this callable should
         // run once.
         this.$statement.release();
      }

      return list;
   }
}
