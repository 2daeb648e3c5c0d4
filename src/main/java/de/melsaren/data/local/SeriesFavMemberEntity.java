/*
 * Immutable value object linking a series to a favourites folder within a playlist, with an int
 * position. All four fields are primitives, so no null checks are needed. equals and hashCode both
 * use all four fields, so the same series at another position is an unequal value.
 */
package de.melsaren.data.local;

public final class SeriesFavMemberEntity {
  private final long folderId;

  private final long seriesId;

  private final long playlistId;

  private final int position;

  public SeriesFavMemberEntity(final long folderId, final long seriesId, final long playlistId,
      final int position) {
    this.folderId = folderId;
    this.seriesId = seriesId;
    this.playlistId = playlistId;
    this.position = position;
  }

  public final long getFolderId() {
    return folderId;
  }

  public final long getSeriesId() {
    return seriesId;
  }

  public final long getPlaylistId() {
    return playlistId;
  }

  public final int getPosition() {
    return position;
  }

  @Override
  public final String toString() {
    return "SeriesFavMemberEntity(folderId=" + folderId + ", seriesId=" + seriesId + ", playlistId=" + playlistId + ", position=" + position + ")";
  }

  @Override
  public final int hashCode() {
    // Hash built in declaration order with multiplier 31; Long.hashCode folds each 64-bit value
    // into 32 bits.
    int result = Long.hashCode(folderId);
    result = 31 * result + Long.hashCode(seriesId);
    result = 31 * result + Long.hashCode(playlistId);
    result = 31 * result + Integer.hashCode(position);
    return result;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SeriesFavMemberEntity)) {
      return false;
    }
    SeriesFavMemberEntity that = (SeriesFavMemberEntity) other;
    // Fields are compared in the same order as in hashCode, and the first mismatch returns false.
    if (!(folderId == that.folderId)) {
      return false;
    }
    if (!(seriesId == that.seriesId)) {
      return false;
    }
    if (!(playlistId == that.playlistId)) {
      return false;
    }
    if (!(position == that.position)) {
      return false;
    }
    return true;
  }
}
