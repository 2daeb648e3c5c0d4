/*
 * Immutable value that places one stream of a playlist in a favorites folder at a position. All
 * four fields are primitives, so construction needs no null checks. equals and hashCode both use
 * every field, so two entries with the same folder, stream, playlist and position are
 * interchangeable in hashed collections.
 */
package de.melsaren.data.local;

import app.util.LogBuilder;

public final class FavMemberEntity {

    private final long folderId;
    private final long streamId;
    private final long playlistId;
    private final int position;

    public FavMemberEntity(long folderId, long streamId, long playlistId, int position) {
        this.folderId = folderId;
        this.streamId = streamId;
        this.playlistId = playlistId;
        this.position = position;
    }

    public final long getFolderId() {
        return this.folderId;
    }

    public final long getPlaylistId() {
        return this.playlistId;
    }

    public final int getPosition() {
        return this.position;
    }

    public final long getStreamId() {
        return this.streamId;
    }

    @Override
    public final int hashCode() {
        // Starts from folderId's hash times 31, folds in streamId and then playlistId through
        // LogBuilder, and adds the position's hash last.
        return LogBuilder.combineLong(this.playlistId, LogBuilder.combineLong(this.streamId, Long.hashCode(this.folderId) * 31, 31), 31) + Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        // Builds text of the form FavMemberEntity(folderId=..., streamId=..., playlistId=...,
        // position=...) through LogBuilder's builder.
        return LogBuilder.newBuilder(this.folderId, "FavMemberEntity(folderId=", ", streamId=").append(this.streamId)
                .append(", playlistId=").append(this.playlistId).append(", position=").append(this.position)
                .append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof FavMemberEntity)) {
            return false;
        } else {
            FavMemberEntity favMemberEntity = (FavMemberEntity) obj;
            if (!(this.folderId == favMemberEntity.folderId)) {
                return false;
            } else if (!(this.streamId == favMemberEntity.streamId)) {
                return false;
            } else if (!(this.playlistId == favMemberEntity.playlistId)) {
                return false;
            } else {
                // Position is the last test, so the same stream moved to another position in the
                // same folder is a different value.
                return this.position == favMemberEntity.position;
            }
        }
    }
}
