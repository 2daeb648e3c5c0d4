package de.melsaren.data.repo;

// Coroutine-Zustand für ChannelRepository.updateRanges.
public final class ArchiveContinuation extends r2.c_2 {

    int label;

    int savedInt0;

    long savedLong0;

    Object result;

    Object savedRef0;

    Object savedRef1;

    final ChannelRepository repository;

    public ArchiveContinuation(ChannelRepository repository, p2.d_2 completion) { super(completion); this.repository = repository; }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Only the sign bit of label changes; the lower bits keep their value.
        this.label |= Integer.MIN_VALUE;
        // Passes 0L and null; the result of updateRanges goes back unwrapped.
        return this.repository.updateRanges(0L, null, this);
    }
}
