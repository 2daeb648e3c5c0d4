/*
 * Resumable state of checkLogin. u re-enters checkLogin with this object and returns
 * COROUTINE_SUSPENDED as it is.
 */
package de.melsaren.data.repo;

// Coroutine-Zustand für ChannelRepository.checkLogin.
public final class VodSyncContinuation extends r2.c_2 {

    int label;

    Object result;

    final ChannelRepository repository;

    public VodSyncContinuation(ChannelRepository repository, p2.d_2 completion) { super(completion); this.repository = repository; }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.checkLogin(null, this);
        // A completed outcome is wrapped in a new k2.g_2; the suspension marker is left unwrapped.
        return outcome == q2.a_2.COROUTINE_SUSPENDED ? outcome : new k2.g_2(outcome);
    }
}
