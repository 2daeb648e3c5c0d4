/*
 * Supplies Room a shared DELETE that removes every vod_stream row belonging to the playlist bound
 * as its single parameter.
 */
package de.melsaren.data.local;

public final class VodStreamDeleteStatement extends androidx.room.SharedSQLiteStatement {

    final VodStreamDaoImpl dao;

    public VodStreamDeleteStatement(VodStreamDaoImpl dao, androidx.room.RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM vod_stream WHERE playlistId = ?";
    }
}
