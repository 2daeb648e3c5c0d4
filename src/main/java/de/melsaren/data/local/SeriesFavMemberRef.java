/*
 * Holds an immutable pair of series id and playlist id with value equality, so two refs to the
 * same series in the same playlist compare equal and hash alike.
 */
package de.melsaren.data.local;

import app.util.LogBuilder;

public final class SeriesFavMemberRef {
    private final long playlistId;
    private final long seriesId;

    /**
     * Arguments come series id first, playlist id second; swapping them still compiles because
     * both are long.
     */
    public SeriesFavMemberRef(long seriesId, long playlistId) {
        this.seriesId = seriesId;
        this.playlistId = playlistId;
    }

    public final long getPlaylistId() {
        return this.playlistId;
    }

    public final long getSeriesId() {
        return this.seriesId;
    }

    public String toString() {
        return LogBuilder.newBuilder(this.seriesId, "SeriesFavMemberRef(seriesId=", ", playlistId=")
                .append(this.playlistId)
                .append(")")
                .toString();
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof SeriesFavMemberRef)) {
                return false;
            }
            SeriesFavMemberRef that = (SeriesFavMemberRef) other;
            if (this.seriesId != that.seriesId) {
                return false;
            }
            return this.playlistId == that.playlistId;
        }
        return true;
    }

    public int hashCode() {
        // Example: seriesId 2 and playlistId 5 give 2*31 + 5 = 67, since Long.hashCode of a small
        // non-negative value is that value.
        return Long.hashCode(this.playlistId) + (Long.hashCode(this.seriesId) * 31);
    }
}
