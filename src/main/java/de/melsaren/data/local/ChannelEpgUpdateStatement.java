/*
 * Supplies Room a shared UPDATE that sets one channel row's EPG source columns; bind source stream
 * id, source EPG id, streamId, then playlistId.
 */
package de.melsaren.data.local;

public final class ChannelEpgUpdateStatement extends androidx.room.SharedSQLiteStatement {

    final ChannelDao dao;

    public ChannelEpgUpdateStatement(ChannelDao dao, androidx.room.RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "UPDATE channel SET epgSrcStreamId = ?, epgSrcEpgId = ? WHERE streamId = ? AND playlistId = ?";
    }
}
