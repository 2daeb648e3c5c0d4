/*
 * Supplies Room a shared DELETE that removes every vod_category row of one playlist, whose id is
 * the only parameter.
 */
package de.melsaren.data.local;

public final class VodCategoryDeleteStatement extends androidx.room.SharedSQLiteStatement {

    final VodStreamDaoImpl dao;

    public VodCategoryDeleteStatement(VodStreamDaoImpl dao, androidx.room.RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM vod_category WHERE playlistId = ?";
    }
}
