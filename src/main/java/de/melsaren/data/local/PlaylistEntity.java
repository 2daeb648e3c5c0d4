/*
 * Immutable record of one playlist's connection settings (name, server, login, scheme, port, sort
 * order, stream format and an enabled flag) plus a numeric id. The primary constructor rejects
 * null strings. The mask constructor fills defaults for chosen fields before delegating to it, and
 * copy$default builds a changed copy through the same constructor. equals, hashCode and toString
 * all cover the same ten fields.
 */
package de.melsaren.data.local;

import app.util.LogBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistEntity {
    private final long id;
    private final String name;
    private final String server;
    private final String username;
    private final String password;
    private final String scheme;
    private final int port;
    private final int sortOrder;
    private final int streamFormat;
    private final boolean enabled;

    public PlaylistEntity(final long id, final String name, final String server,
                          final String username, final String password,
                          final String scheme, final int port, final int sortOrder,
                          final int streamFormat, final boolean enabled) {
        // checkNotNullParameter throws a NullPointerException naming the parameter when a string
        // is null. The int fields get no range check, so any port, sortOrder or streamFormat is
        // accepted.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(server, "server");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(scheme, "scheme");
        this.id = id;
        this.name = name;
        this.server = server;
        this.username = username;
        this.password = password;
        this.scheme = scheme;
        this.port = port;
        this.sortOrder = sortOrder;
        this.streamFormat = streamFormat;
        this.enabled = enabled;
    }

    // Bits in mask select the default value for the matching parameter.
    public PlaylistEntity(final long id, final String name, final String server, final String username,
                          final String password, final String scheme, final int port, final int sortOrder,
                          final int streamFormat, final boolean enabled, final int mask, final
                          DefaultConstructorMarker marker) {
        // Only bits 1, 32, 64, 128, 256 and 512 are read, so name, server, username and password
        // can never be defaulted. Example: mask 96 (32 + 64) yields scheme "http" and port 80
        // whatever scheme and port were passed, and mask 1 forces id 0. The marker argument is not
        // used.
        this((mask & 1) != 0 ? 0L : id, name, server, username, password, (mask & 32) != 0 ? "http" : scheme,
                (mask & 64) != 0 ? 80 : port, (mask & 128) != 0 ? 0 : sortOrder, (mask & 256) != 0 ? 0 : streamFormat,
                (mask & 512) != 0 ? true : enabled);
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getServer() {
        return this.server;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getScheme() {
        return this.scheme;
    }

    public final int getPort() {
        return this.port;
    }

    public final int getSortOrder() {
        return this.sortOrder;
    }

    public final int getStreamFormat() {
        return this.streamFormat;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    // Bits in mask keep the entity's own value instead of the given one.
    public static PlaylistEntity copy$default(final PlaylistEntity entity, final String name, final String server,
                                              final String username, final String password, final String scheme,
                                              final int port, final int streamFormat, final int mask) {
        // id, sortOrder and enabled always come from the source entity, and name always comes from
        // the argument, because no mask bit is checked for them. Example: mask 380 (4 + 8 + 16 +
        // 32 + 64 + 256) keeps server, username, password, scheme, port and streamFormat, so only
        // the name changes.
        final long newId = entity.id;
        final String newServer = (mask & 4) != 0 ? entity.server : server;
        final String newUsername = (mask & 8) != 0 ? entity.username : username;
        final String newPassword = (mask & 16) != 0 ? entity.password : password;
        final String newScheme = (mask & 32) != 0 ? entity.scheme : scheme;
        final int newPort = (mask & 64) != 0 ? entity.port : port;
        final int newSortOrder = entity.sortOrder;
        final int newStreamFormat = (mask & 256) != 0 ? entity.streamFormat : streamFormat;
        final boolean newEnabled = entity.enabled;
        // The null checks run after the mask has picked each value. A null argument therefore
        // passes when its bit is set, because the entity's value is used, but a null name always
        // throws.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(newServer, "server");
        Intrinsics.checkNotNullParameter(newUsername, "username");
        Intrinsics.checkNotNullParameter(newPassword, "password");
        Intrinsics.checkNotNullParameter(newScheme, "scheme");
        return new PlaylistEntity(newId, name, newServer, newUsername, newPassword, newScheme, newPort, newSortOrder,
                newStreamFormat, newEnabled);
    }

    @Override
    public String toString() {
        final long id = this.id;
        final String name = this.name;
        final String server = this.server;
        final String username = this.username;
        final String password = this.password;
        final String scheme = this.scheme;
        final int port = this.port;
        final int sortOrder = this.sortOrder;
        final int streamFormat = this.streamFormat;
        final boolean enabled = this.enabled;
        // The text is built field by field in declaration order, starting with
        // "PlaylistEntity(id=" and ending with the enabled flag and a closing parenthesis.
        final StringBuilder builder = new StringBuilder("PlaylistEntity(id=");
        builder.append(id);
        builder.append(", name=");
        builder.append(name);
        LogBuilder.appendAll(builder, ", server=", server, ", username=", username);
        LogBuilder.appendAll(builder, ", password=", password, ", scheme=", scheme);
        builder.append(", port=").append(port).append(", sortOrder=").append(sortOrder).append(", streamFormat=").append(streamFormat);
        builder.append(", enabled=").append(enabled).append(")");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        // Starts from the id hash times 31, folds in the other fields in declaration order with
        // multiplier 31, and adds enabled's hash last. It draws on the same ten fields that equals
        // compares.
        int hash = Long.hashCode(this.id) * 31;
        hash = LogBuilder.combineString(hash, 31, this.name);
        hash = LogBuilder.combineString(hash, 31, this.server);
        hash = LogBuilder.combineString(hash, 31, this.username);
        hash = LogBuilder.combineString(hash, 31, this.password);
        hash = LogBuilder.combineString(hash, 31, this.scheme);
        hash = LogBuilder.combineInt(this.port, hash, 31);
        hash = LogBuilder.combineInt(this.sortOrder, hash, 31);
        hash = LogBuilder.combineInt(this.streamFormat, hash, 31);
        return hash + Boolean.hashCode(this.enabled);
    }

    @Override
public boolean equals(Object other) {
       if (this == other) {
          return true;
       } else if (!(other instanceof PlaylistEntity)) {
          return false;
       } else {
          PlaylistEntity entity = (PlaylistEntity)other;
          // Fields are compared in declaration order and the first mismatch returns false.
          // Intrinsics.areEqual compares the strings with equals and treats two nulls as equal.
          if (this.id != entity.id) {
             return false;
          } else if (!Intrinsics.areEqual(this.name, entity.name)) {
             return false;
          } else if (!Intrinsics.areEqual(this.server, entity.server)) {
             return false;
          } else if (!Intrinsics.areEqual(this.username, entity.username)) {
             return false;
          } else if (!Intrinsics.areEqual(this.password, entity.password)) {
             return false;
          } else if (!Intrinsics.areEqual(this.scheme, entity.scheme)) {
             return false;
          } else if (this.port != entity.port) {
             return false;
          } else if (this.sortOrder != entity.sortOrder) {
             return false;
          } else if (this.streamFormat != entity.streamFormat) {
             return false;
          } else {
             return this.enabled == entity.enabled;
          }
       }
    }
}
