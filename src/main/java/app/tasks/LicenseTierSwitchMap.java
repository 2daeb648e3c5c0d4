/*
 * Builds once an array indexed by LicenseTier ordinal that maps PRO, TRIAL and FREE to 1, 2 and 3
 * for switches; each entry sits in its own try, so a missing constant leaves that slot 0.
 */
package app.tasks;

import de.melsaren.backend.LicenseTier;

public abstract class LicenseTierSwitchMap {
    public static final int[] $SwitchMap$de$melsaren$backend$LicenseTier;

    static {
        int[] mapping = new int[LicenseTier.values().length];
        try {
            mapping[LicenseTier.PRO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[LicenseTier.TRIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[LicenseTier.FREE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$de$melsaren$backend$LicenseTier = mapping;
    }
}
