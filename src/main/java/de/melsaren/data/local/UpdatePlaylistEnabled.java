/*
 * A reusable update that sets one playlist's enabled column; the caller binds the new value at
 * position 1 and the id at position 2.
 */
package de.melsaren.data.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdatePlaylistEnabled extends SharedSQLiteStatement {
   final PlaylistDaoImpl this$0;

   public UpdatePlaylistEnabled(PlaylistDaoImpl dao, RoomDatabase db) {
      super(db);
      this.this$0 = dao;
   }

   @Override
   public String createQuery() {
      return "UPDATE playlist SET enabled = ? WHERE id = ?";
   }
}
