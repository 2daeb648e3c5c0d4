/*
 * Gives Room a reusable compiled statement that deletes every row of the channel table; it has no
 * placeholders to bind.
 */
package de.melsaren.data.local;

public final class DeleteAllChannelsStatement extends androidx.room.SharedSQLiteStatement {
  final ChannelDao this$0;

  public DeleteAllChannelsStatement(ChannelDao this$0, androidx.room.RoomDatabase __db) {
    super(__db);
    this.this$0 = this$0;
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM channel";
  }
}
