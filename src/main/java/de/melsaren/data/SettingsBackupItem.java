/*
 * Backup value of five settings fields (two ints, two booleans and a nullable PIN string) with
 * value-based equals, hashCode and toString. Its field names and types line up with the
 * transparency, bufferSize, keepMenuOpen, nightMode and parentalPin keys in PreferenceKeys.
 */
package de.melsaren.data;

import app.util.FlagHasher;
import app.util.LogBuilder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsBackupItem {
    private final int transparency;
    private final int bufferSize;
    private final boolean keepMenuOpen;
    private final boolean nightMode;
    public final int getBufferSize() {
        return this.bufferSize;
    }

    public final boolean isKeepMenuOpen() {
        return this.keepMenuOpen;
    }

    public final boolean isNightMode() {
        return this.nightMode;
    }

    public final String getParentalPin() {
        return this.parentalPin;
    }

    public final int getTransparency() {
        return this.transparency;
    }

    private final String parentalPin;

    /**
     * Mask 31 is binary 11111, so every default applies: transparency 10, bufferSize 1, both flags
     * false and parentalPin null; the zero and false arguments are ignored.
     */
    public SettingsBackupItem() {
        this(0, 0, false, false, null, 31, null);
    }

    /**
     * There is no range check on either int, so any value, including negatives, is stored as
     * given.
     */
    public SettingsBackupItem(int transparency, int bufferSize, boolean keepMenuOpen,
                              boolean nightMode, String parentalPin) {
        this.transparency = transparency;
        this.bufferSize = bufferSize;
        this.keepMenuOpen = keepMenuOpen;
        this.nightMode = nightMode;
        this.parentalPin = parentalPin;
    }

    // Each set bit in m replaces the matching argument with its default value.
    public SettingsBackupItem(int transparency, int bufferSize, boolean keepMenuOpen, boolean nightMode,
                              String parentalPin,
                              int m, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: m = 5 sets bits 1 and 4, giving transparency 10 and keepMenuOpen false while
        // bufferSize, nightMode and parentalPin come from the arguments.
        this((m & 1) != 0 ? 10 : transparency, (m & 2) != 0 ? 1 : bufferSize,
                (m & 4) != 0 ? false : keepMenuOpen, (m & 8) != 0 ? false : nightMode,
                (m & 16) != 0 ? null : parentalPin);
    }

    /**
     * Folds the fields in the same order equals compares them, starting from transparency's hash
     * times 31 and ending by adding the PIN's hash, or 0 when it is null.
     */
    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.transparency) * 31;
        int combined = FlagHasher.combine(FlagHasher.combine(LogBuilder.combineInt(this.bufferSize, result, 31), 31, this.keepMenuOpen), 31,
                this.nightMode);
        String parentalPin = this.parentalPin;
        return combined + (parentalPin == null ? 0 : parentalPin.hashCode());
    }

    @Override
    public final String toString() {
        return LogBuilder.finish(new StringBuilder("SettingsBackupItem(transparency=").append(this.transparency)
                .append(", bufferSize=").append(this.bufferSize).append(", keepMenuOpen=").append(this.keepMenuOpen)
                .append(", nightMode=").append(this.nightMode).append(", parentalPin="), this.parentalPin, ")");
    }

    /**
     * The four primitives are compared with != before the null-safe PIN comparison; a null PIN
     * equals only another null PIN.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (!(object instanceof SettingsBackupItem)) {
                return false;
            } else {
                SettingsBackupItem other = (SettingsBackupItem)object;
                if (this.transparency != other.transparency) {
                    return false;
                } else if (this.bufferSize != other.bufferSize) {
                    return false;
                } else if (this.keepMenuOpen != other.keepMenuOpen) {
                    return false;
                } else if (this.nightMode != other.nightMode) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.parentalPin, other.parentalPin);
                }
            }
        }
    }
}
