package de.melsaren.data.local;

public final class ChannelFavoriteUpdateStatement extends androidx.room.SharedSQLiteStatement {

    final ChannelDao dao;

    public ChannelFavoriteUpdateStatement(ChannelDao dao, androidx.room.RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // Placeholders in order: isFavorite, favoriteOrder, streamId. The row is matched by
        // streamId alone.
        return "UPDATE channel SET isFavorite = ?, favoriteOrder = ? WHERE streamId = ?";
    }
}
