package de.melsaren.data.repo;

// Coroutine-Zustand für ChannelRepository.getRecommendedVods.
public final class CategoryRefreshContinuation extends r2.c_2 {

    long savedLong0;

    Object savedRef0;

    int label;

    Object result;

    final ChannelRepository repository;

    public CategoryRefreshContinuation(ChannelRepository repository, p2.d_2 completion) { super(completion); this.repository = repository; }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Sets the sign bit of label without touching the lower bits.
        this.label |= Integer.MIN_VALUE;
        // The result of getRecommendedVods is returned as is, with no wrapping.
        return this.repository.getRecommendedVods(this);
    }
}
