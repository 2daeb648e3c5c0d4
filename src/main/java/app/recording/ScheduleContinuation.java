/*
 * Its fields carry the context, schedule and recording id of RecordingScheduler.enqueueRecording
 * across suspensions. repository is the scheduler that u calls back into.
 */
package app.recording;

import android.content.Context;

import r2.c_2;

/** Suspension state for {@link RecordingScheduler#enqueueRecording}. */
public final class ScheduleContinuation extends c_2 {

    public RecordingScheduler repositoryRef;
    public Context context;
    public ScheduledRecording schedule;
    public long recordingId;
    public Object result;
    public int label;
    public final RecordingScheduler repository;

    public ScheduleContinuation(RecordingScheduler repository, p2.d_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override public final Object u(Object value) {
        this.result = value;
        // Sets the sign bit of label, then re-enters enqueueRecording with null and 0L, so its
        // inputs must come from the fields here.
        this.label |= Integer.MIN_VALUE;
        return repository.enqueueRecording(null, 0L, this);
    }
}
