/*
 * Maps the rows of a prepared query on VodStreamDaoImpl's database to VodStreamEntity objects, one
 * per row and in cursor order. Thirteen column positions are found by name before reading.
 * Optional text columns use isNull so NULL stays null, and enriched is an integer flag turned into
 * a boolean. The finally block closes the cursor and releases the statement even when an exception
 * escapes the loop.
 */
package de.melsaren.data.local;

import android.database.Cursor;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class VodStreamListQueryC implements Callable<List<VodStreamEntity>> {
   final VodStreamDaoImpl this$0;
   final RoomSQLiteQuery $statement;

   public VodStreamListQueryC(VodStreamDaoImpl dao, RoomSQLiteQuery statement) {
      this.this$0 = dao;
      this.$statement = statement;
   }

   @Override
   public List<VodStreamEntity> call() {
      // maybeCopy is false and the signal is null, so the cursor is read in place and the query
      // cannot be cancelled here.
      Cursor cursor = DBUtil.query(VodStreamDaoImpl.getDb(this.this$0), this.$statement, false, null);

      ArrayList<VodStreamEntity> list;
      try {
         // getColumnIndexOrThrow raises an exception for any missing column, so the SELECT must
         // return all thirteen names.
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
         // The list is presized to the row count; zero rows give an empty list rather than null.
         list = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            long streamId = cursor.getLong(streamIdIndex);
            long playlistId = cursor.getLong(playlistIdIndex);
            // name is read with no null check, whereas icon, rating, categoryId and ext are
            // checked below.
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

            // Arguments are positional: num is read as an int, each nullable text becomes null
            // when NULL, and enriched becomes false for 0 and true otherwise, such as for 1.
            list.add(new VodStreamEntity(streamId, playlistId, name, icon, rating, categoryId, ext, cursor.getInt(numIndex), cursor.isNull(genreIndex) ? null : cursor.getString(genreIndex), cursor.isNull(releaseDateIndex) ? null : cursor.getString(releaseDateIndex), cursor.getInt(enrichedIndex) != 0, cursor.isNull(addedIndex) ? null : cursor.getString(addedIndex), cursor.isNull(castIndex) ? null : cursor.getString(castIndex)));
         }
      } finally {
         cursor.close();
         // Releasing returns the statement to Room's pool, so the same instance must not be called
         // again.
         this.$statement.release();
      }

      return list;
   }
}
