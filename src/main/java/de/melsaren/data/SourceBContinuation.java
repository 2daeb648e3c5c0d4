package de.melsaren.data;

/**
 * Suspension state for loadServerConfig on SettingsRepository; label and result carry its progress
 * between resumes.
 */
public final class SourceBContinuation extends continuations.ContinuationImpl {
    int label;
    Object result;
    final SettingsRepository repository;

    public SourceBContinuation(SettingsRepository repository, coroutines.Continuation continuation) {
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
