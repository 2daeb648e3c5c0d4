/*
 * Runs a prepared query against PlaylistDaoImpl's database and maps at most one row to a
 * PlaylistEntity, returning null when the result is empty. Column indices are resolved by name
 * before the row is read. The cursor and the statement are freed in a finally block whatever
 * happens.
 */
package de.melsaren.data.local;

import android.database.Cursor;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

public final class PlaylistByIdQuery implements Callable<PlaylistEntity> {
   final PlaylistDaoImpl this$0;
   final RoomSQLiteQuery $statement;

   public PlaylistByIdQuery(PlaylistDaoImpl dao, RoomSQLiteQuery statement) {
      this.this$0 = dao;
      this.$statement = statement;
   }

   @Override
   public PlaylistEntity call() {
      Cursor cursor = DBUtil.query(PlaylistDaoImpl.getDb(this.this$0), this.$statement, false, null);

      PlaylistEntity entity;
      try {
         // Each lookup throws if the query did not select that column, so the SELECT must include
         // all ten.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int serverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "server");
         int usernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "username");
         int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "password");
         int schemeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scheme");
         int portIndex = CursorUtil.getColumnIndexOrThrow(cursor, "port");
         int sortOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
         int streamFormatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamFormat");
         int enabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enabled");
         // Only the first row is read: any further rows are ignored, and no row at all leads to
         // null.
         if(cursor.moveToFirst()) {
            long id = cursor.getLong(idIndex);
            // The text columns are read without isNull checks, unlike the nullable columns in the
            // list queries.
            String name = cursor.getString(nameIndex);
            String server = cursor.getString(serverIndex);
            String username = cursor.getString(usernameIndex);
            String password = cursor.getString(passwordIndex);
            String scheme = cursor.getString(schemeIndex);
            int port = cursor.getInt(portIndex);
            int sortOrder = cursor.getInt(sortOrderIndex);
            int streamFormat = cursor.getInt(streamFormatIndex);
            // enabled is stored as an integer; 0 becomes false and any other value becomes true.
            boolean enabled = cursor.getInt(enabledIndex) != 0;
            entity = new PlaylistEntity(id, name, server, username, password, scheme, port, sortOrder, streamFormat, enabled);
         } else {
            entity = null;
         }
      } finally {
         cursor.close();
         // After release, Room may hand the statement to another query, so this instance runs
         // once.
         this.$statement.release();
      }

      return entity;
   }
}
