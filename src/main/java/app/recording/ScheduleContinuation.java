package app.recording;

import android.content.Context;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state for {@link RecordingScheduler#enqueueRecording}. */
public final class ScheduleContinuation extends ContinuationImpl {

    /**
     * These fields keep enqueueRecording's context, schedule and recordingId alive while it is
     * suspended.
     */
    public RecordingScheduler repositoryRef;
    public Context context;
    public ScheduledRecording schedule;
    public long recordingId;
    public Object result;
    public int label;
    public final RecordingScheduler repository;

    public ScheduleContinuation(RecordingScheduler repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override public final Object invokeSuspend(Object value) {
        this.result = value;
        // The top bit marks a resumption, so enqueueRecording restores its state from here and
        // ignores the null and zero arguments.
        this.label |= Integer.MIN_VALUE;
        return repository.enqueueRecording(null, 0L, this);
    }
}
