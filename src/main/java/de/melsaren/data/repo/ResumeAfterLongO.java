/*
 * Continuation of ContentRepository.clearChannelData with one object slot and one long slot. On
 * resumption it records the value, sets the top bit of label and calls clearChannelData again with
 * this object.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@link ContentRepository#clearChannelData} */
public final class ResumeAfterLongO extends ContinuationImpl {
    Object result;
    int label;
    final ContentRepository repository;
    Object savedObject0;
    long savedLong0;

    /**
     * ContinuationImpl keeps the parent continuation passed to super; this class only adds the
     * repository reference.
     */
    public ResumeAfterLongO(ContentRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.clearChannelData(0L, this);
    }
}
