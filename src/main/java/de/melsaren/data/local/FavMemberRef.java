/*
 * Immutable pair of a stream id and a playlist id with value equality. Two refs to the same stream
 * in the same playlist compare equal and hash alike, so they work as map keys and set elements.
 */
package de.melsaren.data.local;

import app.util.LogBuilder;

public final class FavMemberRef {
    private final long playlistId;
    private final long streamId;

    @Override
    public final String toString() {
        return LogBuilder.newBuilder(this.streamId, "FavMemberRef(streamId=", ", playlistId=").append(this.playlistId).append(")").toString();
    }

    /**
     * The first argument is the stream id and the second the playlist id.
     */
    public FavMemberRef(long streamId, long playlistId2) {
        this.streamId = streamId;
        this.playlistId = playlistId2;
    }

    public final long getPlaylistId() {
        return this.playlistId;
    }

    public final long getStreamId() {
        return this.streamId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FavMemberRef)) {
            return false;
        }
        FavMemberRef favMemberRef = (FavMemberRef) other;
        // Both ids must match; the same stream id under a different playlist is a different ref.
        return this.streamId == favMemberRef.streamId && this.playlistId == favMemberRef.playlistId;
    }

    @Override
    public final int hashCode() {
        // For example, streamId 5 and playlistId 2 give 5*31+2 = 157, because Long.hashCode of a
        // small non-negative long is the value itself.
        return (Long.hashCode(this.streamId) * 31) + Long.hashCode(this.playlistId);
    }
}
