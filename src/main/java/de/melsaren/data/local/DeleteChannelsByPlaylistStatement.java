package de.melsaren.data.local;

public final class DeleteChannelsByPlaylistStatement extends androidx.room.y_2 {
  final ChannelDao this$0;

  public DeleteChannelsByPlaylistStatement(ChannelDao this$0, androidx.room.q_2 __db) {
    super(__db);
    this.this$0 = this$0;
  }

  /**
   * SQL text with one placeholder, the playlistId whose channel rows are deleted.
   */
  @Override
  public final String c() {
    return "DELETE FROM channel WHERE playlistId = ?";
  }
}
