/*
 * Carries suspended state for ChannelRepository.retryBackdropFetch, with int, long and three
 * object slots beside result and label. invokeSuspend saves the resumed value, then calls
 * retryBackdropFetch with a null, a zero and this object.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@link ContentRepository#retryBackdropFetch} */
public final class ResumeAfterLongA extends ContinuationImpl {
    Object result;
    int label;
    int savedInt0;
    long savedLong0;
    final ChannelRepository repository;
    Object savedObject0;
    Object savedObject1;
    Object savedObject2;

    public ResumeAfterLongA(ChannelRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR keeps the low bits intact, so label 1 turns into -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.repository.retryBackdropFetch(null, 0L, this);
    }
}
