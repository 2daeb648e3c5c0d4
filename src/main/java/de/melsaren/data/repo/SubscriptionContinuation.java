package de.melsaren.data.repo;

// Coroutine-Zustand für ChannelRepository.syncVodEpg.
public final class SubscriptionContinuation extends r2.c_2 {

    long savedLong0;

    long savedLong1;

    Object result;

    Object savedRef0;

    Object savedRef1;

    int label;

    final ChannelRepository repository;

    public SubscriptionContinuation(ChannelRepository repository, p2.d_2 completion) { super(completion); this.repository = repository; }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Only the sign bit of label changes; the lower bits are kept.
        this.label |= Integer.MIN_VALUE;
        // Passes 0L for both values; the result of syncVodEpg is returned without wrapping.
        return this.repository.syncVodEpg(0L, 0L, this);
    }
}
