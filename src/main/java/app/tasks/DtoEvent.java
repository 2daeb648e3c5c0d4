/*
 * List entry that wraps one non-null RemoteEpgDto and takes its equality, hash code and text form
 * from that DTO, so entries wrapping equal DTOs compare equal.
 */
package app.tasks;

import de.melsaren.remote.RemoteEpgDto;

import kotlin.jvm.internal.Intrinsics;

public final class DtoEvent extends ListItem {
    public final RemoteEpgDto dto;

    public DtoEvent(RemoteEpgDto remoteEpgDto) {
        super();
        // A null DTO fails here, which lets hashCode call dto.hashCode without a null check.
        Intrinsics.checkNotNullParameter(remoteEpgDto, "dto");
        this.dto = remoteEpgDto;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DtoEvent)) {
            return false;
        }
        DtoEvent dtoEvent = (DtoEvent) obj;
        if (!Intrinsics.areEqual(this.dto, dtoEvent.dto)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.dto.hashCode();
    }

    public String toString() {
        return "E(dto=" + this.dto + ")";
    }
}
