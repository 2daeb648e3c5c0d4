/*
 * Wraps one ChannelEntity as a LatestVersion row value. Equality, hashing and the "Chan(ch=...)"
 * debug text all come from that channel alone, so two items holding equal channels compare as
 * equal.
 */
package app.tasks;

import de.melsaren.data.local.ChannelEntity;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Channel row of the flat channel list. */
public final class ChannelItem implements LatestVersion {

    /** The channel this item represents. */
    public final ChannelEntity channel;

    public ChannelItem(@NotNull ChannelEntity ch) {
        this.channel = ch;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof ChannelItem)) return false;
        ChannelItem o = (ChannelItem) other;
        // Only the wrapped channel is compared. hashCode uses the same single field, which keeps
        // equals and hashCode consistent.
        if (!Intrinsics.areEqual(channel, o.channel)) return false;
    return true;
}

    @Override
    public int hashCode() {
    int result = channel.hashCode();
    return result;
}

    @Override
    @NotNull
    public String toString() {
    return "Chan(ch=" + channel + ")";
}
}
