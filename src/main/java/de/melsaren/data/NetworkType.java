/*
 * The three connection classes that FetchPolicy.getNetworkType returns. getEntries returns them
 * from a list built once.
 */
package de.melsaren.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NetworkType {
    WLAN_ODER_KABEL,
    MOBILFUNK,
    OFFLINE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
