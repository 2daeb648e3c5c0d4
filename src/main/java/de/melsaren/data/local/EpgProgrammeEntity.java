/*
 * Holds one guide programme of a stream: row id, stream id, start and stop times, title and
 * description. A second constructor can replace only the id with 0 and passes the other fields
 * through unchanged. equals and hashCode cover all six fields.
 */
package de.melsaren.data.local;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EpgProgrammeEntity {
  private final long id;

  private final long streamId;

  private final long start;

  private final long stop;

  private final String title;

  private final String desc;

  public EpgProgrammeEntity(long id, long streamId, long start, long stop, String title,
                            String desc) {
    // No check here relates start to stop, so the order of these values rests entirely on the
    // caller.
    this.id = id;
    this.streamId = streamId;
    this.start = start;
    this.stop = stop;
    this.title = title;
    this.desc = desc;
  }

  // Default-arguments constructor: bit 0 of mask makes the id default to 0.
  public EpgProgrammeEntity(long id, long streamId, long start, long stop, String title,
                            String desc, int mask, DefaultConstructorMarker marker) {
    // With id 42, mask 1 gives id 0 and mask 0 keeps 42; higher bits have no effect.
    this((mask & 1) != 0 ? 0L : id, streamId, start, stop, title, desc);
  }

  public final String getDesc() {
    return desc;
  }

  public final long getId() {
    return id;
  }

  public final long getStart() {
    return start;
  }

  public final long getStop() {
    return stop;
  }

  public final long getStreamId() {
    return streamId;
  }

  public final String getTitle() {
    return title;
  }

  @Override
  public final int hashCode() {
    int result = Long.hashCode(id);
    result = result * 31 + Long.hashCode(streamId);
    result = result * 31 + Long.hashCode(start);
    result = result * 31 + Long.hashCode(stop);
    // title and desc are hashed without null checks, so both must be non-null.
    result = result * 31 + title.hashCode();
    return result * 31 + desc.hashCode();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof EpgProgrammeEntity)) {
      return false;
    }
    EpgProgrammeEntity entity = (EpgProgrammeEntity) o;
    // id is compared first, so two programmes built with the default id 0 are equal only if every
    // other field matches too.
    if (id != entity.id) {
      return false;
    }
    if (streamId != entity.streamId) {
      return false;
    }
    if (start != entity.start) {
      return false;
    }
    if (stop != entity.stop) {
      return false;
    }
    if (!Intrinsics.areEqual(title, entity.title)) {
      return false;
    }
    if (!Intrinsics.areEqual(desc, entity.desc)) {
      return false;
    }
    return true;
  }

  @Override
  public final String toString() {
    return "EpgProgrammeEntity(id=" + id + ", streamId=" + streamId + ", start=" + start + ", stop="
        + stop + ", title=" + title + ", desc=" + desc + ")";
  }
}
