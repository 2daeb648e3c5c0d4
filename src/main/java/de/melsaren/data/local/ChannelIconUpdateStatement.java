/*
 * Supplies Room a shared UPDATE that replaces the icon override of the one channel row keyed by
 * streamId and playlistId; the icon is bound first.
 */
package de.melsaren.data.local;

public final class ChannelIconUpdateStatement extends androidx.room.SharedSQLiteStatement {

    final ChannelDao dao;

    public ChannelIconUpdateStatement(ChannelDao dao, androidx.room.RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "UPDATE channel SET iconOverride = ? WHERE streamId = ? AND playlistId = ?";
    }
}
