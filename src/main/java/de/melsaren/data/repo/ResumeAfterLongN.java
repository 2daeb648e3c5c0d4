/*
 * State holder for ChannelRepository.removeChannel with two long slots and one object slot.
 * invokeSuspend keeps the resumed value in result and calls removeChannel(0L, 0L, this) after
 * marking label.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@link ContentRepository#removeChannel} */
public final class ResumeAfterLongN extends ContinuationImpl {
    Object result;
    int label;
    final ChannelRepository repository;
    Object savedObject0;
    long savedLong0;
    long savedLong1;

    public ResumeAfterLongN(ChannelRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marking sets bit 31 only, so label 0 becomes Integer.MIN_VALUE itself.
        this.label |= Integer.MIN_VALUE;
        return this.repository.removeChannel(0L, 0L, this);
    }
}
