/*
 * Supplies Room a shared UPDATE that sets one vod_stream row's cast, bound before streamId and
 * playlistId; cast is quoted because CAST is an SQL keyword.
 */
package de.melsaren.data.local;

public final class VodStreamCastUpdateStatement extends androidx.room.SharedSQLiteStatement {

    final VodStreamDaoImpl dao;

    public VodStreamCastUpdateStatement(VodStreamDaoImpl dao, androidx.room.RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "UPDATE vod_stream SET `cast` = ? WHERE streamId = ? AND playlistId = ?";
    }
}
