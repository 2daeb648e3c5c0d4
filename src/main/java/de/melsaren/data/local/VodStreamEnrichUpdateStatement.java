/*
 * Supplies Room a shared UPDATE that fills one vod_stream row's genre, release date and cast; a
 * null argument keeps the stored value, and enriched becomes 1 either way.
 */
package de.melsaren.data.local;

public final class VodStreamEnrichUpdateStatement extends androidx.room.SharedSQLiteStatement {

    final VodStreamDaoImpl dao;

    public VodStreamEnrichUpdateStatement(VodStreamDaoImpl dao, androidx.room.RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "UPDATE vod_stream SET genre = COALESCE(?, genre), releaseDate = COALESCE(?, releaseDate), `cast` = COALESCE(?, `cast`), enriched = 1 WHERE streamId = ? AND playlistId = ?";
    }
}
