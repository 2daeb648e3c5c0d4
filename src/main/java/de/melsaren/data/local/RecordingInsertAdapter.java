/*
 * Tells Room how to insert a RecordingEntity: createQuery supplies an 18-column INSERT, and bind
 * fills its placeholders from the entity's getters in column order.
 */
package de.melsaren.data.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RecordingInsertAdapter extends EntityInsertionAdapter<RecordingEntity> {
  final RecordingDaoImpl this$0;

  public RecordingInsertAdapter(final RecordingDaoImpl recordingDaoImpl, final RoomDatabase database) {
    super(database);
    this.this$0 = recordingDaoImpl;
  }

  @Override
  public final String createQuery() {
    // OR ABORT makes a constraint clash fail the insert with an exception. nullif(?, 0) stores an
    // id of 0 as NULL instead of 0, while any other id, such as 42, is stored as given.
    return "INSERT OR ABORT INTO `recording` (`id`,`kind`,`title`,`subtitle`,`poster`,`sourceType`,`sourceId`,`seriesId`,`playlistId`,`localUri`,`container`,`status`,`progress`,`bytesDownloaded`,`totalBytes`,`resumeMs`,`createdAt`,`error`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final RecordingEntity entity) {
    // Indices 1 to 18 follow the column list in createQuery, so adding a column means renumbering
    // every later bind. The id is bound as it is, and nullif handles 0.
    statement.bindLong(1, entity.getId());
    statement.bindString(2, entity.getKind());
    statement.bindString(3, entity.getTitle());
    // Subtitle, poster and error are the only fields bound as NULL when absent; the other text
    // fields go straight to bindString.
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
  }
}
