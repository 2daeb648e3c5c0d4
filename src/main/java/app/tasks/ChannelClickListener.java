/*
 * Click handler that first hides the favourites popover of the given PlayerActivity and then
 * passes the stored channel id and channel to PlayerActivity.onChannelsLoaded.
 */
package app.tasks;

import android.view.View;

import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.PlayerActivity;

public final class ChannelClickListener implements View.OnClickListener {

    public final PlayerActivity activity;
    public final long channelId;
    public final ChannelEntity channel;

    public ChannelClickListener(PlayerActivity playerActivity, long j, ChannelEntity channelEntity) {
        this.activity = playerActivity;
        this.channelId = j;
        this.channel = channelEntity;
    }

    @Override
    public final void onClick(View view) {
        PlayerActivity.hideFavPopover(this.activity);
        PlayerActivity.onChannelsLoaded(this.activity, this.channelId, this.channel);
    }
}
