package app.tasks;

import de.melsaren.remote.AccessResult;

// Maps AccessResult ordinals to the case indices used by switch statements over it.
public abstract class DeviceStatusMapping {
    /**
     * Indexed by AccessResult ordinal. Unlisted constants stay 0 and reach the default case.
     */
    public static final int[] $SwitchMap$de$melsaren$remote$AccessResult;

    static {
        int[] mapping = new int[AccessResult.values().length];
        // A constant missing at runtime is skipped rather than failing class initialisation.
        try {
            mapping[AccessResult.GRANTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AccessResult.DENIED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AccessResult.BUSY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$de$melsaren$remote$AccessResult = mapping;
    }
}
