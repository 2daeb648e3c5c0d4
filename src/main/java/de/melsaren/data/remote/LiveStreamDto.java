/*
 * Holds one live stream entry as Gson reads it. Keys such as stream_id, epg_channel_id and
 * tv_archive_duration are mapped through @SerializedName, while num, name and added keep their own
 * names. The ten fields are final and set once by a constructor; the masked constructor lets a
 * caller leave any subset at 0, 0L or null. equals, hashCode and toString cover all ten fields in
 * the same order, so equal instances hash equal. Seven of the fields have getters; added, isAdult
 * and tvArchiveDuration do not.
 */
package de.melsaren.data.remote;

import app.util.LogBuilder;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LiveStreamDto {

    @SerializedName("category_id")
    private final String categoryId;
    private final String added;

    @SerializedName("epg_channel_id")
    private final String epgChannelId;
    private final String name;
    private final int num;

    @SerializedName("stream_icon")
    private final String streamIcon;

    /**
     * Unlike the int num, this is a long, so ids beyond the int range still fit. It defaults to
     * 0L.
     */
    @SerializedName("stream_id")
    private final long streamId;

    /**
     * A JSON key that is absent leaves this int at its default of 0.
     */
    @SerializedName("tv_archive")
    private final int tvArchive;

    @SerializedName("tv_archive_duration")
    private final int tvArchiveDuration;

    /**
     * Kept as a String rather than a boolean, so the text is stored as read and any meaning is
     * left to readers.
     */
    @SerializedName("is_adult")
    private final String isAdult;

    public LiveStreamDto() {
        // 1023 is 2^10 − 1, which sets all ten mask bits, so every argument takes its default.
        this(0, null, 0L, null, null, null, null, null, 0, 0, 1023, null);
    }

    public LiveStreamDto(int num, String name, long streamId, String streamIcon, String epgChannelId, String added, String isAdult, String categoryId, int tvArchive, int tvArchiveDuration) {
        this.num = num;
        this.name = name;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
        this.epgChannelId = epgChannelId;
        this.added = added;
        this.isAdult = isAdult;
        this.categoryId = categoryId;
        this.tvArchive = tvArchive;
        this.tvArchiveDuration = tvArchiveDuration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveStreamDto)) {
            return false;
        }
        LiveStreamDto liveStreamDto = (LiveStreamDto) obj;
        // The ints and the long are compared with !=, and the strings null-safely through
        // Intrinsics.areEqual. The check stops at the first mismatch.
        if (this.num != liveStreamDto.num || !Intrinsics.areEqual(this.name, liveStreamDto.name) || this.streamId != liveStreamDto.streamId || !Intrinsics.areEqual(this.streamIcon, liveStreamDto.streamIcon) || !Intrinsics.areEqual(this.epgChannelId, liveStreamDto.epgChannelId) || !Intrinsics.areEqual(this.added, liveStreamDto.added) || !Intrinsics.areEqual(this.isAdult, liveStreamDto.isAdult) || !Intrinsics.areEqual(this.categoryId, liveStreamDto.categoryId) || this.tvArchive != liveStreamDto.tvArchive || this.tvArchiveDuration != liveStreamDto.tvArchiveDuration) {
            return false;
        }
        return true;
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getEpgChannelId() {
        return this.epgChannelId;
    }

    public final String getName() {
        return this.name;
    }

    public final int getNum() {
        return this.num;
    }

    public final String getStreamIcon() {
        return this.streamIcon;
    }

    public final long getStreamId() {
        return this.streamId;
    }

    public final int getTvArchive() {
        return this.tvArchive;
    }

    @Override
    public final int hashCode() {
        // Starts from num's hash and multiplies by 31 after each field. A null string adds 0, and
        // streamId is folded in through LogBuilder.combineLong with the same multiplier.
        int withNum = Integer.hashCode(this.num) * 31;
        String name = this.name;
        int withStreamId = LogBuilder.combineLong(this.streamId, (withNum + (name == null ? 0 : name.hashCode())) * 31, 31);
        String streamIcon = this.streamIcon;
        int withStreamIcon = (withStreamId + (streamIcon == null ? 0 : streamIcon.hashCode())) * 31;
        String epgChannelId = this.epgChannelId;
        int withEpgChannelId = (withStreamIcon + (epgChannelId == null ? 0 : epgChannelId.hashCode())) * 31;
        String added = this.added;
        int withAdded = (withEpgChannelId + (added == null ? 0 : added.hashCode())) * 31;
        String isAdult = this.isAdult;
        int withIsAdult = (withAdded + (isAdult == null ? 0 : isAdult.hashCode())) * 31;
        String categoryId = this.categoryId;
        // tvArchive is folded in through LogBuilder.combineInt after categoryId. tvArchiveDuration
        // is added last with no further multiply, matching the final field of a 31-based hash.
        return Integer.hashCode(this.tvArchiveDuration) + LogBuilder.combineInt(this.tvArchive, (withIsAdult + (categoryId != null ? categoryId.hashCode() : 0)) * 31, 31);
    }

    @Override
    public final String toString() {
        // Copies every field into a local first, then appends label and value pairs in declaration
        // order. The two appendAll calls pass the labels and values for epgChannelId, added,
        // isAdult and categoryId in that order.
        int num = this.num;
        String name = this.name;
        long streamId = this.streamId;
        String streamIcon = this.streamIcon;
        String epgChannelId = this.epgChannelId;
        String added = this.added;
        String isAdult = this.isAdult;
        String categoryId = this.categoryId;
        int tvArchive = this.tvArchive;
        int tvArchiveDuration = this.tvArchiveDuration;
        StringBuilder builder = new StringBuilder("LiveStreamDto(num=");
        builder.append(num);
        builder.append(", name=");
        builder.append(name);
        builder.append(", streamId=");
        builder.append(streamId);
        builder.append(", streamIcon=");
        builder.append(streamIcon);
        LogBuilder.appendAll(builder, ", epgChannelId=", epgChannelId, ", added=", added);
        LogBuilder.appendAll(builder, ", isAdult=", isAdult, ", categoryId=", categoryId);
        builder.append(", tvArchive=");
        builder.append(tvArchive);
        builder.append(", tvArchiveDuration=");
        builder.append(tvArchiveDuration);
        builder.append(")");
        return builder.toString();
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public LiveStreamDto(int num, String name, long streamId, String streamIcon, String epgChannelId, String added, String isAdult, String categoryId, int tvArchive, int tvArchiveDuration, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : num, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? 0L : streamId, (mask & 8) != 0 ? null : streamIcon, (mask & 16) != 0 ? null : epgChannelId, (mask & 32) != 0 ? null : added, (mask & 64) != 0 ? null : isAdult, (mask & 128) != 0 ? null : categoryId, (mask & 256) != 0 ? 0 : tvArchive, (mask & 512) != 0 ? 0 : tvArchiveDuration);
    }
}
