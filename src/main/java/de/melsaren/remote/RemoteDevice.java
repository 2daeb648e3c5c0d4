/*
 * Immutable address of one discovered device: a display name, a host string and a port. It is
 * compared and hashed on all three, so it works as a value key.
 */
package de.melsaren.remote;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class RemoteDevice {
   
    private final String name;
   
    private final String host;
   
    private final int port;

    /**
     * Nothing is validated here; RemoteClient uses host and port as given when it builds its URL.
     */
    public RemoteDevice(final String name, final String host, final int port) {
        this.name = name;
        this.host = host;
        this.port = port;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof RemoteDevice)) return false;
        final RemoteDevice that = (RemoteDevice) other;
        if (!Objects.equals(this.name, that.name)) return false;
        if (!Objects.equals(this.host, that.host)) return false;
        if (this.port != that.port) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Both name and host must be non-null, because each is hashed without a guard.
        int result = this.name.hashCode();
        result = 31 * result + this.host.hashCode();
        // Integer.hashCode returns the port itself, so port 9000 adds 9000 after the earlier terms
        // are multiplied by 31.
        result = 31 * result + Integer.hashCode(this.port);
        return result;
    }

    @Override
    public final String toString() {
        return "RemoteDevice(name=" + this.name + ", host=" + this.host + ", port=" + this.port + ")";
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @NotNull
    public final String getHost() {
        return this.host;
    }

    public final int getPort() {
        return this.port;
    }
}
