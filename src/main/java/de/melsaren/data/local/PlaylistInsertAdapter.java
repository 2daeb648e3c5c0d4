/*
 * Binds a PlaylistEntity's ten fields to an insert-or-replace statement that Room compiles once
 * and reuses for each entity.
 */
package de.melsaren.data.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PlaylistInsertAdapter extends EntityInsertionAdapter<PlaylistEntity> {
   final PlaylistDaoImpl this$0;

   public PlaylistInsertAdapter(PlaylistDaoImpl dao, RoomDatabase db) {
      super(db);
      this.this$0 = dao;
   }

   @Override
   public void bind(SupportSQLiteStatement statement, PlaylistEntity entity) {
      // Bind positions 1 to 10 follow the column list in createQuery; reordering one side without
      // the other writes values into the wrong columns.
      statement.bindLong(1, entity.getId());
      statement.bindString(2, entity.getName());
      statement.bindString(3, entity.getServer());
      statement.bindString(4, entity.getUsername());
      statement.bindString(5, entity.getPassword());
      statement.bindString(6, entity.getScheme());
      statement.bindLong(7, entity.getPort());
      statement.bindLong(8, entity.getSortOrder());
      statement.bindLong(9, entity.getStreamFormat());
      statement.bindLong(10, (long) (entity.isEnabled() ? 1 : 0));
   }

   @Override
   public String createQuery() {
      // nullif(?, 0) stores NULL when the entity's id is 0. A nonzero id is kept, and OR REPLACE
      // overwrites any row that conflicts with it.
      return
      "INSERT OR REPLACE INTO `playlist` (`id`,`name`,`server`,`username`,`password`,`scheme`,`port`,`sortOrder`,`streamFormat`,`enabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
   }
}
