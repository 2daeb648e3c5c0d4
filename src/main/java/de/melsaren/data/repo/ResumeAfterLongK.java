/*
 * Saves the paused state of ContentRepository.loadChunked: a long, three objects, result and
 * label. invokeSuspend writes the resumed value and re-enters loadChunked with a zero, a null and
 * this object.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@link ContentRepository#loadChunked} */
public final class ResumeAfterLongK extends ContinuationImpl {
    Object result;
    int label;
    long savedLong0;
    final ContentRepository repository;
    Object savedObject0;
    Object savedObject1;
    Object savedObject2;

    public ResumeAfterLongK(ContentRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR is idempotent, so a label that is already negative stays unchanged, e.g.
        // -2147483647 remains -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadChunked(0L, null, this);
    }
}
