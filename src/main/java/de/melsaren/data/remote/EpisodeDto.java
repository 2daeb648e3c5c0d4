/*
 * Holds one episode record that Gson reads from JSON. The @SerializedName annotations map keys
 * such as episode_num and container_extension onto camelCase fields, and the nested info object
 * becomes an EpisodeInfo. All six fields are final and set only by a constructor, so an instance
 * never changes after it is built. equals, hashCode and toString all cover the same six fields, so
 * equal instances always hash equal.
 */
package de.melsaren.data.remote;

import app.util.LogBuilder;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeDto {

    @SerializedName("container_extension")
    private final String containerExtension;

    @SerializedName("episode_num")
    private final int episodeNum;
    private final String id;
    private final EpisodeInfo info;
    private final int season;
    private final String title;

    /**
     * Gives Gson a no-argument constructor to call. Mask 63 is 1+2+4+8+16+32, so all six bits are
     * set and every argument falls back to null or 0.
     */
    public EpisodeDto() {
        this(null, 0, null, null, 0, null, 63, null);
    }

    public EpisodeDto(String id, int episodeNum, String title, String containerExtension, int season, EpisodeInfo info) {
        this.id = id;
        this.episodeNum = episodeNum;
        this.title = title;
        this.containerExtension = containerExtension;
        this.season = season;
        this.info = info;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EpisodeDto)) {
            return false;
        }
        EpisodeDto episodeDto = (EpisodeDto) obj;
        // The strings and info are compared through Intrinsics.areEqual, which counts two nulls as
        // equal, and the two ints are compared with plain !=. The first mismatch returns false.
        if (!Intrinsics.areEqual(this.id, episodeDto.id) || this.episodeNum != episodeDto.episodeNum || !Intrinsics.areEqual(this.title, episodeDto.title) || !Intrinsics.areEqual(this.containerExtension, episodeDto.containerExtension) || this.season != episodeDto.season || !Intrinsics.areEqual(this.info, episodeDto.info)) {
            return false;
        }
        return true;
    }

    public final String getContainerExtension() {
        return this.containerExtension;
    }

    public final int getEpisodeNum() {
        return this.episodeNum;
    }

    public final String getId() {
        return this.id;
    }

    public final EpisodeInfo getInfo() {
        return this.info;
    }

    public final int getSeason() {
        return this.season;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public final int hashCode() {
        String id = this.id;
        // The running value is multiplied by 31 before each next field is added, and a null id
        // adds 0. episodeNum and season are folded in through LogBuilder.combineInt with the same
        // multiplier of 31.
        int withEpisodeNum = LogBuilder.combineInt(this.episodeNum, (id == null ? 0 : id.hashCode()) * 31, 31);
        String title = this.title;
        int withTitle = (withEpisodeNum + (title == null ? 0 : title.hashCode())) * 31;
        String containerExtension = this.containerExtension;
        int withSeason = LogBuilder.combineInt(this.season, (withTitle + (containerExtension == null ? 0 : containerExtension.hashCode())) * 31, 31);
        EpisodeInfo info = this.info;
        return withSeason + (info != null ? info.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Null fields come out as the text "null", because string concatenation converts them that
        // way.
        return "EpisodeDto(id=" + this.id + ", episodeNum=" + this.episodeNum + ", title=" + this.title + ", containerExtension=" + this.containerExtension + ", season=" + this.season + ", info=" + this.info + ")";
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public EpisodeDto(String id, int episodeNum, String title, String containerExtension, int season, EpisodeInfo info, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? 0 : episodeNum, (mask & 4) != 0 ? null : title, (mask & 8) != 0 ? null : containerExtension, (mask & 16) != 0 ? 0 : season, (mask & 32) != 0 ? null : info);
    }
}
