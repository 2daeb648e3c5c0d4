package de.melsaren.data.local;

public final class DeleteAllChannelsStatement extends androidx.room.y_2 {
  final ChannelDao this$0;

  public DeleteAllChannelsStatement(ChannelDao this$0, androidx.room.q_2 __db) {
    super(__db);
    this.this$0 = this$0;
  }

  /**
   * No WHERE clause, so this removes every channel row across all playlists.
   */
  @Override
  public final String c() {
    return "DELETE FROM channel";
  }
}
