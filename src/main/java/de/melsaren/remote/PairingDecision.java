package de.melsaren.remote;

public enum PairingDecision {
    GRANTED,
    DENIED,
    BUSY,
    TIMEOUT,
    UNREACHABLE;

    /**
     * Built once at class load from values(), which lists the constants in declaration order.
     */
    private static final s2.a_2 ENTRIES = n.d_2.c(values());

    public static s2.a_2 getEntries() {
        return ENTRIES;
    }
}
