/*
 * Backup value holding two lists of longs, seriesIds and playlistIds. The no-argument and mask
 * constructors give empty lists. The two-list constructor accepts null for either list, which
 * equals, hashCode and toString all handle.
 */
package de.melsaren.data;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SeriesFavBackupItem {
    private final List<Long> playlistIds;
    private final List<Long> seriesIds;

    public SeriesFavBackupItem() {
        // Mask 3 sets both bits, so both lists start empty rather than null.
        this(null, null, 3, null);
    }

    public final List<Long> getPlaylistIds() {
        return this.playlistIds;
    }

    public final List<Long> getSeriesIds() {
        return this.seriesIds;
    }

    /**
     * Neither list is checked, so nulls are stored as given.
     */
    public SeriesFavBackupItem(List<Long> seriesIds, List<Long> playlistIds) {
        this.seriesIds = seriesIds;
        this.playlistIds = playlistIds;
    }

    public SeriesFavBackupItem(List seriesIds, List playlistIds, int mask, DefaultConstructorMarker marker) {
        // Mask bit 1 empties seriesIds and bit 2 empties playlistIds. For example, mask 2 keeps
        // the passed series list and uses an empty playlist list.
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : seriesIds, (mask & 2) != 0 ? CollectionsKt.emptyList() : playlistIds);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeriesFavBackupItem)) {
            return false;
        }
        SeriesFavBackupItem seriesFavBackupItem = (SeriesFavBackupItem) obj;
        return Intrinsics.areEqual(this.seriesIds, seriesFavBackupItem.seriesIds) && Intrinsics.areEqual(this.playlistIds, seriesFavBackupItem.playlistIds);
    }

    @Override
    public final int hashCode() {
        List seriesIds = this.seriesIds;
        // A null list contributes 0, so two items with both lists null hash to 0.
        int hashCode = (seriesIds == null ? 0 : seriesIds.hashCode()) * 31;
        List playlistIds = this.playlistIds;
        return hashCode + (playlistIds != null ? playlistIds.hashCode() : 0);
    }

    @Override
    public final String toString() {
        List seriesIds = this.seriesIds;
        List playlistIds = this.playlistIds;
        StringBuilder sb = new StringBuilder("SeriesFavBackupItem(seriesIds=");
        sb.append(seriesIds);
        sb.append(", playlistIds=");
        sb.append(playlistIds);
        sb.append(")");
        return sb.toString();
    }
}
