package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Coroutine-Zustand für ChannelRepository.loadChannelsByKey.
public final class CleanupContinuation extends ContinuationImpl {

    Object result;

    Object savedRef0;

    Object savedRef1;

    Object savedRef2;

    Object savedRef3;

    int label;

    final ChannelRepository repository;

    public CleanupContinuation(ChannelRepository repository, Continuation completion) { super(completion); this.repository = repository; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of label, so the lower bits keep their value.
        this.label |= Integer.MIN_VALUE;
        ChannelRepository repo = this.repository;
        PlaceholderUtils companion = ChannelRepository.Companion;
        // The key argument is null; the result of loadChannelsByKey is returned without wrapping.
        return repo.loadChannelsByKey(null, this);
    }
}
