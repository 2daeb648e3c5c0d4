/*
 * Removes a runnable still pending on the handler held by a ChannelKey when b() is called, which
 * cancels that posted task before it runs.
 */
package app.util;

import H2.J_2;

public final class CancelPostedRunnable implements J_2 {
    public final ChannelKey host;
    public final Runnable task;

    public CancelPostedRunnable(ChannelKey host, Runnable task) {
        this.host = host;
        this.task = task;
    }

    @Override
    public final void b() {
        host.handler.removeCallbacks(task);
    }
}
