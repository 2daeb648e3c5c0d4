/*
 * Shared Room statement that changes the status of one recording. Callers bind the status value at
 * index 1 and the recording id at index 2.
 */
package de.melsaren.data.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RecordingStatusUpdateStatement extends SharedSQLiteStatement {
    final RecordingDaoImpl recordingDaoImpl;

    public RecordingStatusUpdateStatement(final RecordingDaoImpl recordingDaoImpl, final RoomDatabase database) {
        super(database);
        this.recordingDaoImpl = recordingDaoImpl;
    }

    @Override
    public final String createQuery() {
        return "UPDATE recording SET status = ? WHERE id = ?";
    }
}
