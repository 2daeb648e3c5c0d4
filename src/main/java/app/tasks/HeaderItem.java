/*
 * Wraps a header title as a LatestVersion value. Equality, hashing and the "Hdr(title=...)" debug
 * text all come from the title alone, so two headers with the same text are equal.
 */
package app.tasks;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Category header (differentiated from channel items). */
public final class HeaderItem implements LatestVersion {

    /** Header display title. */
    public final String title;

    public HeaderItem(@NotNull String title) {
        this.title = title;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof HeaderItem)) return false;
        HeaderItem o = (HeaderItem) other;
        // Only the title is compared. hashCode dereferences the same field, so it relies on the
        // non-null constructor argument.
        if (!Intrinsics.areEqual(title, o.title)) return false;
    return true;
}

    @Override
    public int hashCode() {
    int result = title.hashCode();
    return result;
}

    @Override
    @NotNull
    public String toString() {
    return "Hdr(title=" + title + ")";
}
}
