/*
 * Shared, reusable UPDATE on recording that writes status, progress, byte counts and error for a
 * single id.
 */
package de.melsaren.data.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RecordingStatusUpdate extends SharedSQLiteStatement {
  final RecordingDaoImpl this$0;

  public RecordingStatusUpdate(final RecordingDaoImpl recordingDaoImpl, final RoomDatabase database) {
    super(database);
    this.this$0 = recordingDaoImpl;
  }

  @Override
  public final String createQuery() {
    // Callers bind six values: status 1, progress 2, bytesDownloaded 3, totalBytes 4, error 5, and
    // the id 6.
    return "UPDATE recording SET status = ?, progress = ?, bytesDownloaded = ?, totalBytes = ?, error = ? WHERE id = ?";
  }
}
