/*
 * Holds the nested details of one episode as Gson reads them. air_date and movie_image are mapped
 * by annotation, while duration and plot keep their own names. Every field is a nullable String
 * fixed at construction. equals, hashCode and toString walk the four fields in the same order, and
 * only movieImage has a getter.
 */
package de.melsaren.data.remote;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeInfo {

    @SerializedName("air_date")
    private final String airDate;
    private final String duration;
    private final String plot;

    @SerializedName("movie_image")
    private final String movieImage;

    public EpisodeInfo() {
        // Mask 15 sets bits 1, 2, 4 and 8, so all four arguments become null.
        this(null, null, null, null, 15, null);
    }

    public EpisodeInfo(String movieImage, String duration, String plot, String airDate) {
        this.movieImage = movieImage;
        this.duration = duration;
        this.plot = plot;
        this.airDate = airDate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EpisodeInfo)) {
            return false;
        }
        EpisodeInfo episodeInfo = (EpisodeInfo) obj;
        // Intrinsics.areEqual compares null-safely, so two instances whose matching fields are
        // both null still count as equal.
        if (!Intrinsics.areEqual(this.movieImage, episodeInfo.movieImage) || !Intrinsics.areEqual(this.duration, episodeInfo.duration) || !Intrinsics.areEqual(this.plot, episodeInfo.plot) || !Intrinsics.areEqual(this.airDate, episodeInfo.airDate)) {
            return false;
        }
        return true;
    }

    public final String getMovieImage() {
        return this.movieImage;
    }

    @Override
    public final int hashCode() {
        String movieImage = this.movieImage;
        // Uses the standard 31-multiplier accumulation. When every field is null the result is 0,
        // and each non-null string adds its hashCode before the next multiply.
        int withMovieImage = (movieImage == null ? 0 : movieImage.hashCode()) * 31;
        String duration = this.duration;
        int withDuration = (withMovieImage + (duration == null ? 0 : duration.hashCode())) * 31;
        String plot = this.plot;
        int withPlot = (withDuration + (plot == null ? 0 : plot.hashCode())) * 31;
        String airDate = this.airDate;
        return withPlot + (airDate != null ? airDate.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "EpisodeInfo(movieImage=" + this.movieImage + ", duration=" + this.duration + ", plot=" + this.plot + ", airDate=" + this.airDate + ")";
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public EpisodeInfo(String movieImage, String duration, String plot, String airDate, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : movieImage, (mask & 2) != 0 ? null : duration, (mask & 4) != 0 ? null : plot, (mask & 8) != 0 ? null : airDate);
    }
}
