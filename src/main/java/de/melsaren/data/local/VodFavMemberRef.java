/*
 * Immutable pair of a stream id and a playlist id, with value equality over both fields.
 */
package de.melsaren.data.local;

import app.util.LogBuilder;

public final class VodFavMemberRef {
    private final long playlistId;
    private final long streamId;

    /**
     * Takes streamId first and playlistId second, the reverse of the field declaration order, so
     * callers must pass them in this order.
     */
    public VodFavMemberRef(final long streamId, final long playlistId) {
        this.streamId = streamId;
        this.playlistId = playlistId;
    }

    public final long getPlaylistId() {
        return this.playlistId;
    }

    public final long getStreamId() {
        return this.streamId;
    }

    @Override
public String toString() {
       long streamId = this.streamId;
       long playlistId = this.playlistId;
       StringBuilder builder = LogBuilder.newBuilder(streamId, "VodFavMemberRef(streamId=", ", playlistId=");
       return builder.append(playlistId).append(")").toString();
    }

    @Override
public boolean equals(Object other) {
       if (this == other) {
          return true;
       } else if (!(other instanceof VodFavMemberRef)) {
          return false;
       } else {
          VodFavMemberRef ref = (VodFavMemberRef)other;
          if (this.streamId != ref.streamId) {
             return false;
          } else {
             return this.playlistId == ref.playlistId;
          }
       }
    }

    @Override
public int hashCode() {
       // Example: streamId 1 and playlistId 2 give Long.hashCode(1) * 31 + Long.hashCode(2) = 31 +
       // 2 = 33. Refs that are equal by equals always hash alike.
       int hash = Long.hashCode(this.streamId);
       return hash * 31 + Long.hashCode(this.playlistId);
    }
}
