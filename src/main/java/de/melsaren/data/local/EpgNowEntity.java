/*
 * Holds a stream's current guide entry: optional start and stop times, a title and the time the
 * entry was refreshed. All five fields take part in equals and hashCode, so refreshing only
 * updatedAt gives an unequal value.
 */
package de.melsaren.data.local;

import kotlin.jvm.internal.Intrinsics;

public final class EpgNowEntity {
  private final long streamId;

  /**
   * nowStart and nowStop are boxed so either can be absent; a null hashes as 0 and equals only
   * another null.
   */
  private final Long nowStart;

  private final Long nowStop;

  private final String nowTitle;

  /**
   * Because updatedAt is part of equality, two entries for the same programme fetched at different
   * times are unequal.
   */
  private final long updatedAt;

  public EpgNowEntity(long streamId, Long nowStart, Long nowStop,
                      String nowTitle, long updatedAt) {
    this.streamId = streamId;
    this.nowStart = nowStart;
    this.nowStop = nowStop;
    this.nowTitle = nowTitle;
    this.updatedAt = updatedAt;
  }

  public final long getStreamId() {
    return streamId;
  }

  public final Long getNowStart() {
    return nowStart;
  }

  public final Long getNowStop() {
    return nowStop;
  }

  public final String getNowTitle() {
    return nowTitle;
  }

  public final long getUpdatedAt() {
    return updatedAt;
  }

  @Override
  public final int hashCode() {
    int result = Long.hashCode(streamId);
    result = result * 31 + (nowStart == null ? 0 : nowStart.hashCode());
    result = result * 31 + (nowStop == null ? 0 : nowStop.hashCode());
    // nowTitle is hashed without a null check, so a null title throws NullPointerException here.
    result = result * 31 + nowTitle.hashCode();
    return result * 31 + Long.hashCode(updatedAt);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof EpgNowEntity)) {
      return false;
    }
    EpgNowEntity entity = (EpgNowEntity) o;
    if (streamId != entity.streamId) {
      return false;
    }
    // Intrinsics.areEqual compares the boxed Long values, not their references.
    if (!Intrinsics.areEqual(nowStart, entity.nowStart)) {
      return false;
    }
    if (!Intrinsics.areEqual(nowStop, entity.nowStop)) {
      return false;
    }
    if (!Intrinsics.areEqual(nowTitle, entity.nowTitle)) {
      return false;
    }
    return updatedAt == entity.updatedAt;
  }

  @Override
  public final String toString() {
    return "EpgNowEntity(streamId=" + streamId + ", nowStart=" + nowStart + ", nowStop=" + nowStop
        + ", nowTitle=" + nowTitle + ", updatedAt=" + updatedAt + ")";
  }
}
