/*
 * Resumable state of loadChannelsByKey, with four reference slots. u records the resumed value,
 * sets the sign bit of label as the resumption marker and calls loadChannelsByKey with this
 * object.
 */
package de.melsaren.data.repo;

// Coroutine-Zustand für ChannelRepository.loadChannelsByKey.
public final class CleanupContinuation extends r2.c_2 {

    Object result;

    Object savedRef0;

    Object savedRef1;

    Object savedRef2;

    Object savedRef3;

    int label;

    final ChannelRepository repository;

    public CleanupContinuation(ChannelRepository repository, p2.d_2 completion) { super(completion); this.repository = repository; }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        ChannelRepository repo = this.repository;
        PlaceholderUtils companion = ChannelRepository.Companion;
        // Whatever loadChannelsByKey returns, including COROUTINE_SUSPENDED, is passed back
        // unchanged.
        return repo.loadChannelsByKey(null, this);
    }
}
