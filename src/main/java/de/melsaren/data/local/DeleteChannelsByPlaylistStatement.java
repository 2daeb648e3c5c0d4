/*
 * Gives Room a reusable statement that deletes every channel row of one playlist; the caller binds
 * the playlist id at placeholder index 1.
 */
package de.melsaren.data.local;

public final class DeleteChannelsByPlaylistStatement extends androidx.room.SharedSQLiteStatement {
  final ChannelDao this$0;

  public DeleteChannelsByPlaylistStatement(ChannelDao this$0, androidx.room.RoomDatabase __db) {
    super(__db);
    this.this$0 = this$0;
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM channel WHERE playlistId = ?";
  }
}
