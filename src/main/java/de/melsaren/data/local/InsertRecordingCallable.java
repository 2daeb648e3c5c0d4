/*
 * Inserts one RecordingEntity through the RecordingDaoImpl's insertion adapter inside a
 * transaction and returns the new row id from insertAndReturnId.
 */
package de.melsaren.data.local;

import java.util.concurrent.Callable;

public final class InsertRecordingCallable implements Callable {
    final RecordingDaoImpl recordingDaoImpl;
    final RecordingEntity recording;

    public InsertRecordingCallable(final RecordingDaoImpl recordingDaoImpl, final RecordingEntity recording) {
        super();
        this.recordingDaoImpl = recordingDaoImpl;
        this.recording = recording;
    }

    @Override
    public final Object call() {
        RecordingDaoImpl.getDatabase(this.recordingDaoImpl).beginTransaction();

        Long _result;
        try {
            _result = RecordingDaoImpl.getInsertionAdapterOfRecordingEntity(this.recordingDaoImpl)
                    .insertAndReturnId(recording);
            // If the insert throws, success is never marked, endTransaction rolls back, and the
            // exception leaves call() in place of a result.
            RecordingDaoImpl.getDatabase(this.recordingDaoImpl).setTransactionSuccessful();
        } finally {
            RecordingDaoImpl.getDatabase(this.recordingDaoImpl).endTransaction();
        }

        return _result;
    }
}
