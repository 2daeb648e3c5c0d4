package de.melsaren.data.local;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Builds and binds the full-row update for one RecordingEntity, matched by its current id.
 */
public final class RecordingUpdateAdapter extends EntityDeletionOrUpdateAdapter<RecordingEntity> {
  final RecordingDaoImpl this$0;

  public RecordingUpdateAdapter(final RecordingDaoImpl recordingDaoImpl, final RoomDatabase database) {
    this.this$0 = recordingDaoImpl;
    super(database);
  }

  @Override
  public final String createQuery() {
    // Every column is rewritten, id included. With the same id in both places, the key stays
    // unchanged. OR ABORT cancels the statement on a constraint conflict.
    return "UPDATE OR ABORT `recording` SET `id` = ?,`kind` = ?,`title` = ?,`subtitle` = ?,`poster` = ?,`sourceType` = ?,`sourceId` = ?,`seriesId` = ?,`playlistId` = ?,`localUri` = ?,`container` = ?,`status` = ?,`progress` = ?,`bytesDownloaded` = ?,`totalBytes` = ?,`resumeMs` = ?,`createdAt` = ?,`error` = ? WHERE `id` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final RecordingEntity entity) {
    statement.bindLong(1, entity.getId());
    statement.L(entity.getKind(), 2);
    statement.L(entity.getTitle(), 3);
    if (entity.getSubtitle() == null) {
      statement.bindNull(4);
    } else {
      statement.L(entity.getSubtitle(), 4);
    }
    if (entity.getPoster() == null) {
      statement.bindNull(5);
    } else {
      statement.L(entity.getPoster(), 5);
    }
    statement.L(entity.getSourceType(), 6);
    statement.L(entity.getSourceId(), 7);
    statement.bindLong(8, entity.getSeriesId());
    statement.bindLong(9, entity.getPlaylistId());
    statement.L(entity.getLocalUri(), 10);
    statement.L(entity.getContainer(), 11);
    statement.L(entity.getStatus(), 12);
    statement.bindLong(13, entity.getProgress());
    statement.bindLong(14, entity.getBytesDownloaded());
    statement.bindLong(15, entity.getTotalBytes());
    statement.bindLong(16, entity.getResumeMs());
    statement.bindLong(17, entity.getCreatedAt());
    if (entity.getError() == null) {
      statement.bindNull(18);
    } else {
      statement.L(entity.getError(), 18);
    }
    // Position 19 fills the WHERE clause. It reuses the id from position 1, so the row updates
    // onto itself.
    statement.bindLong(19, entity.getId());
  }
}
