package de.melsaren.data.repo;

// Coroutine-Zustand für ChannelRepository.getCategoryOrders.
public final class ChannelDeleteContinuation extends r2.c_2 {

    int label;

    Object result;

    final ChannelRepository repository;

    public ChannelDeleteContinuation(ChannelRepository repository, p2.d_2 completion) { super(completion); this.repository = repository; }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Sets only the sign bit of label, leaving the lower bits.
        this.label |= Integer.MIN_VALUE;
        // Passes 0L and null; the result of getCategoryOrders goes back unwrapped.
        return this.repository.getCategoryOrders(0L, null, this);
    }
}
