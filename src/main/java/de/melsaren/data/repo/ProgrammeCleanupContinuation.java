/*
 * Resumable state of refreshEpg, holding just label and result. u stores the resumed value and
 * calls refreshEpg again with this object.
 */
package de.melsaren.data.repo;

// Coroutine-Zustand für ChannelRepository.refreshEpg.
public final class ProgrammeCleanupContinuation extends r2.c_2 {

    int label;

    Object result;

    final ChannelRepository repository;

    public ProgrammeCleanupContinuation(ChannelRepository repository, p2.d_2 completion) { super(completion); this.repository = repository; }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The sign bit flags the resumption.
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshEpg(null, 0L, null, this);
    }
}
