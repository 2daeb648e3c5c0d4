/*
 * Immutable description of one scheduled recording: ids for the schedule, stream, playlist and
 * resulting recording, a required name, an optional title and poster, and start and stop times.
 * equals and hashCode use all nine fields. toString gives a short form for logs.
 */
package app.recording;

import app.util.LogBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduledRecording {

    public final long scheduleId;
    public final long streamId;
    public final long playlistId;
    public final String name;
    public final String title;
    public final String poster;
    public final long startAt;
    public final long stopAt;
    public final long recordingId;

    /**
     * Only name is checked for null. The imageUrl argument is stored as poster, and hashCode
     * handles a null poster explicitly.
     */
    public ScheduledRecording(long scheduleId, long streamId, long playlistId, String name, String title, String imageUrl, long startAt, long stopAt, long recordingId) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.scheduleId = scheduleId;
        this.streamId = streamId;
        this.playlistId = playlistId;
        this.name = name;
        this.title = title;
        this.poster = imageUrl;
        this.startAt = startAt;
        this.stopAt = stopAt;
        this.recordingId = recordingId;
    }

    @Override
    public boolean equals(Object other) {
        // Each of the nine fields must match. name, title and poster go through
        // Intrinsics.areEqual, so two null posters are equal.
        if (this == other) return true;
        if (!(other instanceof ScheduledRecording)) return false;
        ScheduledRecording that = (ScheduledRecording) other;
        if (this.scheduleId != that.scheduleId) return false;
        if (this.streamId != that.streamId) return false;
        if (this.playlistId != that.playlistId) return false;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        if (!Intrinsics.areEqual(this.title, that.title)) return false;
        if (!Intrinsics.areEqual(this.poster, that.poster)) return false;
        if (this.startAt != that.startAt) return false;
        if (this.stopAt != that.stopAt) return false;
        if (this.recordingId != that.recordingId) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash starts from scheduleId times 31, then folds in streamId, playlistId, name and
        // title, each with multiplier 31.
        int result = Long.hashCode(this.scheduleId) * 31;
        result = LogBuilder.combineLong(this.streamId, result, 31);
        result = LogBuilder.combineString(LogBuilder.combineString(LogBuilder.combineLong(this.playlistId, result, 31), 31, this.name), 31, this.title);
        String poster = this.poster;
        // A null poster adds 0. The sum is multiplied by 31, then startAt and stopAt are folded
        // in, and recordingId is added last without a multiplier. Keep this in step with equals
        // when fields change.
        return Long.hashCode(this.recordingId) + LogBuilder.combineLong(this.stopAt, LogBuilder.combineLong(this.startAt, (result + (poster != null ? poster.hashCode() : 0)) * 31, 31), 31);
    }

    @Override
    public String toString() {
        // The labels differ from the field names ("ScheduledRec", "schedId", "recId"), so a search
        // through the logs must use these spellings.
        StringBuilder sb = new StringBuilder("ScheduledRec(schedId=");
        sb.append(this.scheduleId);
        sb.append(", streamId=");
        sb.append(this.streamId);
        sb.append(", playlistId=");
        sb.append(this.playlistId);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", poster=");
        sb.append(this.poster);
        sb.append(", startAt=");
        sb.append(this.startAt);
        sb.append(", stopAt=");
        sb.append(this.stopAt);
        sb.append(", recId=");
        sb.append(this.recordingId);
        sb.append(")");
        return sb.toString();
    }
}
