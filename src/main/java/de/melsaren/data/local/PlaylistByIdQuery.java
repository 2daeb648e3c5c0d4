package de.melsaren.data.local;

import android.database.Cursor;
import android.support.v4.media.session.b_2;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import util.ClampKt;

/**
 * Loads at most one playlist. The result is null when no row matches.
 */
public final class PlaylistByIdQuery implements Callable<PlaylistEntity> {
   final PlaylistDaoImpl this$0;
   final RoomSQLiteQuery $statement;

   public PlaylistByIdQuery(PlaylistDaoImpl dao, RoomSQLiteQuery statement) {
      this.this$0 = dao;
      this.$statement = statement;
   }

   @Override
   public PlaylistEntity call() {
      Cursor cursor = b_2.H(PlaylistDaoImpl.access$getDb$p(this.this$0), this.$statement);

      PlaylistEntity entity;
      try {
         int idIndex = ClampKt.getColumnIndexOrThrow(cursor, "id");
         int nameIndex = ClampKt.getColumnIndexOrThrow(cursor, "name");
         int serverIndex = ClampKt.getColumnIndexOrThrow(cursor, "server");
         int usernameIndex = ClampKt.getColumnIndexOrThrow(cursor, "username");
         int passwordIndex = ClampKt.getColumnIndexOrThrow(cursor, "password");
         int schemeIndex = ClampKt.getColumnIndexOrThrow(cursor, "scheme");
         int portIndex = ClampKt.getColumnIndexOrThrow(cursor, "port");
         int sortOrderIndex = ClampKt.getColumnIndexOrThrow(cursor, "sortOrder");
         int streamFormatIndex = ClampKt.getColumnIndexOrThrow(cursor, "streamFormat");
         int enabledIndex = ClampKt.getColumnIndexOrThrow(cursor, "enabled");
         // Only the first row is read; any further rows are ignored.
         if(cursor.moveToFirst()) {
            long id = cursor.getLong(idIndex);
            String name = cursor.getString(nameIndex);
            String server = cursor.getString(serverIndex);
            String username = cursor.getString(usernameIndex);
            String password = cursor.getString(passwordIndex);
            String scheme = cursor.getString(schemeIndex);
            int port = cursor.getInt(portIndex);
            int sortOrder = cursor.getInt(sortOrderIndex);
            int streamFormat = cursor.getInt(streamFormatIndex);
            // Stored as an integer, so any non-zero value counts as enabled.
            boolean enabled = cursor.getInt(enabledIndex) != 0;
            entity = new PlaylistEntity(id, name, server, username, password, scheme, port, sortOrder, streamFormat, enabled);
         } else {
            entity = null;
         }
      } finally {
         // Both cleanups run even if reading a column throws.
         cursor.close();
         this.$statement.release();
      }

      return entity;
   }
}
