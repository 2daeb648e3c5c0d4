/*
 * Describes one stream entry with nine fields, compared by value. Gson annotations map the JSON
 * keys category_id, container_extension, stream_icon and stream_id onto camel-case fields; the
 * other fields use their own names as keys. The no-arg constructor goes through the masked
 * constructor to set every field to its default, and the masked constructor delegates to the full
 * constructor, the only one that assigns fields. equals, hashCode and toString all cover the same
 * nine fields in the same order.
 */
package de.melsaren.data.remote;

import app.util.LogBuilder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class VodStreamDto {
    /**
     * Every String field may be null; num and streamId default to 0.
     */
    private final String added;
    @SerializedName("category_id")
    private final String categoryId;
    @SerializedName("container_extension")
    private final String containerExtension;
    private final String name;
    private final int num;
    private final String rating;
    @SerializedName("stream_icon")
    private final String streamIcon;
    /**
     * stream_id is read as a long, so ids beyond the int range still fit.
     */
    @SerializedName("stream_id")
    private final long streamId;
    private final String tmdb;

    public VodStreamDto() {
        // 511 is 0x1FF, all nine mask bits set, so every argument is replaced: num and streamId
        // become 0 and the seven strings null. Gson, finding a no-arg constructor, can call it and
        // then overwrite the fields present in the JSON; absent keys keep these defaults.
        this(0, null, 0L, null, null, null, null, null, null, 511, null);
    }

    public final String getAdded() {
        return this.added;
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getContainerExtension() {
        return this.containerExtension;
    }

    public final String getName() {
        return this.name;
    }

    public final int getNum() {
        return this.num;
    }

    public final String getRating() {
        return this.rating;
    }

    public final String getStreamIcon() {
        return this.streamIcon;
    }

    public final long getStreamId() {
        return this.streamId;
    }

    // Default-argument constructor: each set bit of the mask replaces the matching argument with its default.
    public VodStreamDto(int num, String name, long streamId, String streamIcon, String rating, String tmdb,
            String categoryId, String containerExtension, String added, int mask, DefaultConstructorMarker marker) {
        // Bits follow parameter order, from 1 for num to 0x100 for added; for example, mask 0x6
        // resets only name and streamId. The last test is written as == 0 with its branches
        // swapped, which has the same effect as the others.
        this((mask & 1) != 0 ? 0 : num, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? 0L : streamId,
                (mask & 8) != 0 ? null : streamIcon, (mask & 0x10) != 0 ? null : rating,
                (mask & 0x20) != 0 ? null : tmdb, (mask & 0x40) != 0 ? null : categoryId,
                (mask & 0x80) != 0 ? null : containerExtension, (mask & 0x100) == 0 ? added : null);
    }

    /**
     * Only this constructor assigns fields, and it accepts null for every String.
     */
    public VodStreamDto(int num, String name, long streamId, String streamIcon, String rating, String tmdb, String categoryId, String containerExtension, String added) {
        this.num = num;
        this.name = name;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
        this.rating = rating;
        this.tmdb = tmdb;
        this.categoryId = categoryId;
        this.containerExtension = containerExtension;
        this.added = added;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain in field order: each step adds the next field's hash, with null
        // counting as 0, then multiplies by 31. streamId goes through LogBuilder.combineLong with
        // the running hash and 31, and added is the final term with no trailing multiply.
        int hashCode = Integer.hashCode(this.num) * 31;
        String name = this.name;
        int hashCode2 = (hashCode + (name == null ? 0 : name.hashCode())) * 31;
        int hashCode3 = LogBuilder.combineLong(this.streamId, hashCode2, 31);
        String streamIcon = this.streamIcon;
        int hashCode4 = (hashCode3 + (streamIcon == null ? 0 : streamIcon.hashCode())) * 31;
        String rating = this.rating;
        int hashCode5 = (hashCode4 + (rating == null ? 0 : rating.hashCode())) * 31;
        String tmdb = this.tmdb;
        int hashCode6 = (hashCode5 + (tmdb == null ? 0 : tmdb.hashCode())) * 31;
        String categoryId = this.categoryId;
        int hashCode7 = (hashCode6 + (categoryId == null ? 0 : categoryId.hashCode())) * 31;
        String containerExtension = this.containerExtension;
        int hashCode8 = (hashCode7 + (containerExtension == null ? 0 : containerExtension.hashCode())) * 31;
        String added = this.added;
        int addedHash = 0;
        if (added != null) {
            addedHash = added.hashCode();
        }
        return hashCode8 + addedHash;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VodStreamDto)) {
            return false;
        }
        VodStreamDto vodStreamDto = (VodStreamDto) obj;
        // Compares the same fields in the same order as hashCode; Strings are compared null-safely
        // through Intrinsics.areEqual.
        if (this.num != vodStreamDto.num) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.name, (Object) vodStreamDto.name)) {
            return false;
        }
        if (this.streamId != vodStreamDto.streamId) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.streamIcon, (Object) vodStreamDto.streamIcon)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.rating, (Object) vodStreamDto.rating)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.tmdb, (Object) vodStreamDto.tmdb)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.categoryId, (Object) vodStreamDto.categoryId)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.containerExtension, (Object) vodStreamDto.containerExtension)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.added, (Object) vodStreamDto.added)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Fields are copied into locals and then concatenated; null Strings print as the text
        // null.
        int num = this.num;
        String name = this.name;
        long streamId = this.streamId;
        String streamIcon = this.streamIcon;
        String rating = this.rating;
        String tmdb = this.tmdb;
        String categoryId = this.categoryId;
        String containerExtension = this.containerExtension;
        String added = this.added;
        return "VodStreamDto(num=" + num + ", name=" + name + ", streamId=" + streamId + ", streamIcon=" + streamIcon + ", rating=" + rating + ", tmdb=" + tmdb + ", categoryId=" + categoryId + ", containerExtension=" + containerExtension + ", added=" + added + ")";
    }
}
