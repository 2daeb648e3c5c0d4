/*
 * Shared Room statement that deletes one recording row. Its single placeholder takes the row id,
 * and SharedSQLiteStatement lets callers reuse one compiled copy.
 */
package de.melsaren.data.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RecordingDeleteStatement extends SharedSQLiteStatement {
    final RecordingDaoImpl recordingDaoImpl;

    public RecordingDeleteStatement(final RecordingDaoImpl recordingDaoImpl, final RoomDatabase database) {
        super(database);
        this.recordingDaoImpl = recordingDaoImpl;
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM recording WHERE id = ?";
    }
}
