package de.melsaren.data.repo;

// Coroutine-Zustand für ChannelRepository.getEnabledChannels.
public final class LookupContinuation extends r2.c_2 {

    int label;

    Object result;

    final ChannelRepository repository;

    public LookupContinuation(ChannelRepository repository, p2.d_2 completion) { super(completion); this.repository = repository; }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Sets the sign bit of label; the lower bits stay unchanged.
        this.label |= Integer.MIN_VALUE;
        // The result of getEnabledChannels is returned as is.
        return this.repository.getEnabledChannels(this);
    }
}
