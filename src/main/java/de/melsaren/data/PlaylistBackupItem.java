/*
 * Value object for one playlist account in a backup: name, server, username, password, scheme,
 * port and id. Five string fields are required non-null. The mask constructor supplies defaults
 * only for scheme, port and id. equals and hashCode cover all seven fields, so two copies of the
 * same account with different ids are unequal.
 */
package de.melsaren.data;

import app.util.LogBuilder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistBackupItem {
    private final long id;
    private final String name;
    private final String password;
    private final int port;
    private final String scheme;
    private final String server;
    private final String username;

    public PlaylistBackupItem(String name, String server, String username, String password, String scheme, int port, long id) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(server, "server");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(scheme, "scheme");
        this.name = name;
        this.server = server;
        this.username = username;
        this.password = password;
        this.scheme = scheme;
        this.port = port;
        this.id = id;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPassword() {
        return this.password;
    }

    public final int getPort() {
        return this.port;
    }

    public final String getScheme() {
        return this.scheme;
    }

    public final String getServer() {
        return this.server;
    }

    public final String getUsername() {
        return this.username;
    }

    @Override
    public final int hashCode() {
        // Chains name, server, username, password and scheme through combineString, then port
        // through combineInt, with a factor of 31 at each step.
        int partial = LogBuilder.combineInt(this.port, LogBuilder.combineString(LogBuilder.combineString(LogBuilder.combineString(LogBuilder.combineString(this.name.hashCode() * 31, 31, this.server), 31, this.username), 31, this.password), 31, this.scheme), 31);
        long id = this.id;
        // Adds id's high and low 32 bits XORed together. For example, id 4294967298 (2^32 + 2)
        // contributes 2 XOR 1 = 3.
        return ((int) (id ^ (id >>> 32))) + partial;
    }

    @Override
    public final String toString() {
        String name = this.name;
        String server = this.server;
        String username = this.username;
        String password = this.password;
        String scheme = this.scheme;
        int port = this.port;
        long id = this.id;
        // Lists the fields in constructor order, ending with port and id.
        StringBuilder builder = LogBuilder.newBuilder("PlaylistBackupItem(name=", name, ", server=", server, ", username=");
        LogBuilder.appendAll(builder, username, ", password=", password, ", scheme=");
        builder.append(scheme);
        builder.append(", port=");
        builder.append(port);
        builder.append(", id=");
        builder.append(id);
        builder.append(")");
        return builder.toString();
    }

    public PlaylistBackupItem(String name, String server, String username, String password, String scheme, int port, long id, int mask, DefaultConstructorMarker marker) {
        // Mask bit 16 sets scheme to "http", bit 32 sets port to 80 and bit 64 sets id to 0,
        // replacing whatever was passed. With mask 48, scheme becomes http and port 80 while the
        // given id is kept. Name, server, username and password are always taken as passed, and
        // marker is never read.
        this(name, server, username, password, (mask & 16) != 0 ? "http" : scheme, (mask & 32) != 0 ? 80 : port, (mask & 64) != 0 ? 0L : id);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaylistBackupItem)) {
            return false;
        }
        PlaylistBackupItem playlistBackupItem = (PlaylistBackupItem) obj;
        // Strings are compared first, then port and id. Any single differing field, including id,
        // makes the items unequal.
        return Intrinsics.areEqual(this.name, playlistBackupItem.name) && Intrinsics.areEqual(this.server, playlistBackupItem.server) && Intrinsics.areEqual(this.username, playlistBackupItem.username) && Intrinsics.areEqual(this.password, playlistBackupItem.password) && Intrinsics.areEqual(this.scheme, playlistBackupItem.scheme) && this.port == playlistBackupItem.port && this.id == playlistBackupItem.id;
    }
}
