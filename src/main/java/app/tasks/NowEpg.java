/*
 * Holds a currently airing programme as a title with start and stop seconds. It is compared,
 * hashed and printed by all three fields.
 */
package app.tasks;

import kotlin.jvm.internal.Intrinsics;
import app.util.LogBuilder;


public final class NowEpg {

    public final String title;

    /**
     * Stored exactly as given; the constructor neither orders nor range-checks start and stop.
     */
    public final long startSec;

    public final long stopSec;

    public NowEpg(String title, long startSec, long stopSec) {
        // A null title throws here.
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.startSec = startSec;
        this.stopSec = stopSec;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NowEpg)) {
            return false;
        }
        NowEpg epg = (NowEpg) object;
        if (!Intrinsics.areEqual(this.title, epg.title)) {
            return false;
        }
        if (this.startSec != epg.startSec) {
            return false;
        }
        if (this.stopSec != epg.stopSec) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Chains the title hash, mixes in startSec through LogBuilder.combineLong, then adds
        // Long.hashCode of stopSec. Equal objects therefore always hash equal.
        int iHashCode = this.title.hashCode() * 31;
        int startHash = LogBuilder.combineLong(this.startSec, iHashCode, 31);
        return Long.hashCode(this.stopSec) + startHash;
    }

    public final String toString() {
        return "NowEpg(title=" + this.title + ", startSec=" + this.startSec + ", stopSec=" + this.stopSec + ")";
    }
}
