package de.melsaren.data.repo;

// Coroutine-Zustand für ChannelRepository.updatePositions.
public final class EpgPruneContinuation extends r2.c_2 {

    int label;

    int savedInt0;

    Object result;

    Object savedRef0;

    Object savedRef1;

    final ChannelRepository repository;

    public EpgPruneContinuation(ChannelRepository repository, p2.d_2 completion) { super(completion); this.repository = repository; }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while the lower bits keep their value.
        this.label |= Integer.MIN_VALUE;
        // Passes null and returns the result of updatePositions unwrapped, suspension marker
        // included.
        return this.repository.updatePositions(null, this);
    }
}
