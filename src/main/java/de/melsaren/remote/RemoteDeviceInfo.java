/*
 * Immutable record of a device's name, model, app version and protocol number. It has value
 * equality, a hash over all four fields and a readable toString.
 */
package de.melsaren.remote;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RemoteDeviceInfo {
   
    private final String name;
   
    private final String model;
   
    private final String appVersion;
   
    private final int protocol;

    /**
     * Stores the arguments unchanged. There are no getters, so the values show up only through
     * equals, hashCode and toString.
     */
    public RemoteDeviceInfo(
        final String name,
        final String model,
        final String appVersion,
        final int protocol) {
        this.name = name;
        this.model = model;
        this.appVersion = appVersion;
        this.protocol = protocol;
    }

    // `protocol` vaut 2 quand le bit 8 est levé dans `mask`.
    public RemoteDeviceInfo(
        final String name,
        final String model,
        final String appVersion,
        final int protocol,
        final int mask,
        final DefaultConstructorMarker marker) {
        // Example: with bit 8 set, a passed protocol of 5 is ignored and 2 is stored; other mask
        // bits have no effect here.
        this(name, model, appVersion, (mask & 8) != 0 ? 2 : protocol);
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof RemoteDeviceInfo)) return false;
        final RemoteDeviceInfo that = (RemoteDeviceInfo) other;
        if (!Objects.equals(this.name, that.name)) return false;
        if (!Objects.equals(this.model, that.model)) return false;
        if (!Objects.equals(this.appVersion, that.appVersion)) return false;
        if (this.protocol != that.protocol) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // All three strings must be non-null, because each is hashed directly with no null guard.
        int result = this.name.hashCode();
        result = 31 * result + this.model.hashCode();
        result = 31 * result + this.appVersion.hashCode();
        result = 31 * result + Integer.hashCode(this.protocol);
        return result;
    }

    @Override
    public final String toString() {
        return "RemoteDeviceInfo(name=" + this.name + ", model=" + this.model + ", appVersion=" + this.appVersion + ", protocol=" + this.protocol + ")";
    }
}
