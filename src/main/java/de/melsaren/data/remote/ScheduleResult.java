/*
 * An immutable pair of a per-channel programme map and a truncated flag, compared by value:
 * equals, hashCode and toString all use both fields.
 */
package de.melsaren.data.remote;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduleResult {
    /**
     * Keyed by channel id; this is the very map passed to the constructor, not a copy.
     */
    private final Map<String, List<XmltvProgramme>> byChannel;
    private final boolean truncated;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduleResult)) {
            return false;
        }
        ScheduleResult scheduleResult = (ScheduleResult) obj;
        if (!Intrinsics.areEqual((Object) this.byChannel, (Object) scheduleResult.byChannel)) {
            return false;
        }
        if (this.truncated != scheduleResult.truncated) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The map's hash times 31 plus the flag's hash; for an empty map and false this is 0 * 31
        // + 1237 = 1237.
        return Boolean.hashCode(this.truncated) + (this.byChannel.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ScheduleResult(byChannel=" + this.byChannel + ", truncated=" + this.truncated + ")";
    }

    @SuppressWarnings("unchecked")
    public ScheduleResult(Map<String, ? extends List<XmltvProgramme>> byChannel, boolean truncated) {
        Intrinsics.checkNotNullParameter(byChannel, "byChannel");
        // The cast only narrows the wildcard type; the caller's map object is stored as is, so
        // later changes to it show through getByChannel.
        this.byChannel = (Map<String, List<XmltvProgramme>>) (Map) byChannel;
        this.truncated = truncated;
    }

    public final Map<String, List<XmltvProgramme>> getByChannel() {
        return this.byChannel;
    }

    public final boolean getTruncated() {
        return this.truncated;
    }
}
