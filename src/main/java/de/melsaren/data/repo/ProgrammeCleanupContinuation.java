package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Coroutine-Zustand für ChannelRepository.refreshEpg.
public final class ProgrammeCleanupContinuation extends ContinuationImpl {

    int label;

    Object result;

    final ChannelRepository repository;

    public ProgrammeCleanupContinuation(ChannelRepository repository, Continuation completion) { super(completion); this.repository = repository; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label; the lower bits are kept.
        this.label |= Integer.MIN_VALUE;
        // The result of refreshEpg, suspension marker included, goes back unwrapped.
        return this.repository.refreshEpg(null, 0L, null, this);
    }
}
