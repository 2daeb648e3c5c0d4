/*
 * Holds a channel's name, logo, group and tvgId without a url, and only the name must be non-null.
 * Because every field is final, withGroup changes the group by building a new instance. equals,
 * hashCode and toString span all four fields.
 */
package de.melsaren.data.remote;

import app.util.LogBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class PendingChannel {
    private final String group;
    private final String logo;
    private final String name;
    private final String tvgId;

    public PendingChannel(String name, String logo, String group, String tvgId) {
        // Rejecting a null name here is what allows hashCode to use name.hashCode() directly.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.logo = logo;
        this.group = group;
        this.tvgId = tvgId;
    }

    // Returns a copy of the given channel with only the group replaced.
    public static PendingChannel withGroup(PendingChannel pendingChannel, String group) {
        String name = pendingChannel.name;
        String logo = pendingChannel.logo;
        String tvgId = pendingChannel.tvgId;
        Intrinsics.checkNotNullParameter(name, "name");
        return new PendingChannel(name, logo, group, tvgId);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingChannel)) {
            return false;
        }
        PendingChannel pendingChannel = (PendingChannel) obj;
        return Intrinsics.areEqual(this.name, pendingChannel.name) && Intrinsics.areEqual(this.logo, pendingChannel.logo) && Intrinsics.areEqual(this.group, pendingChannel.group) && Intrinsics.areEqual(this.tvgId, pendingChannel.tvgId);
    }

    public final String getGroup() {
        return this.group;
    }

    public final String getLogo() {
        return this.logo;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTvgId() {
        return this.tvgId;
    }

    @Override
    public final int hashCode() {
        // name needs no null guard because the constructor rejects null. The three optional fields
        // add 0 when null.
        int withName = this.name.hashCode() * 31;
        String logo = this.logo;
        int withLogo = (withName + (logo == null ? 0 : logo.hashCode())) * 31;
        String group = this.group;
        int withGroup = (withLogo + (group == null ? 0 : group.hashCode())) * 31;
        String tvgId = this.tvgId;
        return withGroup + (tvgId != null ? tvgId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String name = this.name;
        String logo = this.logo;
        String group = this.group;
        String tvgId = this.tvgId;
        // The text starts with "Pending(" rather than the class name, so log output shows that
        // prefix.
        StringBuilder builder = LogBuilder.newBuilder("Pending(name=", name, ", logo=", logo, ", group=");
        builder.append(group);
        builder.append(", tvgId=");
        builder.append(tvgId);
        builder.append(")");
        return builder.toString();
    }
}
