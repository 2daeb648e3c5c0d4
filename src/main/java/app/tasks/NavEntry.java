/*
 * Value type for one navigation entry, with equality, hashing and text form over all four fields.
 * Two entries with the same icon, label, target class and EPG flag are equal and hash alike.
 */
package app.tasks;

import kotlin.jvm.internal.Intrinsics;
import app.util.LogBuilder;

/**
 * Navigation entry: icon, label, target class and EPG flag.
 */
public final class NavEntry {
    public final int icon;
    public final int label;
    public final Class target;
    public final boolean isEpg;

    public NavEntry(int iconRes, int labelRes, Class target, boolean isEpg) {
        this.icon = iconRes;
        this.label = labelRes;
        this.target = target;
        this.isEpg = isEpg;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavEntry)) {
            return false;
        }
        NavEntry that = (NavEntry) other;
        if (this.icon != that.icon) {
            return false;
        }
        if (this.label != that.label) {
            return false;
        }
        if (!Intrinsics.areEqual(this.target, that.target)) {
            return false;
        }
        return this.isEpg == that.isEpg;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.icon);
        // The hash mixes icon, label, target and isEpg in that order. A null target adds 0 instead
        // of throwing, and the partial result is multiplied by 31 before isEpg's hash is added.
        int result2 = (LogBuilder.combineInt(this.label, result * 31, 31) + (this.target == null ? 0 : this.target.hashCode())) * 31;
        return Boolean.hashCode(this.isEpg) + result2;
    }

    @Override
    public final String toString() {
        int i = this.icon;
        int i2 = this.label;
        Class target = this.target;
        boolean z = this.isEpg;
        return "Entry(icon=" + i + ", label=" + i2 + ", target=" + target + ", isEpg=" + z + ")";
    }
}
