/*
 * Immutable value for one channel entry: a stream id, display name, optional icon, number and
 * favorite flag. It compares field by field, hashes consistently with that comparison and prints a
 * readable toString.
 */
package de.melsaren.remote;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RemoteChannelDto {
    private final long streamId;
   
    private final String name;
   
    private final String icon;
   
    private final int num;
   
    private final boolean isFavorite;

    public RemoteChannelDto(
        final long streamId,
        final String name,
        @Nullable final String icon,
        final int num,
        final boolean isFavorite) {
        this.streamId = streamId;
        this.name = name;
        this.icon = icon;
        this.num = num;
        this.isFavorite = isFavorite;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof RemoteChannelDto)) return false;
        final RemoteChannelDto that = (RemoteChannelDto) other;
        if (this.streamId != that.streamId) return false;
        if (!Objects.equals(this.name, that.name)) return false;
        if (!Objects.equals(this.icon, that.icon)) return false;
        if (this.num != that.num) return false;
        if (this.isFavorite != that.isFavorite) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high and low 32 bits together, so streamId 5 hashes to 5. Each
        // later field is mixed in with the multiply-by-31 step.
        int hash = Long.hashCode(this.streamId);
        // Requires a non-null name, since it is hashed with no guard. icon is the only field given
        // a null check, and a null icon hashes to 0.
        hash = hash * 31 + this.name.hashCode();
        hash = hash * 31 + (this.icon == null ? 0 : this.icon.hashCode());
        hash = hash * 31 + this.num;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the flag
        // hashes like a boxed Boolean.
        hash = hash * 31 + (this.isFavorite ? 1231 : 1237);
        return hash;
    }

    @Override
    public final String toString() {
        return "RemoteChannelDto(streamId=" + this.streamId + ", name=" + this.name + ", icon=" + this.icon + ", num=" + this.num + ", isFavorite=" + this.isFavorite + ")";
    }

    public final long getStreamId() {
        return this.streamId;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getIcon() {
        return this.icon;
    }

    public final int getNum() {
        return this.num;
    }

    public final boolean isFavorite() {
        return this.isFavorite;
    }
}
