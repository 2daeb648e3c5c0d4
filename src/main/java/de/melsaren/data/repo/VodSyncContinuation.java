package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Coroutine-Zustand für ChannelRepository.checkLogin.
public final class VodSyncContinuation extends ContinuationImpl {

    int label;

    Object result;

    final ChannelRepository repository;

    public VodSyncContinuation(ChannelRepository repository, Continuation completion) { super(completion); this.repository = repository; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit of label changes; the lower bits keep their value.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.checkLogin(null, this);
        // The suspension marker and any other outcome go back unchanged; Java cannot box a
        // kotlin.Result, so the awaiting code reads the outcome unboxed.
        return outcome;
    }
}
