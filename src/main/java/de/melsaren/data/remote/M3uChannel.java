/*
 * Holds one playlist channel: a name and a url that must be present, plus an optional logo, group
 * and tvgId. All fields are final and set by the single constructor. equals, hashCode and toString
 * cover the five fields in the same order.
 */
package de.melsaren.data.remote;

import app.util.LogBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class M3uChannel {
    private final String group;
    private final String logo;
    private final String name;
    private final String tvgId;
    private final String url;

    public M3uChannel(String name, String url, String logo, String group, String tvgId) {
        // checkNotNullParameter throws when name or url is null. That guarantee is what lets
        // hashCode call name.hashCode() without a null guard.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(url, "url");
        this.name = name;
        this.url = url;
        this.logo = logo;
        this.group = group;
        this.tvgId = tvgId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof M3uChannel)) {
            return false;
        }
        M3uChannel m3uChannel = (M3uChannel) obj;
        return Intrinsics.areEqual(this.name, m3uChannel.name) && Intrinsics.areEqual(this.url, m3uChannel.url) && Intrinsics.areEqual(this.logo, m3uChannel.logo) && Intrinsics.areEqual(this.group, m3uChannel.group) && Intrinsics.areEqual(this.tvgId, m3uChannel.tvgId);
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

    public final String getUrl() {
        return this.url;
    }

    @Override
    public final int hashCode() {
        // name seeds the hash, and url is folded in through LogBuilder.combineString with
        // multiplier 31. Each optional string that follows adds 0 when it is null.
        int withUrl = LogBuilder.combineString(this.name.hashCode() * 31, 31, this.url);
        String logo = this.logo;
        int withLogo = (withUrl + (logo == null ? 0 : logo.hashCode())) * 31;
        String group = this.group;
        int withGroup = (withLogo + (group == null ? 0 : group.hashCode())) * 31;
        String tvgId = this.tvgId;
        return withGroup + (tvgId != null ? tvgId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String name = this.name;
        String url = this.url;
        String logo = this.logo;
        String group = this.group;
        String tvgId = this.tvgId;
        // The labels and values go to the LogBuilder helpers in field order, and the text ends
        // with ")".
        StringBuilder builder = LogBuilder.newBuilder("M3uChannel(name=", name, ", url=", url, ", logo=");
        LogBuilder.appendAll(builder, logo, ", group=", group, ", tvgId=");
        return LogBuilder.finish(builder, tvgId, ")");
    }
}
