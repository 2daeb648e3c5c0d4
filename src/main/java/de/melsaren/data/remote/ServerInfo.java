/*
 * Holds five string values describing a server: url, port, HTTPS port, protocol and time zone,
 * with Gson mapping the two snake_case keys through @SerializedName. The class has no getters, so
 * within it only equals, hashCode and toString read the fields, and all three use constructor
 * order url, port, httpsPort, serverProtocol, timezone rather than declaration order.
 */
package de.melsaren.data.remote;

import app.util.LogBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ServerInfo {

    @SerializedName("https_port")
    private final String httpsPort;

    @SerializedName("server_protocol")
    private final String serverProtocol;
    private final String timezone;
    private final String url;
    private final String port;

    public ServerInfo() {
        // Mask 31 is binary 11111, one bit for each of the five fields, so all start as null.
        this(null, null, null, null, null, 31, null);
    }

    /**
     * The same 31-multiplier chain as the other records, a null counting as 0; its field order
     * must stay in step with equals.
     */
    public int hashCode() {
        int result = (this.url == null ? 0 : this.url.hashCode()) * 31;
        result = (result + (this.port == null ? 0 : this.port.hashCode())) * 31;
        result = (result + (this.httpsPort == null ? 0 : this.httpsPort.hashCode())) * 31;
        result = (result + (this.serverProtocol == null ? 0 : this.serverProtocol.hashCode())) * 31;
        return result + (this.timezone == null ? 0 : this.timezone.hashCode());
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerInfo)) {
            return false;
        }
        ServerInfo serverInfo = (ServerInfo) obj;
        return Intrinsics.areEqual(this.url, serverInfo.url) && Intrinsics.areEqual(this.port, serverInfo.port) && Intrinsics.areEqual(this.httpsPort, serverInfo.httpsPort) && Intrinsics.areEqual(this.serverProtocol, serverInfo.serverProtocol) && Intrinsics.areEqual(this.timezone, serverInfo.timezone);
    }

    public String toString() {
        String url = this.url;
        String port = this.port;
        String httpsPort = this.httpsPort;
        String serverProtocol = this.serverProtocol;
        String timezone = this.timezone;
        StringBuilder builder = LogBuilder.newBuilder("ServerInfo(url=", url, ", port=", port, ", httpsPort=");
        LogBuilder.appendAll(builder, httpsPort, ", serverProtocol=", serverProtocol, ", timezone=");
        return LogBuilder.finish(builder, timezone, ")");
    }

    public ServerInfo(String url, String port, String httpsPort, String serverProtocol, String timezone) {
        this.url = url;
        this.port = port;
        this.httpsPort = httpsPort;
        this.serverProtocol = serverProtocol;
        this.timezone = timezone;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public ServerInfo(String url, String port, String httpsPort, String serverProtocol, String timezone, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : url, (mask & 2) != 0 ? null : port, (mask & 4) != 0 ? null : httpsPort, (mask & 8) != 0 ? null : serverProtocol, (mask & 16) != 0 ? null : timezone);
    }
}
