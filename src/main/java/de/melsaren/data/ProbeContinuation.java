/*
 * Continuation for a suspended BackupRepository.backup call. It keeps one value across the
 * suspension. On resume it stores the result and calls backup again with null, false and itself,
 * so an IOException from backup propagates out of invokeSuspend.
 */
package de.melsaren.data;

import java.io.IOException;

public final class ProbeContinuation extends continuations.ContinuationImpl {
    Object value;
    int label;
    Object result;
    final BackupRepository store;

    public ProbeContinuation(BackupRepository store, coroutines.Continuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        // the sign bit marks the call as resumed from this continuation
        this.label |= Integer.MIN_VALUE;
        return this.store.backup(null, false, this);
    }
}
