package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Coroutine-Zustand für ChannelRepository.importSeries.
public final class EpgSyncContinuation extends ContinuationImpl {

    boolean savedFlag0;

    boolean savedFlag1;

    int label;

    long savedLong0;

    Object result;

    Object savedRef0;

    Object savedRef1;

    Object savedRef2;

    Object savedRef3;

    final ChannelRepository repository;

    public EpgSyncContinuation(ChannelRepository repository, Continuation completion) { super(completion); this.repository = repository; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so the resume point kept in the lower bits of label survives.
        this.label |= Integer.MIN_VALUE;
        // Every argument is null, 0L or false; whatever importSeries returns goes back unwrapped.
        return this.repository.importSeries(null, 0L, false, null, false, this);
    }
}
