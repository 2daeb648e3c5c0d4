package de.melsaren.data.repo;

// Coroutine-Zustand für ChannelRepository.refreshChannelById.
public final class StatsContinuation extends r2.c_2 {

    Object result;

    Object savedRef0;

    int label;

    final ChannelRepository repository;

    public StatsContinuation(ChannelRepository repository, p2.d_2 completion) { super(completion); this.repository = repository; }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Sets the sign bit of label; the lower bits are kept.
        this.label |= Integer.MIN_VALUE;
        // Passes 0L and returns the result of refreshChannelById unwrapped.
        return this.repository.refreshChannelById(0L, this);
    }
}
