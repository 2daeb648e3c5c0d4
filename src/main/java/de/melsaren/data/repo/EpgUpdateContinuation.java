package de.melsaren.data.repo;

// Coroutine-Zustand für ChannelRepository.enrichSeriesFavorites.
public final class EpgUpdateContinuation extends r2.c_2 {

    long savedLong0;

    long savedLong1;

    Object result;

    Object savedRef0;

    Object savedRef1;

    int label;

    final ChannelRepository repository;

    public EpgUpdateContinuation(ChannelRepository repository, p2.d_2 completion) { super(completion); this.repository = repository; }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Only the sign bit of label is set; the lower bits keep their value.
        this.label |= Integer.MIN_VALUE;
        // Passes 0L for both ids; the result of enrichSeriesFavorites is returned unwrapped.
        return this.repository.enrichSeriesFavorites(0L, 0L, this);
    }
}
