/*
 * Runs a prepared Room query on VodStreamDaoImpl's database and maps each row to a
 * VodStreamEntity, keeping cursor order. Thirteen columns are located by name up front. Optional
 * text columns go through isNull, numbers are read directly, and enriched is turned from an
 * integer into a boolean. The cursor close and the statement release sit in a finally block, so
 * they happen even if a lookup or mapping throws.
 */
package de.melsaren.data.local;

import android.database.Cursor;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class VodStreamListQueryA implements Callable<List<VodStreamEntity>> {
   final VodStreamDaoImpl this$0;
   final RoomSQLiteQuery $statement;

   public VodStreamListQueryA(VodStreamDaoImpl dao, RoomSQLiteQuery statement) {
      this.this$0 = dao;
      this.$statement = statement;
   }

   @Override
   public List<VodStreamEntity> call() {
      // false skips copying the cursor, and null passes no cancellation signal.
      Cursor cursor = DBUtil.query(VodStreamDaoImpl.getDb(this.this$0), this.$statement, false, null);

      ArrayList<VodStreamEntity> list;
      try {
         // getColumnIndexOrThrow throws when a column is missing, so the query has to select all
         // thirteen.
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
         // An empty result gives an empty list, not null.
         list = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            long streamId = cursor.getLong(streamIdIndex);
            long playlistId = cursor.getLong(playlistIdIndex);
            // name has no null check, unlike icon, rating, categoryId and ext below.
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

            // Arguments are positional and evaluated left to right: num, then the nullable genre
            // and releaseDate, then enriched, where 0 is false and 1 is true, then the nullable
            // added and cast.
            list.add(new VodStreamEntity(streamId, playlistId, name, icon, rating, categoryId, ext, cursor.getInt(numIndex), cursor.isNull(genreIndex) ? null : cursor.getString(genreIndex), cursor.isNull(releaseDateIndex) ? null : cursor.getString(releaseDateIndex), cursor.getInt(enrichedIndex) != 0, cursor.isNull(addedIndex) ? null : cursor.getString(addedIndex), cursor.isNull(castIndex) ? null : cursor.getString(castIndex)));
         }
      } finally {
         cursor.close();
         // The statement goes back to Room's pool here, so this instance must not be called again.
         this.$statement.release();
      }

      return list;
   }
}
