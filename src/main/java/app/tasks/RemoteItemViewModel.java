/*
 * Wraps a RemoteGroupDto as a ListItem. Equality, hashing and the "G(dto=...)" debug text all
 * delegate to the DTO, so two items are equal exactly when their DTOs are equal.
 */
package app.tasks;

import de.melsaren.remote.RemoteGroupDto;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Remote group list item viewmodel. */
public final class RemoteItemViewModel extends ListItem {

    /** The group DTO. */
    public final RemoteGroupDto dto;

    public RemoteItemViewModel(@NotNull RemoteGroupDto dto) {
        super();
        this.dto = dto;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof RemoteItemViewModel)) return false;
        RemoteItemViewModel o = (RemoteItemViewModel) other;
        if (!Intrinsics.areEqual(dto, o.dto)) return false;
    return true;
}

    @Override
    public int hashCode() {
    // hashCode dereferences dto, so it relies on the non-null constructor argument. It uses the
    // same field as equals, which keeps the two consistent.
    int result = dto.hashCode();
    return result;
}

    @Override
    @NotNull
    public String toString() {
    return "G(dto=" + dto + ")";
}
}
