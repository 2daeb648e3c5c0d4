package de.melsaren.data.repo;

// Coroutine-Zustand für ChannelRepository.getChannelsForPlaylist.
public final class CacheWarmupContinuation extends r2.c_2 {

    int label;

    Object result;

    final ChannelRepository repository;

    public CacheWarmupContinuation(ChannelRepository repository, p2.d_2 completion) { super(completion); this.repository = repository; }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping the lower bits.
        this.label |= Integer.MIN_VALUE;
        // Passes 0L; the result of getChannelsForPlaylist goes back unwrapped.
        return this.repository.getChannelsForPlaylist(0L, this);
    }
}
