/*
 * Carries a call from a waiting thread to the main thread: the caller shares a one-element array
 * and a latch, this runnable fills the array and counts the latch down once, and the caller reads
 * slot[0] after await returns.
 */
package dispatch;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function0;

/**
 * Posted by RemoteHub.callOnMainThread: runs the task on the main thread, puts its result (null
 * when it throws) into slot[0] and releases the waiting thread.
 */
public final class RemotePlayer implements Runnable {
    private final Object[] slot;
    private final Function0 task;
    private final CountDownLatch latch;
    private final int kind;

    public RemotePlayer(Object[] slot, Function0 task, CountDownLatch latch, int kind) {
        this.slot = slot;
        this.task = task;
        this.latch = latch;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            this.slot[0] = this.task.invoke();
        } catch (Throwable e) {
            this.slot[0] = null;
        } finally {
            // countDown sits in finally so the waiting thread is released on success and on
            // failure alike; without it a throwing task would block the waiter forever.
            this.latch.countDown();
        }
    }
}
