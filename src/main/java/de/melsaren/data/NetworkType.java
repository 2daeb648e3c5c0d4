package de.melsaren.data;

/**
 * Coarse connection class from FetchPolicy.getNetworkType; decide always waits on OFFLINE.
 */
public enum NetworkType {
    WLAN_ODER_KABEL,
    MOBILFUNK,
    OFFLINE;

    private static final s2.a_2 entries = n.d_2.c(values());

    public static s2.a_2 getEntries() {
        return entries;
    }
}
