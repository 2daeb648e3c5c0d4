/*
 * Declares five pairing outcomes and also offers them, in declaration order, as one list built
 * from values() when the enum loads.
 */
package de.melsaren.remote;

public enum PairingDecision {
    GRANTED,
    DENIED,
    BUSY,
    TIMEOUT,
    UNREACHABLE;

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
