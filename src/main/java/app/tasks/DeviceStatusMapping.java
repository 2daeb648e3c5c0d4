package app.tasks;

import de.melsaren.remote.PairingDecision;


// Maps PairingDecision ordinals to the case indices used by switch statements over it.
public abstract class DeviceStatusMapping {
    /**
     * Indexed by PairingDecision ordinal. Unlisted constants stay 0 and reach the default case.
     */
    public static final int[] $SwitchMap$de$melsaren$remote$PairingDecision;

    static {
        int[] mapping = new int[PairingDecision.values().length];
        // A constant missing at runtime is skipped rather than failing class initialisation.
        try {
            mapping[PairingDecision.GRANTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PairingDecision.DENIED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PairingDecision.BUSY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$de$melsaren$remote$PairingDecision = mapping;
    }
}
