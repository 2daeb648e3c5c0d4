/*
 * Carries one movie's descriptive values, twelve strings and a list of backdrop paths, with Gson
 * mapping snake_case keys such as movie_image and o_name through @SerializedName. Getters cover
 * ten fields; oName, youtubeTrailer and country have none and are read only by equals, hashCode
 * and toString. Those three methods follow constructor order from name to country, not declaration
 * order, and no value is checked or converted.
 */
package de.melsaren.data.remote;

import app.util.LogBuilder;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class VodInfo {

    @SerializedName("backdrop_path")
    private final List<String> backdropPath;
    private final String cast;
    private final String country;
    private final String director;
    /**
     * Duration stays the raw string; nothing here parses it into a time value.
     */
    private final String duration;
    private final String genre;

    @SerializedName("movie_image")
    private final String movieImage;
    private final String name;

    /**
     * Read from the JSON key o_name; no getter returns it.
     */
    @SerializedName("o_name")
    private final String oName;
    private final String plot;
    private final String rating;
    /**
     * The lowercase name matches its JSON key directly, so it needs no annotation, unlike
     * SeriesDto's releaseDate.
     */
    private final String releasedate;

    @SerializedName("youtube_trailer")
    private final String youtubeTrailer;

    public VodInfo() {
        // Mask 8191 is 2^13 − 1, thirteen one-bits, one for each field, so every field starts as
        // null.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, 8191, null);
    }

    public final List<String> getBackdropPath() {
        return this.backdropPath;
    }

    public final String getCast() {
        return this.cast;
    }

    public final String getDirector() {
        return this.director;
    }

    public final String getDuration() {
        return this.duration;
    }

    public final String getGenre() {
        return this.genre;
    }

    public final String getMovieImage() {
        return this.movieImage;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPlot() {
        return this.plot;
    }

    public final String getRating() {
        return this.rating;
    }

    public final String getReleasedate() {
        return this.releasedate;
    }

    /**
     * A 31-multiplier chain over all thirteen fields, a null counting as 0, with country added
     * after the last multiply. Example: with only name set, hashing to h, the result is h*31^12,
     * wrapping on int overflow.
     */
    public int hashCode() {
        int result = (this.name == null ? 0 : this.name.hashCode()) * 31;
        result = (result + (this.oName == null ? 0 : this.oName.hashCode())) * 31;
        result = (result + (this.plot == null ? 0 : this.plot.hashCode())) * 31;
        result = (result + (this.cast == null ? 0 : this.cast.hashCode())) * 31;
        result = (result + (this.director == null ? 0 : this.director.hashCode())) * 31;
        result = (result + (this.genre == null ? 0 : this.genre.hashCode())) * 31;
        result = (result + (this.releasedate == null ? 0 : this.releasedate.hashCode())) * 31;
        result = (result + (this.rating == null ? 0 : this.rating.hashCode())) * 31;
        result = (result + (this.duration == null ? 0 : this.duration.hashCode())) * 31;
        result = (result + (this.backdropPath == null ? 0 : this.backdropPath.hashCode())) * 31;
        result = (result + (this.movieImage == null ? 0 : this.movieImage.hashCode())) * 31;
        result = (result + (this.youtubeTrailer == null ? 0 : this.youtubeTrailer.hashCode())) * 31;
        return result + (this.country == null ? 0 : this.country.hashCode());
    }

    /**
     * Compares fields in the same order as the hash; areEqual lets two nulls match, and
     * backdropPath is compared element by element through List.equals.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VodInfo)) {
            return false;
        }
        VodInfo vodInfo = (VodInfo) obj;
        return Intrinsics.areEqual(this.name, vodInfo.name) && Intrinsics.areEqual(this.oName, vodInfo.oName) && Intrinsics.areEqual(this.plot, vodInfo.plot) && Intrinsics.areEqual(this.cast, vodInfo.cast) && Intrinsics.areEqual(this.director, vodInfo.director) && Intrinsics.areEqual(this.genre, vodInfo.genre) && Intrinsics.areEqual(this.releasedate, vodInfo.releasedate) && Intrinsics.areEqual(this.rating, vodInfo.rating) && Intrinsics.areEqual(this.duration, vodInfo.duration) && Intrinsics.areEqual(this.backdropPath, vodInfo.backdropPath) && Intrinsics.areEqual(this.movieImage, vodInfo.movieImage) && Intrinsics.areEqual(this.youtubeTrailer, vodInfo.youtubeTrailer) && Intrinsics.areEqual(this.country, vodInfo.country);
    }

    /**
     * Produces VodInfo(name=..., oName=..., ..., country=...), with labels and values interleaved
     * across the LogBuilder calls and the direct appends for duration and backdropPath.
     */
    public String toString() {
        String name = this.name;
        String oName = this.oName;
        String plot = this.plot;
        String cast = this.cast;
        String director = this.director;
        String genre = this.genre;
        String releasedate = this.releasedate;
        String rating = this.rating;
        String duration = this.duration;
        List<String> backdropPath = this.backdropPath;
        String movieImage = this.movieImage;
        String youtubeTrailer = this.youtubeTrailer;
        String country = this.country;
        StringBuilder builder = LogBuilder.newBuilder("VodInfo(name=", name, ", oName=", oName, ", plot=");
        LogBuilder.appendAll(builder, plot, ", cast=", cast, ", director=");
        LogBuilder.appendAll(builder, director, ", genre=", genre, ", releasedate=");
        LogBuilder.appendAll(builder, releasedate, ", rating=", rating, ", duration=");
        builder.append(duration);
        builder.append(", backdropPath=");
        builder.append(backdropPath);
        builder.append(", movieImage=");
        LogBuilder.appendAll(builder, movieImage, ", youtubeTrailer=", youtubeTrailer, ", country=");
        return LogBuilder.finish(builder, country, ")");
    }

    /**
     * Assigns each argument as given, keeping the caller's backdropPath list object itself rather
     * than a copy.
     */
    public VodInfo(String name, String oName, String plot, String cast, String director, String genre, String releasedate, String rating, String duration, List<String> backdropPath, String movieImage, String youtubeTrailer, String country) {
        this.name = name;
        this.oName = oName;
        this.plot = plot;
        this.cast = cast;
        this.director = director;
        this.genre = genre;
        this.releasedate = releasedate;
        this.rating = rating;
        this.duration = duration;
        this.backdropPath = backdropPath;
        this.movieImage = movieImage;
        this.youtubeTrailer = youtubeTrailer;
        this.country = country;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public VodInfo(String name, String oName, String plot, String cast, String director, String genre, String releasedate, String rating, String duration, List backdropPath, String movieImage, String youtubeTrailer, String country, int mask, DefaultConstructorMarker marker) {
        // Bit values run from 1 for name up to 4096 for country. Example: mask 4097 sets bits 1
        // and 4096, so name and country become null and the other eleven arguments pass through.
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : oName, (mask & 4) != 0 ? null : plot, (mask & 8) != 0 ? null : cast, (mask & 16) != 0 ? null : director, (mask & 32) != 0 ? null : genre, (mask & 64) != 0 ? null : releasedate, (mask & 128) != 0 ? null : rating, (mask & 256) != 0 ? null : duration, (mask & 512) != 0 ? null : backdropPath, (mask & 1024) != 0 ? null : movieImage, (mask & 2048) != 0 ? null : youtubeTrailer, (mask & 4096) != 0 ? null : country);
    }
}
