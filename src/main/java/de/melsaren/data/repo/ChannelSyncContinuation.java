/*
 * Resumable state of importPlaylist. u re-enters importPlaylist with this object and passes
 * COROUTINE_SUSPENDED through unchanged.
 */
package de.melsaren.data.repo;

// Coroutine-Zustand für ChannelRepository.importPlaylist.
public final class ChannelSyncContinuation extends r2.c_2 {

    long savedLong0;

    Object savedRef0;

    Object savedRef1;

    Object savedRef2;

    int label;

    Object result;

    final ChannelRepository repository;

    public ChannelSyncContinuation(ChannelRepository repository, p2.d_2 completion) { super(completion); this.repository = repository; }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.importPlaylist(null, null, null, this);
        // A finished outcome is wrapped in a new k2.g_2 before it is returned. COROUTINE_SUSPENDED
        // stays bare, so the caller still sees the suspension.
        return outcome == q2.a_2.COROUTINE_SUSPENDED ? outcome : new k2.g_2(outcome);
    }
}
