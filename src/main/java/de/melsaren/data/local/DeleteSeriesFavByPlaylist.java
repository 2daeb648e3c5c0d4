/*
 * Supplies a reusable statement that removes all series_fav_member rows for one playlist; the
 * caller binds playlistId at position 1 before executing.
 */
package de.melsaren.data.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteSeriesFavByPlaylist extends SharedSQLiteStatement {
   final FavoriteDao this$0;

   public DeleteSeriesFavByPlaylist(FavoriteDao dao, RoomDatabase db) {
      super(db);
      this.this$0 = dao;
   }

   @Override
   public String createQuery() {
      return "DELETE FROM series_fav_member WHERE playlistId = ?";
   }
}
