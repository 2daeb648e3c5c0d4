/*
 * Supplies executor threads that are all daemons, so queued work never keeps the process alive,
 * and that all carry one fixed name.
 */
package app.diag;

import java.util.concurrent.ThreadFactory;

/**
 * Erzeugt Daemon-Threads namens {@code netdiag-file}.
 */
public final class DaemonThreadFactory implements ThreadFactory {
    @Override public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "netdiag-file");
        thread.setDaemon(true);
        return thread;
    }
}
