/*
 * Immutable value for one live category: its id, owning playlist id, name and sort index, with
 * equality, hashing and a text form that all use the four fields.
 */
package de.melsaren.data.local;

import app.util.LogBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class LiveCategoryEntity {
  private final String categoryId;

  private final String name;

  private final int sortIndex;

  private final long playlistId;

  public LiveCategoryEntity(final String categoryId, final long playlistId, final String name,
      final int sortIndex) {
    // checkNotNullParameter throws on a null categoryId or name, so those getters never return
    // null. Note that the constructor order is categoryId, playlistId, name, sortIndex.
    Intrinsics.checkNotNullParameter(categoryId, "categoryId");
    Intrinsics.checkNotNullParameter(name, "name");
    this.categoryId = categoryId;
    this.playlistId = playlistId;
    this.name = name;
    this.sortIndex = sortIndex;
  }

  public final String getCategoryId() {
    return this.categoryId;
  }

  public final String getName() {
    return this.name;
  }

  public final long getPlaylistId() {
    return this.playlistId;
  }

  public final int getSortIndex() {
    return this.sortIndex;
  }

  @Override
  public final int hashCode() {
    // Folds categoryId's hash, playlistId and name through the LogBuilder helpers with factor 31,
    // then adds sortIndex's hash, so each field that equals compares feeds the result.
    return Integer.hashCode(this.sortIndex) + LogBuilder.combineString(LogBuilder.combineLong(this.playlistId, this.categoryId.hashCode() * 31, 31), 31, this.name);
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof LiveCategoryEntity)) {
      return false;
    }
    final LiveCategoryEntity _other = (LiveCategoryEntity) other;
    // Fields are compared in the same order the hash uses them; any new field must go into both
    // methods so that equal objects still hash equally.
    if (!Intrinsics.areEqual(this.categoryId, _other.categoryId)) {
      return false;
    }
    if (this.playlistId != _other.playlistId) {
      return false;
    }
    if (!Intrinsics.areEqual(this.name, _other.name)) {
      return false;
    }
    return this.sortIndex == _other.sortIndex;
  }

  @Override
  public final String toString() {
    return "LiveCategoryEntity(categoryId=" + this.categoryId + ", playlistId=" + this.playlistId + ", name=" + this.name + ", sortIndex=" + this.sortIndex + ")";
  }
}
