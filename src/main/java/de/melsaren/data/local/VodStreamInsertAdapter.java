package de.melsaren.data.local;

public final class VodStreamInsertAdapter extends androidx.room.h_2 {
  final VodStreamDaoImpl this$0;

  public VodStreamInsertAdapter(VodStreamDaoImpl this$0, androidx.room.q_2 __db) {
    super(__db);
    this.this$0 = this$0;
  }

  @Override
  public final String c() {
    // INSERT OR REPLACE deletes any row that conflicts on a unique or primary key and inserts this
    // one in its place.
    return "INSERT OR REPLACE INTO `vod_stream` (`streamId`,`playlistId`,`name`,`icon`,`rating`,`categoryId`,`ext`,`num`,`genre`,`releaseDate`,`enriched`,`added`,`cast`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Indexes 1 to 13 follow the column list in c, so reordering either side requires reordering the
   * other. name is bound without a null check, so it must not be null.
   */
  @Override
  public final void e(p1.j statement, Object o) {
    VodStreamEntity entity = (VodStreamEntity) o;
    statement.t(1, entity.getStreamId());
    statement.t(2, entity.getPlaylistId());
    statement.L(entity.getName(), 3);
    if (entity.getIcon() == null) {
      statement.K(4);
    } else {
      statement.L(entity.getIcon(), 4);
    }
    if (entity.getRating() == null) {
      statement.K(5);
    } else {
      statement.L(entity.getRating(), 5);
    }
    if (entity.getCategoryId() == null) {
      statement.K(6);
    } else {
      statement.L(entity.getCategoryId(), 6);
    }
    if (entity.getExt() == null) {
      statement.K(7);
    } else {
      statement.L(entity.getExt(), 7);
    }
    statement.t(8, entity.getNum());
    if (entity.getGenre() == null) {
      statement.K(9);
    } else {
      statement.L(entity.getGenre(), 9);
    }
    if (entity.getReleaseDate() == null) {
      statement.K(10);
    } else {
      statement.L(entity.getReleaseDate(), 10);
    }
    final int _tmp;
    // Stored as 1 or 0, and the reader treats any nonzero value as true.
    _tmp = entity.getEnriched() ? 1 : 0;
    statement.t(11, (long) _tmp);
    if (entity.getAdded() == null) {
      statement.K(12);
    } else {
      statement.L(entity.getAdded(), 12);
    }
    if (entity.getCast() == null) {
      statement.K(13);
    } else {
      statement.L(entity.getCast(), 13);
    }
  }
}
