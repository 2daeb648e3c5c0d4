/*
 * Immutable value object for a series category within a playlist: its string id, owning
 * playlistId, display name and sortIndex. The constructor rejects a null categoryId or name.
 * equals and hashCode cover all four fields, so the same category with a different sortIndex is a
 * different value. getId returns the same string as getCategoryId.
 */
package de.melsaren.data.local;

import kotlin.jvm.internal.Intrinsics;

public final class SeriesCategoryEntity {
  private final String categoryId;

  private final long playlistId;

  private final String name;

  private final int sortIndex;

  public SeriesCategoryEntity(final String categoryId, final long playlistId,
      final String name, final int sortIndex) {
    // Throws as soon as a required string is null; playlistId and sortIndex are primitives and
    // need no check.
    Intrinsics.checkNotNullParameter(categoryId, "categoryId");
    Intrinsics.checkNotNullParameter(name, "name");
    this.categoryId = categoryId;
    this.playlistId = playlistId;
    this.name = name;
    this.sortIndex = sortIndex;
  }

  public final String getCategoryId() {
    return categoryId;
  }

  public final long getPlaylistId() {
    return playlistId;
  }

  public final String getName() {
    return name;
  }

  public final int getSortIndex() {
    return sortIndex;
  }

  @Override
  public final String toString() {
    return "SeriesCategoryEntity(categoryId=" + categoryId + ", playlistId=" + playlistId + ", name=" + name + ", sortIndex=" + sortIndex + ")";
  }

  @Override
  public final int hashCode() {
    // Hash built in declaration order with multiplier 31, consistent with equals.
    int result = categoryId.hashCode();
    result = 31 * result + Long.hashCode(playlistId);
    result = 31 * result + name.hashCode();
    result = 31 * result + Integer.hashCode(sortIndex);
    return result;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SeriesCategoryEntity)) {
      return false;
    }
    SeriesCategoryEntity that = (SeriesCategoryEntity) other;
    if (!categoryId.equals(that.categoryId)) {
      return false;
    }
    if (!(playlistId == that.playlistId)) {
      return false;
    }
    if (!name.equals(that.name)) {
      return false;
    }
    if (!(sortIndex == that.sortIndex)) {
      return false;
    }
    return true;
  }
  // Members the j3 partition's callers use
  /** The category id under the name SeriesLoader2 reads (cache key, selected-category check). */
  public final String getId() {
    return categoryId;
  }
}
