/*
 * Holds one season record as Gson reads it. The annotations map season_number, episode_count and
 * cover_big, while name keeps its own name. episodeCount is stored as a String and seasonNumber as
 * an int. Only coverBig and seasonNumber have getters. equals, hashCode and toString cover all
 * four fields.
 */
package de.melsaren.data.remote;

import app.util.LogBuilder;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SeasonDto {

    @SerializedName("cover_big")
    private final String coverBig;

    @SerializedName("episode_count")
    private final String episodeCount;
    private final String name;

    @SerializedName("season_number")
    private final int seasonNumber;

    public SeasonDto() {
        // Mask 15 sets bits 1, 2, 4 and 8, so name, episodeCount and coverBig become null and
        // seasonNumber becomes 0.
        this(null, 0, null, null, 15, null);
    }

    public SeasonDto(String name, int seasonNumber, String episodeCount, String coverBig) {
        this.name = name;
        this.seasonNumber = seasonNumber;
        this.episodeCount = episodeCount;
        this.coverBig = coverBig;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeasonDto)) {
            return false;
        }
        SeasonDto seasonDto = (SeasonDto) obj;
        // The && chain stops at the first differing field. Strings are compared null-safely and
        // seasonNumber with ==.
        return Intrinsics.areEqual(this.name, seasonDto.name) && this.seasonNumber == seasonDto.seasonNumber && Intrinsics.areEqual(this.episodeCount, seasonDto.episodeCount) && Intrinsics.areEqual(this.coverBig, seasonDto.coverBig);
    }

    public final String getCoverBig() {
        return this.coverBig;
    }

    public final int getSeasonNumber() {
        return this.seasonNumber;
    }

    @Override
    public final int hashCode() {
        String name = this.name;
        // name's hash (0 when null) is multiplied by 31, and seasonNumber is folded in through
        // LogBuilder.combineInt. The remaining strings follow the same 31-based pattern.
        int withSeasonNumber = LogBuilder.combineInt(this.seasonNumber, (name == null ? 0 : name.hashCode()) * 31, 31);
        String episodeCount = this.episodeCount;
        int withEpisodeCount = (withSeasonNumber + (episodeCount == null ? 0 : episodeCount.hashCode())) * 31;
        String coverBig = this.coverBig;
        return withEpisodeCount + (coverBig != null ? coverBig.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "SeasonDto(name=" + this.name + ", seasonNumber=" + this.seasonNumber + ", episodeCount=" + this.episodeCount + ", coverBig=" + this.coverBig + ")";
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public SeasonDto(String name, int seasonNumber, String episodeCount, String coverBig, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? 0 : seasonNumber, (mask & 4) != 0 ? null : episodeCount, (mask & 8) != 0 ? null : coverBig);
    }
}
