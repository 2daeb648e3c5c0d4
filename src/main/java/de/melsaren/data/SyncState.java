/*
 * Process-wide flags telling whether a sync is in flight and whether it was started manually. They
 * are volatile, so a write on one thread is seen by reads on others, but a separate get followed
 * by a set is not atomic.
 */
package de.melsaren.data;

public final class SyncState {
    private static volatile boolean inFlight;
    public static final SyncState INSTANCE = new SyncState();
    private static volatile boolean startedManually;

    private SyncState() {
    }

    public static boolean getInFlight() {
        return inFlight;
    }

    public static void setInFlight(boolean z) {
        inFlight = z;
    }

    public static boolean getStartedManually() {
        return startedManually;
    }

    public static void setStartedManually(boolean z) {
        startedManually = z;
    }
}
