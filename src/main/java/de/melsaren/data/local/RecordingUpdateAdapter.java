/*
 * Gives Room the UPDATE for a RecordingEntity matched by id, binding all 18 columns and then the
 * id again for the WHERE clause.
 */
package de.melsaren.data.local;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RecordingUpdateAdapter extends EntityDeletionOrUpdateAdapter<RecordingEntity> {
  final RecordingDaoImpl this$0;

  public RecordingUpdateAdapter(final RecordingDaoImpl recordingDaoImpl, final RoomDatabase database) {
    super(database);
    this.this$0 = recordingDaoImpl;
  }

  @Override
  public final String createQuery() {
    // Every column, id included, is rewritten. Without nullif, an id of 0 is written as 0. OR
    // ABORT fails the statement on a constraint clash, and if no row has the id, nothing changes.
    return "UPDATE OR ABORT `recording` SET `id` = ?,`kind` = ?,`title` = ?,`subtitle` = ?,`poster` = ?,`sourceType` = ?,`sourceId` = ?,`seriesId` = ?,`playlistId` = ?,`localUri` = ?,`container` = ?,`status` = ?,`progress` = ?,`bytesDownloaded` = ?,`totalBytes` = ?,`resumeMs` = ?,`createdAt` = ?,`error` = ? WHERE `id` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final RecordingEntity entity) {
    // Positions 1 to 18 mirror RecordingInsertAdapter's bind order; subtitle, poster and error get
    // NULL when missing.
    statement.bindLong(1, entity.getId());
    statement.bindString(2, entity.getKind());
    statement.bindString(3, entity.getTitle());
    if (entity.getSubtitle() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getSubtitle());
    }
    if (entity.getPoster() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getPoster());
    }
    statement.bindString(6, entity.getSourceType());
    statement.bindString(7, entity.getSourceId());
    statement.bindLong(8, entity.getSeriesId());
    statement.bindLong(9, entity.getPlaylistId());
    statement.bindString(10, entity.getLocalUri());
    statement.bindString(11, entity.getContainer());
    statement.bindString(12, entity.getStatus());
    statement.bindLong(13, entity.getProgress());
    statement.bindLong(14, entity.getBytesDownloaded());
    statement.bindLong(15, entity.getTotalBytes());
    statement.bindLong(16, entity.getResumeMs());
    statement.bindLong(17, entity.getCreatedAt());
    if (entity.getError() == null) {
      statement.bindNull(18);
    } else {
      statement.bindString(18, entity.getError());
    }
    // Index 19 is the WHERE id, one past the 18 set columns; adding a column moves it to 20.
    statement.bindLong(19, entity.getId());
  }
}
