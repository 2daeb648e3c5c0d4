package app.tasks;

import de.melsaren.data.local.ChannelEntity;
import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Channel list query interface for the active channel list.
 */
public interface ChannelSource {

    int getPosition();

    /** @return (statusString, progressPercent) for a download state, or null. */
    @Nullable
    Pair<String, Integer> findDownload(long channelId);

    boolean isVisible();

    long getId();

    boolean isSelected();

    void select(@NotNull ChannelEntity ch);

    /**
     * Null is a valid result; callers must handle a channel without a label.
     */
    @Nullable
    String getLabel(@NotNull ChannelEntity ch);

    String getTitle();

    /**
     * May be null; callers must handle a missing last-watched id.
     */
    @Nullable
    Long getLastWatchedId();
}
