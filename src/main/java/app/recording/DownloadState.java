/*
 * Immutable progress snapshot for one recording: its id and title, a progress value, bytes done
 * out of a total, a queued count and a status string. Value equality lets a state flow tell a
 * changed snapshot from a repeated one, and DownloadController.isDownloading treats status
 * "downloading" as active.
 */
package app.recording;

import app.util.LogBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadState {

    public final long recordingId;
    public final String title;
    public final int progress;
    public final long bytes;
    public final long total;
    public final int queued;
    public final String status;

    /**
     * Only title is checked for null. status is not checked, but hashCode calls status.hashCode(),
     * so a snapshot that is hashed needs a non-null status.
     */
    public DownloadState(long id, String title, int progress, long bytes, long total, int queued, String status) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.recordingId = id;
        this.title = title;
        this.progress = progress;
        this.bytes = bytes;
        this.total = total;
        this.queued = queued;
        this.status = status;
    }

    @Override
    public boolean equals(Object other) {
        // All seven fields must match; title and status go through Intrinsics.areEqual, so two
        // null statuses count as equal.
        if (this == other) return true;
        if (!(other instanceof DownloadState)) return false;
        DownloadState that = (DownloadState) other;
        if (this.recordingId != that.recordingId) return false;
        if (!Intrinsics.areEqual(this.title, that.title)) return false;
        if (this.progress != that.progress) return false;
        if (this.bytes != that.bytes) return false;
        if (this.total != that.total) return false;
        if (this.queued != that.queued) return false;
        if (!Intrinsics.areEqual(this.status, that.status)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The nesting folds the fields in this order: recordingId (times 31), title, progress,
        // bytes, total, queued, each step with multiplier 31. status is added last without a
        // multiplier. Any field added to equals must also be added here.
        return this.status.hashCode() + LogBuilder.combineInt(this.queued, LogBuilder.combineLong(this.total, LogBuilder.combineLong(this.bytes, LogBuilder.combineInt(this.progress, LogBuilder.combineString(Long.hashCode(this.recordingId) * 31, 31, this.title), 31), 31), 31), 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DownloadState(recordingId=");
        sb.append(this.recordingId);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", progress=");
        sb.append(this.progress);
        sb.append(", bytes=");
        sb.append(this.bytes);
        sb.append(", total=");
        sb.append(this.total);
        sb.append(", queued=");
        sb.append(this.queued);
        sb.append(", status=");
        // LogBuilder.finish appends the status and the closing parenthesis and returns the
        // finished string.
        return LogBuilder.finish(sb, this.status, ")");
    }
}
