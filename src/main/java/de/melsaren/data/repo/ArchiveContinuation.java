/*
 * Keeps the state of a suspended updateRanges call between suspensions. invokeSuspend records the
 * resumed value and calls updateRanges again, passing this object so the call can pick up its
 * saved label and slots.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Coroutine-Zustand für ChannelRepository.updateRanges.
public final class ArchiveContinuation extends ContinuationImpl {

    int label;

    int savedInt0;

    long savedLong0;

    Object result;

    Object savedRef0;

    Object savedRef1;

    final ChannelRepository repository;

    public ArchiveContinuation(ChannelRepository repository, Continuation completion) { super(completion); this.repository = repository; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit follows the Kotlin convention for marking a resumed continuation;
        // the lower bits are left for the suspension point.
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateRanges(0L, null, this);
    }
}
