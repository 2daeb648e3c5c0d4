/*
 * Backup section listing VOD favorites as two lists of ids, stream ids and playlist ids, with
 * value equality over both.
 */
package de.melsaren.data;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class VodFavBackupItem {
    /**
     * Either list may be null because the two-argument constructor checks nothing; equals and
     * hashCode treat null apart from an empty list.
     */
    private final List<Long> streamIds;
    private final List<Long> playlistIds;

    public VodFavBackupItem() {
        // Mask 3 sets both bits, so both lists start empty rather than null.
        this(null, null, 3, null);
    }

    public final List<Long> getPlaylistIds() {
        return playlistIds;
    }

    public final List<Long> getStreamIds() {
        return streamIds;
    }

    public VodFavBackupItem(List<Long> streamIds, List<Long> playlistIds) {
        this.streamIds = streamIds;
        this.playlistIds = playlistIds;
    }

    public VodFavBackupItem(List streamIds, List playlistIds, int mask, DefaultConstructorMarker marker) {
        // Bit 1 defaults streamIds and bit 2 defaults playlistIds to an empty list; an unflagged
        // argument is kept even if it is null.
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : streamIds, (mask & 2) != 0 ? CollectionsKt.emptyList() : playlistIds);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VodFavBackupItem)) {
            return false;
        }
        VodFavBackupItem other = (VodFavBackupItem) o;
        if (!Intrinsics.areEqual(streamIds, other.streamIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(playlistIds, other.playlistIds)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null list adds 0; streamIds is weighted by 31 ahead of playlistIds.
        int result = (streamIds == null ? 0 : streamIds.hashCode()) * 31;
        return result + (playlistIds != null ? playlistIds.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "VodFavBackupItem(streamIds=" + streamIds + ", playlistIds=" + playlistIds + ")";
    }
}
