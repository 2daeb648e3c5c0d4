/*
 * Holds one immutable row that places a category at a position for a module type within a
 * playlist. Equality and hashing cover all four fields, so the same category at two different
 * positions gives two unequal values.
 */
package de.melsaren.data.local;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryOrderEntity {
  private final String moduleType;

  private final long playlistId;

  private final String categoryId;

  private final int position;

  public CategoryOrderEntity(String moduleType, long playlistId, String categoryId,
                             int position) {
    this.moduleType = moduleType;
    this.playlistId = playlistId;
    this.categoryId = categoryId;
    this.position = position;
  }

  public final String getModuleType() {
    return moduleType;
  }

  public final long getPlaylistId() {
    return playlistId;
  }

  public final String getCategoryId() {
    return categoryId;
  }

  public final int getPosition() {
    return position;
  }

  @Override
  public final int hashCode() {
    // moduleType.hashCode() and categoryId.hashCode() are called without a null check, so a null
    // in either field throws NullPointerException here.
    int result = moduleType.hashCode();
    result = result * 31 + Long.hashCode(playlistId);
    result = result * 31 + categoryId.hashCode();
    // Each step multiplies the running value by 31 and adds the next field's hash, in declaration
    // order; int overflow wraps silently.
    return result * 31 + Integer.hashCode(position);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CategoryOrderEntity)) {
      return false;
    }
    CategoryOrderEntity entity = (CategoryOrderEntity) o;
    // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
    // argument.
    if (!Intrinsics.areEqual(moduleType, entity.moduleType)) {
      return false;
    }
    if (playlistId != entity.playlistId) {
      return false;
    }
    if (!Intrinsics.areEqual(categoryId, entity.categoryId)) {
      return false;
    }
    return position == entity.position;
  }

  @Override
  public final String toString() {
    return "CategoryOrderEntity(moduleType=" + moduleType + ", playlistId=" + playlistId + ", categoryId="
        + categoryId + ", position=" + position + ")";
  }
}
