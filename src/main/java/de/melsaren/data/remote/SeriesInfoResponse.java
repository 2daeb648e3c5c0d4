/*
 * Bundles a series' seasons, its SeriesDto details and a map from string keys to episode lists
 * into one value. All three parts may be null and are null by default; equals and hashCode combine
 * them in the order seasons, info, episodes, a null part counting as 0 in the hash.
 */
package de.melsaren.data.remote;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SeriesInfoResponse {
    private final Map<String, List<EpisodeDto>> episodes;
    private final SeriesDto info;
    private final List<SeasonDto> seasons;

    public SeriesInfoResponse() {
        // Mask 7 is binary 111, one bit per field, so seasons, info and episodes all start as
        // null.
        this(null, null, null, 7, null);
    }

    public final Map<String, List<EpisodeDto>> getEpisodes() {
        return this.episodes;
    }

    public final SeriesDto getInfo() {
        return this.info;
    }

    public final List<SeasonDto> getSeasons() {
        return this.seasons;
    }

    @SuppressWarnings("unchecked")
    public SeriesInfoResponse(List<SeasonDto> seasons, SeriesDto info, Map<String, ? extends List<EpisodeDto>> episodes) {
        this.seasons = seasons;
        this.info = info;
        this.episodes = (Map<String, List<EpisodeDto>>) (Map) episodes;
    }

    /**
     * Computes (seasonsHash*31 + infoHash)*31 + episodesHash, using 0 for any null part, so
     * all-null fields give 0. The info part comes from SeriesDto.hashCode, so it changes whenever
     * any series field does.
     */
    public int hashCode() {
        List<SeasonDto> seasons = this.seasons;
        int infoHash = 0;
        int episodesHash = 0;
        int seasonsPart = (seasons == null ? 0 : seasons.hashCode()) * 31;
        SeriesDto info = this.info;
        if (info != null) {
            infoHash = info.hashCode();
        }
        int infoPart = (seasonsPart + infoHash) * 31;
        Map<String, List<EpisodeDto>> episodes = this.episodes;
        if (episodes != null) {
            episodesHash = episodes.hashCode();
        }
        return infoPart + episodesHash;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeriesInfoResponse)) {
            return false;
        }
        SeriesInfoResponse seriesInfoResponse = (SeriesInfoResponse) obj;
        return Intrinsics.areEqual(this.seasons, seriesInfoResponse.seasons) && Intrinsics.areEqual(this.info, seriesInfoResponse.info) && Intrinsics.areEqual(this.episodes, seriesInfoResponse.episodes);
    }

    public String toString() {
        List<SeasonDto> seasons = this.seasons;
        SeriesDto info = this.info;
        Map<String, List<EpisodeDto>> episodes = this.episodes;
        StringBuilder sb = new StringBuilder("SeriesInfoResponse(seasons=");
        sb.append(seasons);
        sb.append(", info=");
        sb.append(info);
        sb.append(", episodes=");
        sb.append(episodes);
        sb.append(")");
        return sb.toString();
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public SeriesInfoResponse(List seasons, SeriesDto info, Map episodes, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : seasons, (mask & 2) != 0 ? null : info, (mask & 4) != 0 ? null : episodes);
    }
}
