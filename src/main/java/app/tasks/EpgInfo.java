/*
 * Holds one programme's guide data: a title, optional start and end, a description, and the
 * optional following title and start. equals, hashCode and toString all use all six fields, so two
 * instances with the same values compare and hash alike.
 */
package app.tasks;

import app.util.LogBuilder;
import kotlin.jvm.internal.Intrinsics;


public final class EpgInfo {

    public final String title;

    /**
     * Start, end and nextStart are boxed and may be null, so an unknown time is null rather than
     * zero.
     */
    public final Long start;

    public final Long end;

    public final String desc;

    public final String nextTitle;

    public final Long nextStart;

    public EpgInfo(String title, Long start, Long end, String desc, String nextTitle, Long nextStart) {
        // Only title and desc are required to be non-null; a null for either throws here.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(desc, "desc");
        this.title = title;
        this.start = start;
        this.end = end;
        this.desc = desc;
        this.nextTitle = nextTitle;
        this.nextStart = nextStart;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EpgInfo)) {
            return false;
        }
        EpgInfo epgInfo = (EpgInfo) object;
        // Intrinsics.areEqual treats two nulls as equal, so missing times or next titles on both
        // sides match.
        if (!Intrinsics.areEqual(this.title, epgInfo.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.start, epgInfo.start)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.end, epgInfo.end)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.desc, epgInfo.desc)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nextTitle, epgInfo.nextTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nextStart, epgInfo.nextStart)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Chains the fields in declaration order with multiplier 31, counting a null as 0. The
        // desc step goes through LogBuilder.combineString.
        int iHashCode = this.title.hashCode() * 31;
        Long startValue = this.start;
        int iHashCode2 = (iHashCode + (startValue == null ? 0 : startValue.hashCode())) * 31;
        Long endValue = this.end;
        int iC = LogBuilder.combineString((iHashCode2 + (endValue == null ? 0 : endValue.hashCode())) * 31, 31, this.desc);
        String str = this.nextTitle;
        int iHashCode3 = (iC + (str == null ? 0 : str.hashCode())) * 31;
        Long nextStartValue = this.nextStart;
        return iHashCode3 + (nextStartValue != null ? nextStartValue.hashCode() : 0);
    }

    public final String toString() {
        // The output begins with InfoEpg( rather than the class name.
        return "InfoEpg(title=" + this.title + ", start=" + this.start + ", end=" + this.end + ", desc=" + this.desc + ", nextTitle=" + this.nextTitle + ", nextStart=" + this.nextStart + ")";
    }
}
