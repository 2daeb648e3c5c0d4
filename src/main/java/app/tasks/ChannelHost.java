/*
 * Lets ChannelListAdapter read selection, the playing channel, layout mode, names and EPG progress
 * from its host screen, and ask that screen to fetch a channel's EPG.
 */
package app.tasks;

import de.melsaren.data.local.ChannelEntity;
import kotlin.Pair;

/**
 * What ChannelListAdapter asks of the screen that shows it (the remote control's channel column).
 */
public interface ChannelHost {
    boolean hasSelection();

    Long getSelectedId();

    String formatChannelName(ChannelEntity channel);

    long getPlayingId();

    boolean isCompactLayout();

    Pair getEpgProgress(long streamId);

    String getDisplayName();

    int getPercentOfHour();

    void requestEpg(ChannelEntity channel);
}
