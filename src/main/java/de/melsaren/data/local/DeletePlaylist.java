/*
 * Holds the SQL that deletes the playlist row whose id is bound at placeholder 1; Room compiles it
 * once and reuses it.
 */
package de.melsaren.data.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeletePlaylist extends SharedSQLiteStatement {
   final PlaylistDaoImpl this$0;

   public DeletePlaylist(PlaylistDaoImpl dao, RoomDatabase db) {
      super(db);
      this.this$0 = dao;
   }

   @Override
   public String createQuery() {
      return "DELETE FROM playlist WHERE id = ?";
   }
}
