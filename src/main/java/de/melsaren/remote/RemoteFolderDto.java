/*
 * Holds one remote folder as an immutable value: id, name, number of channels and a contains flag.
 * A second constructor takes a bit mask, as Kotlin default-argument calls do. Equality, hashing
 * and the text form all use every field.
 */
package de.melsaren.remote;

import app.util.LogBuilder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** Ein Fernbedienungs-Ordner. [channelCount] = Anzahl der Sender im Ordner. */
public final class RemoteFolderDto {
    private final long id;
    /** @param name   Ordnername */
    private final String name;
    private final int channelCount;
    private final boolean contains;

    /**
     * Bit 8 of the mask replaces the given contains with false; for example mask 8 with contains
     * true yields false, and mask 0 keeps true. The marker is not used.
     */
    public RemoteFolderDto(long id, String name, int channelCount, boolean contains, int mask, DefaultConstructorMarker marker) {
        this(id, name, channelCount, (mask & 8) != 0 ? false : contains);
    }

    public RemoteFolderDto(long id, String name, int channelCount, boolean contains) {
        this.id = id;
        this.name = name;
        this.channelCount = channelCount;
        this.contains = contains;
    }

    public final int getChannelCount() {
        return this.channelCount;
    }

    public final boolean getContains() {
        return this.contains;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final int hashCode() {
        // id, name and channelCount are combined with factor 31, and the contains hash is added
        // last.
        return Boolean.hashCode(this.contains) + LogBuilder.combineInt(this.channelCount, LogBuilder.combineString(Long.hashCode(this.id) * 31, 31, this.name), 31);
    }

    @Override
    public String toString() {
        // For id 5, name News, 3 channels and contains false this gives RemoteFolderDto(id=5,
        // name=News, channelCount=3, contains=false).
        return "RemoteFolderDto(id=" + this.id + ", name=" + this.name + ", channelCount=" + this.channelCount
                + ", contains=" + this.contains + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteFolderDto)) {
            return false;
        }
        RemoteFolderDto remoteFolderDto = (RemoteFolderDto) obj;
        // Fields are compared in declaration order; the name comparison is null-safe.
        if (this.id != remoteFolderDto.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, remoteFolderDto.name)) {
            return false;
        }
        if (this.channelCount != remoteFolderDto.channelCount) {
            return false;
        }
        if (this.contains != remoteFolderDto.contains) {
            return false;
        }
        return true;
    }
}
