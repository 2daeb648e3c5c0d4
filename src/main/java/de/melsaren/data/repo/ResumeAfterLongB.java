/*
 * Continuation for ContentRepository.enrichEntry holding a long, three objects, the resumed value
 * and a label. Each invokeSuspend call saves its argument into result and re-enters enrichEntry
 * with this object last.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@link ContentRepository#enrichEntry} */
public final class ResumeAfterLongB extends ContinuationImpl {
    Object result;
    int label;
    long savedLong0;
    final ContentRepository repository;
    Object savedObject0;
    Object savedObject1;
    Object savedObject2;

    public ResumeAfterLongB(ContentRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Bit 31 is set without clearing the others, so label 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.repository.enrichEntry(null, 0L, this);
    }
}
