package de.melsaren.remote;

/**
 * Maps enum ordinals to switch cases 1 to 3; any other state stays 0 and takes the default branch.
 */
public abstract class PairingStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PairingState.values().length];
        mapping[PairingState.GRANTED.ordinal()] = 1;
        mapping[PairingState.DENIED.ordinal()] = 2;
        mapping[PairingState.BUSY.ordinal()] = 3;
        $EnumSwitchMapping$0 = mapping;
    }
}
