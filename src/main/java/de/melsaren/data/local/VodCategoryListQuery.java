/*
 * Executes a prepared query on VodStreamDaoImpl's database and builds a VodCategoryEntity for
 * every row. The cursor is closed and the statement released in a finally block.
 */
package de.melsaren.data.local;

import android.database.Cursor;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class VodCategoryListQuery implements Callable<List<VodCategoryEntity>> {
   final VodStreamDaoImpl this$0;
   final RoomSQLiteQuery $statement;

   public VodCategoryListQuery(VodStreamDaoImpl dao, RoomSQLiteQuery statement) {
      this.this$0 = dao;
      this.$statement = statement;
   }

   @Override
   public List<VodCategoryEntity> call() {
      Cursor cursor = DBUtil.query(VodStreamDaoImpl.getDb(this.this$0), this.$statement, false, null);

      ArrayList<VodCategoryEntity> list;
      try {
         // These lookups throw if any of the four columns is absent from the result.
         int categoryIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
         int playlistIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
         int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int sortIndexIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sortIndex");
         // The list is presized to the row count; zero rows give an empty list.
         list = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            // All four columns are read without null checks.
            String categoryId = cursor.getString(categoryIdIndex);
            long playlistId = cursor.getLong(playlistIdIndex);
            String name = cursor.getString(nameIndex);
            int sortIndex = cursor.getInt(sortIndexIndex);
            list.add(new VodCategoryEntity(categoryId, playlistId, name, sortIndex));
         }
      } finally {
         cursor.close();
         // After release, Room may reuse the statement, so this callable runs only once.
         this.$statement.release();
      }

      return list;
   }
}
