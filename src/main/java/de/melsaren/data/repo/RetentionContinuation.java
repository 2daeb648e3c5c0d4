/*
 * Resumable state of saveCategoryOrder, holding an int, a long and three references across
 * suspensions. invokeSuspend stores the resumed value and calls saveCategoryOrder again with this
 * object.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Coroutine-Zustand für ChannelRepository.saveCategoryOrder.
public final class RetentionContinuation extends ContinuationImpl {

    int label;

    int savedInt0;

    long savedLong0;

    Object result;

    Object savedRef0;

    Object savedRef1;

    Object savedRef2;

    final ChannelRepository repository;

    public RetentionContinuation(ChannelRepository repository, Continuation completion) { super(completion); this.repository = repository; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption; the lower bits keep the suspension point.
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveCategoryOrder(null, 0L, null, this);
    }
}
