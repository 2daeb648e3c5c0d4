package app.util;

import kotlinx.coroutines.DisposableHandle;

public final class CancelPostedRunnable implements DisposableHandle {
    public final ChannelKey host;
    public final Runnable task;

    public CancelPostedRunnable(ChannelKey host, Runnable task) {
        this.host = host;
        this.task = task;
    }

    /**
     * Removes every pending post of task from the host's handler. Does nothing if none is queued.
     */
    @Override
    public final void dispose() {
        host.handler.removeCallbacks(task);
    }
}
