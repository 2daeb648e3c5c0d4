/*
 * Holds one channel group as an immutable value: string id, name, favourite flag, channel count
 * and an optional favourite folder id. A mask constructor defaults the folder id to null, as
 * Kotlin default-argument calls do. equals, hashCode and toString use all five fields, and all
 * three accept a null folder id.
 */
package de.melsaren.remote;

import app.util.LogBuilder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** Eine Sender-Gruppe. */
public final class RemoteGroupDto {
    private final String id;
    /** @param name Gruppen-Name */
    private final String name;
    private final boolean isFavorite;
    private final int channelCount;
    /**
     * Null when the group has no favourite folder; hashCode, equals and toString all handle the
     * null.
     */
    private final Long favFolderId;

    public RemoteGroupDto(String id, String name, boolean isFavorite, int channelCount, Long favFolderId, int mask, DefaultConstructorMarker marker) {
        // Bit 16 of the mask replaces the given folder id with null; for example mask 16 with
        // folder id 7 stores null, and mask 0 keeps 7. The marker is not used.
        this(id, name, isFavorite, channelCount, (mask & 16) != 0 ? null : favFolderId);
    }

    public RemoteGroupDto(String id, String name, boolean isFavorite, int channelCount, Long favFolderId) {
        this.id = id;
        this.name = name;
        this.isFavorite = isFavorite;
        this.channelCount = channelCount;
        this.favFolderId = favFolderId;
    }

    public final int getChannelCount() {
        return this.channelCount;
    }

    public final Long getFavFolderId() {
        return this.favFolderId;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isFavorite() {
        return this.isFavorite;
    }

    @Override
    public final int hashCode() {
        // id and name are combined first, then the favourite flag through FlagHasher, then
        // channelCount.
        int hash = app.util.FlagHasher.combine(LogBuilder.combineString(this.id.hashCode() * 31, 31, this.name), 31, this.isFavorite);
        int combined = LogBuilder.combineInt(this.channelCount, hash, 31);
        Long favFolderId = this.favFolderId;
        // A null folder id contributes 0, so two groups that differ only by a null folder id hash
        // alike.
        return combined + (favFolderId == null ? 0 : favFolderId.hashCode());
    }

    @Override
    public String toString() {
        String id = this.id;
        String name = this.name;
        boolean isFavorite = this.isFavorite;
        int channelCount = this.channelCount;
        Long favFolderId = this.favFolderId;
        StringBuilder builder = LogBuilder.newBuilder("RemoteGroupDto(id=", id, ", name=", name, ", isFavorite=");
        builder.append(isFavorite);
        builder.append(", channelCount=");
        builder.append(channelCount);
        builder.append(", favFolderId=");
        // A null folder id is written as the text null.
        builder.append(favFolderId);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteGroupDto)) {
            return false;
        }
        RemoteGroupDto remoteGroupDto = (RemoteGroupDto) obj;
        if (!Intrinsics.areEqual(this.id, remoteGroupDto.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, remoteGroupDto.name)) {
            return false;
        }
        if (this.isFavorite != remoteGroupDto.isFavorite) {
            return false;
        }
        if (this.channelCount != remoteGroupDto.channelCount) {
            return false;
        }
        // A null-safe comparison, so two groups whose folder ids are both null count as equal on
        // this field.
        if (!Intrinsics.areEqual(this.favFolderId, remoteGroupDto.favFolderId)) {
            return false;
        }
        return true;
    }
}
