/*
 * Connection data for an Xtream-Codes server: host, login, scheme and port, with value equality
 * and a base-URL builder. Instances come from the full constructor, from the mask constructor that
 * defaults scheme and port, or from fromEntity, which reads a stored playlist. The full
 * constructor rejects null strings but accepts blank ones, so isValid is the check for usable
 * content.
 */
package de.melsaren.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Verbindungs-Daten für einen Xtream-Codes-Server. Aus einer URL wie
 *   `http://host:port/get.php?username=U&password=P&type=m3u_plus`
 * extrahierbar. Wird via `parseCredentials(raw)` erzeugt; `null`, wenn der String
 * keine vollständigen Credentials trägt.
 */
public final class XtreamCredentials {
    public static final XtreamCredentialsCompanion Companion = new XtreamCredentialsCompanion(null);
    private final String host;
    private final String username;
    private final String password;
    private final String scheme;
    /**
     * Not range-checked; toUrl prints whatever value is stored.
     */
    private final int port;

    public XtreamCredentials(String host, String username, String password, String scheme, int port) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(scheme, "scheme");
        this.host = host;
        this.username = username;
        this.password = password;
        this.scheme = scheme;
        this.port = port;
    }

    /** Server-Base-URL (z.B. `http://host:port`). Port wird nur dann mitgeschrieben, wenn er vom Scheme-Default abweicht. */
    public final String toUrl() {
        return Intrinsics.areEqual(scheme, "http") && port == 80 || Intrinsics.areEqual(scheme, "https") && port == 443
                ? scheme + "://" + host : scheme + "://" + host + ":" + port;
    }

    public final String getHost() {
        return host;
    }

    public final String getPassword() {
        return password;
    }

    public final int getPort() {
        return port;
    }

    public final String getScheme() {
        return scheme;
    }

    public final String getUsername() {
        return username;
    }

    public final boolean isValid() {
        // Only host, username and password are checked, so scheme and port never make an instance
        // invalid; a whitespace-only username counts as blank.
        return !StringsKt.isBlank(host) && !StringsKt.isBlank(username) && !StringsKt.isBlank(password);
    }

    @Override
    public final int hashCode() {
        int result = (host.hashCode() * 31 + username.hashCode()) * 31;
        result = (result + password.hashCode()) * 31;
        result = (result + scheme.hashCode()) * 31;
        return Integer.hashCode(port) + result;
    }

    @Override
    public final String toString() {
        return "XtreamCredentials(host=" + host + ", username=" + username + ", password=" + password
                + ", scheme=" + scheme + ", port=" + port + ")";
    }

    public XtreamCredentials(String host, String username, String password, String scheme, int port, int mask,
            DefaultConstructorMarker marker) {
        // Bits 8 and 0x10 default scheme to http and port to 80; host, username and password have
        // no default bits and are always passed through.
        this(host, username, password, (mask & 8) != 0 ? "http" : scheme, (mask & 0x10) != 0 ? 80 : port);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof XtreamCredentials)) {
            return false;
        }
        XtreamCredentials other = (XtreamCredentials) o;
        if (!Intrinsics.areEqual(host, other.host)) {
            return false;
        }
        if (!Intrinsics.areEqual(username, other.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(password, other.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(scheme, other.scheme)) {
            return false;
        }
        // All five fields must match, so the same server on another port or scheme is a different
        // credential.
        return port == other.port;
    }

    /** The credentials of a stored playlist, under the name the Kotlin callers use (see XtreamCredentialsCompanion). */
    public static XtreamCredentials fromEntity(de.melsaren.data.local.PlaylistEntity p) {
        // Delegates to the companion, which uses the stored playlist's server as host.
        return XtreamCredentialsCompanion.fromEntity(p);
    }
}
