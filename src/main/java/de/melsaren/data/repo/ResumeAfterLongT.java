/*
 * Suspended state for ChannelRepository.deleteSeries, holding one long slot and one object slot.
 * invokeSuspend saves the value passed in, sets the top bit of label and re-enters deleteSeries
 * with this object.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@link ContentRepository#deleteSeries} */
public final class ResumeAfterLongT extends ContinuationImpl {
    Object result;
    int label;
    long savedLong0;
    final ChannelRepository repository;
    Object savedObject0;

    public ResumeAfterLongT(ChannelRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Uses |= so the lower 31 bits survive; 4 becomes -2147483644.
        this.label |= Integer.MIN_VALUE;
        return this.repository.deleteSeries(0L, this);
    }
}
