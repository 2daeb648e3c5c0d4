package de.melsaren.data.repo;

// Coroutine-Zustand für ChannelRepository.setFavMember.
public final class TagSyncContinuation extends r2.c_2 {

    long savedLong0;

    long savedLong1;

    long savedLong2;

    Object result;

    Object savedRef0;

    int label;

    final ChannelRepository repository;

    public TagSyncContinuation(ChannelRepository repository, p2.d_2 completion) { super(completion); this.repository = repository; }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Only the sign bit of label is set, so the lower bits keep their value.
        this.label |= Integer.MIN_VALUE;
        // Passes zero and false only; the result of setFavMember goes back unwrapped.
        return this.repository.setFavMember(0L, 0L, 0L, false, this);
    }
}
