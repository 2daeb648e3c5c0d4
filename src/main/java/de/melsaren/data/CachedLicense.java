/*
 * Immutable value holding a tier name string and two long values, with value-based equals,
 * hashCode and toString over all three fields. Only tierName and trialUntilSec have getters;
 * savedAtMs is read only by the three value methods.
 */
package de.melsaren.data;

import kotlin.jvm.internal.Intrinsics;

public final class CachedLicense {
    private final String tierName;
    private final long trialUntilSec;
    private final long savedAtMs;

    public CachedLicense(String tierName, long trialUntilSec, long savedAtMs) {
        // A null tierName makes construction throw, so hashCode, getTierName and toString never
        // see null.
        Intrinsics.checkNotNullParameter(tierName, "tierName");
        this.tierName = tierName;
        this.trialUntilSec = trialUntilSec;
        this.savedAtMs = savedAtMs;
    }

    public final String getTierName() {
        return this.tierName;
    }

    public final long getTrialUntilSec() {
        return this.trialUntilSec;
    }

    public final int hashCode() {
        // Inline 31-fold of (tierName.hashCode(), trialUntilSec, savedAtMs.hashCode()).
        return ((this.tierName.hashCode() * 31 + Long.hashCode(this.trialUntilSec)) * 31)
                + Long.hashCode(this.savedAtMs);
    }

    /**
     * Fields are compared in declaration order and the first mismatch returns false, so two
     * licenses that differ only in savedAtMs are unequal.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (!(object instanceof CachedLicense)) {
                return false;
            } else {
                CachedLicense other = (CachedLicense)object;
                if (!Intrinsics.areEqual(this.tierName, other.tierName)) {
                    return false;
                } else if (this.trialUntilSec != other.trialUntilSec) {
                    return false;
                } else {
                    return this.savedAtMs == other.savedAtMs;
                }
            }
        }
    }

    /**
     * Example: tier "basic", 0 and 5 print as CachedLicense(tierName=basic, trialUntilSec=0,
     * savedAtMs=5).
     */
    public final String toString() {
        return "CachedLicense(tierName=" + this.tierName + ", trialUntilSec=" + this.trialUntilSec
                + ", savedAtMs=" + this.savedAtMs + ")";
    }

}
