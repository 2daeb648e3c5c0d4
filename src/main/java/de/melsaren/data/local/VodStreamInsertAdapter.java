/*
 * Writes VodStreamEntity objects into vod_stream through Room and replaces any row with a
 * conflicting key. createQuery supplies thirteen placeholders, and bind fills them from one entity
 * in that column order, so a column added to one must be added to the other at the same index.
 */
package de.melsaren.data.local;

public final class VodStreamInsertAdapter extends androidx.room.EntityInsertionAdapter {
  final VodStreamDaoImpl this$0;

  public VodStreamInsertAdapter(VodStreamDaoImpl this$0, androidx.room.RoomDatabase __db) {
    super(__db);
    this.this$0 = this$0;
  }

  @Override
  public final String createQuery() {
    // INSERT OR REPLACE deletes the conflicting row and inserts the new one in full. The backticks
    // let cast, an SQL keyword, be used as a column name.
    return "INSERT OR REPLACE INTO `vod_stream` (`streamId`,`playlistId`,`name`,`icon`,`rating`,`categoryId`,`ext`,`num`,`genre`,`releaseDate`,`enriched`,`added`,`cast`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
    // The cast assumes every object passed to bind is a VodStreamEntity; any other type throws
    // ClassCastException.
    VodStreamEntity entity = (VodStreamEntity) o;
    statement.bindLong(1, entity.getStreamId());
    statement.bindLong(2, entity.getPlaylistId());
    // name is bound with bindString and no null branch, so a null name cannot be written.
    statement.bindString(3, entity.getName());
    if (entity.getIcon() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getIcon());
    }
    if (entity.getRating() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getRating());
    }
    if (entity.getCategoryId() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getCategoryId());
    }
    if (entity.getExt() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getExt());
    }
    // num is widened to long, because SQLite statements bind integers only as 64-bit values.
    statement.bindLong(8, entity.getNum());
    if (entity.getGenre() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getGenre());
    }
    if (entity.getReleaseDate() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.getReleaseDate());
    }
    final int _tmp;
    // true is stored as 1 and false as 0, which LoadVodStreamsCallable reads back as non-zero
    // means true.
    _tmp = entity.getEnriched() ? 1 : 0;
    statement.bindLong(11, (long) _tmp);
    if (entity.getAdded() == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, entity.getAdded());
    }
    if (entity.getCast() == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, entity.getCast());
    }
  }
}
