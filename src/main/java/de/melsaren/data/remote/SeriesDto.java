/*
 * Carries one series record whose JSON keys Gson maps to fields through @SerializedName wherever
 * the key differs from the Java name. Every field is final and set only by constructors; the
 * no-argument and masked constructors both end in the fifteen-argument one, which fills defaults
 * of 0, 0L or null. equals, hashCode and toString walk the same fifteen fields in constructor
 * order, so two instances are equal exactly when every field matches, nulls matching nulls.
 */
package de.melsaren.data.remote;

import app.util.LogBuilder;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class SeriesDto {
    private final String added;

    /**
     * Gson reads this from the JSON key backdrop_path; it is a list of strings, not one string,
     * and stays null when built by the no-argument constructor and the key is absent.
     */
    @SerializedName("backdrop_path")
    private final List<String> backdropPath;
    private final String cast;

    @SerializedName("category_id")
    private final String categoryId;
    private final String cover;
    private final String director;
    private final String genre;

    @SerializedName("last_modified")
    private final String lastModified;
    private final String name;
    private final int num;
    private final String plot;
    private final String rating;

    /**
     * The annotation repeats the field's own name, so the JSON key is camelCase releaseDate,
     * unlike the snake_case keys of the other annotated fields.
     */
    @SerializedName("releaseDate")
    private final String releaseDate;

    /**
     * A primitive long, so an absent series_id reads as 0 rather than null; equals compares it
     * with == and hashCode folds it in apart from the object fields.
     */
    @SerializedName("series_id")
    private final long seriesId;

    @SerializedName("youtube_trailer")
    private final String youtubeTrailer;

    /**
     * Mask 32767 is fifteen one-bits, one per parameter, so every field takes its default: num 0,
     * seriesId 0L and all references null; the placeholder arguments are ignored.
     */
    public SeriesDto() {
        this(0, null, 0L, null, null, null, null, null, null, null, null, null, null, null, null, 32767, null);
    }

    public final String getAdded() {
        return this.added;
    }

    public final List<String> getBackdropPath() {
        return this.backdropPath;
    }

    public final String getCast() {
        return this.cast;
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getCover() {
        return this.cover;
    }

    public final String getDirector() {
        return this.director;
    }

    public final String getGenre() {
        return this.genre;
    }

    public final String getLastModified() {
        return this.lastModified;
    }

    public final String getName() {
        return this.name;
    }

    public final int getNum() {
        return this.num;
    }

    public final String getPlot() {
        return this.plot;
    }

    public final String getRating() {
        return this.rating;
    }

    public final String getReleaseDate() {
        return this.releaseDate;
    }

    public final long getSeriesId() {
        return this.seriesId;
    }

    /**
     * Stores each argument as given, with no null checks; the caller's backdropPath list object
     * itself is kept, so later changes to it show through the getter and alter equals and
     * hashCode.
     */
    public SeriesDto(int num, String name, long seriesId, String cover, String plot, String cast, String director, String genre, String rating, String releaseDate, List<String> backdropPath, String youtubeTrailer, String categoryId, String added, String lastModified) {
        this.num = num;
        this.name = name;
        this.seriesId = seriesId;
        this.cover = cover;
        this.plot = plot;
        this.cast = cast;
        this.director = director;
        this.genre = genre;
        this.rating = rating;
        this.releaseDate = releaseDate;
        this.backdropPath = backdropPath;
        this.youtubeTrailer = youtubeTrailer;
        this.categoryId = categoryId;
        this.added = added;
        this.lastModified = lastModified;
    }

    /**
     * A 31-multiplier chain over all fifteen fields in constructor order, a null counting as 0.
     * Example: num 2 and a null name give 2*31 = 62, then (62 + 0)*31 = 1922 before the series id
     * is folded in. A field added to equals must be added here too.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.num) * 31;
        result = (result + (this.name == null ? 0 : this.name.hashCode())) * 31;
        // Folds the long series id into the running hash.
        result = LogBuilder.combineLong(this.seriesId, result, 31);
        result = (result + (this.cover == null ? 0 : this.cover.hashCode())) * 31;
        result = (result + (this.plot == null ? 0 : this.plot.hashCode())) * 31;
        result = (result + (this.cast == null ? 0 : this.cast.hashCode())) * 31;
        result = (result + (this.director == null ? 0 : this.director.hashCode())) * 31;
        result = (result + (this.genre == null ? 0 : this.genre.hashCode())) * 31;
        result = (result + (this.rating == null ? 0 : this.rating.hashCode())) * 31;
        result = (result + (this.releaseDate == null ? 0 : this.releaseDate.hashCode())) * 31;
        result = (result + (this.backdropPath == null ? 0 : this.backdropPath.hashCode())) * 31;
        result = (result + (this.youtubeTrailer == null ? 0 : this.youtubeTrailer.hashCode())) * 31;
        result = (result + (this.categoryId == null ? 0 : this.categoryId.hashCode())) * 31;
        result = (result + (this.added == null ? 0 : this.added.hashCode())) * 31;
        return result + (this.lastModified == null ? 0 : this.lastModified.hashCode());
    }

    /**
     * Intrinsics.areEqual lets two nulls match and otherwise calls equals; the chain stops at the
     * first differing field, primitives being compared with ==.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeriesDto)) {
            return false;
        }
        SeriesDto seriesDto = (SeriesDto) obj;
        return this.num == seriesDto.num && Intrinsics.areEqual(this.name, seriesDto.name) && this.seriesId == seriesDto.seriesId && Intrinsics.areEqual(this.cover, seriesDto.cover) && Intrinsics.areEqual(this.plot, seriesDto.plot) && Intrinsics.areEqual(this.cast, seriesDto.cast) && Intrinsics.areEqual(this.director, seriesDto.director) && Intrinsics.areEqual(this.genre, seriesDto.genre) && Intrinsics.areEqual(this.rating, seriesDto.rating) && Intrinsics.areEqual(this.releaseDate, seriesDto.releaseDate) && Intrinsics.areEqual(this.backdropPath, seriesDto.backdropPath) && Intrinsics.areEqual(this.youtubeTrailer, seriesDto.youtubeTrailer) && Intrinsics.areEqual(this.categoryId, seriesDto.categoryId) && Intrinsics.areEqual(this.added, seriesDto.added) && Intrinsics.areEqual(this.lastModified, seriesDto.lastModified);
    }

    /**
     * Builds text shaped like SeriesDto(num=1, name=..., ..., lastModified=...) in constructor
     * order; StringBuilder.append writes a null field as the word null.
     */
    public String toString() {
        int num = this.num;
        String name = this.name;
        long seriesId = this.seriesId;
        String cover = this.cover;
        String plot = this.plot;
        String cast = this.cast;
        String director = this.director;
        String genre = this.genre;
        String rating = this.rating;
        String releaseDate = this.releaseDate;
        List<String> backdropPath = this.backdropPath;
        String youtubeTrailer = this.youtubeTrailer;
        String categoryId = this.categoryId;
        String added = this.added;
        String lastModified = this.lastModified;
        StringBuilder sb = new StringBuilder("SeriesDto(num=");
        sb.append(num);
        sb.append(", name=");
        sb.append(name);
        sb.append(", seriesId=");
        sb.append(seriesId);
        sb.append(", cover=");
        sb.append(cover);
        LogBuilder.appendAll(sb, ", plot=", plot, ", cast=", cast);
        LogBuilder.appendAll(sb, ", director=", director, ", genre=", genre);
        LogBuilder.appendAll(sb, ", rating=", rating, ", releaseDate=", releaseDate);
        sb.append(", backdropPath=");
        sb.append(backdropPath);
        sb.append(", youtubeTrailer=");
        sb.append(youtubeTrailer);
        LogBuilder.appendAll(sb, ", categoryId=", categoryId, ", added=", added);
        return sb.append(", lastModified=").append(lastModified).append(")").toString();
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public SeriesDto(int num, String name, long seriesId, String cover, String plot, String cast, String director, String genre, String rating, String releaseDate, List backdropPath, String youtubeTrailer, String categoryId, String added, String lastModified, int mask, DefaultConstructorMarker marker) {
        // Bit values run 1, 2, 4 up to 16384 from num to lastModified. Example: mask 6 sets bits 2
        // and 4, so name becomes null and seriesId 0L while the other arguments pass through; the
        // marker is not read.
        this((mask & 1) != 0 ? 0 : num, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? 0L : seriesId, (mask & 8) != 0 ? null : cover, (mask & 16) != 0 ? null : plot, (mask & 32) != 0 ? null : cast, (mask & 64) != 0 ? null : director, (mask & 128) != 0 ? null : genre, (mask & 256) != 0 ? null : rating, (mask & 512) != 0 ? null : releaseDate, (mask & 1024) != 0 ? null : backdropPath, (mask & 2048) != 0 ? null : youtubeTrailer, (mask & 4096) != 0 ? null : categoryId, (mask & 8192) != 0 ? null : added, (mask & 16384) != 0 ? null : lastModified);
    }
}
