/*
 * Pairs a required string id with two long values, posMs and durMs. No range is enforced, so
 * negative values or a posMs larger than durMs are stored as given.
 */
package de.melsaren.data;

import app.util.LogBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class ResumeBackupItem {
    private final long durMs;
    private final String id;
    private final long posMs;

    public ResumeBackupItem(String id, long posMs, long durMs) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.posMs = posMs;
        this.durMs = durMs;
    }

    public final long getDurMs() {
        return this.durMs;
    }

    public final String getId() {
        return this.id;
    }

    public final long getPosMs() {
        return this.posMs;
    }

    @Override
    public final int hashCode() {
        // Folds the id hash and posMs with a factor of 31, then adds durMs's high and low 32 bits
        // XORed together.
        int partial = LogBuilder.combineLong(this.posMs, this.id.hashCode() * 31, 31);
        long durMs = this.durMs;
        return ((int) (durMs ^ (durMs >>> 32))) + partial;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResumeBackupItem)) {
            return false;
        }
        ResumeBackupItem resumeBackupItem = (ResumeBackupItem) obj;
        // Items are equal only when id, posMs and durMs all match.
        return Intrinsics.areEqual(this.id, resumeBackupItem.id) && this.posMs == resumeBackupItem.posMs && this.durMs == resumeBackupItem.durMs;
    }

    @Override
    public final String toString() {
        return "ResumeBackupItem(id=" + this.id + ", posMs=" + this.posMs + ", durMs=" + this.durMs + ")";
    }
}
