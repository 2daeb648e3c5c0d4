package de.melsaren.data.local;

/**
 * Immutable row for a series item; every field is final and set once in the primary constructor.
 * Getters and equals, hashCode and toString follow the field names in alphabetical order.
 */
public final class SeriesItemEntity {

    private final long seriesId;

    private final long playlistId;
    private final String name;
    private final String cover;
    private final String genre;
    private final String releaseDate;
    private final String rating;
    private final String categoryId;
    private final int num;
    private final String added;
    private final String cast;
    private final String backdrop;

    /**
     * name is the only String handed to Intrinsics.checkNotNullParameter here. hashCode calls name.hashCode() without a
     * null guard, so a null name would throw there.
     */
    public SeriesItemEntity(long seriesId, long playlistId, String name, String cover, String genre, String releaseDate, String rating, String categoryId, int num, String added, String cast, String backdrop) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        this.seriesId = seriesId;
        this.playlistId = playlistId;
        this.name = name;
        this.cover = cover;
        this.genre = genre;
        this.releaseDate = releaseDate;
        this.rating = rating;
        this.categoryId = categoryId;
        this.num = num;
        this.added = added;
        this.cast = cast;
        this.backdrop = backdrop;
    }

    // Defaulting constructor: bits 0x200, 0x400 and 0x800 of defaults replace added, cast and backdrop with null
    public SeriesItemEntity(long seriesId, long playlistId, String name, String cover, String genre, String releaseDate,
            String rating, String categoryId, int num, String added, String cast, String backdrop, int defaults,
            kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bits other than 0x200, 0x400 and 0x800 are ignored, and marker is never read. For
        // example, defaults 0x600 nulls added and cast but keeps backdrop.
        this(seriesId, playlistId, name, cover, genre, releaseDate, rating, categoryId, num,
                (defaults & 0x200) != 0 ? null : added, (defaults & 0x400) != 0 ? null : cast,
                (defaults & 0x800) != 0 ? null : backdrop);
    }

    public final String getAdded() {
        return this.added;
    }

    public final String getBackdrop() {
        return this.backdrop;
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

    @Override
    public final boolean equals(Object obj) {
        // Compares all twelve fields and must stay in step with hashCode, which mixes the same
        // fields.
        if (this == obj) return true;
        if (!(obj instanceof SeriesItemEntity)) return false;
        SeriesItemEntity that = (SeriesItemEntity) obj;
        if (this.seriesId != that.seriesId) return false;
        if (this.playlistId != that.playlistId) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, that.name)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.cover, that.cover)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.genre, that.genre)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.releaseDate, that.releaseDate)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.rating, that.rating)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.categoryId, that.categoryId)) return false;
        if (this.num != that.num) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.added, that.added)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.cast, that.cast)) return false;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.backdrop, that.backdrop);
    }

    public final String getGenre() {
        return this.genre;
    }

    public final String getName() {
        return this.name;
    }

    public final int getNum() {
        return this.num;
    }

    @Override
    public final int hashCode() {
        int hash = Long.hashCode(this.seriesId);
        int hash6 = Long.hashCode(this.playlistId);
        String name = this.name;
        String cover = this.cover;
        String genre = this.genre;
        String releaseDate = this.releaseDate;
        String rating = this.rating;
        String categoryId = this.categoryId;
        int hash7 = Integer.hashCode(this.num);
        String added = this.added;
        String cast = this.cast;
        String backdrop = this.backdrop;
        // Folds the fields in declaration order with a multiplier of 31, and a null string
        // contributes 0. For example, seriesId 1 and playlistId 2 give 1*31+2 = 33 before name is
        // mixed in. Reordering the fields changes every hash.
        return (((((((((((((((((((((hash * 31) + hash6) * 31) + name.hashCode()) * 31) + (cover == null ? 0 : cover.hashCode())) * 31) + (genre == null ? 0 : genre.hashCode())) * 31) + (releaseDate == null ? 0 : releaseDate.hashCode())) * 31) + (rating == null ? 0 : rating.hashCode())) * 31) + (categoryId == null ? 0 : categoryId.hashCode())) * 31) + hash7) * 31) + (added == null ? 0 : added.hashCode())) * 31) + (cast == null ? 0 : cast.hashCode())) * 31) + (backdrop != null ? backdrop.hashCode() : 0);
    }

    public final long getPlaylistId() {
        return this.playlistId;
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

    @Override
    public final String toString() {
        long seriesId = this.seriesId;
        long playlistId = this.playlistId;
        String name = this.name;
        String cover = this.cover;
        String genre = this.genre;
        String releaseDate = this.releaseDate;
        String rating = this.rating;
        String categoryId = this.categoryId;
        int num = this.num;
        String added = this.added;
        String cast = this.cast;
        String backdrop = this.backdrop;
        // Output reads SeriesItemEntity(seriesId=1, playlistId=2, name=..., ...), and null fields
        // print as "null".
        StringBuilder builder = new StringBuilder("SeriesItemEntity(seriesId=");
        builder.append(seriesId);
        builder.append(", playlistId=");
        builder.append(playlistId);
        builder.append(", name=");
        builder.append(name);
        builder.append(", cover=");
        builder.append(cover);
        builder.append(", genre=");
        builder.append(genre);
        builder.append(", releaseDate=");
        builder.append(releaseDate);
        builder.append(", rating=");
        builder.append(rating);
        builder.append(", categoryId=");
        builder.append(categoryId);
        builder.append(", num=");
        builder.append(num);
        builder.append(", added=");
        builder.append(added);
        builder.append(", cast=");
        builder.append(cast);
        builder.append(", backdrop=");
        builder.append(backdrop);
        builder.append(")");
        return builder.toString();
    }
}
