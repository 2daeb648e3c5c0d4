package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Coroutine-Zustand für ChannelRepository.importPlaylist.
public final class ChannelSyncContinuation extends ContinuationImpl {

    long savedLong0;

    Object savedRef0;

    Object savedRef1;

    Object savedRef2;

    int label;

    Object result;

    final ChannelRepository repository;

    public ChannelSyncContinuation(ChannelRepository repository, Continuation completion) { super(completion); this.repository = repository; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while the lower bits, which hold the resume point, stay as
        // they are.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.importPlaylist(null, null, null, this);
        // The suspension marker and any other outcome are passed through as they are; Java cannot
        // box a kotlin.Result, so the awaiting code reads the outcome unboxed.
        return outcome;
    }
}
