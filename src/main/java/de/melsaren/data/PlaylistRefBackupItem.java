/*
 * Refers to a playlist by id, server and username only, leaving out its name and password. Both
 * strings are required non-null, and equality and hashing use all three fields.
 */
package de.melsaren.data;

import app.util.LogBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistRefBackupItem {
    private final long id;
    private final String server;
    private final String username;

    public PlaylistRefBackupItem(long id, String server, String username) {
        Intrinsics.checkNotNullParameter(server, "server");
        Intrinsics.checkNotNullParameter(username, "username");
        this.id = id;
        this.server = server;
        this.username = username;
    }

    public final long getId() {
        return this.id;
    }

    public final String getServer() {
        return this.server;
    }

    public final String getUsername() {
        return this.username;
    }

    @Override
    public final int hashCode() {
        // Hashes id with Long.hashCode times 31, folds in server through combineString, then adds
        // username's hash.
        return this.username.hashCode() + LogBuilder.combineString(Long.hashCode(this.id) * 31, 31, this.server);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaylistRefBackupItem)) {
            return false;
        }
        PlaylistRefBackupItem playlistRefBackupItem = (PlaylistRefBackupItem) obj;
        return this.id == playlistRefBackupItem.id && Intrinsics.areEqual(this.server, playlistRefBackupItem.server) && Intrinsics.areEqual(this.username, playlistRefBackupItem.username);
    }

    @Override
    public final String toString() {
        return "PlaylistRefBackupItem(id=" + this.id + ", server=" + this.server + ", username=" + this.username + ")";
    }
}
