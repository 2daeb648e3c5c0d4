/*
 * Suspended state for ContentRepository.fetchEpgProgrammes, with one long and one object slot.
 * invokeSuspend puts the resumed value in result, flags label with the top bit and calls
 * fetchEpgProgrammes with this continuation.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@link ContentRepository#fetchEpgProgrammes} */
public final class ResumeAfterLongH extends ContinuationImpl {
    Object result;
    int label;
    long savedLong0;
    final ContentRepository repository;
    Object savedObject0;

    public ResumeAfterLongH(ContentRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // result is overwritten on every resumption, so only the latest value is kept.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchEpgProgrammes(null, 0L, this);
    }
}
