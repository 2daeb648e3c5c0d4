package de.melsaren.data.local;

public final class ChannelFavoriteUpdateStatement extends androidx.room.SharedSQLiteStatement {

    final ChannelDao dao;

    public ChannelFavoriteUpdateStatement(ChannelDao dao, androidx.room.RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // Placeholders in order: isFavorite, favoriteOrder, streamId, playlistId. The row is matched
        // by its key, so the same stream id in another playlist keeps its own flag and order.
        return "UPDATE channel SET isFavorite = ?, favoriteOrder = ? WHERE streamId = ? AND playlistId = ?";
    }
}
