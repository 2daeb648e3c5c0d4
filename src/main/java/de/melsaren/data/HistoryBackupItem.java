/*
 * Backup value holding a list of ResumeBackupItem entries and a string-to-string map, with
 * value-based equals, hashCode and toString. Both fields may be null when built through the
 * two-argument constructor, and each value method handles null explicitly.
 */
package de.melsaren.data;

import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryBackupItem {
    private final List resume;
    private final Map seriesMarks;
    /**
     * Returns the stored list reference, which may be null when the two-argument constructor got
     * null.
     */
    public final List<ResumeBackupItem> getResume() {
        return this.resume;
    }

    public final Map<String, String> getSeriesMarks() {
        return this.seriesMarks;
    }

    /**
     * Mask 3 sets both bits, so the two null arguments are dropped and the item starts with an
     * empty list and an empty map.
     */
    public HistoryBackupItem() {
        this(null, null, 3, null);
    }

    public HistoryBackupItem(List resume, Map seriesMarks) {
        this.resume = resume;
        this.seriesMarks = seriesMarks;
    }

    // Each set bit in mask replaces the matching argument with an empty list or map.
    public HistoryBackupItem(List resume, Map seriesMarks, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : resume, (mask & 2) != 0 ? MapsKt.emptyMap() : seriesMarks);
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof HistoryBackupItem)) {
            return false;
        } else {
            HistoryBackupItem other = (HistoryBackupItem)object;
            // Intrinsics.areEqual treats two nulls as equal, so two items built with null fields
            // compare equal.
            if (!Intrinsics.areEqual(this.resume, other.resume)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.seriesMarks, other.seriesMarks);
            }
        }
    }

    public final int hashCode() {
        // Inline 31-fold of (resume?.hashCode() ?: 0, seriesMarks?.hashCode() ?: 0).
        List resume = this.resume;
        int result = resume != null ? resume.hashCode() : 0;
        Map seriesMarks = this.seriesMarks;
        return result * 31 + (seriesMarks != null ? seriesMarks.hashCode() : 0);
    }

    /**
     * Example: the no-argument item prints as VerlaufBackupItem(resume=[], seriesMarks={}).
     */
    public final String toString() {
        List resume = this.resume;
        Map seriesMarks = this.seriesMarks;
        return "VerlaufBackupItem(resume=" + resume + ", seriesMarks=" + seriesMarks + ")";
    }

}
