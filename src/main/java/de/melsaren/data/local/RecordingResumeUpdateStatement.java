/*
 * Shared Room statement that sets resumeMs on one recording. Callers bind the new resume value at
 * index 1 and the recording id at index 2.
 */
package de.melsaren.data.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RecordingResumeUpdateStatement extends SharedSQLiteStatement {
    final RecordingDaoImpl recordingDaoImpl;

    public RecordingResumeUpdateStatement(final RecordingDaoImpl recordingDaoImpl, final RoomDatabase database) {
        super(database);
        this.recordingDaoImpl = recordingDaoImpl;
    }

    @Override
    public final String createQuery() {
        return "UPDATE recording SET resumeMs = ? WHERE id = ?";
    }
}
