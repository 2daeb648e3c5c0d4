/*
 * Holds one EPG entry as an immutable value: start, stop, title and description. Equality compares
 * all four fields. Hashing and the text form use the same fields in the same order, through
 * LogBuilder helpers.
 */
package de.melsaren.remote;

import app.util.LogBuilder;
import kotlin.jvm.internal.Intrinsics;

/** Ein EPG-Eintrag. */
public final class RemoteEpgDto {
    private final long start;
    private final long stop;
    /** @param title   Titel */
    private final String title;
    /** @param desc    Beschreibung */
    private final String desc;

    public RemoteEpgDto(long start, long stop, String title, String desc) {
        this.start = start;
        this.stop = stop;
        this.title = title;
        this.desc = desc;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final long getStart() {
        return this.start;
    }

    public final long getStop() {
        return this.stop;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public final int hashCode() {
        // start and then stop are folded into the hash with factor 31, then title, and desc is
        // added last, so objects equal by equals get the same hash.
        int hash = LogBuilder.combineLong(this.stop, Long.hashCode(this.start) * 31, 31);
        return this.desc.hashCode() + LogBuilder.combineString(hash, 31, this.title);
    }

    @Override
    public final String toString() {
        long start = this.start;
        long stop = this.stop;
        String title = this.title;
        String desc = this.desc;
        // The builder starts with the start value between the first two labels; stop, title and
        // desc are then appended with their labels.
        StringBuilder builder = LogBuilder.newBuilder(start, "RemoteEpgDto(start=", ", stop=");
        builder.append(stop);
        builder.append(", title=");
        builder.append(title);
        builder.append(", desc=");
        builder.append(desc);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteEpgDto)) {
            return false;
        }
        RemoteEpgDto remoteEpgDto = (RemoteEpgDto) obj;
        // Both times must match exactly, and the texts must match through a null-safe comparison.
        if (this.start != remoteEpgDto.start) {
            return false;
        }
        if (this.stop != remoteEpgDto.stop) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, remoteEpgDto.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.desc, remoteEpgDto.desc)) {
            return false;
        }
        return true;
    }
}
