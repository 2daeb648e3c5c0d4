/*
 * An immutable value for one programme: channel id, start and stop in epoch seconds, title and
 * description. The constructor rejects a null channelId, title or desc, so every instance holds
 * non-null text. equals, hashCode and toString cover all five fields.
 */
package de.melsaren.data.remote;

import app.util.LogBuilder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class XmltvProgramme {
    private final String channelId;
    private final String desc;
    /**
     * Epoch seconds; the constructor does not require stopSec to come after startSec.
     */
    private final long startSec;
    private final long stopSec;
    private final String title;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof XmltvProgramme)) {
            return false;
        }
        XmltvProgramme xmltvProgramme = (XmltvProgramme) obj;
        if (!Intrinsics.areEqual((Object) this.channelId, (Object) xmltvProgramme.channelId)) {
            return false;
        }
        if (this.startSec != xmltvProgramme.startSec) {
            return false;
        }
        if (this.stopSec != xmltvProgramme.stopSec) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.title, (Object) xmltvProgramme.title)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.desc, (Object) xmltvProgramme.desc)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Chains channelId, startSec, stopSec and title through LogBuilder helpers with 31 as the
        // multiplier, then adds the hash of desc last, following the field order that equals
        // checks.
        return this.desc.hashCode() + LogBuilder.combineString(LogBuilder.combineLong(this.stopSec, LogBuilder.combineLong(this.startSec, this.channelId.hashCode() * 31, 31), 31), 31, this.title);
    }

    @Override
    public final String toString() {
        String channelId = this.channelId;
        long startSec = this.startSec;
        long stopSec = this.stopSec;
        String title = this.title;
        String desc = this.desc;
        return "XmltvProgramme(channelId=" + channelId + ", startSec=" + startSec + ", stopSec=" + stopSec + ", title=" + title + ", desc=" + desc + ")";
    }

    // Default-argument constructor: bit 4 of the mask replaces desc with an empty string.
    public XmltvProgramme(String channelId, long startSec, long stopSec, String title, String desc, int mask, DefaultConstructorMarker marker) {
        this(channelId, startSec, stopSec, title, (mask & 16) != 0 ? "" : desc);
    }

    /**
     * Throws through Intrinsics when channelId, title or desc is null; XmltvHandler passes empty
     * strings for a missing title or desc.
     */
    public XmltvProgramme(String channelId, long startSec, long stopSec, String title, String desc) {
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(desc, "desc");
        this.channelId = channelId;
        this.startSec = startSec;
        this.stopSec = stopSec;
        this.title = title;
        this.desc = desc;
    }

    public final long getStartSec() {
        return this.startSec;
    }

    public final long getStopSec() {
        return this.stopSec;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDesc() {
        return this.desc;
    }
}
