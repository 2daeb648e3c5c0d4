/*
 * Continuation for SettingsRepository.loadServerConfig, built on the Kotlin coroutine runtime's
 * ContinuationImpl. On resume it saves the incoming object in result, marks label and re-enters
 * loadServerConfig, passing itself as the continuation.
 */
package de.melsaren.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceBContinuation extends ContinuationImpl {
    int label;
    Object result;
    final SettingsRepository repository;

    public SourceBContinuation(SettingsRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks the call as resumed from this continuation
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadServerConfig(this);
    }
}
