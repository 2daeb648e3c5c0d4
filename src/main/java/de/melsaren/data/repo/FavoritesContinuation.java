package de.melsaren.data.repo;

// Coroutine-Zustand für ChannelRepository.renamePlaylist.
public final class FavoritesContinuation extends r2.c_2 {

    Object result;

    Object savedRef0;

    Object savedRef1;

    int label;

    final ChannelRepository repository;

    public FavoritesContinuation(ChannelRepository repository, p2.d_2 completion) { super(completion); this.repository = repository; }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Sets the sign bit of label; the lower bits stay as they were.
        this.label |= Integer.MIN_VALUE;
        // Passes 0L and null and returns the result of renamePlaylist unwrapped.
        return this.repository.renamePlaylist(0L, null, this);
    }
}
