package de.melsaren.data.local;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable recording value with equality over all eighteen fields.
 */
public final class RecordingEntity {
  private final long id;

  private final String kind;

  private final String title;

  private final String subtitle;

  private final String poster;

  private final String sourceType;

  private final String sourceId;

  private final long seriesId;

  private final long playlistId;

  private final String localUri;

  private final String container;

  private final String status;

  private final int progress;

  private final long bytesDownloaded;

  private final long totalBytes;

  private final long resumeMs;

  private final long createdAt;

  private final String error;

  public RecordingEntity(final long id, final String kind, final String title,
      final String subtitle, final String poster,
      final String sourceType, final String sourceId, final long seriesId,
      final long playlistId, final String localUri, final String container,
      final String status, final int progress, final long bytesDownloaded,
      final long totalBytes, final long resumeMs, final long createdAt, final String error) {
    // kind, title, sourceType, sourceId, localUri, container and status go through Intrinsics.checkNotNullParameter.
    // subtitle, poster and error do not and may be null. hashCode and equals dereference the first
    // group without null checks.
    Intrinsics.checkNotNullParameter(kind, "kind");
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(sourceType, "sourceType");
    Intrinsics.checkNotNullParameter(sourceId, "sourceId");
    Intrinsics.checkNotNullParameter(localUri, "localUri");
    Intrinsics.checkNotNullParameter(container, "container");
    Intrinsics.checkNotNullParameter(status, "status");
    this.id = id;
    this.kind = kind;
    this.title = title;
    this.subtitle = subtitle;
    this.poster = poster;
    this.sourceType = sourceType;
    this.sourceId = sourceId;
    this.seriesId = seriesId;
    this.playlistId = playlistId;
    this.localUri = localUri;
    this.container = container;
    this.status = status;
    this.progress = progress;
    this.bytesDownloaded = bytesDownloaded;
    this.totalBytes = totalBytes;
    this.resumeMs = resumeMs;
    this.createdAt = createdAt;
    this.error = error;
  }

  /**
   * Uses the default value for every argument whose bit is set in {@code defaults}.
   */
  public RecordingEntity(final long id, final String kind, final String title,
      final String subtitle, final String poster, final String sourceType, final String sourceId,
      final long seriesId, final long playlistId, final String localUri, final String container,
      final String status, final int progress, final long bytesDownloaded, final long totalBytes,
      final long resumeMs, final long createdAt, final String error, final int defaults,
      final DefaultConstructorMarker marker) {
    // Bit n stands for parameter n, counted from zero: id is bit 0 and error is bit 17. Only the
    // ten bits tested here have defaults. Bits for kind, title, sourceType, sourceId, playlistId,
    // localUri, container or status change nothing. Example: defaults = 0x10001 gives id 0 and
    // createdAt set to the current time, and keeps every other argument. The createdAt default is
    // read at construction, so two objects built with that bit at different moments are not equal.
    this((defaults & 1) != 0 ? 0L : id, kind, title, (defaults & 8) != 0 ? null : subtitle,
        (defaults & 0x10) != 0 ? null : poster, sourceType, sourceId,
        (defaults & 0x80) != 0 ? 0L : seriesId, playlistId, localUri, container, status,
        (defaults & 0x1000) != 0 ? 0 : progress, (defaults & 0x2000) != 0 ? 0L : bytesDownloaded,
        (defaults & 0x4000) != 0 ? 0L : totalBytes, (defaults & 0x8000) != 0 ? 0L : resumeMs,
        (defaults & 0x10000) != 0 ? System.currentTimeMillis() : createdAt,
        (defaults & 0x20000) != 0 ? null : error);
  }

  public final long getId() {
    return id;
  }

  public final String getKind() {
    return kind;
  }

  public final String getTitle() {
    return title;
  }

  public final String getSubtitle() {
    return subtitle;
  }

  public final String getPoster() {
    return poster;
  }

  public final String getSourceType() {
    return sourceType;
  }

  public final String getSourceId() {
    return sourceId;
  }

  public final long getSeriesId() {
    return seriesId;
  }

  public final long getPlaylistId() {
    return playlistId;
  }

  public final String getLocalUri() {
    return localUri;
  }

  public final String getContainer() {
    return container;
  }

  public final String getStatus() {
    return status;
  }

  public final int getProgress() {
    return progress;
  }

  public final long getBytesDownloaded() {
    return bytesDownloaded;
  }

  public final long getTotalBytes() {
    return totalBytes;
  }

  public final long getResumeMs() {
    return resumeMs;
  }

  public final long getCreatedAt() {
    return createdAt;
  }

  public final String getError() {
    return error;
  }

  @Override
  public final String toString() {
    return "RecordingEntity(id=" + id + ", kind=" + kind + ", title=" + title + ", subtitle=" + subtitle + ", poster=" + poster + ", sourceType=" + sourceType + ", sourceId=" + sourceId + ", seriesId=" + seriesId + ", playlistId=" + playlistId + ", localUri=" + localUri + ", container=" + container + ", status=" + status + ", progress=" + progress + ", bytesDownloaded=" + bytesDownloaded + ", totalBytes=" + totalBytes + ", resumeMs=" + resumeMs + ", createdAt=" + createdAt + ", error=" + error + ")";
  }

  /**
   * Every field is hashed, including progress and the byte counts. A copy taken after a progress
   * update therefore hashes differently from the one before it.
   */
  @Override
  public final int hashCode() {
    int result = Long.hashCode(id);
    result = 31 * result + kind.hashCode();
    result = 31 * result + title.hashCode();
    // A null subtitle, poster or error contributes 0 to the hash.
    result = 31 * result + (subtitle == null ? 0 : subtitle.hashCode());
    result = 31 * result + (poster == null ? 0 : poster.hashCode());
    result = 31 * result + sourceType.hashCode();
    result = 31 * result + sourceId.hashCode();
    result = 31 * result + Long.hashCode(seriesId);
    result = 31 * result + Long.hashCode(playlistId);
    result = 31 * result + localUri.hashCode();
    result = 31 * result + container.hashCode();
    result = 31 * result + status.hashCode();
    result = 31 * result + Integer.hashCode(progress);
    result = 31 * result + Long.hashCode(bytesDownloaded);
    result = 31 * result + Long.hashCode(totalBytes);
    result = 31 * result + Long.hashCode(resumeMs);
    result = 31 * result + Long.hashCode(createdAt);
    result = 31 * result + (error == null ? 0 : error.hashCode());
    return result;
  }

  /**
   * Compares the same fields as hashCode, in declaration order. A nullable string equals another
   * only when both are null or both hold equal text.
   */
  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof RecordingEntity)) {
      return false;
    }
    RecordingEntity that = (RecordingEntity) other;
    if (!(id == that.id)) {
      return false;
    }
    if (!kind.equals(that.kind)) {
      return false;
    }
    if (!title.equals(that.title)) {
      return false;
    }
    if (!(subtitle == null ? that.subtitle == null : subtitle.equals(that.subtitle))) {
      return false;
    }
    if (!(poster == null ? that.poster == null : poster.equals(that.poster))) {
      return false;
    }
    if (!sourceType.equals(that.sourceType)) {
      return false;
    }
    if (!sourceId.equals(that.sourceId)) {
      return false;
    }
    if (!(seriesId == that.seriesId)) {
      return false;
    }
    if (!(playlistId == that.playlistId)) {
      return false;
    }
    if (!localUri.equals(that.localUri)) {
      return false;
    }
    if (!container.equals(that.container)) {
      return false;
    }
    if (!status.equals(that.status)) {
      return false;
    }
    if (!(progress == that.progress)) {
      return false;
    }
    if (!(bytesDownloaded == that.bytesDownloaded)) {
      return false;
    }
    if (!(totalBytes == that.totalBytes)) {
      return false;
    }
    if (!(resumeMs == that.resumeMs)) {
      return false;
    }
    if (!(createdAt == that.createdAt)) {
      return false;
    }
    if (!(error == null ? that.error == null : error.equals(that.error))) {
      return false;
    }
    return true;
  }
}
