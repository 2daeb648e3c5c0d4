/*
 * Maps each PairingDecision ordinal to a switch case number: GRANTED to 1, DENIED to 2 and BUSY to
 * 3; any other constant maps to 0.
 */
package de.melsaren.remote;

public abstract class PairingStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PairingDecision.values().length];
        mapping[PairingDecision.GRANTED.ordinal()] = 1;
        mapping[PairingDecision.DENIED.ordinal()] = 2;
        mapping[PairingDecision.BUSY.ordinal()] = 3;
        $EnumSwitchMapping$0 = mapping;
    }
}
