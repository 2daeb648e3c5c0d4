/*
 * A reusable update that writes a playlist's sortOrder; the caller must bind the new order at
 * position 1 and the row id at position 2.
 */
package de.melsaren.data.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdatePlaylistSortOrder extends SharedSQLiteStatement {
   final PlaylistDaoImpl this$0;

   public UpdatePlaylistSortOrder(PlaylistDaoImpl dao, RoomDatabase db) {
      super(db);
      this.this$0 = dao;
   }

   @Override
   public String createQuery() {
      return "UPDATE playlist SET sortOrder = ? WHERE id = ?";
   }
}
