/*
 * Keeps the paused state of ContentRepository.loadVodStreamsByCategory in four object slots.
 * invokeSuspend stores its argument in result, flags label with the top bit and calls
 * loadVodStreamsByCategory(0L, this), passing on its return value.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@link ContentRepository#loadVodStreamsByCategory} */
public final class ResumeAfterQuadP0 extends ContinuationImpl {
    Object result;
    int label;
    final ContentRepository repository;
    Object savedObject0;
    Object savedObject1;
    Object savedObject2;
    Object savedObject3;

    public ResumeAfterQuadP0(ContentRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting bit 31 turns label 3 into -2147483645 while keeping the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadVodStreamsByCategory(0L, this);
    }
}
