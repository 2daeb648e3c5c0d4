/*
 * Represents one programme listing decoded by Gson, with five fields read under their own names
 * and "channel_id", "start_timestamp" and "stop_timestamp" mapped from snake-case keys. Every
 * field is a nullable String, so no timestamp parsing or checking happens here. Equality, hashing
 * and toString all walk the same eight fields in constructor order. Only title, description and
 * the two timestamps have getters.
 */
package de.melsaren.data.remote;

import app.util.LogBuilder;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EpgListingDto {
    @SerializedName("channel_id")
    private final String channelId;
    private final String description;
    private final String end;
    private final String id;
    private final String start;
    @SerializedName("start_timestamp")
    private final String startTimestamp;
    @SerializedName("stop_timestamp")
    private final String stopTimestamp;
    private final String title;

    /**
     * The mask 255 has all eight low bits set, so each field starts null, and keys missing from
     * the JSON stay null.
     */
    public EpgListingDto() {
        this((String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, 255, (DefaultConstructorMarker) null);
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getStartTimestamp() {
        return this.startTimestamp;
    }

    public final String getStopTimestamp() {
        return this.stopTimestamp;
    }

    public final String getTitle() {
        return this.title;
    }

    public EpgListingDto(String id, String title, String description, String start, String end, String channelId, String startTimestamp, String stopTimestamp) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.start = start;
        this.end = end;
        this.channelId = channelId;
        this.startTimestamp = startTimestamp;
        this.stopTimestamp = stopTimestamp;
    }

    /**
     * The bits of i map to the arguments in order: 1 id, 2 title, 4 description, 8 start, 16 end,
     * 32 channelId, 64 startTimestamp, 128 stopTimestamp. A set bit swaps that argument for null.
     */
    public EpgListingDto(String id, String title, String description, String start, String end, String channelId, String startTimestamp, String stopTimestamp, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : id, (i & 2) != 0 ? null : title, (i & 4) != 0 ? null : description, (i & 8) != 0 ? null : start, (i & 16) != 0 ? null : end, (i & 32) != 0 ? null : channelId, (i & 64) != 0 ? null : startTimestamp, (i & 128) != 0 ? null : stopTimestamp);
    }

    public final String toString() {
        String id = this.id;
        String title = this.title;
        String description = this.description;
        String start = this.start;
        String end = this.end;
        String channelId = this.channelId;
        String startTimestamp = this.startTimestamp;
        String stopTimestamp = this.stopTimestamp;
        // The output lists the fields in constructor order, id through stopTimestamp. The last two
        // are appended directly, so a null shows as "null".
        StringBuilder builder = LogBuilder.newBuilder("EpgListingDto(id=", id, ", title=", title, ", description=");
        LogBuilder.appendAll(builder, description, ", start=", start, ", end=");
        LogBuilder.appendAll(builder, end, ", channelId=", channelId, ", startTimestamp=");
        builder.append(startTimestamp);
        builder.append(", stopTimestamp=");
        builder.append(stopTimestamp);
        builder.append(")");
        return builder.toString();
    }

    public final int hashCode() {
        String id = this.id;
        // Folds the eight field hashes with the multiply-by-31 scheme, a null counting as 0. For
        // example, if only stopTimestamp is set, the result is that string's hash alone, since
        // every earlier term is 0 and 0 * 31 stays 0.
        int result = (id == null ? 0 : id.hashCode()) * 31;
        String title = this.title;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        String description = this.description;
        result = (result + (description == null ? 0 : description.hashCode())) * 31;
        String start = this.start;
        result = (result + (start == null ? 0 : start.hashCode())) * 31;
        String end = this.end;
        result = (result + (end == null ? 0 : end.hashCode())) * 31;
        String channelId = this.channelId;
        result = (result + (channelId == null ? 0 : channelId.hashCode())) * 31;
        String startTimestamp = this.startTimestamp;
        result = (result + (startTimestamp == null ? 0 : startTimestamp.hashCode())) * 31;
        String stopTimestamp = this.stopTimestamp;
        return result + (stopTimestamp != null ? stopTimestamp.hashCode() : 0);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EpgListingDto)) {
            return false;
        }
        EpgListingDto epgListingDto = (EpgListingDto) other;
        // Fields compare pairwise with null-aware equality, so two listings match only when all
        // eight values are equal or both null.
        if (!Intrinsics.areEqual(this.id, epgListingDto.id) || !Intrinsics.areEqual(this.title, epgListingDto.title) || !Intrinsics.areEqual(this.description, epgListingDto.description) || !Intrinsics.areEqual(this.start, epgListingDto.start) || !Intrinsics.areEqual(this.end, epgListingDto.end) || !Intrinsics.areEqual(this.channelId, epgListingDto.channelId) || !Intrinsics.areEqual(this.startTimestamp, epgListingDto.startTimestamp) || !Intrinsics.areEqual(this.stopTimestamp, epgListingDto.stopTimestamp)) {
            return false;
        }
        return true;
    }
}
