/*
 * Value type pairing an icon resource with a target class, with equality, hashing and toString
 * over both fields.
 */
package app.tasks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Entry with icon and target class.
 */
public final class PlainEntry {
    public final int icon;
    public final Class target;

    public PlainEntry(int iconRes, Class target) {
        this.icon = iconRes;
        this.target = target;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlainEntry)) {
            return false;
        }
        PlainEntry that = (PlainEntry) other;
        if (this.icon != that.icon) {
            return false;
        }
        // areEqual compares null-safely, so two entries with the same icon and null targets are
        // equal.
        return Intrinsics.areEqual(this.target, that.target);
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.icon);
        // Example: icon 5 with a null target hashes to 5 * 31 + 0 = 155.
        return result * 31 + (this.target == null ? 0 : this.target.hashCode());
    }

    @Override
    public final String toString() {
        int i = this.icon;
        Class target = this.target;
        return "PEntry(icon=" + i + ", target=" + target + ")";
    }
}
